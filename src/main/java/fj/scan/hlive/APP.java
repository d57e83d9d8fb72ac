/*
 * Application subclass that, on creation, builds process-wide shared helpers and puts them in
 * static fields: a database helper, an HTTP client, a bitmap loader with disk and memory caches, a
 * layout inflater and the "USERDATA" preferences. Other classes read these statics directly, so
 * they hold values only after onCreate has run.
 */
package fj.scan.hlive;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.ixletra.hlive.R;
import com.tencent.bugly.crashreport.CrashReport;

import fj.scan.hlive.utils.Tools;

public class APP extends Application {
    public static DbUtils mDb;
    public static HttpUtils mHttp;
    public static BitmapUtils mBmp;
    public static LayoutInflater mInflater;
    public static String appDir;
    public static int cityId;
    public static SharedPreferences sharedPref;
    public static String desc;
    public static double geoLng, geoLat ;

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static APP instanceApp;

    public static APP getInstance() {
        return instanceApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        System.out.println("master test");

        CrashReport.initCrashReport(getApplicationContext(), "BUGLY_APP_ID", false);
        // Computed before the bitmap loader, whose disk cache directory is appDir plus
        // ".imageCaches".
        appDir = Tools.getSDPath() + "/Android/data/" + getPackageName() + "/";
        instanceApp = this;
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The database file name is the package name plus ".db".
        mDb = DbUtils.create(getApplicationContext(), getPackageName() + ".db");
        mHttp = new HttpUtils();
        mBmp = new BitmapUtils(getApplicationContext(), appDir + ".imageCaches");
        mBmp.configDiskCacheEnabled(true);
        mBmp.configMemoryCacheEnabled(true);
        mBmp.configDefaultLoadFailedImage(R.drawable.default_image);
        mBmp.configDefaultLoadingImage(R.drawable.default_image);
        sharedPref = getSharedPreferences("USERDATA", MODE_PRIVATE);
    }
}
