/*
 * Binds NativeAdLoader to this slot through a fixed getCodeId value.
 */
package unnamed;

/** Native slot "nt_home". */
public class HomeNativeAdLoader extends NativeAdLoader {
    @Override
    protected String getCodeId() {
        return "YOUR_HOME_NATIVE_AD_UNIT_ID";
    }
}
