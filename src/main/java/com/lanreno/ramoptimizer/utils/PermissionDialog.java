/*
 * Dialog that asks the user for a permission; its PermissionState picks both the layout and the
 * button's action. USAGE_ACCESS_SETTINGS shows a ToastGuide and opens the system usage-access
 * screen. ASKAGAIN opens the app settings through ResultActivity's PermissionHelper. DENIED asks
 * ResultActivity to request the permission again. The generated binding fills the three views and
 * sends button clicks to onShowPermission, which ends in dismiss whenever an activity is set.
 */
package com.lanreno.ramoptimizer.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.home.MainActivity;
import com.lanreno.ramoptimizer.feature.result.ResultActivity;

public class PermissionDialog extends AlertDialog {

    @BindView(R.id.iv_logo_permission)
    AppCompatImageView ivLogoPermission;

    @BindView(R.id.bt_show_permission)
    AppCompatTextView btShowPermission;

    @BindView(R.id.tv_content_permission)
    AppCompatTextView tvContentPermission;

    /**
     * Fixed at construction; it decides the layout in onCreate and the action in onShowPermission.
     */
    private PermissionHelper.PermissionState permissionType;

    private Activity activity;

    public PermissionDialog(Activity activity, PermissionHelper.PermissionState permission) {
        super(activity);
        this.permissionType = permission;
        this.activity = activity;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (permissionType == PermissionHelper.PermissionState.USAGE_ACCESS_SETTINGS) {
            // Both layouts must contain every view the binding requires, including bt_cancel, or
            // bind throws.
            setContentView(R.layout.cr);
        } else {
            setContentView(R.layout.cq);
        }

        Window window = getWindow();
        // When there is no window, onCreate stops here, before views are bound or texts are set.
        if (window == null) {
            return;
        }

        // Touching outside does not close the dialog; the cancel button still cancels it through
        // the binding.
        setCanceledOnTouchOutside(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this);

        // The default text is set first, and ASKAGAIN then overrides both texts below.
        tvContentPermission.setText(getContext().getResources().getString(R.string.content_premission));

        if (permissionType == PermissionHelper.PermissionState.ASKAGAIN) {
            btShowPermission.setText(getContext().getString(R.string.title_setting));
            tvContentPermission.setText(getContext().getString(R.string.content_no_premission));
        }
    }

    @OnClick(R.id.bt_show_permission)
    public void onShowPermission(View v) {
        if (activity == null) {
            return;
        }

        // Disables the button so repeated taps cannot launch a second screen before the dismiss at
        // the end.
        v.setClickable(false);

        if (permissionType == PermissionHelper.PermissionState.USAGE_ACCESS_SETTINGS) {
            try {
                Activity activity = this.activity;
                Intent settingIntent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                if (activity != null) {
                    // The guide animation starts before the settings screen opens; the result
                    // comes back with request code 789.
                    new ToastGuide(activity, new ToastConfig.Builder().build())
                            .startAnimation(activity);
                    activity.startActivityForResult(settingIntent, 789);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // This is a separate if, so USAGE_ACCESS_SETTINGS matches neither branch. For ASKAGAIN and
        // DENIED, a MainActivity host only gets a dismiss. Any other host must be a ResultActivity
        // because of the cast.
        if (permissionType == PermissionHelper.PermissionState.ASKAGAIN) {
            if (!(activity instanceof MainActivity)) {
                ((ResultActivity) activity).getPermissionHelper()
                        .openAppSettings(activity, 456);
            }
        } else if (permissionType == PermissionHelper.PermissionState.DENIED) {
            try {
                if (!(activity instanceof MainActivity)) {
                    ((ResultActivity) activity).requestPermission();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dismiss();
    }

}
