package unnamed;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.result.model.CiItem;
import com.lanreno.ramoptimizer.feature.result.model.Function;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.prirara.cross.coption.cos.AppPromo;
import com.prirara.cross.coption.cos.AppPromoSelector;

/**
 * Builds the cross-promo ("ADS") card from the house promos of remote config: one native promo,
 * picked by AppPromoSelector. No promo gives no card.
 */
public class FunctionProvider {

    /** Home's special card, or null when no native promo is configured. */
    public static Function getSpecialFunction() {
        AppPromoSelector selector = new AppPromoSelector();
        selector.selectNative();
        AppPromo promo = selector.getSelectedPromo();
        if (promo == null || promo.getAppId() == null) {
            return null;
        }
        return new Function()
                .setIcon(R.mipmap.ic_launcher)
                .setCiItem(new CiItem(promo.getAppId(), promo.getAppName(), promo.getAppBody()))
                .setResultType(ResultType.ADS);
    }

    /** The result screen's promo row: the same selection as Home's. */
    public static Function getAdFunction() {
        return getSpecialFunction();
    }

    /** Icon for a promoted app's row; the promo image itself is remote, so a local icon is used. */
    public static int getIconResource(String packageName, boolean installed) {
        return installed ? android.R.drawable.sym_def_app_icon : R.mipmap.ic_launcher;
    }
}
