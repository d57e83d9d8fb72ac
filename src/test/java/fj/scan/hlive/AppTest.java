package fj.scan.hlive;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.sun.net.httpserver.HttpServer;

import fj.scan.hlive.activity.LoginActivity;
import hlive.stub.HliveServer;

import java.net.URI;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: the stand-in server runs on the loopback port that the hlive.server
 * property names, one at a time per JVM (Robolectric may load this class once per sandbox, so the
 * running server is kept in the system properties), and helpers drive screens as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final String SERVER_KEY = "hlive.stub.running";

    /** Each test starts from the seed data. */
    @Before
    public void startServer() throws Exception {
        restartServer();
    }

    /** Stops the stand-in server: requests fail until restartServer. */
    protected static void stopServer() {
        Object server = System.getProperties().remove(SERVER_KEY);
        if (server != null) ((HttpServer) server).stop(0);
    }

    /** Starts the stand-in server afresh from its seed data. */
    protected static void restartServer() throws Exception {
        stopServer();
        int port = URI.create(System.getProperty("hlive.server")).getPort();
        System.getProperties().put(SERVER_KEY, HliveServer.start(port, "stubs/server/seed.txt"));
    }

    /** Runs the main looper until the condition holds (answers arrive on background threads). */
    protected static void waitFor(BooleanSupplier condition) {
        waitFor(condition, () -> "timed out");
    }

    protected static void waitFor(BooleanSupplier condition, java.util.function.Supplier<String> state) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail(state.get());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent.setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), type));
        return controller.setup().get();
    }

    /** Starts the activity that the given one asked for last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + type.getSimpleName() + " but was " + next,
                next != null && type.getName().equals(next.getComponent().getClassName()));
        return start(type, next);
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    protected static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }

    /** Pulls the list down from its top and lets go, as a user asks for a refresh. */
    protected static void pullDown(View list) {
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 100, 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the camera the screen started, then the crop it asks for next, which writes no file. */
    protected static void cropWritesNoFile(Activity screen) {
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        org.junit.Assert.assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
    }

    /** The popup window shown last. */
    protected static PopupWindow latestPopup() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Logs in through LoginActivity as a user or a merchant. */
    protected static void login(String account, String password, boolean merchant) {
        LoginActivity login = start(LoginActivity.class);
        type(login, com.ixletra.hlive.R.id.et_account, account);
        type(login, com.ixletra.hlive.R.id.et_password, password);
        ((android.widget.CheckBox) login.findViewById(com.ixletra.hlive.R.id.ck_isMerchant)).setChecked(merchant);
        click(root(login), com.ixletra.hlive.R.id.btn_login);
        waitFor(login::isFinishing);
    }
}
