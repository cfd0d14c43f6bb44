/*
 * Screen that runs the CPU cooling pass, or skips it when the caller reports a recent cooling.
 * open() reads that state from AppPreferences and passes it as a boolean extra. initViews then
 * takes one of two branches. The solved branch shows a CompletedView whose listener opens the
 * result screen. The other branch starts a CpuScanTask over the apps held by AppSolvingManager and
 * plays an eight-second percentage animation. When that animation reports a value, the screen
 * records the cooling, clears the shared app list and hands over to ResultActivity.
 */
package com.lanreno.ramoptimizer.feature.cpucooler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.common.CompletedView;
import com.lanreno.ramoptimizer.feature.result.ResultActivity;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.lanreno.ramoptimizer.views.AnimationTextViewScan;

import java.util.List;

import unnamed.AppInfo;
import unnamed.AppSolvingManager;
import unnamed.BaseActivity2;
import unnamed.CpuScanTask;

public class CpuCoolerSolvingActivity extends BaseActivity2 {

    @BindView(R.id.tv_processing)
    AnimationTextViewScan tvProcessing;
    @BindView(R.id.root_layout)
    ViewGroup rootLayout;
    private CpuScanTask scanTask;

    public static void open(Context context) {
        Intent i = new Intent(context, CpuCoolerSolvingActivity.class);
        AppPreferences preferences = AppPreferences.getInstance(context);
        // The flag is read here, when the screen is opened, not when it is created, so it reflects
        // the preference at launch time.
        i.putExtra("extra_solved", preferences.isCoolingRecently());
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ag;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        final AppPreferences preferences = AppPreferences.getInstance(this);
        // Defaults to false when the extra is absent, so a launch that skips open() always runs
        // the scan.
        final boolean solved = getIntent().getBooleanExtra("extra_solved", false);

        if (solved) {
            CompletedView.showInGroup(rootLayout, new SolvedCompletionListener(this));
        } else {
            // scanTask is created only in this branch; in the solved branch it stays null, which
            // is why onDestroy checks it.
            scanTask = new CpuScanTask();
            List<AppInfo> apps = AppSolvingManager.getInstance().getApps();
            scanTask.start(this, apps);

            tvProcessing.reset();
            // Counts from 3 up to 100 over 8000 ms; with format "%s%%" the doubled percent sign is
            // a literal, so a value of 42 reads "42%".
            tvProcessing.animateRange(3, 100);
            tvProcessing.setDuration(8000L);
            tvProcessing.setFormat("%s%%");
            tvProcessing.setListener(new AnimationTextViewScan.ValueListener() {
                @Override
                public void onValue(Object value) {
                    //check if activity is finishing
                    if (isFinishing()) {
                        return;
                    }

                    // Records the cooling and clears the shared app list before leaving, so the
                    // scanned apps are not carried into a later run.
                    preferences.markCoolingStarted();
                    AppSolvingManager.getInstance().clear();
                    //start result activity
                    ResultActivity.start(CpuCoolerSolvingActivity.this,
                            getString(R.string.all_congratulation),
                            getString(R.string.cpu_congratulations),
                            ResultType.CPU, true);
                    //close progress activity
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //cancel animation
        tvProcessing.cancelAnimation();
        // Runs in both branches; tvProcessing is bound from the layout, so it exists even when no
        // animation was started.
        tvProcessing.clearAnimation();
        //stop running task
        if (scanTask != null) {
            scanTask.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pausing in onStop and resuming here keeps the eight-second count from running while the
        // screen is hidden.
        tvProcessing.resumeAnimation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        tvProcessing.pauseAnimation();
    }

    @Override
    public void onBackPressed() {
        //back press is ignored while processing
    }
}
