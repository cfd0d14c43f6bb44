/*
 * Callbacks a purchase flow reports to: the bought purchases, a user cancel, or an error code.
 */
package unnamed;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** Outcome of a purchase flow. */
public interface PurchaseListener {
    void onPurchasesUpdated(List<Purchase> purchases);

    void onCancelled();

    void onError(int resultCode);
}
