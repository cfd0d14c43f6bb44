/*
 * Single observer that delivers the scan result to the activity. It adds its subscription to the
 * SocialCleaner for later disposal. On success it casts the emitted value to a List and passes it
 * to showAppList; on error it passes an empty list. After release() clears the callback, neither
 * path calls the activity.
 */
package com.lanreno.ramoptimizer.feature.socialcleaner;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

class ScanResultObserver implements SingleObserver<Object> {
    final SocialCleaner cleaner;

    ScanResultObserver(SocialCleaner socialCleaner) {
        this.cleaner = socialCleaner;
    }

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
        SocialCleaner.addDisposable(this.cleaner, disposable);
    }

    @Override
    public void onSuccess(@NonNull Object obj) {
        // The Single is typed Object, so this cast is unchecked; ScanSocialAppsOnSubscribe emits a
        // List of AppSocial.
        List list = (List) obj;
        if (this.cleaner.callback != null) {
            ((SocialCleanerActivity) this.cleaner.callback).showAppList(list);
        }
    }

    @Override
    public void onError(@NonNull Throwable th) {
        // A failed scan is reported to the activity as an empty result list.
        if (this.cleaner.callback != null) {
            ((SocialCleanerActivity) this.cleaner.callback).showAppList(new ArrayList());
        }
    }
}
