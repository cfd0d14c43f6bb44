/*
 * Gives the deep-clean native ad slot its unit id through the getCodeId override.
 */
package unnamed;

/** Native slot "nt_deep_clean". */
public class DeepCleanNativeAdLoader extends NativeAdLoader {
    @Override
    protected String getCodeId() {
        return "YOUR_DEEP_CLEAN_NATIVE_AD_UNIT_ID";
    }
}
