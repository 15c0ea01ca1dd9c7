/*
 * Exercises the settings screen, which settings() opens from the home tab's settings button. The
 * tests cover the personalised-ads toggle, the two policy pages that PrivacyActivity loads into
 * its WebView, and feedback submission. Where a server reply matters, serve is called before the
 * screen opens, so the app's requests meet the canned replies and are logged in received. After
 * each page or submission, noTipShowing checks that no dialog is left open.
 */
package com.bratanex.bai.toupin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.bratanex.bai.toupin.activity.FeedbackActivity;
import com.bratanex.bai.toupin.activity.PrivacyActivity;
import com.bratanex.bai.toupin.activity.SettingActivity;
import com.bratanex.bai.toupin.common.AdManager;
import com.bratanex.bai.toupin.common.AppConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jtbnau.oguiia.pbi.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

/** The settings screen, the policy pages and feedback. */
public class SettingsTest extends AppTest {

    static SettingActivity settings() {
        FilmTest.mainOnTab(R.id.tab_home).findViewById(R.id.qib_setting).performClick();
        return launch(nextStarted());
    }

    @Test
    public void personalisedSwitchFlipsAndPersists() {
        View toggle = settings().findViewById(R.id.qib_user_notice);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        // The toggle starts enabled.
        assertTrue(AdManager.isPersonalizedEnabled());
        toggle.performClick();
        assertFalse(AdManager.isPersonalizedEnabled());
        // Switching it off must also reach the ad SDK's own flag.
        assertFalse(TTAdSdk.isPersonalized());
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(((android.widget.ImageView) toggle).getDrawable()).getCreatedFromResId());
        // A newly opened settings screen must read the stored value. This tap turns the setting
        // back on, so later tests find it enabled.
        settings().findViewById(R.id.qib_user_notice).performClick();
        assertTrue(AdManager.isPersonalizedEnabled());
    }

    static WebView policyPage(int button) {
        settings().findViewById(button).performClick();
        Intent intent = nextStarted();
        assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
        WebView web = launch(intent).findViewById(R.id.webView);
        // The page loads asynchronously, so this waits until any URL has been loaded.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        return web;
    }

    static boolean noTipShowing() {
        // Checks every dialog shown so far, and also holds when none was ever shown.
        return ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing);
    }

    @Test
    public void policyPagesWithoutServerShowTheAssetPagesAndCloseTheTip() {
        // With nothing served, the policy request fails and the screen falls back to the bundled
        // asset pages.
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(policyPage(R.id.policy)).getLastLoadedUrl());
        assertTrue(noTipShowing());
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(policyPage(R.id.layoutPrivacy)).getLastLoadedUrl());
        assertTrue(noTipShowing());
    }

    @Test
    public void privacyPolicyFromTheServerLoadsItsPage() throws Exception {
        serve(Collections.singletonMap("api/getPolicyInfo", "{\"code\":200,\"obj\":{\"pageUrl\":\"p1.html\"}}"));
        assertEquals(AppConfig.policyPageUrl + "p1.html", shadowOf(policyPage(R.id.layoutPrivacy)).getLastLoadedUrl());
        // The request must carry the app id and the channel as query parameters.
        assertTrue(received.get(0).startsWith("api/getPolicyInfo?umengid=com.jtbnau.oguiia.pbi&channelId=vivo"));
    }

    @Test
    public void feedbackRefusesEmptyTextAndSendsFilledText() throws Exception {
        serve(Collections.singletonMap("api/feedback", "{\"code\":200}"));
        settings().findViewById(R.id.feedback).performClick();
        FeedbackActivity feedback = launch(nextStarted());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("  ");
        feedback.findViewById(R.id.btn_submit).performClick();
        ((EditText) feedback.findViewById(R.id.et_contact)).setText("qq 123");
        // The contact is filled only after the refused tap, so a screen that is still open here
        // shows that the refusal did not submit.
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("投屏很好用");
        feedback.findViewById(R.id.btn_submit).performClick();
        waitFor(feedback::isFinishing);
        // Exactly one request is sent, and the recorded form holds the parameters as typed,
        // unencoded.
        assertEquals(Collections.singletonList("api/feedback?content=投屏很好用&contact=qq 123"), received);
    }

    @Test
    public void feedbackTappedTwiceClosesEveryTip() throws Exception {
        serve(Collections.singletonMap("api/feedback", "{\"code\":200}"));
        settings().findViewById(R.id.feedback).performClick();
        FeedbackActivity feedback = launch(nextStarted());
        View submit = feedback.findViewById(R.id.btn_submit);
        submit.performClick();
        submit.performClick();
        // After 1.1 s, the tips from two presses with empty content must both be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(noTipShowing());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("投屏很好用");
        submit.performClick();
        submit.performClick();
        // Both filled presses must reach the server, and neither may leave a tip open.
        waitFor(() -> received.size() == 2);
        waitFor(SettingsTest::noTipShowing);
    }
}
