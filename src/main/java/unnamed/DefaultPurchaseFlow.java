/*
 * Holds at most one pending purchase as an activity and a SKU. launch stores it, and
 * onBillingSetupFinished takes and clears it before buying, so a repeated setup callback does
 * nothing; a second launch before setup replaces the first.
 */
package unnamed;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;

/**
 * Buys one SKU without the purchase screen (the exit promo's offer): connects if needed, looks up
 * the SKU's details and starts the store flow. Purchases reach BillingManager's listeners.
 */
public class DefaultPurchaseFlow implements BillingListener {
    public static final DefaultPurchaseFlow INSTANCE = new DefaultPurchaseFlow();

    private Activity pendingActivity;
    private String pendingSku;

    public void launch(Activity activity, String sku) {
        BillingManager manager = (BillingManager) BillingManager.INSTANCE;
        manager.addBillingListener(this);
        pendingActivity = activity;
        pendingSku = sku;
        // When connectIfNeeded returns false, the setup handler runs directly and starts the
        // stored purchase now.
        if (!manager.connectIfNeeded(activity)) {
            onBillingSetupFinished();
        }
    }

    @Override
    public void onBillingSetupFinished() {
        Activity activity = pendingActivity;
        String sku = pendingSku;
        pendingActivity = null;
        pendingSku = null;
        if (activity == null || sku == null) {
            return;
        }
        BillingManager manager = (BillingManager) BillingManager.INSTANCE;
        if (manager.findSkuDetails(sku) != null) {
            manager.launchPurchase(activity, sku);
            return;
        }
        // The SKU type comes from the prefix: "sub_monthly" is queried as a subscription, and any
        // other id as an in-app product.
        String type = sku.startsWith("sub_") ? BillingClient.SkuType.SUBS : BillingClient.SkuType.INAPP;
        manager.querySkuDetails(type, (result, details) -> manager.launchPurchase(activity, sku));
    }

    @Override
    public void onBillingServiceDisconnected() {
        // A disconnect drops the pending purchase, so a later setup callback buys nothing until
        // launch is called again.
        pendingActivity = null;
        pendingSku = null;
    }
}
