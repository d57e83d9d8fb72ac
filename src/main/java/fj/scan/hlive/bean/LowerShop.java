/*
 * Data holder for one branch: id, city id and name, shop name, address, fjiaotun text, phone,
 * distance and coordinates. toString returns the name, so any widget that shows items through
 * toString shows the branch name.
 */
package fj.scan.hlive.bean;

/**
 * 分店
 */
public class LowerShop {
    /**
     * Kept as a string, unlike the int ids in other holders.
     */
    private String id;
    private String cityID;
    private String city;
    private String name;
    private String address;
    private String fjiaotun;
    private String phone;
    private String distance;
    /**
     * lot and lat are doubles, 0.0 until set.
     */
    private double lot;
    private double lat;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFjiaotun() {
        return fjiaotun;
    }

    public void setFjiaotun(String fjiaotun) {
        this.fjiaotun = fjiaotun;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setLot(double lot) {
        this.lot = lot;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    /**
     * 下拉多选列表显示分店名
     */
    @Override
    public String toString() {
        // Returns null when the name was never set.
        return name;
    }
}
