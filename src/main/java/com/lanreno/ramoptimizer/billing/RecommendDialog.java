/*
 * Non-cancelable dialog that purchaseSelected shows before a monthly purchase, offering the
 * one-time package instead. Each button first checks the network and shows a toast when offline;
 * otherwise it launches a purchase on the callback's activity and closes. The callback is a marker
 * interface, which the dialog casts to PurchaseActivity.RecommendPurchaseHandler to reach that
 * activity.
 */
package com.lanreno.ramoptimizer.billing;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.utils.AppUtils;
import com.lanreno.ramoptimizer.billing.model.OfferModel;

import unnamed.BaseDialog;
import unnamed.BillingManager;

public class RecommendDialog extends BaseDialog {

    /**
     * Final and set only in the constructor; when it is null, both buttons just dismiss without
     * buying.
     */
    private final RecommendCallback callback;

    public RecommendDialog(Context context, RecommendCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    protected View createView() {
        View rootView = View.inflate(getDialogContext(), R.layout.cv, null);
        final TextView tvTitle = rootView.findViewById(R.id.tv_title);
        // The title string is parsed as HTML, so its markup shows as styled text.
        tvTitle.setText(Html.fromHtml(getDialogContext().getString(R.string.premium_title_recommend)));
        rootView.findViewById(R.id.btn_purchase_monthly).setOnClickListener(this::onMonthlyClicked);
        rootView.findViewById(R.id.btnPurchaseOneTime).setOnClickListener(this::onOneTimeClicked);
        return rootView;
    }

    /**
     * When isNetworkConnected returns false, a toast is shown and the dialog stays open.
     */
    public void onMonthlyClicked(View v) {
        if (!AppUtils.isNetworkConnected(getDialogContext())) {
            Toast.makeText(getDialogContext(), getDialogContext().getString(R.string.no_internet_msg), Toast.LENGTH_SHORT).show();
        } else {
            // Initiate monthly purchase
            if (callback != null) {
                // Buys the fixed monthly id directly, so the purchase does not go back through
                // purchaseSelected and reopen this dialog.
                PurchaseActivity.RecommendPurchaseHandler promoHandler = (PurchaseActivity.RecommendPurchaseHandler) callback;
                ((BillingManager) BillingManager.INSTANCE).launchPurchase(promoHandler.activity, "sub_1month_new");
            }
            dismiss();
        }
    }

    /**
     * Same offline handling as onMonthlyClicked: a toast, and the dialog stays open.
     */
    public void onOneTimeClicked(View v) {
        if (!AppUtils.isNetworkConnected(getDialogContext())) {
            Toast.makeText(getDialogContext(), getDialogContext().getString(R.string.no_internet_msg), Toast.LENGTH_SHORT).show();
        } else {
            // Initiate one-time purchase
            if (callback != null) {
                PurchaseActivity.RecommendPurchaseHandler promoHandler = (PurchaseActivity.RecommendPurchaseHandler) callback;
                // Reads the subKey at offers index 2, which is the forever offer when the yearly
                // one is listed. A sale id chosen by applyOneTimeDetails, such as
                // buy1_forever_new_sale_30, is therefore the one bought.
                OfferModel forever = promoHandler.activity.offers.get(2);
                ((BillingManager) BillingManager.INSTANCE).launchPurchase(promoHandler.activity, forever.subKey);
            }
            dismiss();
        }
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss() {
    }

    public interface RecommendCallback {}

}
