/*
 * Broadcast receiver that reads the battery temperature from each received intent and passes it on
 * in degrees Celsius. It delivers the value to the activity held by the registered listener.
 * Calling clearListener stops delivery without unregistering the receiver.
 */
package com.lanreno.ramoptimizer.feature.cpucooler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public class TemperatureReceiver extends BroadcastReceiver {

    private TemperatureCallback listener;

    public TemperatureReceiver() {
    }

    public void setListener(TemperatureCallback listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields 0, which is passed on as 0.0 degrees.
        int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        // the extra is given in tenths of a degree Celsius
        float result = (float) temp / 10;
        // For example, 345 becomes 34.5; with no listener set, the reading is dropped.
        if (listener != null) {
            ((TemperatureListener) listener).activity.setTemperature(result);
        }
    }

    public interface TemperatureCallback {}
}
