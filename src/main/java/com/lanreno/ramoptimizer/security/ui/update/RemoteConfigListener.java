/*
 * Bridges the remote-config callback to a Maybe emitter. On completion it reads the string stored
 * under remoteKey and emits it parsed as a JSONObject; on failure it emits an error.
 */
package com.lanreno.ramoptimizer.security.ui.update;

import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.rxjava3.core.MaybeEmitter;

import org.json.JSONException;
import org.json.JSONObject;

class RemoteConfigListener implements unnamed.RemoteConfigListener {
    final String remoteKey;
    final MaybeEmitter emitter;
    RemoteConfigListener(VirusDatabaseUpdateActivity vpsUpdateActivity, String remoteKey, MaybeEmitter emitter) {
        this.remoteKey = remoteKey;
        this.emitter = emitter;
    }

    @Override
    public void onComplete(FirebaseRemoteConfig config) {
        String jsonString = config.getString(remoteKey);
        try {
            // An empty value is signalled as an error.
            if (!TextUtils.isEmpty(jsonString)) {
                JSONObject json = new JSONObject(jsonString);
                emitter.onSuccess(json);
            } else {
                emitter.onError(new Throwable(""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            emitter.onError(new Throwable(""));
        }
    }

    @Override
    public void onFailed() {
        emitter.onError(new Throwable(""));
    }
}
