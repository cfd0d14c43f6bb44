/*
 * Runs one scan for big files of a chosen category and hands the resulting list to a listener.
 * create stores the activity weakly along with a category string, and setListener attaches the
 * callback. load maps the string to a scanner query and subscribes a ListResultObserver, which
 * reports back through that listener. Every subscription goes into one shared CompositeDisposable,
 * so a later load call made once the activity is gone or finishing disposes them all.
 */
package com.lanreno.ramoptimizer.feature.bigfile;

import android.app.Activity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import unnamed.BigFileScanner;

class BigFileLoader {
    /**
     * Held weakly so a pending scan does not keep a closed activity in memory; load checks it
     * before use.
     */
    private WeakReference<Activity> activityRef;
    FileLoadCallback listener;
    /**
     * Created lazily on the first subscription; after dispose the same instance stays, and RxJava
     * disposes anything later added to a disposed CompositeDisposable at once.
     */
    private CompositeDisposable disposables;
    private String type;

    private BigFileLoader(Activity activity, String type) {
        this.activityRef = new WeakReference<>(activity);
        this.type = type;
    }

    static void addDisposable(BigFileLoader bigFileLoader, Disposable disposable) {
        if (bigFileLoader.disposables == null) {
            bigFileLoader.disposables = new CompositeDisposable();
        }
        bigFileLoader.disposables.add(disposable);
    }

    public static BigFileLoader create(Activity activity, String type) {
        return new BigFileLoader(activity, type);
    }

    public void load() {
        try {
            Activity activity = this.activityRef.get();
            // Once the activity is gone, pending subscriptions are dropped instead of loading.
            if (activity == null || activity.isFinishing()) {
                if (this.disposables != null && !this.disposables.isDisposed()) {
                    this.disposables.dispose();
                }
                return;
            }
            BigFileScanner scanner = BigFileScanner.create(activity);
            // The category string picks a code: for example "image" gives 1 and so
            // getImagesSingle. Any other string leaves -1 and nothing is subscribed. A null type
            // makes the switch throw, which the catch below prints.
            int kind = -1;
            switch (this.type) {
                case "rarely":
                    kind = 4;
                    break;
                case "audio":
                    kind = 2;
                    break;
                case "image":
                    kind = 1;
                    break;
                case "video":
                    kind = 0;
                    break;
                case "document":
                    kind = 3;
                    break;
                default:
                    break;
            }
            if (kind == 0) {
                scanner.getVideosSingle().subscribe(new ListResultObserver(this));
            } else if (kind == 1) {
                scanner.getImagesSingle().subscribe(new ListResultObserver(this));
            } else if (kind == 2) {
                scanner.getAudioSingle().subscribe(new ListResultObserver(this));
            } else if (kind == 3) {
                scanner.getDocumentsSingle().subscribe(new ListResultObserver(this));
            } else if (kind == 4) {
                // Only this category wraps the scanner call in a Single here, running it on the io
                // scheduler and delivering the list on the main thread.
                Single.create(emitter -> scanner.loadRarelyUsedFiles(emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ListResultObserver(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    BigFileLoader setListener(FileLoadCallback fileLoadCallback) {
        this.listener = fileLoadCallback;
        return this;
    }
}
