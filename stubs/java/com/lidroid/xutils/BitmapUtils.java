// Stand-in for xUtils 2 (not served by any registry): BitmapUtils.display shows the loading image,
// fetches the image on a background thread (from the memory or disk cache when enabled), decodes it
// and sets it on the main thread, or shows the failed image.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "BitmapUtils");
        t.setDaemon(true);
        return t;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final File diskCacheDir;
    private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(32);
    private boolean diskCacheEnabled, memoryCacheEnabled;
    private int loadingImage, loadFailedImage;

    public BitmapUtils(Context context, String diskCachePath) {
        diskCacheDir = new File(diskCachePath);
    }

    public void configDiskCacheEnabled(boolean enabled) {
        diskCacheEnabled = enabled;
    }

    public void configMemoryCacheEnabled(boolean enabled) {
        memoryCacheEnabled = enabled;
    }

    public void configDefaultLoadingImage(int resId) {
        loadingImage = resId;
    }

    public void configDefaultLoadFailedImage(int resId) {
        loadFailedImage = resId;
    }

    public void display(final ImageView view, final String uri) {
        Bitmap cached = memoryCacheEnabled && uri != null ? memoryCache.get(uri) : null;
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        view.setTag(uri);
        if (loadingImage != 0) view.setImageResource(loadingImage);
        EXECUTOR.execute(() -> {
            final Bitmap bitmap = load(uri);
            mainHandler.post(() -> {
                if (uri == null ? view.getTag() != null : !uri.equals(view.getTag())) return; // the view shows another image now
                if (bitmap != null) {
                    if (memoryCacheEnabled) memoryCache.put(uri, bitmap);
                    view.setImageBitmap(bitmap);
                } else if (loadFailedImage != 0) {
                    view.setImageResource(loadFailedImage);
                }
            });
        });
    }

    private Bitmap load(String uri) {
        if (uri == null || !uri.startsWith("http")) return null;
        try {
            File file = new File(diskCacheDir, Integer.toHexString(uri.hashCode()));
            byte[] data;
            if (diskCacheEnabled && file.isFile()) {
                data = HttpUtils.readAll(new FileInputStream(file));
            } else {
                HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                if (conn.getResponseCode() != 200) return null;
                data = HttpUtils.readAll(conn.getInputStream());
                if (diskCacheEnabled && (diskCacheDir.isDirectory() || diskCacheDir.mkdirs())) {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(data);
                    }
                }
            }
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IOException e) {
            return null;
        }
    }
}
