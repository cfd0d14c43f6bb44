/*
 * Reports the result of an image preload to its AppOpenAdLoadManager. On success it sets loadState
 * to 4 and passes a result built from 1, 100 and the stored model, marked as preloaded. On failure
 * it sets loadState to 5 and passes a result built from 2, 100, 10003 and the value obtained for
 * 10003.
 */
package unnamed;

import android.util.Log;

class AppOpenAdLoadListener implements AppOpenAdResourceLoader.ImageLoadListener {
    final AppOpenAdLoadManager loader;
    final com.bytedance.sdk.openadsdk.core.model.n adModel;

    AppOpenAdLoadListener(AppOpenAdLoadManager loader, com.bytedance.sdk.openadsdk.core.model.n adModel) {
        this.loader = loader;
        this.adModel = adModel;
    }

    @Override
    public void onImageLoadSuccess(CachedImage cachedImage) {
        Log.d("TTAppOpenAdLoadManager", "preLoadSuccess: image load success");
        loader.loadState = 4;
        AppOpenAdLoadResult loadResult = new AppOpenAdLoadResult(1, 100, adModel);
        loadResult.setPreloaded(true);
        loader.onLoadResult(loadResult);
    }

    @Override
    public void onImageLoadFail() {
        Log.d("TTAppOpenAdLoadManager", "preLoadFail: image load fail");
        loader.loadState = 5;
        loader.onLoadResult(new AppOpenAdLoadResult(
                2,
                100,
                10003,
                com.bytedance.sdk.openadsdk.common.e.b(10003)
        ));
    }
}
