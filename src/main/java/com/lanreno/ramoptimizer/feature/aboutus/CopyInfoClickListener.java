/*
 * Copies the stored registration id to the clipboard when the revealed id text is tapped, then
 * confirms with a short toast.
 */
package com.lanreno.ramoptimizer.feature.aboutus;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lanreno.ramoptimizer.common.AppPreferences;

public final class CopyInfoClickListener implements View.OnClickListener {
    public final AboutActivity activity;
    public final AppPreferences preferences;

    @Override
    public final void onClick(View view) {
        // Read again at click time rather than taken from the text on screen.
        String regId = this.preferences.getRegId();
        try {
            ((ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", regId));
            // The toast has its own try, so a toast failure does not undo the copy; if the copy
            // throws, no toast appears and the error is only printed.
            try {
                Toast.makeText(this.activity, "Copied!", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CopyInfoClickListener(AboutActivity aboutActivity, AppPreferences appPreferences) {
        this.activity = aboutActivity;
        this.preferences = appPreferences;
    }
}
