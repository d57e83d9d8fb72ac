package fj.scan.hlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.ixletra.hlive.R;

import fj.scan.hlive.activity.MainActivity;
import fj.scan.hlive.activity.WebActivity;
import fj.scan.hlive.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTest {

    private static Dialog privacyDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstStartAsksThenAgreeingGoesOnAndTheNextStartSkipsTheDialog() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        privacyDialog().findViewById(R.id.tv_sava_dialog_confirg).performClick();
        follow(welcome, MainActivity.class);
        assertTrue(welcome.isFinishing());
        assertTrue("not logged in", APP.sharedPref.getAll().isEmpty());

        ShadowDialog.reset();
        WelcomeActivity again = start(WelcomeActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        follow(again, MainActivity.class);
    }

    @Test
    public void refusingClosesTheApp() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        privacyDialog().findViewById(R.id.tv_sava_dialog_cancel).performClick();
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void linksOpenTheAgreementAndThePrivacyPolicy() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        TextView message = privacyDialog().findViewById(R.id.tv_sava_dialog_message);
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(message);
        assertEquals("服务协议", follow(welcome, WebActivity.class).getIntent().getStringExtra(WebActivity.TITLE_INTENT));
        links[1].onClick(message);
        WebActivity privacy = follow(welcome, WebActivity.class);
        assertEquals("http://app.example/privacy.html", privacy.getIntent().getStringExtra(WebActivity.URL_INTENT));
        assertFalse(welcome.isFinishing());
    }
}
