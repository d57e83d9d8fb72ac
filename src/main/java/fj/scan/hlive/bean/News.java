/*
 * Data holder for one news or activity item. Every field is a string, including id, time and cid,
 * so values are kept exactly as they were set.
 */
package fj.scan.hlive.bean;

/**
 * 新闻或活动
 */
public class News {
    private String id;
    private String title;
    private String source;
    private String addTime;
    private String editer;
    /**
     * Holds the body text as given; no parsing or escaping is done here.
     */
    private String contents;
    private String cid;
    /**
     * The thumbnail path string, kept as given.
     */
    private String thumb;
    private String url;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getEditer() {
        return editer;
    }

    public void setEditer(String editer) {
        this.editer = editer;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
