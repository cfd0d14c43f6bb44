/*
 * Orders promos by ascending priority using Integer.compare, which avoids overflow from
 * subtracting ints; both arguments must be AppPromo.
 */
package com.prirara.cross.coption.cos;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {

    public static final PriorityComparator INSTANCE = new PriorityComparator();

    private PriorityComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        AppPromo promo1 = (AppPromo) o1;
        AppPromo promo2 = (AppPromo) o2;

        return Integer.compare(promo1.getPriority(), promo2.getPriority());
    }
}
