/*
 * Runs the RAM scan screen after showing an interstitial. When AppPreferences reports a recent
 * boost, it jumps straight to RabbitRamSolvingActivity in its solved mode. Otherwise it adds a
 * ProcessingFragment and starts a CpuScanTask for ResultType.RAM. A non-empty result is stored in
 * the AppSolvingManager singleton, where RabbitRamSolvingActivity reads it, and the fragment's
 * count to 100 then opens ScanResultActivity. A null or empty result is marked as boosted and goes
 * to the solved screen. Back cancels the scan and closes the activity.
 */
package com.lanreno.ramoptimizer.feature.rabitram;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.common.ProcessingFragment;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.lanreno.ramoptimizer.feature.result.scan.ScanResultActivity;
import com.lanreno.ramoptimizer.views.AnimationTextViewScan;

import java.util.List;

import unnamed.AppInfo;
import unnamed.AppSolvingManager;
import unnamed.BaseActivity2;
import unnamed.CpuScanTask;
import unnamed.InterstitialAdManager;
import unnamed.ScanListener;

public class RabbitRamActivity extends BaseActivity2 {
  public static final int DEFAULT_INT;

  static {
    DEFAULT_INT = 0;
  }

  private CpuScanTask ramScanner;
  ProcessingFragment processingFragment;
  @BindView(R.id.container)
  ViewGroup container;

  @Override
  protected int getLayoutId() {
    return R.layout.ae;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    InterstitialAdManager.showResultInterstitial(this);
    // The extra_solved flag makes RabbitRamSolvingActivity show its completed view instead of
    // processing any apps.
    if (AppPreferences.getInstance(this).isBoostedRecently()) {
      Intent intent = new Intent(RabbitRamActivity.this, RabbitRamSolvingActivity.class);
      intent.putExtra("extra_solved", true);
      RabbitRamActivity.this.startActivity(intent);
      RabbitRamActivity.this.finish();
      return;
    }

    processingFragment = new ProcessingFragment();
    FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
    fragmentTransaction.add(R.id.container, processingFragment, "RABBIT RAM");
    fragmentTransaction.show(processingFragment);
    fragmentTransaction.commit();

    ramScanner = new CpuScanTask();
    ramScanner.scan(this, new ScanListener() {
      @Override
      public void onScanStarted() {
        // Fragment updates are posted with runOnUiThread, so they run on the main thread whichever
        // thread the scanner calls back on.
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            processingFragment.setStatus(RabbitRamActivity.this.getString(R.string.all_initializing));
          }
        });
      }

      @Override
      public void onScanFinished(final List<AppInfo> result) {
        // A result that arrives while the activity is finishing or destroyed is dropped without
        // any navigation.
        if(isFinishing() || isDestroyed())
          return;

        if (result == null || result.isEmpty()) {
          Intent intent = new Intent(RabbitRamActivity.this, RabbitRamSolvingActivity.class);
          intent.putExtra("extra_solved", true);
          RabbitRamActivity.this.startActivity(intent);
          AppPreferences.getInstance(RabbitRamActivity.this).markBoosted();

          RabbitRamActivity.this.finish();
          return;
        }

        AppSolvingManager.getInstance().setApps(result);
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            processingFragment.setUnit("%");
            processingFragment.setStatus(RabbitRamActivity.this.getString(R.string.ram_scan));
          }
        });
        final RabbitRamActivity activity = RabbitRamActivity.this;
        final ProcessingFragment fragment = processingFragment;
        if(activity.isFinishing() || activity.isDestroyed())
          return;

        // isCounting keeps an already running count from being restarted; only the count's value
        // callback moves on to the results screen.
        if (!fragment.isCounting()) {
          fragment.showNumber(100, new AnimationTextViewScan.ValueListener() {
            @Override
            public void onValue(Object value) {
              if(activity.isFinishing() || activity.isDestroyed())
                return;

              Intent intent = new Intent(activity, ScanResultActivity.class);
              intent.putExtra("extra_type_result", ResultType.RAM);
              activity.startActivity(intent);
              activity.finish();
            }
          });
        }
      }
    }, ResultType.RAM);
  }

  @Override
  public void onBackPressed() {
    // The scanner is null only when the recently-boosted branch returned before creating it.
    if (ramScanner != null) {
      ramScanner.cancel();
    }

    finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
