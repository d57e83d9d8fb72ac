/*
 * Lets a merchant edit their store profile and replace the store icon and banner images. initView
 * fills the form from APP.sharedPref and shows both images. Tapping an image sets isIcon and opens
 * a popup. The popup starts either the gallery or the camera-and-crop flow, and both end in
 * onActivityResult, which hands a Bitmap to upLoadPhoto. upLoadPhoto posts the image and writes
 * the returned URL into the matching URL text view. Submit requires all six values to be non-empty
 * before submitChange sends them, and it writes them back to the preferences only when the server
 * reports success.
 */
package fj.scan.hlive.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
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
import fj.scan.hlive.server.API;
import fj.scan.hlive.utils.Base64Coder;
import fj.scan.hlive.utils.BaseActivity;
import fj.scan.hlive.utils.JSONUtil;
import fj.scan.hlive.utils.Tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateBusinessInfo extends BaseActivity {
	//用imageUri保存图片的URI
	private Uri imageUri;
	private View pickImageView;
	private PopupWindow pickImageWindow;
	private static final String IMAGE_FILE_LOCATION = "file://" + APP.appDir+ "tmpImage.jpg";// 临时存储用户修改的头像
	/**
	 * The three request codes let onActivityResult tell the gallery, camera and crop results
	 * apart.
	 */
	private final int TAKE_PICTURE = 0x111;
	private final int CHOOSE_PICTURE = 0x222;
	private final int CROP_PICTURE = 0x333;
	/**
	 * These fields are static, so they outlive a recreated activity instance;
	 * onRestoreInstanceState reads the bitmaps from here rather than from the Bundle.
	 */
	private static Bitmap bannerBitmap;
	private static Bitmap iconBitmap;
	private static String iconUrl;
	private static String bannerUrl;
	private final static String SAVED_ICON_URL = "saved_icon_url";
	private final static String SAVED_BANNER_URL = "saved_banner_url";
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.sv_lay1)
	private ScrollView sv_lay1;
	@ViewInject(R.id.et_old_business_name)
	private EditText et_old_business_name;
	@ViewInject(R.id.et_old_business_introduce)
	private EditText et_old_business_introduce;
	@ViewInject(R.id.et_old_rate_people)
	private EditText et_old_rate_people;
	@ViewInject(R.id.et_old_special)
	private EditText et_old_special;
	@ViewInject(R.id.iv_shop_icon)
	private ImageView iv_shop_icon;
	@ViewInject(R.id.iv_shop_banner)
	private ImageView iv_shop_banner;
	@ViewInject(R.id.tv_shop_icon_url)
	private TextView tv_shop_icon_url;
	@ViewInject(R.id.tv_shop_banner_url)
	private TextView tv_shop_banner_url;
	/**
	 * Set by the image tap before the popup opens and read when an upload returns to decide which
	 * slot gets the URL; while it is 0, a finished upload updates neither slot.
	 */
	private static int isIcon = 0;//1为店铺图标，2为店铺广传

	@Override
	public int setViewResource() {
		return R.layout.activity_update_business_info;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		tv_title.setText("商家资料编辑");

		// 拍照后图片的存储位置
		imageUri = Uri.parse(IMAGE_FILE_LOCATION);

		// The popup's views send their clicks to this activity's onClick, which therefore handles
		// both the annotated ids and the popup ids.
		pickImageView = APP.mInflater.inflate(R.layout.pop_pick_image, null);
		pickImageView.findViewById(R.id.tv_pickImage).setOnClickListener(this);
		pickImageView.findViewById(R.id.tv_takeImage).setOnClickListener(this);
		pickImageView.findViewById(R.id.tv_cancel).setOnClickListener(this);
		pickImageView.findViewById(R.id.v_pick_img_pop_blank).setOnClickListener(this);
		pickImageWindow = Tools.initPop(pickImageView, true);
		//显示之前的商家资料
		SharedPreferences preferences = APP.sharedPref;
		// The form is pre-filled from preference keys, and an absent key gives an empty field.
		et_old_business_name.setText(preferences.getString("FCoName",""));
		et_old_business_introduce.setText(preferences.getString("FTxt",""));
		et_old_special.setText(preferences.getString("FTJ",""));
		et_old_rate_people.setText(preferences.getString("FFee",""));
		tv_shop_icon_url.setText(preferences.getString("FPic",""));
		tv_shop_banner_url.setText(preferences.getString("FPic1",""));
		//显示广传图与店铺图片
		if (preferences.getString("FPic","").startsWith("http")){
			APP.mBmp.display(iv_shop_icon,preferences.getString("FPic",""));
		}
		else {
			APP.mBmp.display(iv_shop_icon,API.url_image_base+preferences.getString("FPic",""));
		}
		if (preferences.getString("FPic1","").startsWith("http")){
			APP.mBmp.display(iv_shop_banner,preferences.getString("FPic1",""));
		}
		else {
			APP.mBmp.display(iv_shop_banner,API.url_image_base+preferences.getString("FPic1",""));
		}
	}

	@Override
	@OnClick({ R.id.iv_shop_banner, R.id.iv_shop_icon, R.id.btn_submit, R.id.tv_title_left })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_left:
			finish();
			break;
		case R.id.btn_submit:
			// The checks run in a fixed order and stop at the first empty value, so only one toast
			// appears. The two URL text views are filled either from the preferences or by a
			// successful upload.
			if (TextUtils.isEmpty(et_old_business_name.getText()))
				Tools.showTextToast(mContext,"商家名称不能为空");
			else if (TextUtils.isEmpty(et_old_rate_people.getText()))
				Tools.showTextToast(mContext,"人均消费不能为空");
			else if (TextUtils.isEmpty(et_old_special.getText()))
				Tools.showTextToast(mContext,"特色推荐不能为空");
			else if (TextUtils.isEmpty(et_old_business_introduce.getText()))
				Tools.showTextToast(mContext,"商家介绍不能为空");
			else if (TextUtils.isEmpty(tv_shop_banner_url.getText()))
				Tools.showTextToast(mContext,"宣传图不能为空");
			else if (TextUtils.isEmpty(tv_shop_icon_url.getText()))
				Tools.showTextToast(mContext,"商家标志不能为空");
			else {
				//提交修改信息
				submitChange(et_old_business_name.getText().toString(), tv_shop_icon_url.getText().toString(),
						tv_shop_banner_url.getText().toString(), et_old_rate_people.getText().toString(),
						et_old_special.getText().toString(), et_old_business_introduce.getText().toString());
			}
			break;
		case R.id.tv_takeImage:
			// The popup is dismissed before the picker activity starts so it does not remain over
			// the screen on return.
			if (pickImageWindow.isShowing()) {
				pickImageWindow.dismiss();
			}
			takeImage();
			break;
		case R.id.tv_pickImage:
			if (pickImageWindow.isShowing()) {
				pickImageWindow.dismiss();
			}
			pickImage();
			break;
		case R.id.iv_shop_icon:
			// The slot flag must be set before the popup opens, because the upload callback reads
			// it much later.
			isIcon = 1;
			if (pickImageWindow != null && !pickImageWindow.isShowing()) {
				pickImageWindow.showAtLocation(sv_lay1, Gravity.BOTTOM, 0, 0);
			}
			break;
		case R.id.iv_shop_banner:
			isIcon = 2;
			if (pickImageWindow != null && !pickImageWindow.isShowing()) {
				pickImageWindow.showAtLocation(sv_lay1, Gravity.BOTTOM, 0, 0);
			}
			break;
		//注意如果要两个动作的按键效果一样可以用如下方法
		//case R.id.tv_cancel类似
		case R.id.tv_cancel:
		case R.id.v_pick_img_pop_blank:
			if (pickImageWindow.isShowing()) {
				pickImageWindow.dismiss();
			}
			break;
		}
	}


	/**
	 * 提交商家信息修改
	 * @param name
	 * @param shopIconUrl
	 * @param shopBannerUrl
	 * @param rate
	 * @param special
	 * @param introduce
     */
	private void submitChange(final String name, final String shopIconUrl, final String shopBannerUrl,
							  final String rate, final String special, final String introduce){
		Tools.ShowLoadingActivity(mContext,"提交中……");
		// The store id is read from the "FID" preference, and API.EditStore builds the GET
		// parameters in this argument order.
		APP.mHttp.send(HttpRequest.HttpMethod.GET, API.url, API.EditStore(APP.sharedPref.getString("FID",""),name,shopIconUrl,shopBannerUrl,rate,special,introduce), new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject jo = new JSONObject(responseInfo.result);
					// The preferences are rewritten only on result 1, so the next initView shows
					// the new values. Otherwise the server's msg is shown when present.
					if (JSONUtil.getInt(jo,"result")==1){
						Tools.showTextToast(mContext,"资料修改成功");
						SharedPreferences.Editor editor = APP.sharedPref.edit();
						editor.putString("FCoName",name);
						editor.putString("FPic",shopIconUrl);
						editor.putString("FPic1",shopBannerUrl);
						editor.putString("FFee",rate);
						editor.putString("FTxt",introduce);
						editor.putString("FTJ",special);
						// commit writes synchronously before the loading dialog is dismissed.
						editor.commit();

					}else if (JSONUtil.getString(jo,"msg")!=null){
						Tools.showTextToast(mContext,JSONUtil.getString(jo,"msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// This runs after the try/catch, so a response that fails to parse still hides the
				// loading dialog.
				Tools.DismissLoadingActivity(mContext);
			}

			@Override
			public void onFailure(HttpException e, String s) {
				Tools.showTextToast(mContext, "失败：" + s);
				Tools.DismissLoadingActivity(mContext);
			}
		});
	}

	/**
	 * 拍照
	 */
	private void takeImage() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); // 指定照片保存路径（SD卡）
		startActivityForResult(intent, TAKE_PICTURE);
	}

	/**
	 * 从相册中选取
	 */
	private void pickImage() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, CHOOSE_PICTURE);
	}

	/**
	 * 设置好标准照片尺寸并截图
	 * @param requestCode
	 * @param resultCode
	 * @param data
     */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed result only logs and returns, and isIcon keeps its last value.
		if (resultCode != RESULT_OK) {
			LogUtils.e("requestCode = " + requestCode);
			LogUtils.e("resultCode = " + resultCode);
			LogUtils.e("data = " + data);
			return;
		}
		Uri originalUri;
		switch (requestCode) {
			case CHOOSE_PICTURE:
				LogUtils.d("CHOOSE_BIG_PICTURE: data = " + data);
				ContentResolver resolver = mContext.getContentResolver();
				// Gallery images skip cropping: they are scaled by Tools.zoomBitmap to 640 by 480
				// and uploaded straight away.
				originalUri = data.getData(); // 获得图片的uri
				Bitmap bm = null;
				try {
					bm = MediaStore.Images.Media.getBitmap(resolver, originalUri);
					bm = Tools.zoomBitmap(bm, 640, 480);// 压缩图片
					upLoadPhoto(bm);
				} catch (IOException e) {
					e.printStackTrace();
					Tools.showTextToast(mContext, "图像读取失败");
				}
				break;
			case TAKE_PICTURE:
				LogUtils.d("TAKE_BIG_PICTURE: data = " + data);
				// The camera photo is cropped in place, and the crop result comes back with
				// requestCode CROP_PICTURE.
				cropImageUri(imageUri, 640, 480, CROP_PICTURE);
				break;
			case CROP_PICTURE:
				LogUtils.d("CROP_BIG_PICTURE: data = " + data);
				// The crop is asked not to return data, so the cropped image is read back from the
				// file at imageUri. A null decode shows the read-failure toast.
				Bitmap cropped = imageUri == null ? null : decodeUriAsBitmap(imageUri);
				if (cropped != null) {
					upLoadPhoto(cropped);
				} else {
					Tools.showTextToast(mContext, "图像读取失败");
				}
				break;
		}
	}


	/**
	 * 上传照片
	 * @param bm
     */
	private void upLoadPhoto(final Bitmap bm) {
		Tools.ShowLoadingActivity(mContext, "图像上传中");
		final ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// The JPEG at quality 100 is Base64-encoded with line breaks and sent as the SingleFile
		// payload with the flag 1.
		bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);// 压缩图片
		byte[] fileBytes = stream.toByteArray();
		final String encode = new String(Base64Coder.encodeLines(fileBytes));
		// 上传二进制文件到服务器
		APP.mHttp.send(HttpRequest.HttpMethod.POST, API.url, API.SingleFile(encode, 1), new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject jo = new JSONObject(responseInfo.result);
					LogUtils.i("upload_result= " + responseInfo.result);
					if (JSONUtil.getInt(jo,"result")==1){
						Tools.showTextToast(mContext,"图像上传成功");
						if (isIcon==1) {
							// The string concatenation turns a null URL result into the text
							// "null", and that text then fills the URL field.
							iconUrl = ""+JSONUtil.getString(jo,"url");
							tv_shop_icon_url.setText(iconUrl);
							iv_shop_icon.setImageBitmap(iconBitmap = bm);
						}if (isIcon==2){
							bannerUrl = ""+JSONUtil.getString(jo,"url");
							tv_shop_banner_url.setText(bannerUrl);
							iv_shop_banner.setImageBitmap(bannerBitmap = bm);
						}
					}else{
						Tools.showTextToast(mContext,"图像上传失败");
					}
					// The server msg is toasted after either outcome toast, whatever the result
					// value was.
					if (JSONUtil.getString(jo,"msg")!=null){
						Tools.showTextToast(mContext,""+JSONUtil.getString(jo,"msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Tools.DismissLoadingActivity(mContext);
			}

			@Override
			public void onFailure(HttpException e, String s) {
				Tools.DismissLoadingActivity(mContext);
				Tools.showTextToast(mContext, "图像上传时发生错误\n" + s);
			}
		});
	}


	/**
	 * 调用裁切程序，裁切图片
	 * @param uri
	 * @param outputX
	 * @param outputY
     */
	private void cropImageUri(Uri uri, int outputX, int outputY, int requestCode) {
		// Aspect 4:3 matches the 640 by 480 output requested by onActivityResult.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");

		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 4);// 输出的比例
		intent.putExtra("aspectY", 3);
		intent.putExtra("outputX", outputX);// 输出的图片分辨率
		intent.putExtra("outputY", outputY);
		intent.putExtra("scale", true);
		// 设置输出文件的位置
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// With return-data false, the crop writes to EXTRA_OUTPUT, and onActivityResult decodes
		// that file.
		intent.putExtra("return-data", false);// 是否将数据保留在Bitmap中返回
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, requestCode);
	}

	/**
	 * URI转位图
	 *
	 * @param imageUri
	 * @return
	 */
	private Bitmap decodeUriAsBitmap(Uri imageUri) {
		Bitmap bitmap = null;
		// try-with-resources closes the stream. BitmapFactory.decodeStream returns null for
		// undecodable data, and the caller treats null as a read failure.
		try (InputStream in = mContext.getContentResolver().openInputStream(imageUri)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return bitmap;
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only the URLs go into the Bundle; the bitmaps stay in the static fields.
		outState.putString(SAVED_ICON_URL, iconUrl);
		outState.putString(SAVED_BANNER_URL, bannerUrl);
		super.onSaveInstanceState(outState);
	}


	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (null != savedInstanceState) {
			UpdateBusinessInfo.iconUrl = savedInstanceState.getString(SAVED_ICON_URL);
			UpdateBusinessInfo.bannerUrl = savedInstanceState.getString(SAVED_BANNER_URL);
			// Each slot is restored only when its static bitmap is non-null, which happens after a
			// successful upload in the same process.
			if (null != UpdateBusinessInfo.iconBitmap) {
				iv_shop_icon.setImageBitmap(UpdateBusinessInfo.iconBitmap);
				tv_shop_icon_url.setText(UpdateBusinessInfo.iconUrl);
			}
			if (null != UpdateBusinessInfo.bannerBitmap) {
				iv_shop_banner.setImageBitmap(UpdateBusinessInfo.bannerBitmap);
				tv_shop_banner_url.setText(UpdateBusinessInfo.bannerUrl);
			}

		}
		super.onRestoreInstanceState(savedInstanceState);
	}
}
