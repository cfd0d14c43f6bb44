package com.lanreno.ramoptimizer.feature.setting.notifyalert;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;

import unnamed.BaseActivity3;
import unnamed.ToggleSettingsBinding;

/**
 * Settings screen with one switch per alert kind. Each change is written to AppPreferences at
 * once, and the receiver reads the values when a broadcast arrives.
 */
public class NotifyAlertSettingActivity extends BaseActivity3 {

    public static final int defaultValue = 0;

    private AppPreferences settings;

    @Override
    protected ViewBinding getBinding() {
        return ToggleSettingsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Each switch gets its stored state before its listener is attached, so the initial state
        // is not written back. The install switch gates types 0, 1 and 5 together.
        settings = AppPreferences.getInstance(this);

        ((ToggleSettingsBinding) binding).toolbarContainer.titleView.setText(R.string.settings_noti_alert);
        ((ToggleSettingsBinding) binding).toolbarContainer.backButton.setOnClickListener(new BackClickListener(this));

        ((ToggleSettingsBinding) binding).toggleAppInstall.setChecked(settings.isAlertInstallShieldAppEnabled());
        ((ToggleSettingsBinding) binding).toggleAppInstall.setOnCheckedChangeListener((buttonView, isChecked) ->
                settings.setAlertInstallShieldAppEnabled(isChecked));
        ((ToggleSettingsBinding) binding).toggleAppUninstall.setChecked(settings.isAlertUninstallAppEnabled());
        ((ToggleSettingsBinding) binding).toggleAppUninstall.setOnCheckedChangeListener((buttonView, isChecked) ->
                settings.setAlertUninstallAppEnabled(isChecked));
        ((ToggleSettingsBinding) binding).toggleLowBattery.setChecked(settings.isAlertLowBatteryEnabled());
        ((ToggleSettingsBinding) binding).toggleLowBattery.setOnCheckedChangeListener((buttonView, isChecked) ->
                settings.setAlertLowBatteryEnabled(isChecked));
        ((ToggleSettingsBinding) binding).toggleChargingBattery.setChecked(settings.isAlertChargingBatteryEnabled());
        ((ToggleSettingsBinding) binding).toggleChargingBattery.setOnCheckedChangeListener((buttonView, isChecked) ->{
                settings.setAlertChargingBatteryEnabled(isChecked);});

    }
}
