/*
 * Starts the PAG ad SDK through a lazily created singleton, with a static flag guarding repeated
 * starts. getInstance must be called to reach init. The flag is set only by the SDK's success
 * callback, so every init call made before success arrives sends another start request.
 */
package unnamed;

import android.app.Application;

import com.lanreno.ramoptimizer.R;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public class AdSdkInitializer {

    private static AdSdkInitializer instance = null;
    public static boolean initialized = false;

    /**
     * Both the method lock and the inner block lock use the class object, so at most one instance
     * is ever created.
     */
    public static synchronized AdSdkInitializer getInstance() {
        AdSdkInitializer adSdkInitializer;
        synchronized (AdSdkInitializer.class) {
            if (instance == null) {
                instance = new AdSdkInitializer();
            }
            adSdkInitializer = instance;
        }
        return adSdkInitializer;
    }

    public void init(Application application) {
        // Skips the whole SDK setup once a previous start has reported success.
        if (!initialized) {
            PAGConfig.Builder builder = new PAGConfig.Builder();
            builder.appId("YOUR_PANGLE_APP_ID");
            builder.appIcon(R.mipmap.ic_launcher);
            builder.debugLog(true);
            builder.supportMultiProcess(true);
            // On failure the flag stays false, so a later init call tries again.
            PAGSdk.init(application, builder.build(), new PAGSdk.PAGInitCallback() {
                @Override
                public void success() {
                    initialized = true;
                }

                @Override
                public void fail(int i, String str) {
                }
            });
        }
    }
}
