/*
 * Reads fields from org.json objects, returning defaults instead of throwing, except for
 * getJSONObjectAt.
 */
package fj.scan.hlive.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取服务器返回的JSON：缺少的字符串为null，缺少的数字为0，缺少的数组为空数组
 */
public class JSONUtil {

    public static String getString(JSONObject object, String key) {
        // isNull is true both for a missing key and for JSON null, and both map to Java null; any
        // other value comes back as its string form.
        return object.isNull(key) ? null : object.optString(key);
    }

    public static int getInt(JSONObject object, String key) {
        return object.optInt(key, 0);
    }

    public static float getFloat(JSONObject object, String key) {
        return (float) object.optDouble(key, 0);
    }

    public static double getDouble(JSONObject object, String key) {
        return object.optDouble(key, 0);
    }

    public static JSONArray getJSONArray(JSONObject object, String key) {
        JSONArray array = object.optJSONArray(key);
        // An absent or non-array value gives a fresh empty array, so callers can loop without a
        // null check.
        return array == null ? new JSONArray() : array;
    }

    /**
     * Unlike the other readers, this throws JSONException when the element is not an object.
     */
    public static JSONObject getJSONObjectAt(JSONArray array, int index) throws JSONException {
        return array.getJSONObject(index);
    }
}
