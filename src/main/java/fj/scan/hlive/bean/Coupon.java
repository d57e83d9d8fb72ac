/*
 * Data holder for one coupon. MyCoupon fills all four strings from the "store_name", "smsmsg",
 * "coupon_id" and "over_time" fields of each item in "list".
 */
package fj.scan.hlive.bean;

/**
 * 用户持有的优惠券
 */
public class Coupon {
    private String store_name;
    private String smsmsg;
    private String coupon_id;
    /**
     * Kept as the string the server sends; it is not parsed as a date.
     */
    private String over_time;

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getSmsmsg() {
        return smsmsg;
    }

    public void setSmsmsg(String smsmsg) {
        this.smsmsg = smsmsg;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getOver_time() {
        return over_time;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }
}
