/*
 * Shows a policy page in a WebView, either at a built-in address with a fixed title or at a link
 * and title passed as JSON in EXTRA_DATA. After configuring the WebView, it hands page events to
 * PolicyWebViewClient, which reads the loadingView and webView fields. The page loads only while
 * the device is online, and a retry control either reloads it or shows an offline message.
 */
package com.lanreno.ramoptimizer.feature.aboutus;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.billing.view.ToolbarBack;
import com.lanreno.ramoptimizer.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PolicyActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;
    public static final String EXTRA_DATA = "EXTRA_DATA";
    /**
     * Package-private so that PolicyWebViewClient can show and hide it around page loads.
     */
    View loadingView;
    private String policyUrl;
    private View retryMessageView;
    private View retryView;
    WebView webView;

    /**
     * Does nothing offline; if loadUrl throws, the view is blanked instead.
     */
    private void loadPolicy() {
        if (AppUtils.isNetworkConnected(this)) {
            try {
                this.webView.loadUrl(this.policyUrl);
            } catch (Exception e) {
                this.webView.loadUrl("about:blank");
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.policyUrl = "https://privacy.example/app-policy.html";
        // A caller may hand its own page as JSON {"link", "title"} in EXTRA_DATA.
        String title = null;
        String data = getIntent().getStringExtra(EXTRA_DATA);
        if (data != null) {
            try {
                JSONObject json = new JSONObject(data);
                // Missing keys keep the defaults: {"title":"Terms"} keeps the built-in address but
                // titles the toolbar Terms, and malformed JSON keeps both defaults.
                this.policyUrl = json.optString("link", this.policyUrl);
                title = json.optString("title", null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        setContentView(R.layout.b7);
        ToolbarBack back = (ToolbarBack) findViewById(R.id.bt_toolbar_back);
        TextView view = (TextView) findViewById(R.id.tv_toolbar_title);
        back.setOnClickListener(new BackClickListener(this));
        if (TextUtils.isEmpty(title)) {
            view.setText(R.string.start_privacy_policy);
        } else {
            view.setText(title);
        }
        this.webView = (WebView) findViewById(R.id.wv_policy_content);
        this.loadingView = findViewById(R.id.ll_loading);
        this.retryView = findViewById(R.id.tv_about_retry);
        this.retryMessageView = findViewById(R.id.ll_message_retry);
        // Starts at 63 percent scale with a wide viewport, and images fetched over the network are
        // blocked.
        this.webView.setInitialScale(63);
        WebSettings settings = this.webView.getSettings();
        // -1 is WebSettings.LOAD_DEFAULT, the normal cache behaviour.
        settings.setCacheMode(-1);
        settings.setAppCacheEnabled(false);
        settings.setBlockNetworkImage(true);
        settings.setNeedInitialFocus(false);
        // Text zoom is twice the system font scale, so a font scale of 1.5 gives 300 percent.
        settings.setTextZoom((int) (getResources().getConfiguration().fontScale * 200.0f));
        settings.setBuiltInZoomControls(false);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        this.webView.setWebViewClient(new PolicyWebViewClient(this));
        // Retry checks connectivity at click time; offline it only shows the message, while online
        // it hides the message and reloads.
        this.retryView.setOnClickListener(view1 -> {
            if (!AppUtils.isNetworkConnected(PolicyActivity.this)) {
                PolicyActivity.this.retryMessageView.setVisibility(View.VISIBLE);
            } else {
                PolicyActivity.this.retryMessageView.setVisibility(View.GONE);
                PolicyActivity.this.loadPolicy();
            }
        });
        loadPolicy();
    }
}
