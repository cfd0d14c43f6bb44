/*
 * Shows the battery solving step in one of two modes, chosen by the extra_solved flag. In solved
 * mode it plays the battery_solved animation and opens the congratulation result, either through
 * SolvingAnimationListener or through a 2-second fallback. Otherwise it passes the apps stored in
 * AppSolvingManager to CpuScanTask.optimizeApps and runs a percentage counter from 3 to 100 over 8
 * seconds. On the counter's callback it marks the battery optimized, clears the stored list and
 * opens ResultActivity with the app count. Back is ignored, the close button asks for
 * confirmation, and onDestroy stops the counter, releases the task and drops pending handler work.
 */
package com.lanreno.ramoptimizer.feature.batterysaver;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.result.ResultActivity;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.lanreno.ramoptimizer.utils.ThrottledClickListener;
import com.lanreno.ramoptimizer.views.AnimationTextViewScan;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ActivityBatterySaverSolvingBinding;
import unnamed.AppInfo;
import unnamed.AppSolvingManager;
import unnamed.BaseActivity3;
import unnamed.ConfirmDialog;
import unnamed.CpuScanTask;

public class BatterySaverSolvingActivity extends BaseActivity3<ActivityBatterySaverSolvingBinding> {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Created in the constructor and set to null in onDestroy. It carries the solved-mode fallback
     * timer.
     */
    private Handler handler;

    private CpuScanTask scanManager;

    public BatterySaverSolvingActivity() {
        handler = new Handler();
    }

    @Override
    protected ActivityBatterySaverSolvingBinding getBinding() {
        return ActivityBatterySaverSolvingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews(Bundle bundle) {
        boolean solved = getIntent().getBooleanExtra("extra_solved", false);

        if (solved) {
            binding.scanLayout.setVisibility(View.INVISIBLE);
            binding.animationView.setAnimation(R.raw.battery_solved);
            // Shared with SolvingAnimationListener, which sets it when the animation starts so the
            // fallback below does nothing.
            AtomicBoolean animationDone = new AtomicBoolean(false);
            binding.animationView.addAnimatorListener(new SolvingAnimationListener(this, animationDone));
            // Shows the result anyway if the animation has not started in time
            handler.postDelayed(() -> {
                if (!animationDone.get() && !isFinishing()) {
                    showResultAndFinish();
                }
            }, 2000L);
            return;
        }

        scanManager = new CpuScanTask();
        List<AppInfo> scannedApps = AppSolvingManager.getInstance().getApps();

        // Stays 0 when AppSolvingManager holds no list, so the result then shows "0".
        int count = DEFAULT_VALUE;
        if (scannedApps != null) count = scannedApps.size();

        scanManager.optimizeApps(this, scannedApps);

        binding.scanTextView.reset();
        binding.scanTextView.animateRange(3, 100);
        binding.scanTextView.setDuration(8000L);
        binding.scanTextView.setFormat("%s%%");
        final int cleanedCount = count; // Capture for listener
        binding.scanTextView.setListener(new AnimationTextViewScan.ValueListener() {
            @Override
            public void onValue(Object value) {
                // Returning here while finishing keeps a late value from marking, clearing and
                // opening ResultActivity a second time.
                if (isFinishing()) {
                    return;
                }
                AppPreferences.getInstance(BatterySaverSolvingActivity.this).markBatteryOptimized();

                // Cleared after use so a later solving run does not pick up this scan's list.
                AppSolvingManager.getInstance().clearApps();

                ResultActivity.start(BatterySaverSolvingActivity.this,
                        getString(R.string.battery_saver_success),
                        String.valueOf(cleanedCount),
                        ResultType.BATTERY, false);
                finish();
            }
        });

        binding.closeButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onClicked(View v) {
                ConfirmDialog dialog = ConfirmDialog.create(BatterySaverSolvingActivity.this, null);
                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onSure() {
                        finish();
                    }

                    @Override
                    public void onContinue() { }
                });
                dialog.showDialog();
            }
        });
    }

    /**
     * Back does nothing, so the only way out mid-run is the close button's confirmation.
     */
    @Override
    public void onBackPressed() { }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.scanTextView.cancelAnimation();
        binding.scanTextView.clearAnimation();
        if (scanManager != null) {
            scanManager.release();
        }

        if (handler != null) {
            // Removes the pending fallback runnable so it cannot call showResultAndFinish after
            // the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.scanTextView.resumeAnimation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        binding.scanTextView.pauseAnimation();
    }

    /**
     * Package-visible so that SolvingAnimationListener and the fallback timer share one exit path.
     */
    final void showResultAndFinish() {
        ResultActivity.start(BatterySaverSolvingActivity.this,
                getString(R.string.all_congratulation),
                getString(R.string.battery_battery_health),
                ResultType.BATTERY, true);
        finish();
    }
}
