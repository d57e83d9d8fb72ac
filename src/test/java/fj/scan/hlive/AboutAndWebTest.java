/*
 * Checks that the about screen shows text fetched from the test server, or a failure toast when
 * the server is down. Also checks that WebActivity shows the title and loads the URL passed in its
 * intent.
 */
package fj.scan.hlive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixletra.hlive.R;

import fj.scan.hlive.activity.AboutUs;
import fj.scan.hlive.activity.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AboutAndWebTest extends AppTest {

    @Test
    public void aboutUsShowsTheTextTheServerHolds() {
        AboutUs about = start(AboutUs.class);
        TextView text = about.findViewById(R.id.tv_about_us);
        // The text arrives asynchronously, so the test waits until it is filled.
        waitFor(() -> text.getText().length() > 0);
        assertEquals(true, text.getText().toString().startsWith("慧生活是本地生活服务平台"));
    }

    @Test
    public void aboutUsReportsAServerFailure() throws Exception {
        stopServer();
        // The finally block restarts the server even when an assertion fails.
        try {
            start(AboutUs.class);
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(true, ShadowToast.getTextOfLatestToast().startsWith("失败："));
        } finally {
            restartServer();
        }
    }

    @Test
    public void webActivityShowsTitleAndPage() {
        WebActivity web = start(WebActivity.class, new Intent()
                .putExtra(WebActivity.TITLE_INTENT, "服务协议").putExtra(WebActivity.URL_INTENT, "http://app.example/agreement.html"));
        assertEquals("服务协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // No server is involved here: both values come straight from the intent extras.
        assertEquals("http://app.example/agreement.html", shadowOf((WebView) web.findViewById(R.id.wv_webView)).getLastLoadedUrl());
    }
}
