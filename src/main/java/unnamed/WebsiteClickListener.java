/*
 * On each click, hands the stored activity plus the helper's ad data and event tag to
 * TTWebsiteActivity.c; any throwable is printed and swallowed, so the click never passes it on.
 */
package unnamed;

import android.view.View;

import com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity;

class WebsiteClickListener implements View.OnClickListener {
    final WebsiteLinkHelper info;
    final TTBaseVideoActivity activity;

    WebsiteClickListener(WebsiteLinkHelper websiteInfo, TTBaseVideoActivity context) {
        this.info = websiteInfo;
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        try {
            TTWebsiteActivity.c(this.activity, this.info.adData, this.info.eventTag);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
