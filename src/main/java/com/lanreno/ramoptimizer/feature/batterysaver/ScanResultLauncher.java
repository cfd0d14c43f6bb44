/*
 * Runs when the container fade-out stops. It opens ScanResultActivity with ResultType.BATTERY
 * under the extra_type_result key, then finishes the battery scan activity.
 */
package com.lanreno.ramoptimizer.feature.batterysaver;

import android.content.Intent;

import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.lanreno.ramoptimizer.feature.result.scan.ScanResultActivity;
import com.github.florent37.viewanimator.AnimationListener;

public final class ScanResultLauncher implements AnimationListener.Stop {
    public final FadeOutListener fadeOutListener;

    public ScanResultLauncher(FadeOutListener fadeOutListener) {
        this.fadeOutListener = fadeOutListener;
    }

    @Override
    public final void onStop() {
        FadeOutListener listener = fadeOutListener;
        BatterySaverActivity activity = listener.activity;

        // The fade can end after the activity is gone. This check keeps a closed screen from
        // launching ScanResultActivity.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // activity2 is the same object as activity, read from the listener again.
        BatterySaverActivity activity2 = listener.activity;
        ResultType resultType = ResultType.BATTERY;
        Intent intent = new Intent(activity2, ScanResultActivity.class);
        intent.putExtra("extra_type_result", resultType);
        activity2.startActivity(intent);
        activity.finish();
    }
}
