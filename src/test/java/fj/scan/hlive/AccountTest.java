/*
 * Drives account flows end to end against the server AppTest runs: user and merchant login, the
 * registration popups, merchant registration, daily sign-in, avatar upload, nickname and password
 * changes with logout, and the coupon list. Every test starts from the seed data. Results are
 * checked through screen text, toasts, started intents and the profile stored in APP.sharedPref.
 */
package fj.scan.hlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixletra.hlive.R;

import fj.scan.hlive.activity.LoginActivity;
import fj.scan.hlive.activity.MainActivity;
import fj.scan.hlive.activity.MyCoupon;
import fj.scan.hlive.activity.RegisterActivity;
import fj.scan.hlive.activity.UpdatePassword;
import fj.scan.hlive.activity.UpdateUsername;
import fj.scan.hlive.activity.UserCenterActivity;
import fj.scan.hlive.activity.WebActivity;
import fj.scan.hlive.libs.XListView;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

    /** The 我的 tab of a new main screen. */
    private static MainActivity meTab() {
        MainActivity main = start(MainActivity.class);
        click(root(main), R.id.tab3);
        return main;
    }

    @Test
    public void userLoginStoresTheProfileAndTheMeTabShowsIt() {
        // Logs in from the me tab's own button, then checks that the id and the user flag were
        // stored.
        MainActivity main = meTab();
        click(root(main), R.id.btn_toLogin);
        LoginActivity login = follow(main, LoginActivity.class);
        type(login, R.id.et_account, "13800000002");
        type(login, R.id.et_password, "123456");
        click(root(login), R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals("2", APP.sharedPref.getString("Fid", ""));
        // With true as the default, a missing key would fail this check, so the flag must really
        // be stored as false.
        assertFalse(APP.sharedPref.getBoolean("isMerchant", true));

        // A new main screen is started so its me tab reads the just-stored profile, showing the
        // nickname, the score and the user panel rather than the merchant one.
        MainActivity again = meTab();
        assertEquals("小红", text(root(again), R.id.tv_username));
        assertEquals("5", text(root(again), R.id.tv_my_score_counts));
        assertTrue(again.findViewById(R.id.ll_normal_user).isShown());
        assertFalse(again.findViewById(R.id.ll_merchant).isShown());
    }

    @Test
    public void merchantLoginShowsTheMerchantPanel() {
        login("13900000001", "123456", true);
        // Merchant login stores its id under FID, while user login uses Fid.
        assertEquals("1", APP.sharedPref.getString("FID", ""));
        MainActivity main = meTab();
        assertEquals("商家中心", text(root(main), R.id.tv_title));
        assertEquals("老街火锅", text(root(main), R.id.tv_username));
        assertTrue(main.findViewById(R.id.ll_merchant).isShown());
        assertFalse(main.findViewById(R.id.ll_normal_user).isShown());
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        LoginActivity login = start(LoginActivity.class);
        // Empty fields are refused before any request, so these toasts exist right after the
        // click. The wrong password needs the server's answer, hence waitForToast.
        click(root(login), R.id.btn_login);
        assertEquals("账户不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_account, "13800000001");
        click(root(login), R.id.btn_login);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "wrong");
        click(root(login), R.id.btn_login);
        waitForToast("用户名或密码错误");
        assertFalse(login.isFinishing());
        // A failed login leaves nothing stored.
        assertTrue(APP.sharedPref.getAll().isEmpty());
    }

    @Test
    public void registerPopupsLeadToMerchantRegistrationOrTheSmsOrder() {
        LoginActivity login = start(LoginActivity.class);
        // The title's right button opens a choice popup, and its business entry leads to merchant
        // registration.
        click(root(login), R.id.tv_title_right);
        View pick = latestPopup().getContentView();
        click(pick, R.id.tv_business);
        follow(login, RegisterActivity.class);

        click(root(login), R.id.tv_title_right);
        click(latestPopup().getContentView(), R.id.tv_user);
        // Choosing user swaps in a second popup, detected by a content view that differs from the
        // choice popup's.
        waitFor(() -> latestPopup().isShowing() && latestPopup().getContentView() != pick);
        View order = latestPopup().getContentView();
        assertTrue(text(order, R.id.tv_info).startsWith("用户注册请发送短信"));
        assertEquals("短信订购", text(order, R.id.btn_go_order));
        click(order, R.id.btn_go_order);
        // The popup's button starts a SENDTO intent, and the test pins its address and body
        // exactly.
        Intent sms = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("smsto:10658888"), sms.getData());
        assertEquals("HSH", sms.getStringExtra("sms_body"));

        // Forget password reuses the same popup view, so the test waits for its button and info
        // text to change.
        click(root(login), R.id.tv_forgetPwd);
        waitFor(() -> "找回密码".equals(((Button) order.findViewById(R.id.btn_go_order)).getText().toString()));
        assertTrue(text(order, R.id.tv_info).startsWith("找回密码请发送短信"));
    }

    @Test
    public void merchantRegistersWithTheSmsCodeAndThenLogsIn() {
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.et_phone, "13911112222");
        click(root(register), R.id.btn_get_code);
        // The code is read from the screen's private field, which stays null until the server
        // answers.
        waitFor(() -> getCode(register) != null);
        // Advancing the main looper by one second lets the resend countdown show its label.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("60秒后重发", text(root(register), R.id.btn_get_code));
        type(register, R.id.et_code, getCode(register));
        type(register, R.id.et_password, "abc123");
        type(register, R.id.et_re_passwd, "abc123");
        click(root(register), R.id.btn_register);
        // Registration is refused until the agreement box is checked, and this check needs no
        // request.
        assertEquals("请阅读并接受“慧生活用户注册协议”", ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) register.findViewById(R.id.ck_agree)).setChecked(true);
        click(root(register), R.id.btn_register);
        waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // The new account must work for merchant login, which stores the phone number under
        // Mobile.
        login("13911112222", "abc123", true);
        assertEquals("13911112222", APP.sharedPref.getString("Mobile", ""));

        RegisterActivity twice = start(RegisterActivity.class);
        type(twice, R.id.et_phone, "13911112222");
        click(root(twice), R.id.btn_get_code);
        // A second code request for the same number is refused by the server.
        waitForToast("该手机号已注册");
    }

    private static String getCode(RegisterActivity register) {
        try {
            // Reflection reaches the private field; any failure becomes an AssertionError, so the
            // test fails outright.
            java.lang.reflect.Field code = RegisterActivity.class.getDeclaredField("_code");
            code.setAccessible(true);
            return (String) code.get(register);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theAgreementLinkOpensTheServersPage() {
        RegisterActivity register = start(RegisterActivity.class);
        click(root(register), R.id.tv_agreement);
        // peek leaves the intent in place so follow can take it; the wait covers the screen
        // starting it asynchronously.
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        WebActivity web = follow(register, WebActivity.class);
        assertEquals("http://app.example/agreement.html", web.getIntent().getStringExtra(WebActivity.URL_INTENT));
    }

    @Test
    public void signInAddsACreditOnceADay() {
        login("13800000001", "123456", false);
        MainActivity main = meTab();
        // The seeded score is 10. The first sign-in adds one, and a second one the same day is
        // refused without changing the score.
        assertEquals("10", text(root(main), R.id.tv_my_score_counts));
        click(root(main), R.id.tv_sign);
        waitForToast("签到成功");
        assertEquals("11", text(root(main), R.id.tv_my_score_counts));
        click(root(main), R.id.tv_sign);
        waitForToast("今天已经签到过了");
        assertEquals("11", text(root(main), R.id.tv_my_score_counts));
    }

    @Test
    public void avatarUploadChangesTheHead() {
        login("13800000003", "123456", false);
        MainActivity main = meTab();
        click(root(main), R.id.iv_user_head);
        View pick = latestPopup().getContentView();
        // The camera path gets a crop result that writes no file, which must end in the
        // read-failure toast.
        click(pick, R.id.tv_takeImage);
        cropWritesNoFile(main);
        assertEquals("头像读取失败", ShadowToast.getTextOfLatestToast());

        click(root(main), R.id.iv_user_head);
        click(pick, R.id.tv_pickImage);
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("android.intent.action.GET_CONTENT", chooser.getAction());

        Uri image = Uri.parse("content://media/external/images/1");
        // The picked URI is backed by three bytes, so the screen has something to read and upload.
        shadowOf(main.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
        waitForToast("头像修改成功");

        // Logging in again reloads the profile, whose face URL must point at an upload on the
        // loopback server, with any port and file number.
        login("13800000003", "123456", false);
        assertTrue(APP.sharedPref.getString("FFace", "").matches("http://127\\.0\\.0\\.1:\\d+/upload/u\\d+\\.jpg"));
    }

    @Test
    public void nicknameAndPasswordChangesThenLogout() {
        login("13800000004", "123456", false);
        UserCenterActivity center = start(UserCenterActivity.class);
        assertEquals("小李", text(root(center), R.id.tv_username));
        click(root(center), R.id.ll_change_username);
        // Renaming goes through startActivityForResult. The test starts that screen itself and
        // feeds its result back to the user center.
        Intent rename = shadowOf(center).getNextStartedActivityForResult().intent;
        UpdateUsername update = start(UpdateUsername.class, rename);
        type(update, R.id.et_nickname, "老李");
        click(root(update), R.id.btn_changeNickname);
        waitFor(update::isFinishing);
        shadowOf(center).receiveResult(rename, shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
        assertEquals("老李", text(root(center), R.id.tv_username));

        click(root(center), R.id.ll_update_password);
        UpdatePassword password = follow(center, UpdatePassword.class);
        type(password, R.id.et_old_passwd, "123456");
        type(password, R.id.et_new_passwd, "65432");
        click(root(password), R.id.btn_changePasswd);
        // A five-character new password is refused by the length rule before any request.
        assertEquals("密码长度应为6到32位字符", ShadowToast.getTextOfLatestToast());
        type(password, R.id.et_new_passwd, "654321");
        type(password, R.id.et_re_passwd, "654320");
        click(root(password), R.id.btn_changePasswd);
        // Mismatched new passwords are refused next, also without a request.
        assertEquals("两次输入的新密码不相同", ShadowToast.getTextOfLatestToast());
        type(password, R.id.et_re_passwd, "654321");
        click(root(password), R.id.btn_changePasswd);
        waitFor(password::isFinishing);

        click(root(center), R.id.btn_logout);
        // Logout clears every stored value.
        assertTrue(APP.sharedPref.getAll().isEmpty());
        // Logging in with the new password succeeds, and the server returns the new nickname.
        login("13800000004", "654321", false);
        assertEquals("老李", APP.sharedPref.getString("FName", ""));
    }

    @Test
    public void myCouponsListsTheHeldCoupons() {
        login("13800000001", "123456", false);
        MainActivity main = meTab();
        click(root(main), R.id.ll_my_cards);
        MyCoupon coupons = follow(main, MyCoupon.class);
        XListView list = coupons.findViewById(R.id.xlv_coupon);
        // The list's adapter also counts the pull header and the load footer, so a count of 3
        // means one coupon, and position 1 is that coupon's row.
        waitFor(() -> list.getAdapter().getCount() == 3);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("老街火锅", text(row, R.id.item_tv_coupon_1));
        assertEquals("100001", text(row, R.id.item_tv_coupon_3));
    }
}
