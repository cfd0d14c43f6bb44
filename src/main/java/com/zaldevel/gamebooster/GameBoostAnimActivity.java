/*
 * Boost animation screen that reads the target package from the app_package extra and sets its
 * overlay from BoostConfig. When onBoostDone is called it shows a completion toast, opens that
 * package's launcher activity if it has one, and closes.
 */
package com.zaldevel.gamebooster;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.util.Objects;

import unnamed.BaseAnimActivity;

public class GameBoostAnimActivity extends BaseAnimActivity {
    private String packageName = "";

    private void launchAppAndFinish() {
        Toast.makeText(this, R.string.gbt_message_boost_complete, Toast.LENGTH_SHORT).show();
        // A null package or one without a launch intent skips the launch, but finish still runs.
        Intent launch = packageName == null ? null : getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            startActivity(launch);
        }
        finish();
    }

    public void onBoostDone() {
        launchAppAndFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int activity = 0;
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        if (i != null) {
            // getStringExtra may return null here, replacing the empty default.
            packageName = i.getStringExtra("app_package");
            activity = i.getIntExtra("activity", 0);
        }
        // activity stays 0 when there is no intent or no such extra.
        if (activity == 0) {
            Objects.requireNonNull(BoostConfig.getInstance(this));
        }
        this.setOverlay(BoostConfig.getInstance(this).getOverlay(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
