/*
 * Runs the CPU cooler scan screen. If a cooling ran recently it hands off to
 * CpuCoolerSolvingActivity at once. Otherwise it listens for battery broadcasts, shows a
 * ProcessingFragment and starts a CpuScanTask. A scan with no apps goes straight to the result
 * page; otherwise the apps are stored in AppSolvingManager and the fragment counts to 100 before
 * ScanCompleteListener takes over. The temperature field is shared by setTemperature and the two
 * reading helpers. Back cancels the scan, and destroy detaches and unregisters the receiver.
 */
package com.lanreno.ramoptimizer.feature.cpucooler;

import android.content.Intent;
import android.content.IntentFilter;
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
import java.util.Random;

import unnamed.AppInfo;
import unnamed.AppSolvingManager;
import unnamed.BaseActivity2;
import unnamed.CpuScanTask;
import unnamed.ScanListener;

public class CpuCoolerActivity extends BaseActivity2 {

    @BindView(R.id.container)
    ViewGroup container;
    private float temperature;
    ProcessingFragment processingFragment;
    private CpuScanTask scanner;
    private TemperatureReceiver batteryReceiver;

    /**
     * Opens the CPU result page, records the cooling start in preferences, and closes this screen.
     */
    private void showResultAndFinish() {
        ResultActivity.start(
                this,
                getString(R.string.all_congratulation),
                getString(R.string.cpu_congratulations),
                ResultType.CPU, true
        );
        AppPreferences.getInstance(this).markCoolingStarted();
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ae;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Returning here skips registering the receiver, so batteryReceiver stays null, which is
        // why onDestroy checks it.
        if (AppPreferences.getInstance(this).isCoolingRecently()) {
            CpuCoolerSolvingActivity.open(this);
            finish();
            return;
        }

        batteryReceiver = new TemperatureReceiver();
        batteryReceiver.setListener(new TemperatureListener(this));
        registerReceiver(
                batteryReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        );

        processingFragment = new ProcessingFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, processingFragment, "CPU COOLER");
        transaction.show(processingFragment);
        transaction.commit();

        scanner = new CpuScanTask();
        scanner.scan(
                this,
                new ScanCallback(this) {
                    @Override
                    public void onScanFinished(List<AppInfo> list) {

                        // The callback can arrive after the screen is closing; no UI work is done
                        // then.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        if (list == null || list.isEmpty()) {
                            showResultAndFinish();
                            return;
                        }

                        // Here this is the ScanCallback, so the runnable reaches the activity
                        // through its activity field.
                        runOnUiThread(new ScanStatusRunnable(this));
                        AppSolvingManager.getInstance().setScannedApps(list);

                        CpuCoolerActivity activity = CpuCoolerActivity.this;
                        ProcessingFragment fragment = activity.processingFragment;

                        // The count to 100 starts only if the fragment is not already counting, so
                        // a running count is not started again.
                        if (!(activity.isFinishing() || activity.isDestroyed()) && !fragment.isCounting()) {
                            fragment.showNumber(100, new ScanCompleteListener(activity));
                        }
                    }

                    @Override
                    public void onScanStarted() {
                        CpuCoolerActivity.this.runOnUiThread(new InitStatusRunnable(this));
                    }
                },
                ResultType.CPU
        );
    }

    /**
     * Raises the stored temperature by a random 2 to 5 degrees (nextInt(4) gives 0 to 3, plus 2)
     * and returns it with the Celsius suffix. Example: 40.0 becomes 42.0 to 45.0.
     */
    static String nextCelsiusReading(CpuCoolerActivity activity) {
        Random r = new Random();
        activity.temperature += (r.nextInt(4) + 2);
        return "" + activity.temperature + activity.getString(R.string.celsius);
    }

    /**
     * Overwrites the stored value with its Fahrenheit form, rounding before adding 32, then adds 2
     * to 5. Example: 40.0 gives round(72.0) + 32 = 104.0, then 106.0 to 109.0. Because the field
     * itself changes, the next call starts from the Fahrenheit value.
     */
    static String nextFahrenheitReading(CpuCoolerActivity activity) {
        Random r = new Random();
        activity.temperature = Math.round(activity.temperature * 1.8f) + 32.0f;
        activity.temperature += (r.nextInt(4) + 2);
        return "" + activity.temperature + activity.getString(R.string.fahrenheit);
    }

    @Override
    public void onBackPressed() {
        // Cancels a running scan before the default back handling closes the screen.
        if (scanner != null) {
            scanner.cancel();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (batteryReceiver != null) {
            // Clears the receiver's listener, which was built with this activity, before
            // unregistering.
            batteryReceiver.clearListener();
            unregisterReceiver(batteryReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    /** Scan listener that the status runnables reach the activity through. */
    abstract static class ScanCallback implements ScanListener {
        /**
         * Activity that the status runnables reach through this callback.
         */
        final CpuCoolerActivity activity;

        ScanCallback(CpuCoolerActivity activity) {
            this.activity = activity;
        }
    }

}
