/*
 * One shared instance reads and writes booleans in the private "SETTINGS" preferences file of the
 * application object.
 */
package fj.scan.hlive.activity;

import android.content.Context;
import android.content.SharedPreferences;

import fj.scan.hlive.APP;

/**
 * 应用设置（如是否同意隐私协议），存在自己的文件里；USERDATA只存登录用户
 */
public class SPUtils {
    private static final SPUtils instance = new SPUtils();

    public static SPUtils getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        // Looked up on every call through APP.getInstance(), so this works only once the
        // application object exists.
        return APP.getInstance().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public void put(String key, boolean value) {
        // commit writes to disk synchronously before returning.
        preferences().edit().putBoolean(key, value).commit();
    }
}
