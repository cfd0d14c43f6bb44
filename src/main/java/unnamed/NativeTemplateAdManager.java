/*
 * Routes native ad requests by slot key to one of four loaders, reached through the shared
 * INSTANCE. Loading, preloading and showing require a network connection and a MainApplication
 * that is not ad-free. isAdLoaded checks only the ad-free flag, and destroyAd checks neither.
 * showAd succeeds only once the slot's loader reports loaded, and unknown keys are ignored
 * everywhere.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.lanreno.ramoptimizer.MainApplication;
import com.prirara.cross.CleanerEnvironment;

import java.util.HashMap;
import java.util.Map;

public class NativeTemplateAdManager {
    public static final NativeTemplateAdManager INSTANCE = new NativeTemplateAdManager();
    /**
     * Keyed by slot name, filled once in the constructor and only read afterwards.
     */
    private final Map<String, NativeAdLoader> loaders = new HashMap();

    public interface AdLoadListener {
        void onAdLoadFailed();

        void onAdLoaded();
    }

    public NativeTemplateAdManager() {
        loaders.put("nt_home", new HomeNativeAdLoader());
        loaders.put("nt_result", new ResultNativeAdLoader());
        loaders.put("nt_antivirus", new AntivirusNativeAdLoader());
        loaders.put("nt_deep_clean", new DeepCleanNativeAdLoader());
    }

    /**
     * Any exception thrown by the loader is printed and swallowed, so destroying an unknown or
     * broken slot never propagates an error.
     */
    public void destroyAd(String slotKey) {
        try {
            NativeAdLoader loader = loaders.get(slotKey);
            if (loader != null) {
                loader.destroy();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public boolean isAdLoaded(String slotKey) {
        if (((MainApplication) CleanerEnvironment.getInstance().getListener()).isAdFree()) {
            return false;
        }
        NativeAdLoader loader = loaders.get(slotKey);
        return loader != null && loader.isLoaded();
    }

    public void loadAd(Context context, ViewGroup viewGroup, String slotKey, AdLoadListener loadListener) {
        if (com.prirara.cross.helper.ViewHelper.isNetworkConnected() && !((MainApplication) CleanerEnvironment.getInstance().getListener()).isAdFree()) {
            NativeAdLoader loader = loaders.get(slotKey);
            // Skips the request when the loader already has an ad or one is in flight, so repeated
            // calls don't start duplicate loads. In that case, and for an unknown key, the
            // listener is not called from here.
            if (loader != null && !loader.isLoaded() && !loader.isLoading()) {
                loader.load(context, viewGroup, loadListener);
            }
            return;
        }
        // Reached only when offline or ad-free, and the listener hears of failure at once.
        loadListener.onAdLoadFailed();
    }

    public void preloadAd(Context context, String slotKey, AdLoadListener loadListener) {
        if (com.prirara.cross.helper.ViewHelper.isNetworkConnected() && !((MainApplication) CleanerEnvironment.getInstance().getListener()).isAdFree()) {
            NativeAdLoader loader = loaders.get(slotKey);
            if (loader != null && !loader.isLoaded() && !loader.isLoading()) {
                loader.preload(context, null);
            }
        }
    }

    public boolean showAd(ViewGroup viewGroup, String slotKey) {
        if (!com.prirara.cross.helper.ViewHelper.isNetworkConnected() || viewGroup == null || ((MainApplication) CleanerEnvironment.getInstance().getListener()).isAdFree()) {
            return false;
        }

        NativeAdLoader loader = loaders.get(slotKey);
        if (loader != null && loader.isLoaded()) {
            return loader.show(viewGroup, true);
        }
        return false;
    }
}
