/*
 * Data holder for a city: a numeric id, a name and a number string. CityAdapter reads the name.
 */
package fj.scan.hlive.bean;

/**
 * 城市
 */
public class City {
    /**
     * Numeric id, 0 until set.
     */
    private int id;
    private String cityName;
    private String cityNo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }
}
