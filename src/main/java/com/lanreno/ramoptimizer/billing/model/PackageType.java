/*
 * The package type codes that OfferModel.packageType is compared with: 1 for monthly, 2 for
 * yearly, 3 for forever.
 */
package com.lanreno.ramoptimizer.billing.model;

public @interface PackageType {
    int MONTHLY = 1;
    int YEARLY = 2;
    int FOREVER = 3;
}
