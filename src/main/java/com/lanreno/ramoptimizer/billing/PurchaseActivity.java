/*
 * Purchase screen that lists up to three offers (monthly, yearly and forever), fills their prices
 * from Play Billing SKU details and buys the selected one. initViews builds the offers and then
 * either waits for BillingManager to connect, after which onBillingSetupFinished runs
 * queryPurchases, or applies cached SKU details. The two query callbacks fill the offers, merge
 * their results into BillingManager's cache and show a retry dialog if a price is still missing.
 * Sale state from SaleConfig and SaleTracker decides which sale product ids may replace the
 * regular ones. Backing out with no sale shows PromoDialog, and a monthly purchase goes through
 * RecommendDialog first.
 */
package com.lanreno.ramoptimizer.billing;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.billing.model.OfferModel;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.aboutus.PolicyActivity;
import com.lanreno.ramoptimizer.utils.AppUtils;
import com.lanreno.ramoptimizer.utils.ToastUtils;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ActivityPurchaseBinding;
import unnamed.BaseActivity3;
import unnamed.BillingListener;
import unnamed.BillingManager;
import unnamed.BillingService;
import unnamed.DialogRetryBinding;
import unnamed.PurchaseViewModel;
import unnamed.SaleConfig;
import unnamed.SaleTracker;

/**
 * Implements OfferListener so that OfferClickListener can cast the adapter's listener back to this
 * class.
 */
public class PurchaseActivity extends BaseActivity3
    implements PurchaseHelper.OfferListener, BillingListener, View.OnClickListener {

    public static final int NO_RESULT = 0;
    public static int currentState = NO_RESULT;

    /**
     * Last offer passed to bindSelectedOffer; purchaseSelected reads the isSelected flags in
     * offers, not this field.
     */
    OfferModel selectedOffer;
    private PurchaseHelper.OfferAdapter adapter;
    /**
     * Order is monthly, then yearly (only when it is not disabled in AppPreferences), then
     * forever. The billing callbacks, RecommendDialog and the adapter reach offers by index, so
     * adding or reordering entries changes what each of them fills.
     */
    final List<OfferModel> offers = new ArrayList<>();
    /**
     * Fixed once in initViews; when it is false, both apply methods ignore the sale product ids.
     */
    private boolean saleActive = false;
    private PurchaseViewModel viewModel;
    /**
     * Replaced on each showProgress call and dismissed only in onSubsQueried.
     */
    private ProgressDialog progressDialog;
    /**
     * queryPurchases sets both flags to true and each callback clears its own, so
     * showDialogWhenLoaded checks prices only after both queries have answered.
     */
    private boolean subsLoading;
    private boolean inAppLoading;
    /**
     * Always BillingManager.INSTANCE, cast back to BillingManager wherever its own methods are
     * called.
     */
    private BillingService billingManager;
    AppPreferences appSettings;

    @Override
    public ViewBinding getBinding() {
        return ActivityPurchaseBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews(Bundle bundle) {
        // When isNetworkConnected returns false, the screen shows no_internet_msg and closes before
        // any view or billing setup.
        if (!AppUtils.isNetworkConnected(this)) {
            ToastUtils.show(this, R.string.no_internet_msg);
            finish();
            return;
        }
        // binding is assigned here, from a fresh inflate, before any of the binding casts below.
        setContentView((this.binding = ActivityPurchaseBinding.inflate(getLayoutInflater())).getRoot());
        // A sale counts when either source reports one, and the value holds for this screen's
        // lifetime even if the sale state changes later.
        saleActive = SaleConfig.isSaleEnabled() || SaleTracker.getInstance().isSaleRunning();
        viewModel = new ViewModelProvider(this).get(PurchaseViewModel.class);
        ((ActivityPurchaseBinding) binding).btnBack.setIcon(R.drawable.kq);
        ((ActivityPurchaseBinding) binding).btnBack.setOnClickListener(new BackClickListener(this));
        // LiveData delivers to OffersObserver only while this activity is at least started.
        viewModel.getBanners().observe(this, new OffersObserver(this));
        ((ActivityPurchaseBinding) binding).rvOffers.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityPurchaseBinding) binding).rvOffers.addItemDecoration(new ItemOffsetDecoration(this));
        // The adapter gets this activity both as its constructor argument and as its listener.
        adapter = new PurchaseHelper.OfferAdapter(this);
        adapter.setListener(this);
        ((ActivityPurchaseBinding) binding).rvOffers.setAdapter(adapter);

        ((ActivityPurchaseBinding) binding).tvPurchase.setOnClickListener(this);

        // These are the regular ids; applySubscriptionDetails and applyOneTimeDetails may later
        // replace the subKey of yearly and forever with a sale id.
        OfferModel monthly = new OfferModel("sub_1month_new");
        monthly.subTime = getString(R.string.subs_1_month);
        monthly.packageType = 1;
        offers.add(monthly);

        OfferModel yearly = new OfferModel("sub_1year_new");
        yearly.subTime = getString(R.string.subs_12_month);
        yearly.packageType = 2;
        yearly.isSale = saleActive;
        final AppPreferences cachedInstance = AppPreferences.getCachedInstance();
        // The disabled flag is read only here, so a change to the preference needs the screen to
        // be reopened.
        if (!cachedInstance.isSubOneYearDisabled()) {
            offers.add(yearly);
        }

        OfferModel forever = new OfferModel("buy1_forever_new");
        forever.subTime = getString(R.string.sub_forever);
        forever.packageType = 3;
        forever.isSale = saleActive;
        // Forever starts selected, so the header below shows its period and the pay-once text
        // before any prices arrive.
        forever.isSelected = true;
        offers.add(forever);

        adapter.setOffers(offers);

        ((ActivityPurchaseBinding) binding).tvSubTime.setText(forever.subTime);
        ((ActivityPurchaseBinding) binding).tvSubPrice.setText(forever.newPrice);
        ((ActivityPurchaseBinding) binding).tvDescription.setText(getString(R.string.payonce_useforever));

        appSettings = AppPreferences.getCachedInstance();

        // A PurchaseCallback wrapping this activity is registered with the shared manager on each
        // initViews call.
        billingManager = BillingManager.INSTANCE;
        ((BillingManager) billingManager).addListener(new PurchaseCallback(this));

        // When connectIfNeeded returns true, a connection is starting, and the progress dialog
        // stays up until onSubsQueried dismisses it.
        boolean connecting = ((BillingManager) billingManager).connectIfNeeded(this);
        if (connecting) {
            showProgress();
        }

        if (!connecting) {
            // Already connected, so the manager's cached SKU details are reused instead of
            // querying. Subscriptions are applied first, so the forever offer is the last one
            // bound to the header.
            List<SkuDetails> oldDetails = ((BillingManager) billingManager).getSkuDetailsCache();
            if (oldDetails != null && !oldDetails.isEmpty()) {
                applySubscriptionDetails(oldDetails);
                applyOneTimeDetails(oldDetails);
            } else {
                // A null or empty cache leaves the user only the retry or exit choice.
                showRetryDialog();
            }
        }

        ((ActivityPurchaseBinding) binding).tvRestorePurchase.setOnClickListener(this);
        ((ActivityPurchaseBinding) binding).tvPrivacyPolicy.setOnClickListener(this);
        ((ActivityPurchaseBinding) binding).tvTermOfService.setOnClickListener(this);
    }

    /**
     * Runs after each query callback but acts only once both have finished. originalPrice is set
     * only from the regular ids, so an offer whose regular SKU was not returned, even if its sale
     * SKU was, opens the retry dialog.
     */
    private void showDialogWhenLoaded() {
        if (!subsLoading && !inAppLoading) {
            boolean missingPrice = false;
            for (OfferModel offer : offers) {
                if (TextUtils.isEmpty(offer.originalPrice)) {
                    missingPrice = true;
                    break;
                }
            }
            if (missingPrice) {
                showRetryDialog();
            }
        }
    }

    /**
     * The two queries run independently and may answer in either order.
     */
    private void queryPurchases() {
        subsLoading = true;
        inAppLoading = true;
        ((BillingManager) billingManager).querySkuDetails("subs", this::onSubsQueried);
        ((BillingManager) billingManager).querySkuDetails("inapp", this::onInAppQueried);
    }

    public void onSubsQueried(BillingResult result, List<SkuDetails> details) {
        // Whatever the response code, a null or empty list leaves the offers unchanged, so
        // showDialogWhenLoaded then finds their prices missing.
        result.getResponseCode();
        subsLoading = false;
        applySubscriptionDetails(details);
        // Only the subscription callback closes the progress dialog, so it stays up until
        // subscriptions answer, even if the one-time details come first.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        showDialogWhenLoaded();
    }

    public void onInAppQueried(BillingResult result, List<SkuDetails> details) {
        inAppLoading = false;
        result.getResponseCode();
        applyOneTimeDetails(details);
        showDialogWhenLoaded();
    }

    // Sale percent (20, 30, 50 or 70) to the one-time product id; any other value gives the regular id
    private static String foreverSaleKey(int salePercent) {
        switch (salePercent) {
            case 20:
                return "buy1_forever_new_sale_20";
            case 30:
                return "buy1_forever_new_sale_30";
            case 50:
                return "buy1_forever_new_sale_50";
            case 70:
                return "buy1_forever_new_sale_70";
            default:
                return "buy1_forever_new";
        }
    }

    // Sale percent (20, 30, 50 or 70) to the yearly product id; any other value gives the regular id
    private static String yearlySaleKey(int salePercent) {
        // Yearly sale ids have no underscore before the percent, unlike the forever ones, so each
        // map must match its own product ids exactly.
        switch (salePercent) {
            case 20:
                return "sub_1year_new_sale20";
            case 30:
                return "sub_1year_new_sale30";
            case 50:
                return "sub_1year_new_sale50";
            case 70:
                return "sub_1year_new_sale70";
            default:
                return "sub_1year_new";
        }
    }

    /**
     * Fills the forever offer, which is offers[2]. The regular id sets both prices. A sale id
     * replaces only newPrice, subKey and skuDetails, and only while saleActive. It also needs its
     * percent to match SaleConfig first, or else SaleTracker level × 10; for example, level 5
     * gives 50 and "buy1_forever_new_sale_50". newPrice uses getIntroductoryPrice() and falls back
     * to getPrice() when getIntroductoryPrice() is empty.
     */
    private void applyOneTimeDetails(List<SkuDetails> oneTimeSkuDetails) {
        if (oneTimeSkuDetails == null || oneTimeSkuDetails.isEmpty()) {
            return;
        }
        try {
            // If offers has no index 2, the exception is logged by the catch below and only the
            // cache merge runs.
            OfferModel forever = offers.get(2);
            // Every SKU in the list is checked, and when several ids match, the last one in list
            // order leaves its values on the offer.
            for (final SkuDetails skuDetails : oneTimeSkuDetails) {
                final String cycleKey = skuDetails.getSku();
                switch(cycleKey) {
                    case "buy1_forever_new":
                        forever.originalPrice = skuDetails.getPrice();
                        forever.newPrice = skuDetails.getPrice();
                        forever.subKey = cycleKey;
                        forever.skuDetails = skuDetails;
                        break;
                    case "buy1_forever_new_sale_20":
                    case "buy1_forever_new_sale_30":
                    case "buy1_forever_new_sale_50":
                    case "buy1_forever_new_sale_70":
                        if (!saleActive) break;
                        // The sale level counts in tens of percent
                        if (foreverSaleKey(SaleConfig.getInstance().getConfig().getSalePercent()).equals(cycleKey)) {
                            forever.subKey = cycleKey;
                            forever.newPrice = !TextUtils.isEmpty(skuDetails.getIntroductoryPrice()) ? skuDetails.getIntroductoryPrice() : skuDetails.getPrice();
                            forever.skuDetails = skuDetails;
                        } else if (foreverSaleKey(SaleTracker.getInstance().getSaleLevel() * 10).equals(cycleKey)) {
                            forever.subKey = cycleKey;
                            forever.newPrice = !TextUtils.isEmpty(skuDetails.getIntroductoryPrice()) ? skuDetails.getIntroductoryPrice() : skuDetails.getPrice();
                            forever.skuDetails = skuDetails;
                        }
                        break;
                }
            }
            // Rebinds the header to forever whether or not any id matched, and redraws the list so
            // the new prices appear.
            bindSelectedOffer(forever);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Merges the new details into BillingManager's cache list in place, so a later
            // initViews can reuse them. contains relies on SkuDetails.equals to skip repeats, and
            // any failure here is only logged.
            List<SkuDetails> oldDetails = ((BillingManager) billingManager).getSkuDetailsCache();
            if (!oldDetails.isEmpty()) {
                for (SkuDetails newDetails : oneTimeSkuDetails) {
                    if (!oldDetails.contains(newDetails)) {
                        // Add details obtained to cache
                        oldDetails.add(newDetails);
                    }
                }
            } else {
                oldDetails.addAll(oneTimeSkuDetails);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the monthly offer at index 0 and the yearly offer at index 1, then sets yearly's
     * savings text. Sale ids follow the same matching as in applyOneTimeDetails and replace only
     * newPrice, subKey and skuDetails. All three micro amounts start at 0 and are filled only from
     * ids found in this list.
     */
    @SuppressLint("DefaultLocale")
    private void applySubscriptionDetails(List<SkuDetails> subsSkuDetails) {
        if (subsSkuDetails == null || subsSkuDetails.isEmpty()) {
            return;
        }
        OfferModel yearly = offers.get(1);

        try {
            long monthlyCost = 0L, originalYearly = 0L, saleYearly = 0L;
            for (final SkuDetails skuDetails : subsSkuDetails) {
                final String cycleKey = skuDetails.getSku();
                switch(cycleKey) {
                    case "sub_1month_new":
                        OfferModel monthly = offers.get(0);
                        monthly.originalPrice = skuDetails.getPrice();
                        monthly.newPrice = skuDetails.getPrice();
                        // priceAmountMicros is the price in millionths of the currency unit, for
                        // example 2,990,000 for 2.99.
                        monthlyCost = skuDetails.getPriceAmountMicros();
                        break;
                    case "sub_1year_new":
                        yearly.originalPrice = skuDetails.getPrice();
                        yearly.newPrice = skuDetails.getPrice();
                        yearly.subKey = cycleKey;
                        yearly.skuDetails = skuDetails;
                        originalYearly = skuDetails.getPriceAmountMicros();
                        break;
                    case "sub_1year_new_sale20":
                    case "sub_1year_new_sale30":
                    case "sub_1year_new_sale50":
                    case "sub_1year_new_sale70":
                        if (!saleActive) break;
                        // The sale level counts in tens of percent
                        if (yearlySaleKey(SaleConfig.getInstance().getConfig().getSalePercent()).equals(cycleKey)) {
                            yearly.subKey = cycleKey;
                            yearly.newPrice = !TextUtils.isEmpty(skuDetails.getIntroductoryPrice()) ? skuDetails.getIntroductoryPrice() : skuDetails.getPrice();
                            yearly.skuDetails = skuDetails;
                            // getIntroductoryPriceAmountMicros() is used when it is non-zero, otherwise
                            // getPriceAmountMicros().
                            saleYearly = skuDetails.getIntroductoryPriceAmountMicros() == 0 ? skuDetails.getPriceAmountMicros() : skuDetails.getIntroductoryPriceAmountMicros();
                        } else if (yearlySaleKey(SaleTracker.getInstance().getSaleLevel() * 10).equals(cycleKey)) {
                            yearly.subKey = cycleKey;
                            yearly.newPrice = !TextUtils.isEmpty(skuDetails.getIntroductoryPrice()) ? skuDetails.getIntroductoryPrice() : skuDetails.getPrice();
                            yearly.skuDetails = skuDetails;
                            saleYearly = skuDetails.getIntroductoryPriceAmountMicros() == 0 ? skuDetails.getPriceAmountMicros() : skuDetails.getIntroductoryPriceAmountMicros();
                        }
                        break;
                }
            }
            // Percent saved against twelve monthly payments, using the sale amount while a sale is
            // active. For example, yearly 24,000,000 micros and monthly 3,000,000 give 24e6 / 12 /
            // 3e6 = 0.667; times 100 that rounds to 67, shown as 100 − 67 = 33%. The float cast
            // keeps the divisions from truncating.
            yearly.saved =
                getString(R.string.save_up_to)
                    + " "
                    + (100 - Math.round((float) (saleActive ? saleYearly : originalYearly)
                    / 12 / monthlyCost * 100)) + "%";
            // The header ends on yearly here; when this runs before applyOneTimeDetails, that
            // method binds forever afterwards.
            bindSelectedOffer(yearly);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Same in-place cache merge as in applyOneTimeDetails.
            List<SkuDetails> oldDetails = ((BillingManager) billingManager).getSkuDetailsCache();
            if (!oldDetails.isEmpty()) {
                for (SkuDetails newDetails : subsSkuDetails) {
                    if (!oldDetails.contains(newDetails)) {
                        // Add details obtained to cache
                        oldDetails.add(newDetails);
                    }
                }
            } else {
                oldDetails.addAll(subsSkuDetails);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call creates a new non-cancelable dialog and stores it in progressDialog, which
     * onSubsQueried dismisses.
     */
    private void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
    }

    /**
     * Non-cancelable dialog with two choices: retry, which reconnects or queries again, or exit,
     * which closes this screen.
     */
    private void showRetryDialog() {
        DialogRetryBinding binding = DialogRetryBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);
        binding.btnRetry.setOnClickListener(view -> onRetryClicked(dialog, view));
        binding.btnExit.setOnClickListener(new DismissAndFinishListener(this, dialog));
        dialog.create();
        // The window is styled after show(): transparent background, full width, wrapped height
        // and centred. With no window, the dialog is never shown.
        final Window window = dialog.getWindow();

        if (window != null) {
            dialog.show();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Dismisses the retry dialog first. Both branches show progress, but only the
     * already-connected branch queries here; a connection that is just starting queries later
     * through onBillingSetupFinished.
     */
    public void onRetryClicked(Dialog dialog, View view) {
        dialog.dismiss();
        boolean connecting = ((BillingManager) billingManager).connectIfNeeded(this);
        if (connecting) {
            showProgress();
        }
        if (!connecting) {
            showProgress();
            queryPurchases();
        }
    }

    @Override
    public void onBillingSetupFinished() {
        queryPurchases();
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    protected int getStatusColor() {
        return R.color.up;
    }

    @Override
    public void onBackPressed() {
        // With no sale running or enabled, back shows PromoDialog instead of leaving, and that
        // dialog's close button then calls closeWithoutPromo. During a sale, back leaves at once.
        final SaleTracker data = SaleTracker.getInstance();
        if (!data.isSaleRunning() && !SaleConfig.isSaleEnabled()) {
            PromoDialog dialog = new PromoDialog(this);
            dialog.setCallback(new PromoExitHandler(this, dialog));
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    // Leaves the screen without offering the promo again
    void closeWithoutPromo() {
        // Calls the superclass directly, so this class's onBackPressed, and with it the promo
        // check, is skipped.
        super.onBackPressed();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRestorePurchase:
                final BillingManager pro = (BillingManager) BillingManager.INSTANCE;
                // A successful restore shows a toast and closes the screen; a failed one only
                // shows a toast and stays.
                final boolean success = pro.restorePurchases();
                ToastUtils.show(this, success ? R.string.restore_message_success : R.string.restore_message_fail);
                if (success) {
                    finish();
                }
                break;
            case R.id.tvTermOfService:
            case R.id.tvPrivacyPolicy:
                try {
                    // Both links open PolicyActivity with a JSON extra holding link and title, and
                    // terms of service gets the same link and privacy title as the privacy policy.
                    // A JSON error is logged and nothing opens.
                    String link =
                        new JSONObject()
                            .put("link", new String(Base64.decode("aHR0cHM6Ly9hY2xlYW5lci53ZWIuYXBwL2FwcC1wb2xpY3kuaHRtbA==", Base64.DEFAULT)))
                            .put("title", getString(R.string.start_privacy_policy))
                            .toString();
                    Intent intent = new Intent(this, PolicyActivity.class);
                    startActivity(intent.putExtra("EXTRA_DATA", link));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tvPurchase:
                purchaseSelected();
                break;
        }
    }

    /**
     * Buys the first offer whose isSelected is true, using its subKey, so a sale id set by the
     * apply methods is what gets bought. With no selected offer, nothing happens. A key of exactly
     * sub_1month_new opens RecommendDialog instead, and that dialog makes its own purchase call.
     */
    final void purchaseSelected() {
        if (offers != null && !offers.isEmpty()) {
            for (OfferModel offer : offers) {
                if (offer != null && offer.isSelected) {
                    final String key = offer.subKey;
                    if (key.equals("sub_1month_new")) {
                        // Recommend the one-time package before buying monthly
                        RecommendDialog dialog = new RecommendDialog(this, new RecommendPurchaseHandler(this));
                        dialog.show();
                        return;
                    }
                    ((BillingManager) billingManager).launchPurchase(this, key);
                    return;
                }
            }
        }
    }

    /**
     * Copies the offer's price and period into the header. Any key containing buy1_forever_new,
     * sale ids included, gets the pay-once text, and every other key gets the refund text. subKey
     * must be non-null.
     */
    public void bindSelectedOffer(OfferModel checkedOffer) {
        ((ActivityPurchaseBinding) binding).tvSubPrice.setText(checkedOffer.newPrice);
        ((ActivityPurchaseBinding) binding).tvSubTime.setText(checkedOffer.subTime);
        ((ActivityPurchaseBinding) binding).tvDescription.setText(
            !checkedOffer.subKey.contains("buy1_forever_new") ? R.string.refund_purchase_desc : R.string.payonce_useforever);
        selectedOffer = checkedOffer;
    }

    /**
     * Marker that RecommendDialog casts its callback to, so it can read activity and buy on it.
     */
    static final class RecommendPurchaseHandler implements RecommendDialog.RecommendCallback {
        final PurchaseActivity activity;

        RecommendPurchaseHandler(PurchaseActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Marker that PromoDialog casts its callback to, so it can reach the activity and the dialog
     * itself.
     */
    static final class PromoExitHandler implements PromoDialog.PromoCallback {
        final PurchaseActivity activity;
        final PromoDialog dialog;

        PromoExitHandler(PurchaseActivity activity, PromoDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }
    }
}
