package unnamed;

import android.content.Context;

import com.lanreno.ramoptimizer.utils.EventTracker;

/**
 * Records the steps of the permission flow (1 = the grant button was tapped) as analytics events,
 * noting whether storage and usage access were already held at that step.
 */
public final class PermissionTracker {

    private PermissionTracker() {
    }

    public static void track(Context context, int step) {
        String state = (StorageAccessHelper.hasPermission() ? "s1" : "s0") + (StorageAccessHelper.isGranted() ? "a1" : "a0");
        EventTracker.getInstance().logEvent(StringBuilders.concat("permission_step_", step, "_", state));
    }
}
