/*
 * Runs the social-app cache scan and deletion. loadSocialApps reads package names from the
 * social_app.json asset, scans them in a Single on the io scheduler, and delivers the list to the
 * activity on the main thread. deleteCacheFiles walks each app's selected files, showing each path
 * and deleting the file while the running flag is set. Observers add their subscriptions to
 * disposables; release() clears the callback and disposes them, after which the observers skip
 * their activity calls.
 */
package com.lanreno.ramoptimizer.feature.socialcleaner;

import android.content.Context;
import android.text.TextUtils;

import com.lanreno.ramoptimizer.feature.socialcleaner.model.AppSocial;
import com.lanreno.ramoptimizer.feature.socialcleaner.model.CacheApp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SocialCleanerBinding;

public class SocialCleaner {
    /**
     * Null after release(); each use checks for null before casting it to SocialCleanerActivity.
     */
    CleanerCallback callback;
    /**
     * Created lazily by the first addDisposable and stays null until something subscribes.
     */
    private List<Disposable> disposables;
    /**
     * Defaults to false, so setRunning(true) must be called before deleteCacheFiles or no file is
     * deleted.
     */
    private boolean running;

    public SocialCleaner(CleanerCallback cleanerCallback) {
        this.callback = cleanerCallback;
    }

    static void addDisposable(SocialCleaner socialCleaner, Disposable disposable) {
        if (socialCleaner.disposables == null) {
            socialCleaner.disposables = new ArrayList();
        }
        socialCleaner.disposables.add(disposable);
    }

    public void loadSocialApps(Context context) {
        String json = "";
        JSONArray jsonArray = null;
        // A failed read leaves json empty, so the JSONArray constructor throws, jsonArray stays
        // null, and the load ends without a scan.
        try {
            try {
                InputStream stream = context.getAssets().open("social_app.json");
                byte[] bytes = new byte[stream.available()];
                stream.read(bytes);
                stream.close();
                json = new String(bytes, "UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
            }
            jsonArray = new JSONArray(json);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (jsonArray == null) {
            return;
        }
        int length = jsonArray.length();
        List<String> packageNames = new ArrayList<>();
        // An entry that is not an object or lacks packageName throws JSONException and is skipped
        // alone; the remaining entries are still read.
        for (int i = 0; i < length; i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null) {
                    packageNames.add(jsonObject.getString("packageName"));
                }
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
        }
        // The observer adds its Disposable to this cleaner, so release() can cancel a scan still
        // in progress.
        Single.create(new ScanSocialAppsOnSubscribe(this, packageNames, context)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ScanResultObserver(this));
    }

    /**
     * Recursive walk that appends every regular file under path to list and returns that same
     * list. A missing or unlistable path returns the list unchanged, and subfolder files land in
     * it because the recursion shares the list.
     */
    public List<CacheApp> collectCacheFiles(Context context, List<CacheApp> list, String path) {
        File[] listFiles = new File(path).listFiles();
        if (listFiles == null) {
            return list;
        }
        for (File file : listFiles) {
            if (file.isDirectory()) {
                collectCacheFiles(context, list, file.getPath());
            } else {
                CacheApp cacheApp = new CacheApp();
                cacheApp.setCachePath(file.getPath());
                cacheApp.setCacheName(file.getName());
                // Every file starts selected and typed as a plain file (0) until its extension
                // says otherwise.
                cacheApp.setSelected(true);
                cacheApp.setSizeCache(file.length());
                cacheApp.setTypeCache(0);
                // The extension starts at the last dot of the full path, so IMG.JPG lowercases to
                // .jpg and becomes type 1, while a/b.d/file yields ".d/file" and stays type 0.
                int dotIndex = file.getPath().lastIndexOf(".");
                String extension = dotIndex >= 0 ? file.getPath().substring(dotIndex).toLowerCase() : "";
                if (extension.equals(".jpg") || extension.equals(".png") || extension.equals(".gif") || extension.equals(".webp")) {
                    cacheApp.setTypeCache(1);
                }
                list.add(cacheApp);
            }
        }
        return list;
    }

    /**
     * list holds AppSocial items; each app's selected CacheApp entries are processed in order, and
     * an exception on one file does not stop the rest.
     */
    public void deleteCacheFiles(List list, CompletableEmitter completableEmitter) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            for (CacheApp cacheApp : ((AppSocial) iterator.next()).getCacheAppList()) {
                try {
                    if (cacheApp.isSelected()) {
                        // The break leaves only the current app's loop; each later app then stops
                        // at its first selected file.
                        if (!this.running) {
                            break;
                        }
                        if (this.callback != null) {
                            String cachePath = cacheApp.getCachePath();
                            SocialCleanerActivity activity = (SocialCleanerActivity) this.callback;
                            try {
                                // The path is posted to tvPath rather than set directly, so the
                                // text change runs on that view's thread.
                                if (!TextUtils.isEmpty(cachePath)) {
                                    ((SocialCleanerBinding) activity.binding).tvPath.post(new SetPathTextRunnable(activity, cachePath));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The result of delete() is only printed; a failed delete is not reported
                        // to the activity.
                        System.out.println(new File(cacheApp.getCachePath()).delete());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // onComplete fires even when running was false, so the observer still calls
        // finishWithResult.
        completableEmitter.onComplete();
    }

    /**
     * The callback is cleared first, so any observer event arriving after this point makes no
     * activity call.
     */
    public void release() {
        this.callback = null;
        if (this.disposables != null) {
            for (Disposable disposable : this.disposables) {
                disposable.dispose();
            }
        }
    }

    public void setRunning(boolean running) {
        this.running = running;
    }
}
