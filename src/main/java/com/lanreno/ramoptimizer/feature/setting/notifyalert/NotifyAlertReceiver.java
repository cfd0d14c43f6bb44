/*
 * Reacts to package install, update and removal broadcasts by alerting about the affected app,
 * once the privacy policy has been accepted. On install or update it saves the app's name and icon
 * to the local database, then, if the install alert setting is on, checks the package off the main
 * thread with PackageStatusSubscriber and picks an alert type from the result and the install
 * source. On removal it looks the saved record up again, since the removed app can no longer be
 * queried, and alerts if the uninstall setting is on. Each alert is tried both as the bottom
 * activity and as a notification; the Android version decides which one appears.
 */
package com.lanreno.ramoptimizer.feature.setting.notifyalert;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.setting.notifyalert.database.AppDataDao;
import com.lanreno.ramoptimizer.feature.setting.notifyalert.database.AppDataModel;
import com.lanreno.ramoptimizer.feature.setting.notifyalert.database.AppDatabase;
import com.lanreno.ramoptimizer.utils.PackageUtils;
import com.prirara.cross.config.InstallSourceChecker;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class NotifyAlertReceiver extends BroadcastReceiver {

    public static final int requestCode = 0;

    private void showAlertForPackage(Context context, String packageName, AlertNotificationBuilder builder) {
        // A null model, as for an app that cannot be read, is not stored. The record is saved
        // before the setting check, so a later removal can still name the app even when install
        // alerts are off.
        AppDataModel model = PackageUtils.createAppDataModel(context, packageName);
        if (model != null) {
            AppDatabase.getInstance(context).getAppDataDao().insert(model);
        }

        boolean isAlertMediaFolder = AppPreferences.getCachedInstance().isAlertInstallShieldAppEnabled();
        if (!isAlertMediaFolder) {
            return;
        }

        // The scan runs on the io scheduler and the alert is built on the main thread; onReceive
        // does not wait for this result.
        Single.create(new PackageStatusSubscriber(context, packageName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        try {
                            // A result of 0 means not flagged: an app not installed from Play gets
                            // type 0 and one from Play gets type 5, while a flagged app (result 1)
                            // gets type 1.
                            if (integer <= 0) {
                                boolean isByPlay = InstallSourceChecker.getInstance().isInstalledFromPlay(packageName);
                                if (!isByPlay) {
                                    NotifyPackageModel model = PackageUtils.createNotifyPackageModel(context, packageName);
                                    if (model != null) {
                                        model.alertType = 0;
                                        Notification notification = builder.buildNotification(model);
                                        // Both are attempted: startAlert does nothing from Android
                                        // 10 on and buildNotification returns null below it, so
                                        // only one of them shows.
                                        BottomAlertDialog.startAlert(context, model);
                                        if (notification != null) {
                                            // Every alert uses id 2210, so a newer alert replaces
                                            // one that is still shown.
                                            builder.getNotificationManager().notify(2210, notification);
                                        }
                                    }
                                } else {
                                    NotifyPackageModel model = PackageUtils.createNotifyPackageModel(context, packageName);
                                    if (model != null) {
                                        model.alertType = 5;
                                        Notification notification = builder.buildNotification(model);
                                        BottomAlertDialog.startAlert(context, model);
                                        if (notification != null) {
                                            builder.getNotificationManager().notify(2210, notification);
                                        }
                                    }
                                }
                            } else {
                                NotifyPackageModel model = PackageUtils.createNotifyPackageModel(context, packageName);
                                if (model != null) {
                                    model.alertType = 1;
                                    Notification notification = builder.buildNotification(model);
                                    BottomAlertDialog.startAlert(context, model);
                                    if (notification != null) {
                                        builder.getNotificationManager().notify(2210, notification);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception is printed and swallowed so that a bad broadcast does not crash the app.
        try {
            AlertNotificationBuilder notificationBuilder = new AlertNotificationBuilder(context);
            AppPreferences spInstance = AppPreferences.getCachedInstance();
            AppDataDao dao = AppDatabase.getInstance(context).getAppDataDao();

            boolean acceptedPolicy = AppPreferences.getCachedInstance().isPolicyAccepted();
            if (!acceptedPolicy) {
                return;
            }

            // Package broadcasts carry the name as the data URI's scheme-specific part, so
            // package:com.example.app gives com.example.app; a missing URI gives an empty name and
            // stops here.
            Uri data = intent.getData();
            String packageName = data == null ? "" : data.getSchemeSpecificPart();

            if (TextUtils.isEmpty(packageName)) {
                return;
            }

            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }

            Bundle extras = intent.getExtras();
            // During an update Android sends REMOVED and ADDED with EXTRA_REPLACING set, then
            // REPLACED; only REPLACED goes on, and only for other apps, so an update gives one
            // scan alert and no uninstall alert.
            boolean replacing = (extras != null) && extras.getBoolean(Intent.EXTRA_REPLACING);
            if (replacing) {
                if (TextUtils.equals(Intent.ACTION_PACKAGE_REPLACED, action) && !TextUtils.equals(packageName, context.getPackageName())) {
                    showAlertForPackage(context, packageName, notificationBuilder);
                }
                return;
            }
            // Installs always take the scan path; the install setting is checked inside
            // showAlertForPackage.
            switch (action) {
                case Intent.ACTION_PACKAGE_ADDED:
                    showAlertForPackage(context, packageName, notificationBuilder);
                    break;
                case Intent.ACTION_PACKAGE_REMOVED:
                    if (spInstance.isAlertUninstallAppEnabled()) {
                        // Only apps recorded when they were installed or updated can be named; an
                        // unknown package gives no alert.
                        AppDataModel appDateModel = dao.findByPackageName(packageName);
                        if (appDateModel != null) {
                            NotifyPackageModel model = new NotifyPackageModel();
                                model.alertType = 2;
                                model.packageName = appDateModel.packageName;
                                model.appName = appDateModel.nameApp;
                                byte[] bitmapData = appDateModel.imageByte;
                                // icon
                                Bitmap bm = null;
                                // A null array throws here and an undecodable one makes
                                // decodeByteArray return null; either way the icon stays null and
                                // the alert still goes ahead.
                                try {
                                    bm = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                model.icon = bm;
                                model.timestamp = System.currentTimeMillis();
                                BottomAlertDialog.startAlert(context, model);
                                Notification notification = notificationBuilder.buildNotification(model);
                                if (notification != null) {
                                    notificationBuilder.getNotificationManager().notify(2210, notification);
                                }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
