/*
 * Data holder for one review: a time string, the mobile string, the message text and four float
 * scores. Only the overall score can be read back.
 */
package fj.scan.hlive.bean;

/**
 * 商家评论
 */
public class Comment {
    private String add_time;
    private String mobile;
    private String msg;
    /**
     * All four scores are floats and stay 0.0 until set.
     */
    private float hjvalue;
    private float ssvalue;
    private float fwvalue;
    private float allvalue;

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setHjvalue(float hjvalue) {
        this.hjvalue = hjvalue;
    }

    public void setSsvalue(float ssvalue) {
        this.ssvalue = ssvalue;
    }

    public void setFwvalue(float fwvalue) {
        this.fwvalue = fwvalue;
    }

    /**
     * The only score with a getter.
     */
    public float getAllvalue() {
        return allvalue;
    }

    public void setAllvalue(float allvalue) {
        this.allvalue = allvalue;
    }
}
