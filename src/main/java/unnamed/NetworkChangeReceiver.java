/*
 * Receives connectivity broadcasts and, for each one, reads the active network from
 * ConnectivityManager. It then calls the listener's onConnect when that network is connected and
 * onFailure otherwise. setListener returns the receiver so it can be chained at registration.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChangeReceiver extends BroadcastReceiver {

    private ConnectionListener connectionListener;

    public NetworkChangeReceiver setListener(ConnectionListener connectionListener){
        this.connectionListener = connectionListener;
        return this;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // With no listener set, broadcasts are ignored entirely.
        if(connectionListener == null) return;

        boolean isConnected = false;

        try {
            ConnectivityManager cm =
                    (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A null active network counts as offline.
            isConnected = activeNetwork != null &&
                    activeNetwork.isConnected();

        } catch (NullPointerException e) {
            // A NullPointerException while querying leaves isConnected false, so the listener
            // still gets onFailure.
            e.printStackTrace();
        }

        try {
            if (isConnected) { // online
                connectionListener.onConnect();

            } else { // offline
                connectionListener.onFailure();
            }

        } catch (NullPointerException e) {
            // Also swallows NullPointerExceptions thrown from inside the listener's own callbacks.
            e.printStackTrace();
        }
    }

    public interface ConnectionListener{
        void onConnect();
        void onFailure();
    }
}
