/*
 * Activity styled as a bottom alert that shows an install, uninstall, battery or scan message for
 * one app on Android versions below 10, where the notification builder returns null. The receiver
 * starts it through startAlert, which packs a NotifyPackageModel into the intent. initViews reads
 * that model back into packageModel and fills the views by alertType. Both button listeners read
 * this activity and finish it, so packageModel must be set before any click.
 */
package com.lanreno.ramoptimizer.feature.setting.notifyalert;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;

import com.lanreno.ramoptimizer.R;
import com.bumptech.glide.Glide;

import unnamed.BaseActivity3;
import unnamed.BottomAlertBinding;

public class BottomAlertDialog extends BaseActivity3<BottomAlertBinding> {

    /**
     * Filled from the intent extra in initViews; AlertResultClickListener reads its alertType to
     * choose the result screen.
     */
    NotifyPackageModel packageModel;

    public static void startAlert(Context context, NotifyPackageModel model) {
        // API level 29 is Android 10, from which the notification is used instead, so no activity
        // is started there.
        if (Build.VERSION.SDK_INT >= 29) {
            return;
        }
        Intent intent = new Intent(context, BottomAlertDialog.class);
        // Required because the caller starts it from a broadcast receiver context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model travels as a Parcelable under this key, which initViews reads back with the
        // same string.
        intent.putExtra("k_alert_optimize_package_model", model);
        context.startActivity(intent);
    }

    @Override
    protected BottomAlertBinding getBinding() {
        return BottomAlertBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void injectFlagOptions() {
        super.injectFlagOptions();
        // Android accepts window features only before content is set, so the no-title request is
        // made in this hook.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Without an intent there is no model to show, so the alert closes at once.
        if (getIntent() == null) {
            finish();
            return;
        }

        packageModel = getIntent().getParcelableExtra("k_alert_optimize_package_model");

        String content = "";
        String textAction = "";
        // Cases mirror AlertNotificationBuilder.buildNotification; for an unknown type the
        // message, banner and icon keep their layout defaults and the button gets an empty label.
        switch (packageModel.alertType) {
            case 0:
                content = getString(R.string.alert_install_app_source);
                textAction = getString(R.string.resolve);
                binding.alertMessage.setText(Html.fromHtml((String.format(content, packageModel.appName))));
                binding.bannerImage.setImageResource(R.drawable.fj);
                // icon
                Glide.with(this)
                        .load(packageModel.icon)
                        .into(binding.iconImage);
                break;
            case 1:
                content = getString(R.string.alert_install_app_shield);
                textAction = getString(R.string.resolve);
                binding.alertMessage.setText(Html.fromHtml((String.format(content, packageModel.appName))));
                binding.bannerImage.setImageResource(R.drawable.fj);
                // icon
                Glide.with(this)
                        .load(packageModel.icon)
                        .into(binding.iconImage);
                break;
            case 2:
                content = getString(R.string.alert_uninstall_app);
                textAction = getString(R.string.resolve);
                binding.alertMessage.setText(Html.fromHtml((String.format(content, packageModel.appName))));
                binding.bannerImage.setImageResource(R.drawable.fm);
                // icon
                Glide.with(this)
                        .load(packageModel.icon)
                        .into(binding.iconImage);
                break;
            case 3:
                content = getString(R.string.alert_low_battery);
                textAction = getString(R.string.optimize);
                // No app name here; the fixed value 30 is formatted in and the text is not parsed
                // as HTML.
                binding.alertMessage.setText(String.format(content, 30));
                binding.bannerImage.setImageResource(R.drawable.fk);
                // icon
                binding.iconImage.setImageResource(R.drawable.io);
                break;

            case 4:
                textAction = getString(R.string.optimize);
                // Only the plain string resource is shown; content is left empty in this case.
                binding.alertMessage.setText(getString(R.string.alert_battery_changed));
                binding.bannerImage.setImageResource(R.drawable.fi);
                // icon
                binding.iconImage.setImageResource(R.drawable.in);
                break;
            case 5:
                content = getString(R.string.app_not_virus);
                textAction = getString(R.string.rescan);
                binding.alertMessage.setText(String.format(content, packageModel.appName));
                binding.bannerImage.setImageResource(R.drawable.fl);
                // icon
                Glide.with(this)
                        .load(packageModel.icon)
                        .into(binding.iconImage);
                break;
        }
        binding.actionButton.setText(textAction);
        // Both listeners are throttled and both close this activity; only the action button opens
        // StartActivity first.
        binding.actionButton.setOnClickListener(new AlertResultClickListener(this));
        binding.dismissButton.setOnClickListener(new AlertDismissClickListener(this));
    }
}
