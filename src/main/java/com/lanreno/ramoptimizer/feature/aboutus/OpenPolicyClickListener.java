/*
 * Opens PolicyActivity from the about screen without EXTRA_DATA, so the policy page uses its
 * default address and title.
 */
package com.lanreno.ramoptimizer.feature.aboutus;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class OpenPolicyClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    @Override
    public final void onClick(View view) {
        Context context = this.activity;
        Intent intent = new Intent(context, PolicyActivity.class);
        intent.putExtra("extra_webview_content_type", 1);
        // Started from the activity context, so no NEW_TASK flag is needed.
        context.startActivity(intent);
    }

    public OpenPolicyClickListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }
}
