/*
 * Handles the hibernate button. With at least one app selected, it places the selection in
 * AppSolvingManager, stops the result animation and starts the battery or RAM solving screen, then
 * finishes the activity. An empty selection only shows a toast, and the activity stays open.
 */
package com.lanreno.ramoptimizer.feature.result.scan;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.batterysaver.BatterySaverSolvingActivity;
import com.lanreno.ramoptimizer.feature.rabitram.RabbitRamSolvingActivity;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.lanreno.ramoptimizer.utils.EventTracker;
import com.lanreno.ramoptimizer.utils.ThrottledClickListener;
import com.airbnb.lottie.LottieAnimationView;

import unnamed.AppSolvingManager;

class HibernateClickListener extends ThrottledClickListener
{

    final ScanResultActivity activity;

    HibernateClickListener(ScanResultActivity scanresultactivity)
    {
        super();
        activity = scanresultactivity;
    }

    @Override
    public void onClicked(View view)
    {
        try {
            // Returns before finish(), so the activity stays open when there is no adapter.
            if (activity.appAdapter == null) {
                return;
            }

            // Also returns before finish(), so the user can select apps and try again.
            if (activity.appAdapter.getSelectedApps().size() <= 0) {
                Toast.makeText(activity, R.string.battery_hibernate_empty, Toast.LENGTH_SHORT).show();
                return;
            }

            // The selection is the adapter's own list, filled by copying, so clearing the manager
            // does not empty the list passed to addApps next.
            AppSolvingManager.getInstance().clear();
            AppSolvingManager.getInstance().addApps(activity.appAdapter.getSelectedApps());

            LottieAnimationView ivResult = activity.ivResult;
            if (ivResult != null && ivResult.isAnimating()) {
                activity.ivResult.cancelAnimation();
            }

            // Only BATTERY opens the battery screen; RAM, any other type and a null type all open
            // the RAM screen.
            if (activity.resultType == ResultType.BATTERY) {
                EventTracker.getInstance().logEvent("h_battery_boostnow");
                Context context = activity;
                int defaultValue = BatterySaverSolvingActivity.DEFAULT_VALUE;
                context.startActivity(new Intent(context, BatterySaverSolvingActivity.class));
            } else {
                EventTracker.getInstance().logEvent("h_ramop_boots");
                Context context = activity;
                int defaultInt = RabbitRamSolvingActivity.DEFAULT_INT;
                context.startActivity(new Intent(context, RabbitRamSolvingActivity.class));
            }

        } catch (Exception e) {
            // Any exception is printed and swallowed, and execution falls through to finish()
            // below.
            e.printStackTrace();
        }

        // Reached after a successful start or after an exception, but not after the two early
        // returns.
        activity.finish();
    }

}
