/*
 * A mutable holder for one purchasable offer. The adapter reads it to pick the price text, the
 * visibility of each line and the selected background.
 */
package com.lanreno.ramoptimizer.billing.model;

import com.android.billingclient.api.SkuDetails;

public class OfferModel {
    public String subKey;
    public String subTime = "";
    public boolean isSelected;
    public boolean isSale;
    /**
     * Compared with the PackageType constants. The default 0 matches none of them, so the card
     * shows newPrice unchanged and hides the sale title, the old price and the per-month line.
     */
    public int packageType;
    public String originalPrice = "";
    public String newPrice = "";
    public String saved = "";
    /**
     * Stays null until billing details are attached, and while null the per-month price is not
     * computed.
     */
    public SkuDetails skuDetails = null;

    public OfferModel(String subKey) {
        this.subKey = subKey;
    }
}
