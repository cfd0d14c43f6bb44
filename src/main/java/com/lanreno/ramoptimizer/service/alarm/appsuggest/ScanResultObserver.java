/*
 * Observes the unused-app scan for scanType 1913 and asks AlarmReceiver to notify when the list is
 * non-empty. Subscription and errors are ignored, so a failed scan posts nothing.
 */
package com.lanreno.ramoptimizer.service.alarm.appsuggest;

import android.content.Context;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

class ScanResultObserver implements SingleObserver {
    final AlarmReceiver receiver;
    final Context context;
    final AppCondition condition;

    ScanResultObserver(AlarmReceiver alarmReceiver, Context context, AppCondition condition) {
        this.receiver = alarmReceiver;
        this.context = context;
        this.condition = condition;
    }

    @Override // io.reactivex.rxjava3.core.SingleObserver
    public void onSubscribe(@NonNull Disposable disposable) {
    }

    @Override // io.reactivex.rxjava3.core.SingleObserver
    public void onSuccess(@NonNull Object obj) {
        List list = (List) obj;
        list.size();
        if (!list.isEmpty()) {
            // The count is passed as desc, but the 1913 case in showNotification uses fixed
            // strings and ignores it.
            this.receiver.showNotification(this.context, this.condition, String.valueOf(list.size()));
        }
    }

    @Override // io.reactivex.rxjava3.core.SingleObserver
    public void onError(@NonNull Throwable th) {
    }
}
