package unnamed;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/** The store operations the purchase screens use. */
public interface BillingService {
    void addListener(PurchaseListener listener);

    void removeListener(PurchaseListener listener);

    /** Starts connecting when not connected; true while a connection is being set up. */
    boolean connectIfNeeded(Activity activity);

    List<SkuDetails> getSkuDetailsCache();

    void querySkuDetails(String skuType, SkuDetailsResponseListener listener);

    void launchPurchase(Activity activity, String sku);

    boolean restorePurchases();
}
