/*
 * Handles a tap on one offer row. Selecting an unselected offer makes it the only selected one in
 * the adapter, redraws the list and shows it in the purchase screen's header through
 * bindSelectedOffer. Tapping the offer that is already selected does nothing.
 */
package com.lanreno.ramoptimizer.billing;

import android.view.View;

import com.lanreno.ramoptimizer.billing.model.OfferModel;

public final class OfferClickListener implements View.OnClickListener {
    private final PurchaseHelper.OfferAdapter.OfferViewHolder holder;
    private final OfferModel offer;
    private final int position;

    public OfferClickListener(PurchaseHelper.OfferAdapter.OfferViewHolder holder, OfferModel offer, int position) {
        this.holder = holder;
        this.offer = offer;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PurchaseHelper.OfferAdapter.OfferViewHolder holder = this.holder;

        OfferModel offer = this.offer;

        int position = this.position;
        try {
            if (!offer.isSelected) {
                offer.isSelected = true;
                // position must equal the offer's index in adapter.offers, since every other index
                // is cleared; for example, with three offers and position 2, indexes 0 and 1 are
                // deselected.
                for (int i = 0; i < holder.adapter.offers.size(); i++) {
                    if (i != position) {
                        OfferModel theOffer = holder.adapter.offers.get(i);
                        theOffer.isSelected = false;
                    }
                }
                holder.adapter.notifyDataSetChanged();
                // Show the newly selected offer on the purchase screen
                if (holder.adapter.listener != null) {
                    ((PurchaseActivity)holder.adapter.listener).bindSelectedOffer(offer);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
