/*
 * Process-wide holder of the application context and two optional hooks, a package selection
 * callback and an icon loader, each set through chained setters. The getters never return null: an
 * unset hook is replaced by a new no-op object on each call, and that object is not stored.
 * startLoading runs an AppInfoLoader whose events go to a no-op callback.
 */
package com.zaldevel.appamanger;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class AppInfoProvider {
    private static AppInfoProvider instance;
    private final Context appContext;
    private IconLoader imageLoader;
    private PackageSelectionCallback callback;

    public AppInfoProvider(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * The first caller's context decides the stored application context; contexts passed in later
     * calls are ignored.
     */
    public static AppInfoProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (AppInfoProvider.class) {
                if (instance == null) {
                    instance = new AppInfoProvider(context);
                }
            }
        }
        return instance;
    }

    public PackageSelectionCallback getCallback() {
        if(callback == null){
            return new PackageSelectionCallback() {
                @Override
                public void onPackageSelected(String packageName) {
                }
            };
        }
        return callback;
    }

    public IconLoader getImageLoader() {
        if(imageLoader == null){
            return new IconLoader() {
                @Override
                public void loadIcon(Context context, Drawable icon, ImageView view) {

                }
            };
        }
        return imageLoader;
    }

    /**
     * Results are kept only through the loader's own ScanCache write.
     */
    public void startLoading() {
        Context appContext = this.appContext;
        new AppInfoLoader(appContext, new EmptyLoadCallback()).execute();
    }
    public AppInfoProvider setCallback(PackageSelectionCallback callback) {
        this.callback = callback;
        return this;
    }

    public AppInfoProvider setImageLoader(IconLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }
}
