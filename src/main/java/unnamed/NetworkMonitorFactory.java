/*
 * Builds Glide's connectivity monitor only when the app holds ACCESS_NETWORK_STATE, and otherwise
 * returns a NoopMonitor. Which case applied is logged when debug logging is enabled for the
 * ConnectivityMonitor tag.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.ConnectivityMonitorFactory;
import com.bumptech.glide.manager.DefaultConnectivityMonitorFactory;

public class NetworkMonitorFactory implements ConnectivityMonitorFactory {
    @Override
    public ConnectivityMonitor build(Context context, ConnectivityMonitor.ConnectivityListener listener) {
        boolean hasPermission = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED;
        // The isLoggable guard keeps the message choice and Log.d call off the normal path unless
        // DEBUG is enabled for this tag.
        if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
            Log.d("ConnectivityMonitor", hasPermission
                    ? "ACCESS_NETWORK_STATE permission granted, registering connectivity monitor"
                    : "ACCESS_NETWORK_STATE permission missing, cannot register connectivity monitor");
        }
        // A fresh DefaultConnectivityMonitorFactory builds the real monitor, so the permission
        // decision is made here before any registration.
        return hasPermission
                ? new DefaultConnectivityMonitorFactory().build(context, listener)
                : new NoopMonitor();
    }
}
