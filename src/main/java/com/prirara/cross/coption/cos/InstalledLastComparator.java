/*
 * Orders promos so that not-installed apps come before installed ones, and within the same install
 * state by ascending priority. Each compare looks up installation for both packages through the
 * environment context.
 */
package com.prirara.cross.coption.cos;

import com.prirara.cross.CleanerEnvironment;

import java.util.Comparator;

public final class InstalledLastComparator implements Comparator {

    public static final InstalledLastComparator INSTANCE = new InstalledLastComparator();

    private InstalledLastComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Raw Comparator: arguments that are not AppPromo instances throw ClassCastException.
        AppPromo promo1 = (AppPromo) o1;
        AppPromo promo2 = (AppPromo) o2;

        boolean installed1 = PromoUtils.isPackageInstalled(promo1.getAppId(), CleanerEnvironment.getInstance().getContext());
        boolean installed2 = PromoUtils.isPackageInstalled(promo2.getAppId(), CleanerEnvironment.getInstance().getContext());

        if (installed1 && !installed2) {
            return 1;
        } else if (!installed1 && installed2) {
            return -1;
        } else {
            return Integer.compare(promo1.getPriority(), promo2.getPriority());
        }
    }
}
