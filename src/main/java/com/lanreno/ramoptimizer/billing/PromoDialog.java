/*
 * PurchaseActivity shows this non-cancelable promo dialog when the user backs out with no sale
 * running. Its close button leaves the purchase screen through closeWithoutPromo. Its
 * call-to-action either buys the offer selected on that screen or, with no callback set, launches
 * the 20 percent sale product directly. The callback is a marker interface, which the dialog casts
 * to PurchaseActivity.PromoExitHandler to reach the activity.
 */
package com.lanreno.ramoptimizer.billing;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.BaseDialog;
import unnamed.DefaultPurchaseFlow;
import unnamed.PurchaseClosedEvent;

public class PromoDialog extends BaseDialog {

    /**
     * Null unless setCallback is called; both buttons branch on it, and a non-null value must be a
     * PurchaseActivity.PromoExitHandler.
     */
    private PromoCallback callback;

    public PromoDialog(Context context) {
        super(context);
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
        View rootView = View.inflate(getDialogContext(), R.layout.cw, null);
        rootView.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
        rootView.findViewById(R.id.flCta).setOnClickListener(this::onCtaClicked);
        return rootView;
    }

    public void onCloseClicked(View v) {
        dismiss();
        if (callback != null) {
            PurchaseActivity.PromoExitHandler promoHandler = (PurchaseActivity.PromoExitHandler) callback;
            promoHandler.dialog.dismiss();
            // Posted before closeWithoutPromo, which skips onBackPressed's promo check so this
            // dialog is not shown again.
            EventBus.getDefault().post(new PurchaseClosedEvent());
            promoHandler.activity.closeWithoutPromo();
        }
    }

    /**
     * When isNetworkConnected returns false, a toast is shown and the dialog stays open.
     */
    public void onCtaClicked(View v) {
        if (!AppUtils.isNetworkConnected(getDialogContext())) {
            Toast.makeText(getDialogContext(), getDialogContext().getString(R.string.no_internet_msg), Toast.LENGTH_SHORT).show();
        } else {
            if (callback == null) {
                // No purchase screen behind: buy the sale package directly
                ((DefaultPurchaseFlow) DefaultPurchaseFlow.INSTANCE).launch((Activity) getDialogContext(), "buy1_forever_new_sale_20");
                dismiss();
            } else {
                PurchaseActivity.PromoExitHandler promoHandler = (PurchaseActivity.PromoExitHandler) callback;
                // Buys whatever offer is currently selected on the purchase screen; if that is the
                // monthly one, RecommendDialog opens instead.
                promoHandler.activity.purchaseSelected();
                dismiss();
            }
        }
    }

    public void setCallback(PromoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss() {
    }

    public interface PromoCallback {}

}
