/*
 * Runs the about screen: version text, navigation, an update check and a registration id revealed
 * by tapping the logo. The update check builds one AppUpdateHelper on first use, which compares
 * the offered version code with the installed one. Once that helper exists, onResume asks it to
 * check again, and an unsuccessful update flow returned through onActivityResult starts a fresh
 * check.
 */
package com.lanreno.ramoptimizer.feature.aboutus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.update.AppUpdateHelper;
import com.lanreno.ramoptimizer.utils.AppUtils;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import unnamed.AboutBinding;
import unnamed.BaseActivity3;
import unnamed.AppVersionHelper;

public class AboutActivity extends BaseActivity3<AboutBinding> {
    /**
     * Counts logo taps for this activity instance and is never reset, so once it reaches 20, every
     * later tap keeps the id visible.
     */
    private int tapCount = 0;

    private AppUpdateHelper updateChecker;

    /**
     * Builds the helper on first use only, then re-initialises it and registers a callback on
     * every call; onResume reuses the same helper.
     */
    private void checkUpdate() {
        if (this.updateChecker == null) {
            this.updateChecker = new AppUpdateHelper(this, this.binding.contentLayout);
        }
        this.updateChecker.initUpdateManager();
        this.updateChecker.addCallbacks(new AppUpdateHelper.UpdateCallback() {
            @Override
            public void onSucces(AppUpdateInfo appUpdateInfo) {
                // Only a strictly newer version code starts the update flow; an equal one, such as
                // 42 offered against 42 installed, falls through to the up-to-date toast.
                if (appUpdateInfo.availableVersionCode() > AppVersionHelper.getVersionCode(AboutActivity.this)) {
                    AboutActivity.this.updateChecker.startUpdateFlow(appUpdateInfo);
                    return;
                }
                Toast.makeText(AboutActivity.this, R.string.setting_lastest_version, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure() {
                // A failed check shows the same up-to-date message as a successful one, so the
                // user sees no error.
                Toast.makeText(AboutActivity.this, R.string.setting_lastest_version, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected AboutBinding getBinding() {
        return AboutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews(Bundle bundle) {
        final AppPreferences instance = AppPreferences.getCachedInstance();
        this.binding.toolbar.titleView.setText(R.string.about_us);
        this.binding.versionText.setText(getString(R.string.version, new Object[]{AppUtils.getAppVersion(this)}));
        this.binding.toolbar.backButton.setOnClickListener(new FinishClickListener(this));
        this.binding.privacyPolicyButton.setOnClickListener(new OpenPolicyClickListener(this));
        this.binding.checkUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.isNetworkConnected(AboutActivity.this)) {
                    Toast.makeText(AboutActivity.this, R.string.no_internet_msg, Toast.LENGTH_SHORT).show();
                } else {
                    AboutActivity.this.checkUpdate();
                }
            }
        });
        // After 20 taps the registration id is shown and can be copied
        this.binding.appLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutActivity.this.tapCount = AboutActivity.this.tapCount + 1;
                // Taps 1 to 19 keep the id hidden; from the 20th tap on, the text is filled in,
                // shown and made copyable.
                if (AboutActivity.this.tapCount >= 20) {
                    AboutActivity.this.binding.regIdText.setText(instance.getRegId());
                    AboutActivity.this.binding.regIdText.setVisibility(View.VISIBLE);
                    AboutActivity.this.binding.regIdText.setOnClickListener(new CopyInfoClickListener(AboutActivity.this, instance));
                    return;
                }
                AboutActivity.this.binding.regIdText.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Check again when the update flow did not finish successfully
        if (i == 63879 && i2 != -1 && AppUtils.isNetworkConnected(this)) {
            // Runs only when the device is online; offline, the result is dropped silently, unlike
            // the button, which shows a message.
            checkUpdate();
        }
    }

    @Override
    protected int getStatusColor() {
        return R.color.up;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUpdateHelper appUpdateHelper = this.updateChecker;
        // Null until the first check, so resuming before any check does nothing.
        if (appUpdateHelper != null) {
            appUpdateHelper.checkForUpdate();
        }
    }
}
