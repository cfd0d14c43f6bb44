/*
 * Completable observer tied to a SocialCleaner. It adds its subscription to the cleaner so
 * release() can dispose it. On completion it calls the activity's finishWithResult, unless
 * release() has already cleared the callback.
 */
package com.lanreno.ramoptimizer.feature.socialcleaner;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

class CleanCompleteObserver implements CompletableObserver {
    final SocialCleaner cleaner;

    /**
     * An error ends the Completable without any call to the activity.
     */
    @Override
    public void onError(@NonNull Throwable th) {
    }

    CleanCompleteObserver(SocialCleaner socialCleaner) {
        this.cleaner = socialCleaner;
    }

    @Override
    public void onComplete() {
        if (this.cleaner.callback != null) {
            ((SocialCleanerActivity) this.cleaner.callback).finishWithResult();
        }
    }

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
        SocialCleaner.addDisposable(this.cleaner, disposable);
    }
}
