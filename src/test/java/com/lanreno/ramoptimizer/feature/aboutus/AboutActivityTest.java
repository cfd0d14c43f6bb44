/*
 * Covers AboutActivity opened from the Menu tab, and PolicyActivity started on its own. setUp
 * gives each test fresh preferences and locale on a mounted device and sets a known versionName,
 * which the About screen shows. The tests tap the logo to reveal and copy the stored registration
 * token, and check the update toast with no store. They also check which page and title the policy
 * WebView gets with no extra, with a JSON extra, with unparsable text, and after a failed
 * subresource.
 */
package com.lanreno.ramoptimizer.feature.aboutus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.menu.MenuFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** About (version, update check, hidden token, policy link) and the policy page. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private Context context;
    private AppPreferences preferences;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        preferences = Screens.freshInstall();
        // Changes the package info that the PackageManager returns, so the version text checked
        // below is predictable.
        Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "3.2.1";
    }

    @Test
    public void aboutShowsVersionRevealsTokenAfterTwentyTapsAndOpensPolicy() throws Exception {
        // Stored before the screen opens, since the token text is compared after the reveal.
        preferences.setRegId("token-42");
        Activity about = MenuFragmentTest.openRow(MenuFragmentTest.openMenu(), R.id.ll_about);
        assertTrue(about instanceof AboutActivity);
        assertEquals(context.getString(R.string.version, "3.2.1"),
                ((TextView) about.findViewById(R.id.version_text)).getText().toString());

        TextView token = about.findViewById(R.id.reg_id_text);
        View logo = about.findViewById(R.id.app_logo);
        // Nineteen taps must leave the token hidden and the twentieth must reveal it, which pins
        // the threshold at exactly twenty.
        for (int i = 0; i < 19; i++) {
            logo.performClick();
        }
        assertEquals(View.GONE, token.getVisibility());
        logo.performClick();
        assertEquals(View.VISIBLE, token.getVisibility());
        assertEquals("token-42", token.getText().toString());
        // Tapping the revealed token copies it as the clipboard's first item.
        token.performClick();
        ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
        assertEquals("token-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        about.findViewById(R.id.privacy_policy_button).performClick();
        // The policy screen is only recorded, not built; the check is on its component.
        Intent policy = Shadows.shadowOf(about).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), policy.getComponent().getClassName());
    }

    @Test
    public void updateCheckWithoutStoreSaysLatestVersion() throws Exception {
        Activity about = Screens.start(new Intent(context, AboutActivity.class));
        about.findViewById(R.id.check_update_button).performClick();
        // Advances the main looper clock by one second, so delayed results of the check are posted
        // before the toast is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(context.getString(R.string.setting_lastest_version), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void policyLoadsItsPageOrTheLinkItIsHanded() throws Exception {
        Activity policy = Screens.start(new Intent(context, PolicyActivity.class));
        WebView web = policy.findViewById(R.id.wv_policy_content);
        // With no extra, the page is the screen's default policy address.
        assertEquals("https://privacy.example/app-policy.html", Shadows.shadowOf(web).getLastLoadedUrl());

        // A JSON extra with a link and a title overrides both the page and the toolbar title.
        Activity terms = Screens.start(new Intent(context, PolicyActivity.class)
                .putExtra(PolicyActivity.EXTRA_DATA, "{\"link\":\"https://terms.example/t.html\",\"title\":\"Terms\"}"));
        assertEquals("https://terms.example/t.html",
                Shadows.shadowOf((WebView) terms.findViewById(R.id.wv_policy_content)).getLastLoadedUrl());
        assertEquals("Terms", ((TextView) terms.findViewById(R.id.tv_toolbar_title)).getText().toString());

        // Text that is not JSON falls back to the default page and the default title instead of
        // failing.
        Activity broken = Screens.start(new Intent(context, PolicyActivity.class).putExtra(PolicyActivity.EXTRA_DATA, "not json"));
        assertEquals("https://privacy.example/app-policy.html",
                Shadows.shadowOf((WebView) broken.findViewById(R.id.wv_policy_content)).getLastLoadedUrl());
        assertEquals(context.getString(R.string.start_privacy_policy),
                ((TextView) broken.findViewById(R.id.tv_toolbar_title)).getText().toString());
    }

    @Test
    public void policyPageStaysShownWhenOnlyAnImageOfItFails() throws Exception {
        Activity policy = Screens.start(new Intent(context, PolicyActivity.class));
        WebView web = policy.findViewById(R.id.wv_policy_content);
        // Reports an error for a request that is not the main frame, with a null error object.
        Shadows.shadowOf(web).getWebViewClient().onReceivedError(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://privacy.example/favicon.ico"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }, null);
        // After a failure outside the main frame, the WebView stays visible and no other page is
        // loaded.
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals("https://privacy.example/app-policy.html", Shadows.shadowOf(web).getLastLoadedUrl());
    }
}
