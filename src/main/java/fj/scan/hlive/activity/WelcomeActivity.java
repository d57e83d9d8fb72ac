/*
 * Runs the startup gate in full screen with the back key swallowed. It checks a stored isAgree
 * flag and either goes straight to enterApp or shows a privacy dialog whose accept button stores
 * the flag and continues. enterApp requests the two storage permissions when they are not yet
 * granted, yet every outcome of that request, full, partial or denied, still opens MainActivity
 * and finishes this screen, differing only in the toast. Declining the dialog closes the task's
 * activities, while its two link actions open WebActivity on the agreement and privacy pages.
 */
package fj.scan.hlive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.ixletra.hlive.R;

import fj.scan.hlive.utils.BaseActivity;

import java.util.List;

public class WelcomeActivity extends BaseActivity {

    //隐私协议
    public static String isAgree = "isAgree";

    @Override
    public int setViewResource() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initDataInfo();
    }

    /**
     * 监听返回键，屏蔽返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key-down keeps the user on this screen until the dialog or the
        // permission request moves on; other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //进入应用
    private void enterApp() {
        // Both permissions must already be granted to skip the request entirely.
        if (XXPermissions.isGranted(this, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)) {
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
        } else {
            XXPermissions.with(this)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Permission.READ_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                //进入应用
                                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                                toast("获取部分权限成功，但部分权限未正常授予");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            //进入应用
                            Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                            // never marks a denial the user chose not to be asked about again, so
                            // the toast asks for a manual grant instead of reporting a plain
                            // failure.
                            if (never) {
                                toast("请手动授予权限");
                            } else {
                                toast("获取权限失败");
                            }
                        }
                    });
        }
    }

    public void toast(CharSequence charSequence) {
        // The application context lets the toast show even though it is raised after this activity
        // has called finish.
        Toast.makeText(getApplicationContext(), charSequence, Toast.LENGTH_SHORT).show();
    }

    public void initDataInfo() {
        if (checkUserAgree()) {
            //用户已经同意
            enterApp();
        } else {
            //显示隐私提示
            showDialog();
        }
    }

    //判断用户是否同意
    public boolean checkUserAgree() {
        // A missing key reads as false, so the dialog keeps appearing on each launch until the
        // user accepts.
        return SPUtils.getInstance().getBoolean(isAgree, false);
    }

    //显示隐私信息
    public void showDialog() {
        PrivateDialog.getInstace()
                .message("")
                .sure("同意")
                .cancle("退出应用")
                .setOnTipItemClickListener(new PrivateDialog.OnTipItemClickListener() {
                    @Override
                    public void cancleClick() {
                        // finishAffinity closes this activity and those below it in the task,
                        // leaving without storing consent.
                        finishAffinity();//关闭所有界面
                    }

                    @Override
                    public void sureClick() {
                        // Storing the flag before enterApp means the next launch skips the dialog
                        // regardless of how the permission request ends.
                        SPUtils.getInstance().put(isAgree, true);
                        //进入应用
                        enterApp();
                    }

                    @Override
                    public void userClick() {
                        // A title is always passed, so WebActivity shows it rather than the page's
                        // own title.
                        Intent intent = new Intent(WelcomeActivity.this, WebActivity.class);
                        intent.putExtra(WebActivity.TITLE_INTENT, "服务协议");
                        intent.putExtra(WebActivity.URL_INTENT, " http://app.example/agreement.html");//协议
                        startActivity(intent);
                    }

                    @Override
                    public void termsClick() {
                        Intent intent = new Intent(WelcomeActivity.this, WebActivity.class);
                        intent.putExtra(WebActivity.TITLE_INTENT, "隐私政策");
                        intent.putExtra(WebActivity.URL_INTENT, "http://app.example/privacy.html");//隐私政策
                        startActivity(intent);
                    }
                }).create(this);
    }
}
