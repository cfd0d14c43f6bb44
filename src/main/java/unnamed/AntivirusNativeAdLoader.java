/*
 * Supplies the ad unit id that NativeAdLoader loads for this slot.
 */
package unnamed;

/** Native slot "nt_antivirus". */
public class AntivirusNativeAdLoader extends NativeAdLoader {
    @Override
    protected String getCodeId() {
        return "YOUR_ANTIVIRUS_NATIVE_AD_UNIT_ID";
    }
}
