/*
 * Built with create and given a listener with setListener, then fetch starts one
 * fetch-and-activate of the shared Firebase config and reports the outcome once it completes.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Fetches and activates the remote config, then hands the config to the listener on the main
 * thread.
 */
public class RemoteConfigFetcher {
    private final Context context;
    private RemoteConfigListener listener;

    private RemoteConfigFetcher(Context context) {
        this.context = context.getApplicationContext();
    }

    public static RemoteConfigFetcher create(Context context) {
        return new RemoteConfigFetcher(context);
    }

    public RemoteConfigFetcher setListener(RemoteConfigListener listener) {
        this.listener = listener;
        return this;
    }

    public void fetch() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // The listener is read when the task completes, so one set after fetch still hears the
        // result; with none set the result is dropped.
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            if (listener == null) {
                return;
            }
            // Only task success is checked, not whether new values were activated, so onComplete
            // runs in both cases.
            if (task.isSuccessful()) {
                listener.onComplete(remoteConfig);
            } else {
                listener.onFailed();
            }
        });
    }
}
