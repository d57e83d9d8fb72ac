/*
 * Data holder for one shop. It implements Serializable so a list of shops can travel in an Intent
 * extra, which MapActivity reads back. Most fields are strings. perCapita and dpZF are floats, lat
 * and lon are doubles, and attachList is a list of strings. Several fields have setters only.
 */
package fj.scan.hlive.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商家
 */
public class ShopInfo implements Serializable {
    /**
     * Shop id, kept as a string.
     */
    private String id;
    private String fdid;
    private String iconPath;
    private String distance;
    private String title;
    private String special_id;
    private String special_context;
    private String store_context;
    private String address;
    private String traffic;
    private String phone;
    private String special_date;
    /**
     * MapActivity prints this at the start of each line.
     */
    private String storeName;
    private String FDName;
    /**
     * A float that stays 0.0 until set.
     */
    private float perCapita;
    private String feature;
    private String printimg;
    private String lowerCount;
    private String dpmsg;
    private String dpuser;
    private String dptime;
    /**
     * The dp strings are kept as given; only dpZF below is numeric.
     */
    private String dpHJ;
    private String dpSS;
    private String dpFW;
    /**
     * A numeric score, unlike the string dp fields above it; 0.0 until set.
     */
    private float dpZF;
    /**
     * lat and lon stay 0.0 until set. MapActivity prints lat first, then lon.
     */
    private double lat;
    private double lon;
    /**
     * Serialising a ShopInfo works only if this list's runtime type is serialisable, as ArrayList
     * is. A null list serialises as null.
     */
    private List<String> attachList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFdid(String fdid) {
        this.fdid = fdid;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSpecial_id() {
        return special_id;
    }

    public void setSpecial_id(String special_id) {
        this.special_id = special_id;
    }

    public String getSpecial_context() {
        return special_context;
    }

    public void setSpecial_context(String special_context) {
        this.special_context = special_context;
    }

    public String getStore_context() {
        return store_context;
    }

    public void setStore_context(String store_context) {
        this.store_context = store_context;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTraffic(String traffic) {
        this.traffic = traffic;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSpecial_date(String special_date) {
        this.special_date = special_date;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setFDName(String FDName) {
        this.FDName = FDName;
    }

    public float getPerCapita() {
        return perCapita;
    }

    public void setPerCapita(float perCapita) {
        this.perCapita = perCapita;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getPrintimg() {
        return printimg;
    }

    public void setPrintimg(String printimg) {
        this.printimg = printimg;
    }

    public String getLowerCount() {
        return lowerCount;
    }

    public void setLowerCount(String lowerCount) {
        this.lowerCount = lowerCount;
    }

    public void setDpmsg(String dpmsg) {
        this.dpmsg = dpmsg;
    }

    public void setDpuser(String dpuser) {
        this.dpuser = dpuser;
    }

    public void setDptime(String dptime) {
        this.dptime = dptime;
    }

    public void setDpHJ(String dpHJ) {
        this.dpHJ = dpHJ;
    }

    public void setDpSS(String dpSS) {
        this.dpSS = dpSS;
    }

    public void setDpFW(String dpFW) {
        this.dpFW = dpFW;
    }

    /**
     * Returns the float score, 0.0 if it was never set.
     */
    public float getDpZF() {
        return dpZF;
    }

    public void setDpZF(float dpZF) {
        this.dpZF = dpZF;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    /**
     * Returns the stored list itself, so changes to it change this shop.
     */
    public List<String> getAttachList() {
        return attachList;
    }

    /**
     * Keeps the reference as given; the list is not copied.
     */
    public void setAttachList(List<String> attachList) {
        this.attachList = attachList;
    }
}
