/*
 * Settings screen with four switches for the install, uninstall, low battery and charging alerts.
 * Each switch shows the value saved in AppPreferences and writes it back as soon as it is flipped.
 */
package com.lanreno.ramoptimizer.feature.setting.notifyalert;

import android.os.Bundle;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;

import unnamed.BaseActivity3;
import unnamed.ToggleSettingsBinding;

public class NotifyAlertSettingActivity extends BaseActivity3<ToggleSettingsBinding> {

    public static final int defaultValue = 0;

    private AppPreferences settings;

    @Override
    protected ToggleSettingsBinding getBinding() {
        return ToggleSettingsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        settings = AppPreferences.getInstance(this);

        binding.toolbarContainer.titleView.setText(R.string.settings_noti_alert);
        // The toolbar's back button goes through the activity's normal back handling.
        binding.toolbarContainer.backButton.setOnClickListener(new BackClickListener(this));

        // The saved value is set before the listener is attached, so opening the screen does not
        // write the preference again. This switch is the setting NotifyAlertReceiver checks before
        // scanning a new app.
        binding.toggleAppInstall.setChecked(settings.isAlertInstallShieldAppEnabled());
        binding.toggleAppInstall.setOnCheckedChangeListener((buttonView, isChecked) ->
                settings.setAlertInstallShieldAppEnabled(isChecked));
        binding.toggleAppUninstall.setChecked(settings.isAlertUninstallAppEnabled());
        binding.toggleAppUninstall.setOnCheckedChangeListener((buttonView, isChecked) ->
                settings.setAlertUninstallAppEnabled(isChecked));
        binding.toggleLowBattery.setChecked(settings.isAlertLowBatteryEnabled());
        binding.toggleLowBattery.setOnCheckedChangeListener((buttonView, isChecked) ->
                settings.setAlertLowBatteryEnabled(isChecked));
        binding.toggleChargingBattery.setChecked(settings.isAlertChargingBatteryEnabled());
        binding.toggleChargingBattery.setOnCheckedChangeListener((buttonView, isChecked) ->{
                settings.setAlertChargingBatteryEnabled(isChecked);});

    }
}
