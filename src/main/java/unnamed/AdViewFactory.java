/*
 * Builds an AlternateAdView when the F check on the context returns true and a DefaultAdView
 * otherwise, passing the same three arguments to either one.
 */
package unnamed;

import android.content.Context;

public class AdViewFactory {
    public static BaseAdView create(Context context, com.bytedance.sdk.openadsdk.core.model.n adModel, String str) {
        if (com.bytedance.sdk.openadsdk.l.b.F(context)) {
            return new AlternateAdView(context, adModel, str);
        }
        return new DefaultAdView(context, adModel, str);
    }
}
