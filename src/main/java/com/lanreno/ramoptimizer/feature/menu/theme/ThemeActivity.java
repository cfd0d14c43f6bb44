/*
 * Lets the user pick a light, dark or system-following appearance from three rows with check
 * boxes. initViews reads the stored mode from AppPreferences and checks the matching box. onClick
 * picks a mode; if it differs from the stored one, it saves the mode, applies it through
 * AppCompatDelegate, sets MenuFragment.premiumFlag and restarts this screen. On back, a set flag
 * posts a ThemeChangedEvent on the default EventBus.
 */
package com.lanreno.ramoptimizer.feature.menu.theme;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.utils.ThemeUtils;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.menu.MenuFragment;

import org.greenrobot.eventbus.EventBus;

import unnamed.BaseActivity3;
import unnamed.ThemeChooserBinding;

public class ThemeActivity extends BaseActivity3<ThemeChooserBinding> implements View.OnClickListener {

    private AppPreferences themeSettings;
    public static final int defaultTheme = 0;
    /**
     * Holds the mode picked in this screen; onClick compares it with the stored mode to decide
     * whether anything changed.
     */
    private int themeMode;

    @Override
    protected int getStatusColor(){
        return R.color.status_bar;
    }

    @Override
    protected ThemeChooserBinding getBinding() {
        return ThemeChooserBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        themeSettings = AppPreferences.getCachedInstance();
        themeMode = themeSettings.getAppearanceMode();
        binding.toolbar.titleView.setText(getString(R.string.theme_dialog_title));
        binding.toolbar.backButton.setIcon(R.drawable.ic_back);
        binding.lightCheckBox.setChecked(themeMode == AppCompatDelegate.MODE_NIGHT_NO);
        binding.darkCheckBox.setChecked(themeMode == AppCompatDelegate.MODE_NIGHT_YES);
        // Both AUTO_BATTERY and FOLLOW_SYSTEM count as the system option, because onClick stores
        // one or the other depending on the API level.
        binding.systemCheckBox.setChecked(themeMode == AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY || themeMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        binding.lightLayout.setOnClickListener(this);
        binding.darkLayout.setOnClickListener(this);
        binding.systemLayout.setOnClickListener(this);
        binding.toolbar.backButton.setOnClickListener(new ThemeBackClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Let other screens know that a setting was changed
        if (MenuFragment.premiumFlag) {
            EventBus.getDefault().post(new ThemeChangedEvent());
        }
        super.onBackPressed();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // A click on any other view leaves themeMode unchanged before the comparison below.
        switch (view.getId()) {
            case R.id.ll_dark:
                if (themeMode != AppCompatDelegate.MODE_NIGHT_YES) {
                    themeMode = AppCompatDelegate.MODE_NIGHT_YES;
                    break;
                }
                break;
            case R.id.ll_light:
                if (themeMode != AppCompatDelegate.MODE_NIGHT_NO) {
                    themeMode = AppCompatDelegate.MODE_NIGHT_NO;
                    break;
                }
                break;
            case R.id.ll_use_system:
                if (themeMode != AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY || themeMode != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        themeMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
                        break;
                    } else {
                        themeMode = AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY;
                        break;
                    }
                }
                break;
        }

        int themeSetting = themeSettings.getAppearanceMode();
        // Example: the stored mode is NO and the dark row is tapped, giving YES. The two differ,
        // so the mode is saved and applied and the screen restarts. A tap on the row already
        // chosen keeps the two equal.
        if (themeSetting != themeMode) {
            MenuFragment.premiumFlag = true;
            themeSettings.setAppearanceMode(themeMode);
            AppCompatDelegate.setDefaultNightMode(themeMode);
            ThemeUtils.restartActivity(this, ThemeActivity.class);
            return;
        }
        // An unchanged pick clears the static flag. So a tap on the current row after a restart
        // means a later back press posts no event.
        MenuFragment.premiumFlag = false;
    }
}
