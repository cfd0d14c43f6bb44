package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class NetworkMonitorFactory implements MonitorFactory {
    @Override
    public NetworkMonitor createMonitor(Context context, NetworkMonitor.NetworkListener listener) {
        // The permission is checked only when the monitor is created. Granting it later does not
        // replace a monitor already returned.
        boolean hasPermission = androidx.core.content.a.a(context, "android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED;
        if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
            Log.d("ConnectivityMonitor", hasPermission
                    ? "ACCESS_NETWORK_STATE permission granted, registering connectivity monitor"
                    : "ACCESS_NETWORK_STATE permission missing, cannot register connectivity monitor");
        }
        // Without the permission a no-op monitor is returned, so callers never receive null.
        return hasPermission
                ? new ConnectivityMonitor(context, listener)
                : new NoopMonitor();
    }
}
