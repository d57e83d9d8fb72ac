/*
 * Plain holder for an option made of only an id and a display name, filled through its setters.
 */
package fj.scan.hlive.bean;

/**
 * 只有id和名称的选项
 */
public class Simple {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
