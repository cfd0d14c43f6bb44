/*
 * Shows force-stop cleaning progress inside a white frame layout. When attached, it inflates its
 * child layout, wires the stop button and registers a callback with ForceStopManager. Each stopped
 * app raises the closed count, rewrites the "closed of total" text and cross-fades the animation's
 * icon to the new app. The callback is unregistered on detach. The total is read at attach and
 * again on each stop, so setTotalAppCount should run before attaching.
 */
package com.zaldevel.batterymonitor;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zaldevel.batterymonitor.view.PowerBoostAppAnimation;

import unnamed.AppInfoItem;

public class PowerBoostCleanView extends FrameLayout {

    private StopListener stopListener;
    private int totalAppCount;
    private int closedAppCount;
    private TextView boostedAppCountView;
    private TextView currentAppView;
    private PowerBoostAppAnimation animationView;
    private ForceStopListener appStateCallback = new ForceStopListener() {
        @Override
        public void onAppStopped(AppInfoItem app) {
            // Fades the current icon from 1 to 0 over 500 ms with no delay.
            animationView.animateIconAlpha(0, 1, 0);
            closedAppCount++;
            updateCountText();
            currentAppView.setText(getContext().getString(R.string.power_boost_anim_closing_app_label) + "\t"
                    + app.getLabel());
            animationView.setIcon(app.getIcon());
            // Fades the new icon back in from 0 to 1 after a 100 ms delay, giving the fade-out a
            // short head start.
            animationView.animateIconAlpha(100, 0, 1);
        }

        @Override
        public void onTaskInterrupted() {

        }

        @Override
        public void onTaskFinished() {

        }
    };

    public PowerBoostCleanView(Context context) {
        super(context);
    }

    private void updateCountText() {
        boostedAppCountView.setText(getResources().getString(R.string.power_boost_boosted_app_count,
                closedAppCount, totalAppCount));
    }

    public void clearStopListener() {
        this.stopListener = null;
    }

    public void setStopListener(StopListener listener) {
        this.stopListener = listener;
    }

    public void setTotalAppCount(int total) {
        this.totalAppCount = total;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears earlier children so attaching the view again does not stack a second copy of the
        // inflated layout.
        removeAllViews();
        FrameLayout.inflate(getContext(), R.layout.power_boost_clean_anim_items, this);

        boostedAppCountView = findViewById(R.id.txt_boosted_app_count);
        currentAppView = findViewById(R.id.txt_current_app);
        animationView = findViewById(R.id.power_boost_app_circle_animation);
        findViewById(R.id.btn_stop).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stopListener != null) {
                    // The listener must be a CleanProgressListener; any other StopListener would
                    // throw ClassCastException here.
                    CleanProgressListener listener = (CleanProgressListener) stopListener;
                    // got click stop while cleaning
                    listener.activity.finishing = true;
                    ForceStopCleanActivity.finishWithoutResult(listener.activity);
                }
            }
        });
        updateCountText();
        setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));

        // Paired with removeListener in onDetachedFromWindow, so callbacks only arrive while the
        // views found above exist.
        ForceStopManager.getInstance().addListener(appStateCallback);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ForceStopManager.getInstance().removeListener(appStateCallback);
    }

    public interface StopListener {
    }
}
