/*
 * Robolectric tests of the merchant panel reached from MainActivity's third tab: adding a branch,
 * and editing the business details with an uploaded shop image. They also cover adding a coupon
 * that a regular user then downloads and the merchant looks up and marks used. Each panel screen
 * is reached through merchantOpens. The coupon test switches accounts between merchant and regular
 * user, so each of its steps relies on what earlier steps saved on the server.
 */
package fj.scan.hlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ixletra.hlive.R;

import fj.scan.hlive.activity.AddCoupon;
import fj.scan.hlive.activity.AddLowerShop;
import fj.scan.hlive.activity.LowerShopList;
import fj.scan.hlive.activity.MainActivity;
import fj.scan.hlive.activity.ShopDetailActivity;
import fj.scan.hlive.activity.UpdateBusinessInfo;
import fj.scan.hlive.activity.VerifyCoupon;
import fj.scan.hlive.bean.LowerShop;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MerchantTest extends AppTest {

    /** Logs in as the merchant of 老街火锅 and opens the panel entry with the given id. */
    private static <T extends Activity> T merchantOpens(int entry, Class<T> screen) {
        // The merchant login is done before MainActivity starts, so the third tab is built for
        // that account.
        login("13900000001", "123456", true);
        MainActivity main = start(MainActivity.class);
        click(root(main), R.id.tab3);
        click(root(main), entry);
        return follow(main, screen);
    }

    @Test
    public void anAddedBranchIsListed() {
        AddLowerShop add = merchantOpens(R.id.ll_add_lower_shop, AddLowerShop.class);
        type(add, R.id.et_shop_name, "老街火锅仓山店");
        type(add, R.id.et_shop_address, "福州市仓山区3号");
        // The first submit leaves the phone empty and must be refused with a toast while the
        // screen stays open.
        click(root(add), R.id.btn_submit);
        assertEquals("联系电话不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_shop_phone, "0591-88000003");
        type(add, R.id.et_transfer, "公交3路");
        click(root(add), R.id.btn_submit);
        // A successful submit closes the screen, which is the sign the test waits on before
        // reading the branches back.
        waitFor(add::isFinishing);

        LowerShopList branches = start(LowerShopList.class, new Intent().putExtra(LowerShopList.INTENT_EXTRA_SHOPID, "1"));
        ListView list = branches.findViewById(R.id.xlv_lower_list);
        // Five rows are a header, the two branches listed before, the new branch and a footer, so
        // the new branch is at position 3.
        waitFor(() -> list.getAdapter().getCount() == 5);
        View row = list.getAdapter().getView(3, null, list);
        assertEquals("老街火锅仓山店", text(row, R.id.item_tv_title));
        assertEquals("公交3路", text(row, R.id.item_tv_text3));
    }

    @Test
    public void anAddedCouponIsDownloadedThenVerifiedAndMarkedUsed() {
        AddCoupon add = merchantOpens(R.id.ll_add_coupon, AddCoupon.class);
        // An empty form is refused with the content message before any field is filled.
        click(root(add), R.id.btn_submit);
        assertEquals("优惠内容不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_coupon_title, "冬至特惠");
        type(add, R.id.et_coupon_content, "满200减50");
        type(add, R.id.et_coupon_numbers, "20");
        type(add, R.id.et_coupon_warnning, "周末可用");
        click(root(add), R.id.tv_limit_time);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 0 is January and the label shows it as an
        // unpadded 1: 2031-1-15.
        picker.updateDate(2031, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the dialog's button posted, so the label is set
        // before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2031-1-15", text(root(add), R.id.tv_limit_time));

        click(root(add), R.id.tv_lowershop);
        ListView branches = latestPopup().getContentView().findViewById(R.id.lv_fake_drop_down);
        // The branch picker is a popup list holding the merchant's two branches.
        waitFor(() -> branches.getAdapter().getCount() == 2);
        View row = branches.getAdapter().getView(1, null, branches);
        ((CheckBox) row.findViewById(R.id.item_ck_checkbox1)).setChecked(true);
        // the checked row's view, recycled for the unchecked branch, shows that branch's state
        assertFalse(((CheckBox) branches.getAdapter().getView(0, row, branches).findViewById(R.id.item_ck_checkbox1)).isChecked());
        // Dismissing the popup writes the checked branch, the one at row 1, into the label.
        latestPopup().dismiss();
        assertEquals("老街火锅台江店", text(root(add), R.id.tv_lowershop));
        click(root(add), R.id.btn_submit);
        waitForToast("添加优惠成功！");

        // A regular user now finds the merchant's shop at position 2, the first shop; the 18 rows
        // are two headers, 15 shops and a footer.
        login("13800000002", "123456", false);
        MainActivity main = start(MainActivity.class);
        ListView shops = main.findViewById(R.id.xlv_index);
        waitFor(() -> shops.getAdapter().getCount() == 18);
        clickItem(shops, 2);
        ShopDetailActivity detail = follow(main, ShopDetailActivity.class);
        assertEquals("老街火锅", text(root(detail), R.id.tv_shop_title));
        assertEquals("满200减50", text(root(detail), R.id.tv_shop_coupon));
        click(root(detail), R.id.btn_download_coupon);
        // The coupon number in this toast is the one the merchant types below to look the coupon
        // up.
        waitForToast("下载成功，您的优惠券号为100002");

        VerifyCoupon verify = merchantOpens(R.id.ll_verify_coupon, VerifyCoupon.class);
        // An unknown number is answered with a toast; the known one fills in the coupon's title,
        // owner phone, end date and state.
        type(verify, R.id.et_coupon_id, "999999");
        click(root(verify), R.id.btn_search_coupon);
        waitForToast("没有该优惠券");
        type(verify, R.id.et_coupon_id, "100002");
        click(root(verify), R.id.btn_search_coupon);
        waitFor(() -> text(root(verify), R.id.tv_coupon_state).equals("未使用"));
        assertEquals("冬至特惠", text(root(verify), R.id.tv_coupon_title));
        assertEquals("13800000002", text(root(verify), R.id.tv_coupon_username));
        assertEquals("2031-1-15", text(root(verify), R.id.tv_coupon_limit_time));
        click(root(verify), R.id.btn_set_coupon_used);
        waitForToast("设置优惠券状态成功");
        // Searching again reads the state back, which must now be used.
        click(root(verify), R.id.btn_search_coupon);
        waitFor(() -> text(root(verify), R.id.tv_coupon_state).equals("已使用"));
    }

    @Test
    public void businessInfoIsSavedWithAnUploadedImage() throws Exception {
        UpdateBusinessInfo edit = merchantOpens(R.id.ll_business_info, UpdateBusinessInfo.class);
        assertEquals("老街火锅", text(root(edit), R.id.et_old_business_name));
        click(root(edit), R.id.iv_shop_icon);
        // A photo whose crop step leaves no file must end in a read-failure toast instead of an
        // image.
        click(latestPopup().getContentView(), R.id.tv_takeImage);
        cropWritesNoFile(edit);
        assertEquals("图像读取失败", ShadowToast.getTextOfLatestToast());

        click(root(edit), R.id.iv_shop_icon);
        click(latestPopup().getContentView(), R.id.tv_pickImage);
        Intent chooser = shadowOf(edit).getNextStartedActivity();
        Uri image = Uri.parse("content://media/external/images/2");
        // The content resolver is given three bytes for the picked URI, and the chooser's request
        // is answered with that URI as if the user had picked it.
        shadowOf(edit.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{4, 5, 6}));
        shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
        // The label shows the image's server path once the upload is done; that path is kept to
        // compare with what login stores later.
        waitFor(() -> text(root(edit), R.id.tv_shop_icon_url).contains("/upload/u"));
        String icon = text(root(edit), R.id.tv_shop_icon_url);
        Bundle state = new Bundle();
        // onSaveInstanceState is protected, so it is called through reflection.
        java.lang.reflect.Method save = UpdateBusinessInfo.class.getDeclaredMethod("onSaveInstanceState", Bundle.class);
        save.setAccessible(true);
        save.invoke(edit, state); // as the system does when the screen goes to the background
        for (String key : state.keySet()) { // the binder takes 1 MB at most; a 640x480 image is 1.2 MB
            assertFalse(key, state.get(key) instanceof android.graphics.Bitmap);
        }

        type(edit, R.id.et_old_business_name, "老街火锅总店");
        click(root(edit), R.id.btn_submit);
        waitForToast("资料修改成功");

        // Logging in again stores the shop's name and image path in shared preferences, so they
        // must hold the saved edits.
        login("13900000001", "123456", true);
        assertEquals("老街火锅总店", APP.sharedPref.getString("FCoName", ""));
        assertEquals(icon, APP.sharedPref.getString("FPic", ""));
        MainActivity main = start(MainActivity.class);
        ListView shops = main.findViewById(R.id.xlv_index);
        waitFor(() -> shops.getAdapter().getCount() == 18);
        assertEquals("老街火锅总店", ((fj.scan.hlive.bean.ShopInfo) shops.getAdapter().getItem(2)).getStoreName());
    }
}
