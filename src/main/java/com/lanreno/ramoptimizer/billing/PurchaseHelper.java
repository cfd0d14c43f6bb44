/*
 * Holds the entry points into the premium purchase screen and the adapter that shows the offers on
 * it. showInterstitialIfEligible checks storage permission, premium state and session state, then
 * hands a callback to AccessManager or PermissionManager. When that callback runs, it calls
 * launchPurchaseIfNeeded, which opens PurchaseActivity once the network is available. OfferAdapter
 * binds each OfferModel to a card, choosing the price text, the strike-through price and the
 * per-month line from the package type, the sale flag and the attached SkuDetails.
 */
package com.lanreno.ramoptimizer.billing;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.billing.model.OfferModel;
import com.lanreno.ramoptimizer.billing.model.PackageType;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.utils.AppUtils;
import com.lanreno.ramoptimizer.utils.ToastUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import unnamed.AccessManager;
import unnamed.Callbacks;
import unnamed.PermissionManager;
import unnamed.StorageAccessHelper;

public class PurchaseHelper {

    /**
     * Starts PurchaseActivity unless isAlwaysTrue() returns true or the device is offline. When
     * offline, it shows a toast instead.
     */
    public static void launchPurchaseIfNeeded(Context context) {
        try {
            if (AppPreferences.getCachedInstance().isAlwaysTrue()) {
                return;
            }

            // Being offline stops the flow here with a message, so the purchase screen never opens
            // without a connection.
            if (!AppUtils.isNetworkConnected(context)) {
                ToastUtils.show(context, R.string.no_internet_msg);
                return;
            }

            int purchaseResult = PurchaseActivity.NO_RESULT;
            if (AppPreferences.getCachedInstance().isAlwaysTrue()) {
                Toast.makeText(context, context.getString(R.string.restore_message_success), Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(context, PurchaseActivity.class);
                // Callers may pass a non-Activity context, such as the application context, and
                // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless storage access is granted, isAlwaysTrue() is false and
     * isSaleShowedInSession() is false. Otherwise it shows whichever helper is available and
     * passes it a callback that opens the purchase flow.
     */
    public static void showInterstitialIfEligible(final Context context) {
        // Below API 23 the permission counts as granted. From API 23 to 29 it needs
        // WRITE_EXTERNAL_STORAGE. From API 30 on, it needs all-files access from
        // Environment.isExternalStorageManager().
        boolean isGrantedPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                ? Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                : Environment.isExternalStorageManager();

        // Both the platform check and StorageAccessHelper.isGranted() have to pass.
        if (!isGrantedPermission || !StorageAccessHelper.isGranted()) {
            return;
        }

        if (AppPreferences.getCachedInstance().isAlwaysTrue()) {
            return;
        }

        if (AppPreferences.getCachedInstance().isSaleShowedInSession()) {
            return;
        }

        // The purchase launch is deferred into this callback, so it runs only when the shown
        // helper invokes onAction.
        Callbacks.ActionCallback actionCallback = new Callbacks.ActionCallback() {
            @Override
            public void onAction() {
                launchPurchaseIfNeeded(context);
            }
        };

        // AccessManager is preferred, and PermissionManager is used only when
        // AccessManager.isAvailable() is false. Both get the same callback.
        if (AccessManager.isAvailable()) {
            AccessManager.getInstance().show(context, actionCallback);
        } else {
            PermissionManager.getInstance().show(context, actionCallback);
        }
    }

    /**
     * Every row uses the same layout and view holder. The list reference and the listener are set
     * from outside after the adapter is constructed.
     */
    public static class OfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        OfferListener listener;
        List<OfferModel> offers = new ArrayList<>();
        private final Context context;

        public OfferAdapter(Context context) {
            this.context = context;
        }

        public void setListener(OfferListener listener) {
            this.listener = listener;
        }

        /**
         * The caller's list is stored as given, not copied, and the whole list is rebound.
         * Changing the list later without calling this again leaves the view out of date.
         */
        public void setOffers(List<OfferModel> offers) {
            this.offers = offers;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so setOffers(null) is allowed.
            return offers == null ? 0 : offers.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Only OfferViewHolder rows are bound, because onCreateViewHolder creates nothing
            // else.
            if (holder instanceof OfferViewHolder) {
                OfferViewHolder vh = (OfferViewHolder) holder;
                vh.bind(position);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View layoutItem = LayoutInflater.from(context).inflate(R.layout.e7, parent, false);
            return new OfferViewHolder(layoutItem);
        }

        class OfferViewHolder extends RecyclerView.ViewHolder {

            final OfferAdapter adapter = OfferAdapter.this;

            private final View itemBackground;
            private final TextView saleTitle;
            private final TextView subTime;
            private final TextView primaryPrice;
            private final TextView originalPrice;
            private final TextView monthOnYear;

            public OfferViewHolder(View itemView) {
                super(itemView);
                itemBackground = itemView.findViewById(R.id.item_backround);
                saleTitle = itemView.findViewById(R.id.tv_sale_title);
                subTime = itemView.findViewById(R.id.tvSubTime);
                monthOnYear = itemView.findViewById(R.id.tvMonthOnYear);
                originalPrice = itemView.findViewById(R.id.tvOriginalPrice);
                primaryPrice = itemView.findViewById(R.id.tvPrimaryPrice);
            }

            @SuppressLint({"DefaultLocale", "SetTextI18n"})
            public void bind(int position) {
                // Reads the adapter's current list by position. A null entry returns early and
                // leaves the recycled row showing its earlier content.
                OfferModel offerModel = offers.get(position);
                if (offerModel == null) {
                    return;
                }
                subTime.setText(offerModel.subTime);
                // Each visibility is set on both branches because holders are reused, and a row
                // kept from a FOREVER offer would otherwise keep its sale title.
                saleTitle.setVisibility(offerModel.packageType == PackageType.FOREVER ? View.VISIBLE : View.GONE);

                // Only MONTHLY prices are wrapped in the monthly template. Yearly prices are
                // replaced further down, and any other value, including the default 0, shows
                // newPrice unchanged.
                String price = offerModel.packageType == PackageType.MONTHLY ?
                        context.getString(R.string.premium_monthly_price_template, offerModel.newPrice)
                        : offerModel.newPrice;
                primaryPrice.setText(price);

                // The old price is shown only for YEARLY or FOREVER offers that are on sale. A
                // monthly sale never shows a strike-through price.
                boolean showOldPrice = (offerModel.packageType == PackageType.YEARLY ||
                        offerModel.packageType == PackageType.FOREVER) && offerModel.isSale;
                originalPrice.setVisibility(showOldPrice ? View.VISIBLE : View.GONE);
                // Setting the paint flags replaces all existing flags with strike-through and
                // anti-aliasing.
                originalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                originalPrice.setText(offerModel.originalPrice);

                //Calculate to price per month
                if (offerModel.packageType == PackageType.YEARLY && offerModel.skuDetails != null) {
                    try {
                        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
                        Currency currency = Currency.getInstance(offerModel.skuDetails.getPriceCurrencyCode());
                        format.setCurrency(currency);
                        // Using the currency's default fraction digits keeps the result rounded
                        // the way that currency normally is, for example two places for USD and
                        // none for JPY.
                        format.setMaximumFractionDigits(currency.getDefaultFractionDigits());

                        long month = 1;
                        long year = 12;
                        // The SKU price is in micros, so dividing by 12 × 1,000,000 gives the
                        // monthly share. For example, 35,880,000 micros ÷ 12,000,000 = 2.99, which
                        // is then formatted in the SKU's currency for the device locale.
                        long monthToYear = month * year * 1_000_000;
                        double monthPrice = offerModel.skuDetails.getPriceAmountMicros() / (double) monthToYear;
                        String monthPriceFormat = format.format(monthPrice);

                        monthOnYear.setVisibility(View.VISIBLE);
                        String monthOnYearText = context.getString(R.string.premium_monthly_price_template, monthPriceFormat);
                        monthOnYear.setText(monthOnYearText);

                        String yearPrice = context.getString(R.string.premium_yearly_price_template, offerModel.newPrice);
                        primaryPrice.setText(yearPrice);
                    } catch (Exception e) {
                        e.printStackTrace();
                        String yearPrice = context.getString(R.string.premium_yearly_price_template, offerModel.newPrice);
                        primaryPrice.setText(yearPrice);
                        monthOnYear.setVisibility(View.GONE);
                    }
                } else {
                    // Monthly, forever, and yearly offers without SkuDetails always hide the
                    // per-month line.
                    monthOnYear.setVisibility(View.GONE);
                }

                // The background drawable depends only on isSelected, so changing the selection
                // needs a rebind to update the card.
                int selBg = offerModel.isSelected ? R.drawable.fe : R.drawable.fd;
                itemBackground.setBackgroundResource(selBg);
                // A new click listener is attached on every bind, carrying this holder, the model
                // and the bound position.
                itemBackground.setOnClickListener(new OfferClickListener(this, offerModel, position));
            }
        }
    }

    public interface OfferListener {
    }
}
