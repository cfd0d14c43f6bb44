/*
 * Runs the battery scan screen. If preferences report a recent optimization, it opens
 * BatterySaverSolvingActivity in solved mode and finishes. Otherwise it starts
 * BatterySaverService, adds a ProcessingFragment to the container and runs a CpuScanTask for
 * ResultType.BATTERY. The scan callbacks post ShowInitializingTask and ShowScanStatusTask to the
 * UI thread. An empty result opens the congratulation result and marks the battery optimized. A
 * non-empty result is stored in AppSolvingManager and counted in the fragment, and FadeOutListener
 * then continues the flow.
 */
package com.lanreno.ramoptimizer.feature.batterysaver;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.lanreno.ramoptimizer.service.BatterySaverService;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.common.ProcessingFragment;
import com.lanreno.ramoptimizer.feature.result.ResultActivity;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;

import java.util.List;

import unnamed.AppInfo;
import unnamed.AppSolvingManager;
import unnamed.BaseActivity2;
import unnamed.CpuScanTask;
import unnamed.InterstitialAdManager;
import unnamed.ScanListener;

public class BatterySaverActivity extends BaseActivity2 {
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.container)
    ViewGroup container;
    /**
     * Package-visible so ShowInitializingTask and ShowScanStatusTask can update it. It stays null
     * when initViews takes the early exit.
     */
    ProcessingFragment processingFragment;
    private CpuScanTask scanManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_saver;
    }

    @Override
    protected void initViews(Bundle bundle) {
        InterstitialAdManager.showResultInterstitial(this);
        AppPreferences preferences = AppPreferences.getInstance(this);
        // On this early exit no service, fragment or scan is started, and the solving screen gets
        // extra_solved so it skips optimizing.
        if (preferences.isBatteryOptimizedRecently()) {

            Intent intent = new Intent(this, BatterySaverSolvingActivity.class);
            intent.putExtra("extra_solved", true);
            startActivity(intent);
            finish();
            return;
        }

        // Keeps the opted-in battery savers applied in the background.
        ContextCompat.startForegroundService(this, new Intent(this, BatterySaverService.class));

        processingFragment = new ProcessingFragment();
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.container, processingFragment, "HOME");
        fragmentTransaction.show(processingFragment);
        fragmentTransaction.commit();
        BatterySaverActivity.this.scanManager = new CpuScanTask();
        scanManager.scan(this, new ScanListener() {

            @Override
            public void onScanFinished(List<AppInfo> list) {
                // The scan can report after the user has left. Without this check a finished
                // activity would still start other screens.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (list == null || list.isEmpty()) {
                    ResultActivity.start(BatterySaverActivity.this, getString(R.string.all_congratulation), getString(R.string.battery_battery_health), ResultType.BATTERY, true);
                    AppPreferences.getInstance(BatterySaverActivity.this).markBatteryOptimized();
                    finish();
                    return;
                }

                runOnUiThread(new ShowScanStatusTask(BatterySaverActivity.this));

                // Stored before the count animation so the solving screen can read the same list
                // later.
                AppSolvingManager.getInstance().setApps(list);

                int count = list.size();
                // Skips showNumber while the fragment is already counting, so a repeated callback
                // does not restart it. For example, 7 apps passes 7 together with a
                // FadeOutListener.
                if (!isFinishing() && !isDestroyed() && !processingFragment.isCounting()) {
                    processingFragment.showNumber(count, new FadeOutListener(BatterySaverActivity.this));
                }
            }

            @Override
            public void onScanStarted() {
                runOnUiThread(new ShowInitializingTask(BatterySaverActivity.this));
            }
        }, ResultType.BATTERY);
    }

    @Override
    public void onBackPressed() {
        // scanManager is null if initViews returned early.
        if (scanManager != null) {
            scanManager.cancel();
        }
        finish();
    }
}
