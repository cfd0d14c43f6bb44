/*
 * Drives ForceStopManager directly with two apps and a listener that records events. It shows that
 * cancelling while the run waits on the first app produces one stop event and then one interrupt,
 * with no finish event and nothing for the second app.
 */
package com.zaldevel.batterymonitor;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.lanreno.ramoptimizer.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppInfoItem;

@RunWith(RobolectricTestRunner.class)
public class ForceStopManagerTest {

    @Test
    public void cancellingWhileWaitingOnAnAppInterruptsTheRunOnce() throws Exception {
        // A fresh singleton, so no listeners or apps from other tests are present.
        Screens.reset(ForceStopManager.class, "instance");
        ForceStopManager manager = ForceStopManager.getInstance();
        List<String> heard = new ArrayList<>();
        manager.addListener(new ForceStopListener() {
            @Override
            public void onAppStopped(AppInfoItem app) {
                heard.add("stopped " + app.getPackageName());
            }

            @Override
            public void onTaskInterrupted() {
                heard.add("interrupted");
            }

            @Override
            public void onTaskFinished() {
                heard.add("finished");
            }
        });
        manager.setApps(Arrays.asList(new AppInfoItem("com.first.app"), new AppInfoItem("com.second.app")));
        manager.startTask(RuntimeEnvironment.getApplication());
        // Waits for the first event for up to 1000 rounds of 10 ms, idling the main looper each
        // time.
        for (int i = 0; i < 1000 && heard.isEmpty(); i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // The task now waits for the user on the first app's details page.
        manager.cancel();
        // Waits for a second event. The extra sleep and idle afterwards give any late third event
        // a chance to appear, so the exact list comparison would catch it.
        for (int i = 0; i < 1000 && heard.size() < 2; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        Thread.sleep(50);
        Screens.idle();
        assertEquals(Arrays.asList("stopped com.first.app", "interrupted"), heard);
    }
}
