/*
 * Plays the process-killing screen for the apps found by the RAM scan. With extra_solved set, it
 * only shows the completed view and then ResultActivity. Otherwise it reads the app list from
 * AppSolvingManager, shows it in a scroll view that accepts no touches, and starts a SolvingTimer.
 * The timer's onProgress scrolls to each app and kills its background process. When the timer
 * reports done, a step delayed by 500 ms records the boost and opens ResultActivity with the app
 * count. Back is ignored, so the only early exit is the stop button's confirm dialog; onDestroy
 * clears the shared list and any pending callbacks.
 */
package com.lanreno.ramoptimizer.feature.rabitram;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.common.CompletedView;
import com.lanreno.ramoptimizer.feature.result.ResultActivity;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.lanreno.ramoptimizer.utils.ThrottledClickListener;

import java.util.List;

import unnamed.AppInfo;
import unnamed.AppSolvingManager;
import unnamed.BackgroundProcessKiller;
import unnamed.BaseActivity3;
import unnamed.ConfirmDialog;
import unnamed.RabbitSolvingBinding;
import unnamed.ScrollConfig;
import unnamed.SolvingTimer;

public class RabbitRamSolvingActivity extends BaseActivity3<RabbitSolvingBinding> {
  public static final int DEFAULT_INT;

  static {
    DEFAULT_INT = 0;
  }

  /**
   * The list comes from AppSolvingManager and is null when no scan stored apps; in that case
   * appCount stays 0.
   */
  List<AppInfo> apps;
  int appCount;
  /**
   * Returned by SolvingTimer.start, and left null on the extra_solved path, which is why onDestroy
   * checks it for null.
   */
  private Handler updateHandler;
  /**
   * Created while the activity is being constructed on the main thread, so the delayed result step
   * runs on the main looper.
   */
  private final Handler doneHandler = new Handler();

  public RabbitRamSolvingActivity() {
    appCount = 0;
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  protected void initViews(Bundle savedInstanceState) {
    Intent intent = this.getIntent();
    if (intent.getBooleanExtra("extra_solved", false)) {
      CompletedView.showInGroup(this.binding.layoutCompleted, new CompletedView.Listener() {
        @Override
        public void onComplete() {
          String main = RabbitRamSolvingActivity.this.getString(R.string.all_congratulation);
          ResultActivity.start(RabbitRamSolvingActivity.this, main, RabbitRamSolvingActivity.this.getString(R.string.rabbit_ram_happy), ResultType.RAM, true);
          RabbitRamSolvingActivity.this.finish();
        }
      });
      return;
    }
    this.apps = AppSolvingManager.getInstance().getApps();
    if (this.apps != null) {
      this.appCount = this.apps.size();
      this.binding.appScrollView.setAdapter(new AppSolvingAdapter(this.apps));
      this.binding.appScrollView.setSlideOnFling(true);
      this.binding.appScrollView.setOffscreenItems(3);
      boolean     fewApps;
      if (this.appCount < 30) {
        fewApps = true;
      }
      else {
        fewApps = false;
      }
      // Lists under 30 apps move between items in 300 ms and longer lists in 100 ms; for example,
      // 12 apps get 300 ms transitions and 45 apps get 100 ms.
      this.binding.appScrollView.setItemTransitionTimeMillis((fewApps ? 1 : 0) != 0 ? 300 : 100);
      this.binding.appScrollView.addOnItemChangedListener(this::animateCurrentItem);
      ScrollConfig.Builder scaleBuilder = new ScrollConfig.Builder();
      scaleBuilder.setMinScale(0.7f);
      this.binding.appScrollView.setItemTransformer(scaleBuilder.build());
      // Swallow all touches so the user cannot scroll the list manually
      this.binding.appScrollView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
          return true;
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
      });
    }
    int     fewAppsFlag;
    long millisInSphere;
    if (this.appCount < 30) {
      fewAppsFlag = 1;
    }
    else {
      fewAppsFlag = 0;
    }
    // The same 30-app threshold picks the interval passed to SolvingTimer along with appCount:
    // 1,000 ms for fewer than 30 apps and 100 ms otherwise.
    if ((fewAppsFlag) != 0) {
      millisInSphere = 1000;
    }
    else {
      millisInSphere = 100;
    }
    this.updateHandler = SolvingTimer.start(new SolvingTimer.SolvingTimerListener() {
      @Override
      public void onProgress(int index) {
        try {
          // A negative index skips the scroll and the kill but still refreshes the text. Any
          // exception, for example from an index outside the list, is caught and only printed.
          if (index >= 0) {
            AppInfo innerApp = RabbitRamSolvingActivity.this.apps.get(index);
            RabbitRamSolvingActivity.this.binding.appScrollView.smoothScrollToPosition(index);
            BackgroundProcessKiller.killBackgroundProcess(RabbitRamSolvingActivity.this, innerApp.getPackageName());
          }
          RabbitRamSolvingActivity.this.updateProgressText();
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void done() {
        try {
         // With no apps, the scroll is skipped, because appCount - 1 would be -1.
         if(RabbitRamSolvingActivity.this.appCount > 0 )
            RabbitRamSolvingActivity.this.binding.appScrollView.scrollToPosition(RabbitRamSolvingActivity.this.appCount - 1);
          RabbitRamSolvingActivity.this.updateProgressText();
        }
        catch (Exception e) {
          e.printStackTrace();
        }

        RabbitRamSolvingActivity.this.doneHandler.postDelayed(new Runnable() {
          @Override
          public void run() {
            // If the stop dialog has already finished the activity, no result screen opens and no
            // boost is recorded.
            if (RabbitRamSolvingActivity.this.isFinishing()) {
              return;
            }
            AppPreferences.getInstance(RabbitRamSolvingActivity.this).markBoosted();
            // The result screen's second text is the number of apps processed, written as a plain
            // number.
            String result = String.valueOf(RabbitRamSolvingActivity.this.appCount);
            ResultActivity.start(RabbitRamSolvingActivity.this, RabbitRamSolvingActivity.this.getString(R.string.all_congratulation), result, ResultType.RAM, false);
            AppPreferences.getInstance(RabbitRamSolvingActivity.this).markMemoryBoosted();
            RabbitRamSolvingActivity.this.finish();
          }
        }, 500);
      }
    }, millisInSphere, this.appCount);
    // Sets the progress text once, before any timer callback runs.
    this.updateProgressText();
    this.binding.btnStop.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onClicked(View v) {
        ConfirmDialog confirmDialog = ConfirmDialog.create(RabbitRamSolvingActivity.this, RabbitRamSolvingActivity.this.getString(R.string.stop_optimize));
        // Continue leaves the timer running. Sure finishes the activity, and onDestroy then
        // removes the pending timer and result callbacks.
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
          @Override
          public void onContinue() {
          }

          @Override
          public void onSure() {
            RabbitRamSolvingActivity.this.finish();
          }
        });
        confirmDialog.showDialog();
      }
    });
  }

  /**
   * Called on each item change. The new current icon fades from 0.6 to 1.0 alpha in 50 ms, while
   * the icon before it dims back to 0.6 in 100 ms. If the current item's view is not laid out,
   * findViewByPosition returns null and the resulting exception is caught, which skips both fades.
   */
  public void animateCurrentItem(RecyclerView.ViewHolder holder, int index) {
    try {
      this.updateProgressText();
      AnimationBuilder animator = ViewAnimator.animate(this.binding.appScrollView.getLayoutManager().findViewByPosition(index).findViewById(R.id.iv_app_icon));
      animator.property("alpha", 0.6f, 1.0f);
      animator.duration(50L);
      animator.start();
      View previouslyAnimatedItem = this.binding.appScrollView.getLayoutManager().findViewByPosition(index - 1);
      if (previouslyAnimatedItem != null) {
        AnimationBuilder previousedAnimator = ViewAnimator.animate(previouslyAnimatedItem.findViewById(R.id.iv_app_icon));
        previousedAnimator.property("alpha", 1.0f, 0.6f);
        previousedAnimator.duration(100L);
        previousedAnimator.start();
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected RabbitSolvingBinding getBinding() {
    return RabbitSolvingBinding.inflate(this.getLayoutInflater());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The shared list is cleared, so a fresh scan is needed before solving again. Pending
    // callbacks on updateHandler and doneHandler are also dropped.
    AppSolvingManager.getInstance().clear();
    if (this.updateHandler != null) {
      this.updateHandler.removeCallbacksAndMessages(null);
    }
    this.doneHandler.removeCallbacksAndMessages(null);
  }

  /**
   * Back is ignored, so solving ends only through the timer or the stop dialog.
   */
  @Override
  public void onBackPressed() {
  }

  /**
   * Shows the current item as a one-based count against appCount; at item index 4 with 20 apps,
   * the string resource gets 5 and 20.
   */
  final void updateProgressText() {
    this.binding.tvAppKilling.setText(this.getString(R.string.rabbit_ram_app_killing_number, new Object[]{Integer.valueOf(this.binding.appScrollView.getCurrentItem() + 1), Integer.valueOf(this.appCount)}));
  }
}
