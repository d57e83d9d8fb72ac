/*
 * Static UI helpers: the external storage path, popup setup, short and long toasts, and bitmap
 * scaling. Loading dialogs are kept one per context in loadingDialogs, so each screen shows and
 * dismisses its own without touching the others'.
 */
package fj.scan.hlive.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import java.util.Map;
import java.util.WeakHashMap;

public class Tools {
    /**
     * 每个界面各自的加载框
     */
    private static final Map<Context, ProgressDialog> loadingDialogs = new WeakHashMap<Context, ProgressDialog>();

    public static String getSDPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * fill为true时弹窗铺满屏幕（空白处点击关闭），否则大小随内容
     */
    public static PopupWindow initPop(View view, boolean fill) {
        int size = fill ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        // Focusable, so the popup takes input. Outside touches close it once a background drawable
        // is set, and the fully transparent color allows that without visible styling.
        PopupWindow pop = new PopupWindow(view, size, size, true);
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        return pop;
    }

    public static void ShowLoadingActivity(Context context) {
        ShowLoadingActivity(context, "加载中……");
    }

    public static void ShowLoadingActivity(Context context, String message) {
        // Closes any dialog this context already has, so repeated calls replace dialogs rather
        // than stack them.
        DismissLoadingActivity(context);
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        loadingDialogs.put(context, dialog);
        dialog.show();
    }

    public static void DismissLoadingActivity(Context context) {
        // Removes the entry even when its dialog is no longer showing; for a context without a
        // dialog this does nothing.
        ProgressDialog dialog = loadingDialogs.remove(context);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void showTextToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showTextToastLong(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * 把图片缩放到给定的宽高
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, float width, float height) {
        Matrix matrix = new Matrix();
        // Each axis is scaled separately, so the aspect ratio can change: 200x100 scaled into
        // 100x100 gives factors 0.5 and 1.0.
        matrix.postScale(width / bitmap.getWidth(), height / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
