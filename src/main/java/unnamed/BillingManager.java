/*
 * Keeps one BillingClient built lazily from the first activity's application context, with a
 * connecting flag so startConnection runs once until the store answers. Store callbacks are
 * re-posted to the main thread: setup and disconnect go to the BillingListeners, purchase results,
 * cancels and errors to the PurchaseListeners, each loop running over a copy of its list.
 * querySkuDetails fills the cache that launchPurchase reads, so a SKU must be queried before it
 * can be bought, otherwise ITEM_UNAVAILABLE is reported. Purchases in the PURCHASED state, whether
 * from a flow or a restore, set the premium flags through savePremium.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.lanreno.ramoptimizer.common.AppPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Google Play Billing for the purchase screens: one BillingClient for the process, the SKU details
 * it reported (cache), purchase flows and restore. Completed purchases are acknowledged and saved
 * as the premium flags (subscription or one-time) before the listeners hear of them.
 */
public class BillingManager implements BillingService, PurchasesUpdatedListener, BillingClientStateListener {
    public static final BillingService INSTANCE = new BillingManager();

    /**
     * Both lists serve twice: as the SKUs asked for in querySkuDetails and as the lookup in
     * savePremium that picks the subscription or one-time flag; a SKU in neither list sets no
     * flag.
     */
    static final List<String> SUBS_SKUS = Arrays.asList(
            "sub_1month_new", "sub_1year_new",
            "sub_1year_new_sale20", "sub_1year_new_sale30", "sub_1year_new_sale50", "sub_1year_new_sale70");
    static final List<String> INAPP_SKUS = Arrays.asList(
            "buy1_forever_new",
            "buy1_forever_new_sale_20", "buy1_forever_new_sale_30", "buy1_forever_new_sale_50", "buy1_forever_new_sale_70");

    /**
     * Every listener callback is posted through this handler, so listeners run on the main thread
     * whatever thread the billing callback came from.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<PurchaseListener> listeners = new ArrayList<>();
    private final List<BillingListener> billingListeners = new ArrayList<>();
    /**
     * Synchronized because it is written from posted callbacks and read by findSkuDetails;
     * iterating it still needs the explicit lock that findSkuDetails takes.
     */
    private final List<SkuDetails> skuDetailsCache = Collections.synchronizedList(new ArrayList<>());
    private BillingClient billingClient;
    private Context appContext;
    /**
     * True from startConnection until either the setup or the disconnect callback clears it on the
     * main thread.
     */
    private boolean connecting;

    @Override
    public void addListener(PurchaseListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(PurchaseListener listener) {
        listeners.remove(listener);
    }

    public void addBillingListener(BillingListener listener) {
        if (listener != null && !billingListeners.contains(listener)) {
            billingListeners.add(listener);
        }
    }

    public boolean isReady() {
        return billingClient != null && billingClient.isReady();
    }

    @Override
    public synchronized boolean connectIfNeeded(Activity activity) {
        if (activity instanceof BillingListener) {
            addBillingListener((BillingListener) activity);
        }
        // The application context outlives the activity passed in; it is also what savePremium
        // needs, so nothing is saved before the first call here.
        if (appContext == null) {
            appContext = activity.getApplicationContext();
        }
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(appContext).enablePendingPurchases().setListener(this).build();
        }
        // False means already connected; true means a connection is pending, and the caller learns
        // the outcome through onBillingSetupFinished.
        if (billingClient.isReady()) {
            return false;
        }
        if (!connecting) {
            connecting = true;
            billingClient.startConnection(this);
        }
        return true;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        mainHandler.post(() -> {
            // Cleared whatever the result code, so the next connectIfNeeded after a failed setup
            // starts a new connection.
            connecting = false;
            // Without a store the client is not ready; the screens' queries then answer with an
            // error and no details, which leads them to their retry path.
            for (BillingListener listener : new ArrayList<>(billingListeners)) {
                listener.onBillingSetupFinished();
            }
        });
    }

    @Override
    public void onBillingServiceDisconnected() {
        mainHandler.post(() -> {
            connecting = false;
            // Looping over a copy lets a listener remove itself during the callback without a
            // ConcurrentModificationException.
            for (BillingListener listener : new ArrayList<>(billingListeners)) {
                listener.onBillingServiceDisconnected();
            }
        });
    }

    @Override
    public List<SkuDetails> getSkuDetailsCache() {
        return skuDetailsCache;
    }

    /** Looks up the app's SKUs of this type ("subs" or "inapp"); the answer comes on the main thread. */
    @Override
    public void querySkuDetails(String skuType, SkuDetailsResponseListener listener) {
        if (!isReady()) {
            BillingResult result = BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                    .setDebugMessage("Billing service not connected").build();
            // Even the failure is posted, so the listener always answers later on the main thread,
            // never inside this call.
            mainHandler.post(() -> listener.onSkuDetailsResponse(result, new ArrayList<>()));
            return;
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setType(skuType)
                .setSkusList(BillingClient.SkuType.SUBS.equals(skuType) ? SUBS_SKUS : INAPP_SKUS)
                .build();
        billingClient.querySkuDetailsAsync(params, (result, details) -> mainHandler.post(() -> {
            List<SkuDetails> list = details == null ? new ArrayList<>() : details;
            for (SkuDetails d : list) {
                // Entries equal to a cached one are skipped, so repeated queries do not grow the
                // cache.
                if (!skuDetailsCache.contains(d)) {
                    skuDetailsCache.add(d);
                }
            }
            listener.onSkuDetailsResponse(result, list);
        }));
    }

    public SkuDetails findSkuDetails(String sku) {
        synchronized (skuDetailsCache) {
            for (SkuDetails d : skuDetailsCache) {
                // The first entry with this SKU wins; null when no query has reported it.
                if (d.getSku().equals(sku)) {
                    return d;
                }
            }
        }
        return null;
    }

    /** Starts the store's purchase flow for a SKU whose details were reported. */
    @Override
    public void launchPurchase(Activity activity, String sku) {
        SkuDetails details = findSkuDetails(sku);
        // Example: ready but the SKU never queried gives ITEM_UNAVAILABLE; not connected gives
        // SERVICE_DISCONNECTED. Either way listeners hear onError and no flow starts.
        if (!isReady() || details == null) {
            notifyError(isReady() ? BillingClient.BillingResponseCode.ITEM_UNAVAILABLE
                    : BillingClient.BillingResponseCode.SERVICE_DISCONNECTED);
            return;
        }
        BillingResult result = billingClient.launchBillingFlow(activity,
                BillingFlowParams.newBuilder().setSkuDetails(details).build());
        // Only a failure to open the flow is caught here; the purchase's outcome arrives later in
        // onPurchasesUpdated.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            notifyError(result.getResponseCode());
        }
    }

    /**
     * Asks the store for owned subscriptions and one-time products; any purchased one is saved as
     * premium. False when the store is not connected or nothing is owned.
     */
    @Override
    public boolean restorePurchases() {
        if (!isReady()) {
            return false;
        }
        List<Purchase> owned = new ArrayList<>();
        for (String type : new String[]{BillingClient.SkuType.SUBS, BillingClient.SkuType.INAPP}) {
            // queryPurchases hands back its result directly, so the owned list is complete when
            // the loop ends.
            Purchase.PurchasesResult result = billingClient.queryPurchases(type);
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && result.getPurchasesList() != null) {
                for (Purchase p : result.getPurchasesList()) {
                    // Pending purchases are left out: an account with only a pending subscription
                    // returns false and sets no flag.
                    if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        owned.add(p);
                    }
                }
            }
        }
        // savePremium only ever sets flags to true, so a restore that finds nothing leaves earlier
        // flags in place.
        savePremium(owned);
        return !owned.isEmpty();
    }

    /** The store's answer to a purchase flow. */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        int code = result.getResponseCode();
        if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
            List<Purchase> purchased = new ArrayList<>();
            for (Purchase p : purchases) {
                if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchased.add(p);
                    // Each purchased item is acknowledged as it is found; the acknowledgement's
                    // answer is ignored.
                    acknowledge(p);
                }
            }
            if (purchased.isEmpty()) {
                // A batch of only pending purchases ends here with no listener called.
                return;
            }
            savePremium(purchased);
            mainHandler.post(() -> {
                for (PurchaseListener listener : new ArrayList<>(listeners)) {
                    listener.onPurchasesUpdated(purchased);
                }
            });
        } else if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
            mainHandler.post(() -> {
                for (PurchaseListener listener : new ArrayList<>(listeners)) {
                    listener.onCancelled();
                }
            });
        } else {
            notifyError(code);
        }
    }

    private void acknowledge(Purchase purchase) {
        // Already acknowledged purchases and a disconnected client are skipped without retry.
        if (purchase.isAcknowledged() || !isReady()) {
            return;
        }
        billingClient.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                r -> { });
    }

    private void savePremium(List<Purchase> purchases) {
        if (appContext == null || purchases.isEmpty()) {
            return;
        }
        AppPreferences preferences = AppPreferences.getInstance(appContext);
        for (Purchase p : purchases) {
            // A purchase may list several SKUs; each is matched on its own, so one purchase can
            // set both flags.
            for (String sku : p.getSkus()) {
                if (SUBS_SKUS.contains(sku)) {
                    preferences.setSaveActiveUserPremiumSub(true);
                } else if (INAPP_SKUS.contains(sku)) {
                    preferences.setSaveActiveUserPremiumOnetime(true);
                }
            }
        }
    }

    private void notifyError(int code) {
        mainHandler.post(() -> {
            for (PurchaseListener listener : new ArrayList<>(listeners)) {
                listener.onError(code);
            }
        });
    }
}
