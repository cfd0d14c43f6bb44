/*
 * Integer codes for sale levels and subscription periods, held as constants of an annotation type.
 */
package com.lanreno.ramoptimizer.feature.iap.model;

public @interface OfferKey {
    int NO_SALE = 0;
    int SALE_10 = 10;
    int SALE_20 = 20;
    int SALE_40 = 40;
    int WEEKLY = 1;
    int MONTHLY = 2;
    int YEARLY = 3;
    int FOREVER = 4;
}
