/*
 * Data holder for a category: an icon string, a parent id string, a numeric id and a name.
 * lowerList holds objects of the same type, so categories form a tree.
 */
package fj.scan.hlive.bean;

import java.util.List;

/**
 * 商家分类，lowerList为子分类
 */
public class CoType {
    private String appIcon;
    private String fpanrentID;
    private int id;
    private String name;
    /**
     * Child categories. This stays null until set, so code that walks the tree should check for
     * null.
     */
    private List<CoType> lowerList;

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setFpanrentID(String fpanrentID) {
        this.fpanrentID = fpanrentID;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, so changes to it change this category.
     */
    public List<CoType> getLowerList() {
        return lowerList;
    }

    public void setLowerList(List<CoType> lowerList) {
        this.lowerList = lowerList;
    }
}
