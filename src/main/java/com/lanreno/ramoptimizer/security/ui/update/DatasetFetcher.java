/*
 * Body of the Maybe started by the check button. It builds a remote-config fetcher for the
 * activity, attaches a RemoteConfigListener that finishes the emitter with the JSON stored under
 * remoteKey, and starts the fetch. The emitter is completed later from that listener callback, not
 * inside subscribe.
 */
package com.lanreno.ramoptimizer.security.ui.update;

import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.MaybeOnSubscribe;

import unnamed.RemoteConfigFetcher;

public final class DatasetFetcher implements MaybeOnSubscribe {
    public final VirusDatabaseUpdateActivity activity;
    public final String remoteKey;

    @Override
    public final void subscribe(MaybeEmitter emitter) {
        VirusDatabaseUpdateActivity activity = this.activity;
        String remoteKey = this.remoteKey;
        RemoteConfigFetcher configFetcher = RemoteConfigFetcher.create(activity);
        configFetcher.setListener(new RemoteConfigListener(activity, remoteKey, emitter));
        configFetcher.fetch();
    }

    public DatasetFetcher(VirusDatabaseUpdateActivity activity, String remoteKey) {
        this.activity = activity;
        this.remoteKey = remoteKey;
    }
}
