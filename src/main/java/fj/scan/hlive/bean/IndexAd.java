/*
 * Data holder for one ad entry: an id, a picture, a store id and a title. Only the store id can be
 * read back.
 */
package fj.scan.hlive.bean;

/**
 * 首页轮播广告
 */
public class IndexAd {
    private int id;
    private String pic;
    private String storeID;
    private String title;

    public void setId(int id) {
        this.id = id;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
