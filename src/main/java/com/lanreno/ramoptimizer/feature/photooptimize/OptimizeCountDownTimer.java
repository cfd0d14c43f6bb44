/*
 * Drives the optimize progress display of PhotoOptimizeActivity from a CountDownTimer. Each tick
 * turns the remaining time into a step count for the circular bar and a percentage for its label.
 * On finish it forces 100%, shows a success toast, calls the activity's transfer dispatch, hides
 * the loading view and then shows the result. Every callback reads the activity's binding, so that
 * binding must exist before the timer is started.
 */
package com.lanreno.ramoptimizer.feature.photooptimize;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import com.lanreno.ramoptimizer.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.Locale;

import unnamed.PhotoOptimizeBinding;

class OptimizeCountDownTimer extends CountDownTimer {
    final PhotoOptimizeActivity activity;

    OptimizeCountDownTimer(PhotoOptimizeActivity activity, long millisInFuture, long countDownInterval, long x) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Progress runs in four steps of 400 ms each.
        int value = (int) (4 - (millisUntilFinished / 400));
        CircularProgressBar progress = ((PhotoOptimizeBinding) activity.binding).progressContainer.progressBar;

        float progressValue = value;
        progress.setProgress(progressValue);
        // The division above is integer division: with 1,500 ms left, 1500 / 400 is 3, so value is
        // 1 and the label reads 25%; with 300 ms left, value is 4 and the label reads 100%.
        int percent = Math.round((value / (float) 4) * 100f);
        ((PhotoOptimizeBinding) activity.binding).progressContainer.tvProgress.setText(String.format(Locale.US, "%d%%", percent));
    }

    @Override
    public void onFinish() {
        ((PhotoOptimizeBinding) activity.binding).progressContainer.progressBar.setProgress(100f);
        ((PhotoOptimizeBinding) activity.binding).progressContainer.tvProgress.setText(String.format(Locale.US, "%d%%", 100));
        Toast.makeText(activity, R.string.photo_optimize_success, Toast.LENGTH_SHORT).show();
        PhotoOptimizeActivity.dispatchTransferAction(activity);
        ((PhotoOptimizeBinding) activity.binding).progressContainer.loadingView.setVisibility(View.GONE);
        PhotoOptimizeActivity.showResult(activity);
    }
}
