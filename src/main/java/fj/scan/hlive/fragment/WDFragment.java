/*
 * Shows the "mine" tab, switching between a login prompt, a normal-user panel and a merchant panel
 * based on what is stored in APP.sharedPref, and routes taps to the login, user-centre, coupon and
 * shop screens. For normal users it also runs sign-in, which adds one to the locally stored
 * Credits on success. It also runs an avatar change. A bottom popup offers camera or gallery, and
 * camera shots pass through a 4:3 crop into a fixed temp file. The resulting bitmap is
 * Base64-uploaded, and the returned URL is then applied with a second request. setViewContent
 * reruns on every onResume, while loadRemoteImage keeps a freshly applied avatar from being
 * replaced by the stored remote one.
 */
package fj.scan.hlive.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ixletra.hlive.R;

import fj.scan.hlive.APP;
import fj.scan.hlive.activity.AddCoupon;
import fj.scan.hlive.activity.AddLowerShop;
import fj.scan.hlive.activity.LoginActivity;
import fj.scan.hlive.activity.MyCoupon;
import fj.scan.hlive.activity.UpdateBusinessInfo;
import fj.scan.hlive.activity.UserCenterActivity;
import fj.scan.hlive.activity.VerifyCoupon;
import fj.scan.hlive.server.API;
import fj.scan.hlive.utils.Base64Coder;
import fj.scan.hlive.utils.BaseFragment;
import fj.scan.hlive.utils.JSONUtil;
import fj.scan.hlive.utils.Tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的  界面
 */
public class WDFragment extends BaseFragment {

    @ViewInject(R.id.tv_title_left)
    private TextView tv_title_left;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    /**
     * 用户名
     */
    @ViewInject(R.id.tv_username)
    private TextView tv_username;
    /**
     * 登陆之后的界面
     */
    @ViewInject(R.id.ll_logined_lay)
    private LinearLayout ll_logined_lay;
    /**
     * 登录的提示界面
     */
    @ViewInject(R.id.ll_no_login_lay)
    private LinearLayout ll_no_login_lay;
    /**
     * 普通用户功能
     */
    @ViewInject(R.id.ll_normal_user)
    private LinearLayout ll_normal_user;
    /**
     * 商家功能
     */
    @ViewInject(R.id.ll_merchant)
    private LinearLayout ll_merchant;
    /**
     * 我的积分
     */
    @ViewInject(R.id.tv_my_score_counts)
    private TextView tv_my_score_counts;
    /**
     * Not injected; initView looks it up from rootView, so it is null until initView has run.
     */
    private ImageView iv_user_head;
    private View pickImageView;
    private PopupWindow pickImageWindow;
    /**
     * 调用activity返回数据
     */
    private final int TAKE_PICTURE = 0x111;
    /**
     * The three request codes must stay distinct because onActivityResult picks its branch by them
     * alone.
     */
    private final int CHOOSE_PICTURE = 0x222;
    private final int CROP_PICTURE = 0x333;
    /**
     * Parsed once from IMAGE_FILE_LOCATION in initView; the camera writes to it, the crop reads
     * from and writes back to it, and the CROP_PICTURE branch decodes it.
     */
    private Uri imageUri;
    /**
     * One fixed file, so each capture or crop overwrites the previous temp image.
     */
    private static final String IMAGE_FILE_LOCATION = "file://" + APP.appDir
            + "tmpImage.jpg";
    /**
     * Starts true so setViewContent loads the stored avatar; set to false after an avatar change
     * succeeds so later refreshes keep the local bitmap.
     */
    private boolean loadRemoteImage = true;
    @ViewInject(R.id.tv_sign)
    private TextView tv_sign;

    @Override
    public View setView() {
        // Inflated without a parent, so layout params of the root are not applied from a container
        // here.
        return APP.mInflater.inflate(R.layout.fragment_wd, null);
    }

    /**
     * 初始化view
     *
     * @param savedInstanceState
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        tv_title.setText("个人中心");
        tv_title_left.setVisibility(View.INVISIBLE);
        // Looked up by hand because the field has no @ViewInject.
        iv_user_head = (ImageView) rootView.findViewById(R.id.iv_user_head);
        imageUri = Uri.parse(IMAGE_FILE_LOCATION);
        // Fills the panels from stored login data right away; onResume repeats this when the
        // screen returns.
        setViewContent();
        pickImageView = APP.mInflater.inflate(R.layout.pop_pick_image, null);
        pickImageView.findViewById(R.id.tv_pickImage).setOnClickListener(this);
        pickImageView.findViewById(R.id.tv_takeImage).setOnClickListener(this);
        pickImageView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        pickImageView.findViewById(R.id.v_pick_img_pop_blank).setOnClickListener(this);
        // Built once here and reused; each popup button dismisses it before acting.
        pickImageWindow = Tools.initPop(pickImageView, true);
    }

    @Override
    @OnClick({R.id.btn_toLogin, R.id.rl_user, R.id.ll_my_cards,
            R.id.iv_user_head,
            R.id.ll_add_coupon, R.id.ll_verify_coupon, R.id.tv_sign, R.id.ll_add_lower_shop,
            R.id.ll_business_info})
    public void onClick(View v) {
        // Clicks arrive both from the @OnClick ids and from the popup children wired in initView.
        switch (v.getId()) {
            case R.id.ll_add_lower_shop:
                startActivity(new Intent(mContext, AddLowerShop.class));
                break;
            case R.id.tv_sign:
                sign();
                break;
            case R.id.btn_toLogin:
            case R.id.rl_user:
                // Any stored preference entry counts as logged in; only a completely empty store
                // sends the user to LoginActivity.
                if (APP.sharedPref.getAll().size() == 0)// 去登陆界面
                    startActivity(new Intent(mContext, LoginActivity.class));
                else
                    // 去个人中心
                    startActivity(new Intent(mContext, UserCenterActivity.class));
                break;
            case R.id.ll_add_coupon:
                startActivity(new Intent(mContext, AddCoupon.class));
                break;
            case R.id.ll_verify_coupon:
                startActivity(new Intent(mContext, VerifyCoupon.class));
                break;
            case R.id.ll_my_cards:
                // Same login rule as above: with no stored entries the coupon list is replaced by
                // the login screen.
                if (APP.sharedPref.getAll().size() == 0)// 去登陆界面
                    startActivity(new Intent(mContext, LoginActivity.class));
                else
                    // 去我的礼券界面
                    startActivity(new Intent(mContext, MyCoupon.class));
                break;
            case R.id.iv_user_head:// 头像
                // 如果是普通用户
                if (!APP.sharedPref.getBoolean("isMerchant", false)) {
                    if (pickImageWindow != null && !pickImageWindow.isShowing()) {
                        pickImageWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                    }
                }
                break;
            // The camera writes the full-size shot to imageUri instead of returning a thumbnail,
            // and onActivityResult then crops that file.
            case R.id.tv_takeImage:
                if (pickImageWindow.isShowing()) {
                    pickImageWindow.dismiss();
                }
                Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(getImageByCamera, TAKE_PICTURE);
                break;
            case R.id.tv_pickImage:
                if (pickImageWindow.isShowing()) {
                    pickImageWindow.dismiss();
                }
                Intent getImage = new Intent();
                getImage.setType("image/*");
                // Gallery picks skip the crop step; the chosen image is only scaled down before
                // upload.
                getImage.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(getImage, CHOOSE_PICTURE);
                break;
            case R.id.tv_cancel:
            // Tapping the blank area around the popup acts like Cancel.
            case R.id.v_pick_img_pop_blank:
                if (pickImageWindow.isShowing()) {
                    pickImageWindow.dismiss();
                }
                break;
            case R.id.ll_business_info:
                startActivity(new Intent(mContext, UpdateBusinessInfo.class));
                break;
        }
    }

    /**
     * 签到
     */
    private void sign() {
        // The loading dialog is closed in both onSuccess and onFailure, including after a JSON
        // parse error.
        Tools.ShowLoadingActivity(mContext, "签到中");
        APP.mHttp.send(HttpRequest.HttpMethod.POST, API.url,
                API.SetSign(APP.sharedPref.getString("Fid", "")),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject json = new JSONObject(responseInfo.result);
                            // A result of 1 means signed in; any other value shows the server msg
                            // when one is present.
                            int isSign = JSONUtil.getInt(json, "result");
                            if (isSign == 1) {
                                Tools.showTextToast(mContext, "签到成功");
                                // Credits are stored as a string and bumped locally without a
                                // refetch, e.g. "5" becomes "6" and 6 is shown.
                                int credits = Integer.parseInt(APP.sharedPref.getString(
                                        "Credits", "0"));
                                APP.sharedPref.edit()
                                        .putString("Credits", "" + (credits + 1))
                                        .commit();
                                tv_my_score_counts.setText("" + (credits + 1));

                            } else {
                                if (JSONUtil.getString(json, "msg") != null) {
                                    Tools.showTextToast(mContext, JSONUtil.getString(json, "msg"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Tools.DismissLoadingActivity(mContext);
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // The library message is appended to the toast so the cause is visible.
                        Tools.showTextToast(mContext, "失败：" + msg);
                        Tools.DismissLoadingActivity(mContext);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers only log their codes and change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PICTURE:
                    LogUtils.d("CHOOSE_BIG_PICTURE: data = " + data);
                    ContentResolver resolver = mContext.getContentResolver();
                    // 照片的原始资源地址
                    Uri originalUri = data.getData();
                    try {
                        // 使用ContentProvider通过URI获取原始图片
                        Bitmap photo = MediaStore.Images.Media.getBitmap(resolver,
                                originalUri);
                        // 为防止原始图片过大导致内存溢出，这里先缩小原图
                        Bitmap smallBitmap = Tools.zoomBitmap(photo, 640f, 480f);
                        // 上传照片
                        upLoadPhoto(smallBitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    break;
                case TAKE_PICTURE:
                    LogUtils.d("TAKE_BIG_PICTURE: data = " + data);
                    // Crop reads the camera file and writes its 4:3 output back to the same
                    // imageUri.
                    cropImageUri(imageUri, 640, 480, CROP_PICTURE);
                    break;
                case CROP_PICTURE:
                    LogUtils.d("CROP_BIG_PICTURE: data = " + data);
                    // With return-data set to false in cropImageUri, the cropped image is read
                    // from the file rather than from the result Intent.
                    Bitmap cropped = imageUri == null ? null : decodeUriAsBitmap(imageUri);
                    if (cropped != null) {
                        upLoadPhoto(cropped);
                    } else {
                        Tools.showTextToast(mContext, "头像读取失败");
                    }
                    break;
            }
        } else {
            LogUtils.e("requestCode = " + requestCode);
            LogUtils.e("resultCode = " + resultCode);
            LogUtils.e("data = " + data);
        }
    }

    /**
     * 解析返回图片
     *
     * @param uri
     * @return
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        // try-with-resources closes the stream; a missing file or read error yields null, and
        // decodeStream returns null for undecodable data, so callers must check for null.
        try (InputStream in = mContext.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * 裁剪图片
     *
     * @param uri
     */
    private void cropImageUri(Uri uri, int outputX, int outputY, int requestCode) {
        // Asks any activity handling the camera crop action; the extras below are read by that
        // activity.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // The 4:3 aspect matches the 640x480 output size passed in by the TAKE_PICTURE branch.
        intent.putExtra("aspectX", 4);
        intent.putExtra("aspectY", 3);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Output goes only to the EXTRA_OUTPUT file, which keeps a large bitmap out of the result
        // Intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, requestCode);
    }

    /**
     * 上传照片
     *
     * @param photo
     */

    private void upLoadPhoto(final Bitmap photo) {
        // Stays open through the upload request; the second request in changeUserHead runs after
        // this dialog is dismissed.
        Tools.ShowLoadingActivity(mContext, "头像上传中");
        ByteArrayOutputStream output = new ByteArrayOutputStream();// 初始化一个流对象
        // Quality 100 gives the largest JPEG; the bytes are then Base64-encoded as text for the
        // POST body.
        photo.compress(Bitmap.CompressFormat.JPEG, 100, output); // 把bitmap100%高质量压缩到output对象里
        byte[] result = output.toByteArray();// 转换成字节数组
        String ava_base64 = new String(Base64Coder.encodeLines(result));
        APP.mHttp.send(HttpRequest.HttpMethod.POST, API.url,
                API.SingleFile(ava_base64, 1), new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject json = new JSONObject(responseInfo.result);
                            int isUpload = JSONUtil.getInt(json, "result");
                            if (isUpload == 1) {
                                Tools.showTextToast(mContext, "头像上传成功，正在应用头像");
                                // The server url from this upload is what becomes the user's
                                // image; the local bitmap is only shown once that second call
                                // succeeds.
                                changeUserHead(photo, JSONUtil.getString(json, "url"));
                            } else {
                                Tools.showTextToast(mContext, "头像上传失败");
                            }
                            // Any msg from the server is shown after the success or failure toast,
                            // so two toasts can appear.
                            if (JSONUtil.getString(json, "msg") != null) {
                                Tools.showTextToast(mContext, "" + JSONUtil.getString(json, "msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Tools.DismissLoadingActivity(mContext);
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Tools.DismissLoadingActivity(mContext);
                        Tools.showTextToast(mContext, "头像上传时发生错误\n" + msg);

                    }
                });
    }

    private void changeUserHead(final Bitmap bitmap, String imageUrl) {
        // The 2 passed to SetNickNameOrImage selects the image variant of that request, with
        // imageUrl as the new value.
        APP.mHttp.send(HttpRequest.HttpMethod.POST, API.url,
                API.SetNickNameOrImage(APP.sharedPref.getString("Fid", ""), imageUrl,
                        2), new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject json = new JSONObject(responseInfo.result);
                            int isChanged = JSONUtil.getInt(json, "result");
                            if (isChanged == 1) {
                                Tools.showTextToast(mContext, "头像修改成功");
                                // Shows the uploaded bitmap directly and stops setViewContent from
                                // reloading FFace, which this method does not update.
                                iv_user_head.setImageBitmap(bitmap);
                                loadRemoteImage = false;
                            } else {
                                Tools.showTextToast(mContext, "头像修改失败");
                            }
                            // Unlike the other handlers, an empty msg is also skipped here.
                            if (JSONUtil.getString(json, "msg") != null && !JSONUtil.getString(json, "msg").equals("")) {
                                Tools.showTextToast(mContext, "" + JSONUtil.getString(json, "msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Tools.DismissLoadingActivity(mContext);
                        Tools.showTextToast(mContext, "应用头像时发生错误\n" + msg);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes after returning from login, user-centre or other screens that may change
        // stored data.
        setViewContent();
    }

    private void setViewContent() {
        // Empty preferences mean logged out: the normal-user panel stays visible and the merchant
        // panel is hidden.
        if (APP.sharedPref.getAll().size() == 0) {//未登陆
            ll_logined_lay.setVisibility(View.INVISIBLE);
            ll_no_login_lay.setVisibility(View.VISIBLE);
            ll_normal_user.setVisibility(View.VISIBLE);
            ll_merchant.setVisibility(View.GONE);
        } else {//已登陆
            ll_logined_lay.setVisibility(View.VISIBLE);
            ll_no_login_lay.setVisibility(View.INVISIBLE);
            // 如果是商家
            if (APP.sharedPref.getBoolean("isMerchant", false)) {
                tv_title.setText("商家中心");
                // Shows the company name, falling back to Mobile when FCoName is empty or missing.
                tv_username.setText(!APP.sharedPref.getString("FCoName", "").equals("") ? APP.sharedPref.getString("FCoName", "") : APP.sharedPref.getString("Mobile", ""));
                ll_normal_user.setVisibility(View.GONE);
                ll_merchant.setVisibility(View.VISIBLE);
                if (loadRemoteImage) {
                    // FPic values starting with "http" are used as is; others are treated as paths
                    // under API.url_image_base, e.g. "a.jpg" becomes url_image_base + "a.jpg".
                    if (APP.sharedPref.getString("FPic", "").startsWith("http")) {
                        APP.mBmp.display(iv_user_head, APP.sharedPref.getString("FPic", ""));
                    } else {
                        APP.mBmp.display(iv_user_head, API.url_image_base + APP.sharedPref.getString("FPic", ""));
                    }
                }
                // Sign-in is only offered to normal users.
                tv_sign.setVisibility(View.INVISIBLE);
            } else {

                tv_title.setText("个人中心");
                // Normal users show FName, falling back to FMobile when the name is empty or
                // missing.
                tv_username.setText(!APP.sharedPref.getString("FName", "").equals("") ? APP.sharedPref.getString("FName", "") : APP.sharedPref.getString("FMobile", ""));
                ll_normal_user.setVisibility(View.VISIBLE);
                ll_merchant.setVisibility(View.GONE);
                if (loadRemoteImage) {
                    APP.mBmp.display(iv_user_head, APP.sharedPref.getString("FFace", ""));
                }
                // Shows the stored Credits string, which sign() keeps up to date after a
                // successful sign-in.
                tv_my_score_counts.setText(APP.sharedPref.getString("Credits", ""));
                tv_sign.setVisibility(View.VISIBLE);
            }
        }
    }
}
