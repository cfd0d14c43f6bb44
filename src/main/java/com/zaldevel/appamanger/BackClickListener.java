/*
 * Click listener that forwards a tap to the host AppManagerActivity2's onBackPressed, so the view
 * acts as a back button.
 */
package com.zaldevel.appamanger;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final AppManagerActivity2 host;
    public BackClickListener(AppManagerActivity2 host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.onBackPressed();
    }
}
