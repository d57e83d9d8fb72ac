/*
 * Data holder for one saved search keyword, with an int id.
 */
package fj.scan.hlive.bean;

/**
 * 搜索历史，存在本地数据库
 */
public class SearchHistory {
    private int id;
    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
