/*
 * Gives the shared native ad loader the ad unit id it requests for this slot.
 */
package unnamed;

/** Native slot "nt_result". */
public class ResultNativeAdLoader extends NativeAdLoader {
    @Override
    protected String getCodeId() {
        return "YOUR_RESULT_NATIVE_AD_UNIT_ID";
    }
}
