package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Result of a RemoteConfigFetcher fetch: the activated config, or a failure.
 */
public interface RemoteConfigListener {
    void onComplete(FirebaseRemoteConfig remoteConfig);

    void onFailed();
}
