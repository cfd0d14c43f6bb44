/*
 * On tap, starts the named activity class in this app's package as a fresh task and finishes
 * GameBoostOutsideActivity.
 */
package com.zaldevel.gamebooster;

import android.content.Intent;
import android.view.View;

class LaunchClickListener implements View.OnClickListener {

    final GameBoostOutsideActivity activity;
    final String className;

    LaunchClickListener(GameBoostOutsideActivity activity, String className) {
        this.activity = activity;
        this.className = className;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent().setClassName(this.activity, this.className);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so the started activity
        // becomes its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
