/*
 * Runs the permission step of onboarding. It shows storage and RAM usage percentages and a grant
 * row, and it enables Scan Now once both the storage permission and the StorageAccessHelper access
 * are granted. requestPermission tries all-files access through PermissionHelper first, then the
 * runtime storage permissions below API 30, then StorageAccessHelper. onResume rechecks both
 * grants each time the screen returns. It shows the granted state, or shows
 * PermissionRequestDialog again after an all-files request. A ContextHelper handler gets delayed
 * messages 100 and 101, and both of its callbacks restart this activity.
 */
package com.lanreno.ramoptimizer.feature.onboarding;

import android.Manifest;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zaldevel.appamanger.AppInfoProvider;
import com.lanreno.ramoptimizer.ContextHelper;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.security.ui.dialog.TwoButtonDialog;
import com.lanreno.ramoptimizer.utils.AppUtils;
import com.lanreno.ramoptimizer.utils.MemoryUtils;
import com.lanreno.ramoptimizer.utils.PermissionHelper;

import java.util.Objects;
import java.util.UUID;

import unnamed.BaseActivity3;
import unnamed.Onboarding3Binding;
import unnamed.SizeFormatter;
import unnamed.StorageAccessHelper;

/**
 * Onboarding step asking for storage permission plus the access StorageAccessHelper grants (usage
 * data, which the app sizes and running-app scans read).
 * Scan Now starts disabled and is enabled only by showGrantedState.
 */
public class Onboarding3Activity extends BaseActivity3<Onboarding3Binding> implements PermissionHelper.PermissionCallback {

    PermissionHelper permissionHelper;
    /**
     * Set once all-files access has been requested. From then on, onResume shows the permission
     * dialog again while any grant is still missing.
     */
    private boolean permissionRequested;
    /**
     * Makes onResume start AppInfoProvider loading on the first resume, even without access; later
     * resumes load again only once access is granted.
     */
    private boolean initialized;
    private long freeBytes = 0L;
    public static final int initialValue = 0;
    private long totalBytes = 0L;

    private Handler handler;

    /**
     * Switches the grant row to its done look, makes the row unclickable, enables Scan Now and
     * moves the step text to step two.
     */
    private void showGrantedState() {
        binding.layoutGrant.setBackgroundResource(R.drawable.bg_permission_granted);
        binding.ivStepOne.setImageResource(R.drawable.ic_step_done);
        binding.ivStepTwo.setImageResource(R.drawable.ic_step_active);
        binding.tvGrant.setText(R.string.onboarding_3_granted);
        binding.tvGrant.setTextColor(getResources().getColor(R.color.text_permission_granted));
        binding.layoutGrant.setClickable(false);
        binding.ivGrantedCheck.setImageResource(R.drawable.ic_granted);
        binding.ivGrantedCheck.setVisibility(View.VISIBLE);
        binding.btnScanNow.setEnabled(true);
        binding.tvStep.setText(getString(R.string.your_cleanup_step_2));
    }

    private void showPermissionDialog() {
        boolean grantedStoragePermission = false;
        // API 30 and up need all-files access, API 23 to 29 need the runtime write permission, and
        // older versions always count as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                grantedStoragePermission = Environment.isExternalStorageManager();
            }
        } else {
            grantedStoragePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED : true;
        }
        boolean accessDirectoryPermission = StorageAccessHelper.isGranted();
        PermissionRequestDialog dialog = new PermissionRequestDialog(this);
        // onDeny does nothing here, while onAllow runs requestPermission again.
        dialog.show();
        dialog.setPermissionIcons(grantedStoragePermission, accessDirectoryPermission);
        dialog.setListener(new PermissionRequestDialog.ActionListener() {
            @Override
            public void onDeny() {
            }

            @Override
            public void onAllow() {
                requestPermission();
            }
        });
    }

    @Override
    protected Onboarding3Binding getBinding() {
        return Onboarding3Binding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Both grant callbacks restart this activity with the context that ContextHelper passes,
        // so the screen is rebuilt and onResume rechecks the grants.
        handler = new ContextHelper(this, new ContextHelper.ContextHelperCallback() {
            @Override
            public void onPermissionGranted(Context context) {
                restartActivity(Onboarding3Activity.this, context);
            }

            @Override
            public void onAccessGranted(Context context) {
                restartActivity(Onboarding3Activity.this, context);
            }
        });

        // Same primary-volume query as the previous onboarding step; if it fails, both byte counts
        // stay 0.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                StorageManager storageManager = (StorageManager) getSystemService(STORAGE_SERVICE);
                Objects.requireNonNull(storageManager);
                StorageVolume primaryStorageVolume = storageManager.getPrimaryStorageVolume();
                StorageStatsManager storageStatsManager = (StorageStatsManager) getSystemService(STORAGE_STATS_SERVICE);
                String uuidStr = primaryStorageVolume.getUuid();
                UUID uuid = uuidStr == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuidStr);
                if (storageStatsManager != null) {
                    freeBytes = storageStatsManager.getFreeBytes(uuid);
                    totalBytes = storageStatsManager.getTotalBytes(uuid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            freeBytes = AppUtils.getDataFreeBytes();
            totalBytes = AppUtils.getDataTotalBytes();
        }
        permissionHelper = new PermissionHelper();
        permissionHelper.setCallback(this);
        binding.tvStep.setText(getString(R.string.your_cleanup_step_1));
        // Rounded used share of storage. Example: 64e9 in total and 48e9 free give 0.25, so 25. A
        // totalBytes of 0 gives NaN, which Math.round turns into 0.
        int percent = (int) Math.round(((double) (totalBytes - freeBytes) / totalBytes) * 100.0);

        binding.tvStoragePercent.setText(String.valueOf(percent));

        long totalRam = MemoryUtils.getTotalRam();
        long availableRam = MemoryUtils.getAvailableRam(this);
        binding.tvRamPercent.setText(getString(R.string.onboarding_ram_used, SizeFormatter.formatSize(this, totalRam - availableRam), SizeFormatter.formatSize(this, totalRam)));

        // This is the used share, truncated before subtracting: availableRam = 3 and totalRam = 8
        // give 37.5, then 37, then 63. The number replaces the size text written just above.
        int result = 100 - (int) ((float) availableRam / totalRam * 100.0F);
        if (binding.tvRamPercent != null) {
            binding.tvRamPercent.setText(String.valueOf(result));
        }
        binding.layoutGrant.setOnClickListener(new GrantPermissionClickListener(this));
        binding.btnScanNow.setOnClickListener(new ScanNowClickListener(this));

        binding.btnScanNow.setEnabled(false);
    }

    @Override
    public void onAllow() {
        requestPermission();
    }

    @Override
    public void onAskAgain() {
        // Once this flag is set, requestPermission shows the TwoButtonDialog instead of the system
        // prompt for the runtime storage permissions.
        AppPreferences.getInstance(this).setResultPermissionAskAgain(true);
    }

    /**
     * The body is empty, so the back key does not leave this step.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDenied() {
        // A denied runtime request brings up the permission dialog again.
        showPermissionDialog();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            try {
                // Drops the delayed checks 100 and 101 that requestPermission queued, so they do
                // not arrive after the activity is gone.
                handler.removeMessages(100);
                handler.removeMessages(101);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionHelper receives the result with this activity as its callback, which initViews
        // set.
        permissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (StorageAccessHelper.isGranted() || !initialized) {
            AppInfoProvider.getInstance(this).startLoading();
            initialized = true;
        }
        boolean storageDirectoryAccess = StorageAccessHelper.isGranted();
        boolean storageManagerPermission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            storageManagerPermission = Environment.isExternalStorageManager();
        } else {
            storageManagerPermission = permissionHelper.hasPermissions(this, PermissionHelper.STORAGE_PERMISSIONS);
        }
        // The granted state needs both grants. Otherwise the dialog comes back only if an
        // all-files request was made here.
        if (storageManagerPermission && storageDirectoryAccess) {
            showGrantedState();
        } else if (permissionRequested) {
            showPermissionDialog();
        }
    }

    public void requestPermission() {
        // Message codes 101 and 100 let the handler check the result of the request afterwards
        if (permissionHelper.requestAllFilesAccess(this)) {
            handler.sendMessageDelayed(handler.obtainMessage(101), 200L);
            permissionRequested = true;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !permissionHelper.hasPermissions(this, PermissionHelper.STORAGE_PERMISSIONS)) {
            if (AppPreferences.getInstance(this).isResultPermissionAskAgain()) {
                TwoButtonDialog dialog = new TwoButtonDialog(this);
                dialog.setMessage(getString(R.string.content_permission_storage), false);
                dialog.setNegativeText(R.string.cancel);
                dialog.setNegativeTextColor(R.color.dialog_button_text);
                dialog.setPositiveText(R.string.permission_settings);
                dialog.setPositiveTextColor(R.color.dialog_button_text);
                dialog.setBackgroundRes(R.drawable.bg_dialog);
                dialog.setListener(new Onboarding3DialogCallback(this));
                dialog.show();
            } else {
                ActivityCompat.requestPermissions(this, PermissionHelper.STORAGE_PERMISSIONS, 456);
            }
        } else if (!StorageAccessHelper.isGranted()) {
            StorageAccessHelper.requestAccess();
            handler.sendMessageDelayed(handler.obtainMessage(100), 200L);
        } else {
            showGrantedState();
        }
    }

    /**
     * Starts a new Onboarding3Activity from the given context with a fixed flag value. The
     * activity is only null-checked and used as the class context, and a failure to start is only
     * logged.
     */
    static void restartActivity(Onboarding3Activity activity, Context context) {
        Objects.requireNonNull(activity);
        try {
            Intent intent = new Intent();
            intent.setClass(activity, Onboarding3Activity.class);
            intent.setFlags(874512384);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
