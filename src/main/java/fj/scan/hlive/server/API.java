/*
 * Builds the request parameters for one JSON endpoint, one static factory per server operation,
 * with the operation picked by the "op" value each factory sets first. Write-style operations such
 * as login, registration, edits and feedback put their fields in the form body. Read-style lookups
 * put them in the query string. The only shared state is the base server address, read once from
 * the hlive.server system property, and the fixed page size that the paged lookups send. Each
 * factory only returns a fresh RequestParams, so the caller must pair it with the endpoint address
 * and issue the request itself.
 */
package fj.scan.hlive.server;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;

/**
 * Holds only static members; every factory builds a new RequestParams per call, so returned
 * objects are never shared between requests.
 */
public class API {
    // url地址（系统属性hlive.server可改成别的服务器）
    public static final String url = System.getProperty("hlive.server", "http://203.0.113.10:8087") + "/json/json.aspx";
    /**
     * Reads the same property a second time without the JSON path, so images resolve against the
     * bare server root while operations go to the JSON endpoint.
     */
    public static final String url_image_base = System.getProperty("hlive.server", "http://203.0.113.10:8087");
    // 分页大小为
    public static final int pageSize = 15;

    // 用户登录
    public static RequestParams UserLogin(String userName, String pwd, int userType) {
        RequestParams params = new RequestParams();
        // The "op" key selects the server operation; every factory in this class sets it before
        // any other field.
        params.addBodyParameter("op", "userLogin");
        params.addBodyParameter("userName", userName);
        params.addBodyParameter("pwd", pwd);
        // Concatenating with an empty string turns the int into its decimal text, so userType 2 is
        // sent as "2".
        params.addBodyParameter("userType", userType + "");
        return params;
    }

    // 获取个人中心
    public static RequestParams GetUserCenter(String userName, int pageIndex) {
        RequestParams params = new RequestParams();
        // Read-style calls put "op" and their fields in the query string rather than the body.
        params.addQueryStringParameter("op", "GetUserCenter");
        params.addQueryStringParameter("userName", userName);
        params.addQueryStringParameter("pageSize", pageSize + "");
        params.addQueryStringParameter("pageIndex", pageIndex + "");
        return params;
    }

    // 商家获取优惠券信息
    public static RequestParams GetCoupon(String StoreID, String CouponNO) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("op", "GetCoupon");
        params.addQueryStringParameter("StoreID", StoreID);
        params.addQueryStringParameter("CouponNO", CouponNO);
        return params;
    }

    // 获取地区
    public static RequestParams GetCity() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("op", "GetCity");
        return params;
    }

    public static RequestParams GetSection(String cityID) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("op", "GetSection");
        params.addQueryStringParameter("cityID", cityID);
        return params;
    }

    // 根据父类型得到子类型，若没有父类型则为顶了类型(参数可置为空)
    public static RequestParams GetCoType(String panrentID) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("op", "GetCoType");

        // A null or empty parent id is replaced with "0", so the key is always present and asks
        // for the top-level types. The key is sent spelled "panrentID", exactly as written.
        if (panrentID == null || panrentID.equals("")) {
            params.addQueryStringParameter("panrentID", "0");
        } else {
            params.addQueryStringParameter("panrentID", panrentID);
        }
        return params;
    }

    // 设置优惠券
    public static RequestParams SetCoupon(String StoreID, String CouponID, String userID) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("op", "SetCoupon");
        params.addQueryStringParameter("StoreID", StoreID);
        params.addQueryStringParameter("CouponID", CouponID);
        params.addQueryStringParameter("userID", userID);
        return params;
    }

    /**
     * 设置优惠券状态
     */
    public static RequestParams SetCouponState(String StoreID, String CouponNo, String userName, int stateid) {
        RequestParams params = new RequestParams();
        // Uses body parameters, unlike the coupon lookups above, which use the query string.
        params.addBodyParameter("op", "SetCouponState");
        params.addBodyParameter("StoreID", StoreID);
        params.addBodyParameter("CouponNo", CouponNo);
        params.addBodyParameter("userName", userName);
        params.addBodyParameter("stateid", stateid + "");
        return params;
    }

    /**
     * 修改密码
     */
    public static RequestParams RevisePassword(String id, String pwd, String oldPwd, int userType) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("op", "RevisePassword");
        params.addBodyParameter("id", id);
        params.addBodyParameter("pwd", pwd);
        params.addBodyParameter("oldPwd", oldPwd);
        params.addBodyParameter("userType", userType + "");

        // Logs only the id and user type; neither password is written to the log.
        LogUtils.i("op=RevisePassword&id=" + id + "&userType=" + userType);
        return params;
    }

    /**
     * 提交评论
     */
    public static RequestParams Comment(String storeID, String name, String msg, float HJvalue,
            float SSvalue, float FWvalue, float Allvalue) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("op", "Comment");
        params.addBodyParameter("StoreID", storeID);
        params.addBodyParameter("userName", name);
        params.addBodyParameter("msg", msg);
        // Each float is sent in Java's default text form, so 4.5f becomes "4.5" and 5f becomes
        // "5.0", never "5".
        params.addBodyParameter("HJvalue", HJvalue + "");
        params.addBodyParameter("SSvalue", SSvalue + "");
        params.addBodyParameter("FWvalue", FWvalue + "");
        params.addBodyParameter("Allvalue", Allvalue + "");
        return params;
    }

    /**
     * 获取评论信息
     */
    public static RequestParams GetComment(String id, int pageindex) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("op", "GetComment");
        params.addQueryStringParameter("id", id);
        // Uses the lowercase keys "pageindex" and "pagesize", unlike the "pageIndex"/"pageSize"
        // spelling of the other paged calls; keep each spelling as it stands.
        params.addQueryStringParameter("pageindex", pageindex + "");
        params.addQueryStringParameter("pagesize", pageSize + "");
        return params;
    }

    // 用户注册获取短信
    public static RequestParams GetRegisterSMS(String phone) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("op", "GetRegisterSMS");
        params.addBodyParameter("phone", phone);
        return params;
    }

    // 用户注册
    public static RequestParams RegisterStore(String phone, String pwd, String code) {
        RequestParams params = new RequestParams();
        // Registration sends the phone, the password and the SMS code in one body; the code comes
        // from a prior GetRegisterSMS request for the same phone.
        params.addBodyParameter("op", "RegisterStore");
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("pwd", pwd);
        params.addBodyParameter("code", code);
        return params;
    }

    // 获取优惠券信息
    public static RequestParams GetCoInfo(String id) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("op", "GetCoInfo");
        params.addQueryStringParameter("id", id);
        return params;
    }

    // 删除已发布优惠券
    public static RequestParams DeleteCoD(String id) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("op", "DeleteCoD");
        params.addBodyParameter("id", id);
        return params;
    }

    /**
     * 商家图片编辑
     */
    public static RequestParams EditStorePic(String storeID, String picPath, int typeID) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("op", "EditStorePic");
        // The store id is sent under the generic key "id", not "StoreID".
        params.addBodyParameter("id", storeID);
        params.addBodyParameter("picPath", picPath);
        params.addBodyParameter("typeID", typeID + "");
        return params;
    }

    /**
     * 获取关键字
     */
    public static RequestParams GetKeyStr(String cityID, int typeid) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("op", "GetKeyStr");
        params.addQueryStringParameter("cityid", cityID);
        params.addQueryStringParameter("typeid", typeid + "");
        return params;
    }

    /**
     * 获取消息
     */
    public static RequestParams GetBoxMsg(int typeID) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("op", "GetBoxMsg");
        params.addQueryStringParameter("typeid", typeID + "");
        return params;
    }

    /**
     * 商家编辑
     */
    public static RequestParams EditStore(String id, String name, String iconPath, String bannerPath,
            String perCapita, String feature, String content) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("op", "EditStore");
        params.addBodyParameter("id", id);
        params.addBodyParameter("name", name);
        params.addBodyParameter("iconPath", iconPath);
        params.addBodyParameter("bannerPath", bannerPath);
        params.addBodyParameter("perCapita", perCapita);
        params.addBodyParameter("feature", feature);
        params.addBodyParameter("content", content);
        return params;
    }

    /**
     * 添加分店
     */
    public static RequestParams AddCoD(String id, String name, String address, int cityID,
            double lon, double lat, String tel, String jiaotong) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("op", "AddCoD");
        params.addBodyParameter("id", id);
        params.addBodyParameter("name", name);
        params.addBodyParameter("address", address);
        params.addBodyParameter("cityID", cityID + "");
        // Double.toString switches to scientific notation below 0.001, so 120.5 is sent as "120.5"
        // but 0.0001 as "1.0E-4".
        params.addBodyParameter("lon", lon + "");
        params.addBodyParameter("lat", lat + "");
        params.addBodyParameter("tel", tel);
        params.addBodyParameter("jiaotong", jiaotong);
        return params;
    }

    /**
     * 获取分店列表
     */
    public static RequestParams GetDList(String id) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("op", "GetDList");
        params.addQueryStringParameter("id", id);
        return params;
    }

    /**
     * 获取分店详情
     */
    public static RequestParams GetDInfo(String id, String lon, String lat) {
        // Unlike GetStores, coordinates arrive as strings and are forwarded untouched, so their
        // formatting is entirely the caller's.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("op", "GetDInfo");
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("lon", lon);
        params.addQueryStringParameter("lat", lat);
        return params;
    }

    /**
     * 分页方式获取商家信息
     */
    public static RequestParams GetStores(double lat, double lon, int pageIndex, String cityID,
                                          String typeID, String keyStr, String sectionID, String id) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("op", "GetStores");
        // Coordinates go out in Double.toString form, the same as in AddCoD.
        params.addQueryStringParameter("lat", lat + "");
        params.addQueryStringParameter("lon", lon + "");
        params.addQueryStringParameter("pageIndex", pageIndex + "");
        params.addQueryStringParameter("pageSize", pageSize + "");
        params.addQueryStringParameter("cityID", cityID);
        params.addQueryStringParameter("typeid", typeID);
        // A null keyword becomes an empty searchName, so the key is always sent. The other String
        // arguments are added as given, null or not.
        if (keyStr == null) {
            params.addQueryStringParameter("searchName", "");
        } else {
            params.addQueryStringParameter("searchName", keyStr);
        }
        params.addQueryStringParameter("sectionID", sectionID);
        params.addQueryStringParameter("id", id);
        return params;
    }

    // 用户签到
    public static RequestParams SetSign(String userid) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("op", "SetSign");
        params.addBodyParameter("userID", userid);
        return params;
    }

    // 设置昵称或头像
    public static RequestParams SetNickNameOrImage(String userid, String value, int type) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("op", "SetNickNameOrImage");
        params.addBodyParameter("userID", userid);
        // The new value is always sent under "name", whether it is a nickname or an image path;
        // the int type, sent as "actionID", tells which one.
        params.addBodyParameter("name", value);
        params.addBodyParameter("actionID", type + "");
        return params;
    }

    /**
     * 上传图片
     */
    public static RequestParams SingleFile(String UpFilePath, int typeID) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("op", "SingleFile");
        // Only the path string is added as a body field; this method attaches no file content.
        params.addBodyParameter("UpFilePath", UpFilePath);
        params.addBodyParameter("typeID", typeID + "");
        return params;
    }

    // 得到新闻列表
    public static RequestParams GetNews(String typeID, int pageIndex) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("op", "GetNews");
        params.addQueryStringParameter("typeID", typeID);
        params.addQueryStringParameter("pageIndex", pageIndex + "");
        params.addQueryStringParameter("pageSize", pageSize + "");
        return params;
    }

    /**
     * 分页方法获取优惠商家列表
     */
    public static RequestParams GetDiscountStores(double lat, double lon, int pageIndex, String cityID,
                                                  String typeID, String keyStr, String sectionID, String id, String orderByID) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("op", "GetDiscountStores");
        // The id key here is "Id", with a capital I, unlike "id" in GetStores.
        params.addQueryStringParameter("Id", id);
        params.addQueryStringParameter("pageSize", pageSize + "");
        params.addQueryStringParameter("lat", lat + "");
        params.addQueryStringParameter("lon", lon + "");
        // Same null-to-empty rule for searchName as in GetStores.
        if (keyStr == null) {
            params.addQueryStringParameter("searchName", "");
        } else {
            params.addQueryStringParameter("searchName", keyStr);
        }
        params.addQueryStringParameter("sectionID", sectionID);
        params.addQueryStringParameter("cityID", cityID);
        params.addQueryStringParameter("typeid", typeID);
        // orderByID is passed through unchanged and is the one argument GetStores lacks.
        params.addQueryStringParameter("orderByID", orderByID);
        params.addQueryStringParameter("pageIndex", pageIndex + "");
        return params;
    }

    // 获取版本信息
    public static RequestParams GetVersion(String Version) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("op", "GetVersion");
        params.addQueryStringParameter("Version", Version);
        // typeID is always the constant "1"; callers supply only their version text.
        params.addQueryStringParameter("typeID", "1");
        return params;
    }

    // 获取首页的滚动ADs,
    public static RequestParams GetAD() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("op", "GetAD");
        return params;
    }

    // 获取新闻类型
    public static RequestParams GetNewsSort() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("op", "GetNewsSort");
        return params;
    }

    // 获取签到豪礼,
    @Deprecated
    public static RequestParams GetPrize(int pageIndex) {
        // Sends a page index under "pageindex" but no page size, unlike the other paged calls.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("op", "GetPrize");
        params.addQueryStringParameter("pageindex", pageIndex + "");
        return params;
    }

    /**
     * 意见反馈
     */
    public static RequestParams Feedback(String userID, String message, String contact) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("op", "Feedback");
        params.addBodyParameter("userID", userID);
        params.addBodyParameter("message", message);
        params.addBodyParameter("contact", contact);
        return params;
    }

    /**
     * 获取首页图标
     */
    public static RequestParams GetIndexIcon() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("op", "GetIndexIcon");
        return params;
    }

    /**
     * 优惠券发布
     *
     * @param id  商家ID
     * @param title 优惠券的标题
     * @param DIDs   优惠券所要使用的分店ID
     * @param content  详细内容
     * @param count   发发布的数量
     * @param Notice  消息通知
     * @param Endtime 结束时间，
     */
    public static RequestParams AddCoSend(String id, String title, String DIDs, String content, String count,
            String Notice, String Endtime) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("op", "AddCoSend");
        params.addBodyParameter("id", id);
        params.addBodyParameter("title", title);
        // The branch ids go under "dIDs" and the count under "Count"; every argument is a string,
        // so the caller formats the count and the end time.
        params.addBodyParameter("dIDs", DIDs);
        params.addBodyParameter("content", content);
        params.addBodyParameter("Count", count);
        params.addBodyParameter("Notice", Notice);
        params.addBodyParameter("Endtime", Endtime);
        return params;
    }

    // 获取广场信息
    public static RequestParams GetActive(int pageIndex) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("op", "GetActive");
        // Paged the same way as GetNews, with the index from the caller and the size from
        // pageSize.
        params.addQueryStringParameter("pageIndex", pageIndex + "");
        params.addQueryStringParameter("pageSize", pageSize + "");
        return params;
    }


    // 获取委托数据
    public static RequestParams delegate() {
        RequestParams params = new RequestParams();
        // Takes no arguments, so the request carries only the operation name in the query string.
        params.addQueryStringParameter("op", "delegate");
        return params;
    }
}
