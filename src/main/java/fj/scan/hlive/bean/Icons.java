/*
 * Data holder for one entry: a numeric id, an icon string and a name.
 */
package fj.scan.hlive.bean;

/**
 * 首页分类图标
 */
public class Icons {
    private int id;
    private String icon;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
