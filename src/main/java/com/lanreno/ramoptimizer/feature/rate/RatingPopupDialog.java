/*
 * Rating popup built on BaseDialog that returns false from both of its cancel hooks. createView
 * inflates the layout and attaches SkipClickListener to the negative button and OkClickListener to
 * the positive one; each listener dismisses the popup. onDismiss is overridden with an empty body.
 */
package com.lanreno.ramoptimizer.feature.rate;

import android.content.Context;
import android.view.View;

import com.lanreno.ramoptimizer.R;

import unnamed.BaseDialog;

public class RatingPopupDialog extends BaseDialog {

    public RatingPopupDialog(Context context) {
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
       // Inflated without a parent; the returned view is handed to BaseDialog as content.
       View contentView = View.inflate(getContext(), R.layout.dialog_rating_popup, null);
       View tvSkip = contentView.findViewById(R.id.tvNegativeButton);
       View tvOk = contentView.findViewById(R.id.tvPositiveButton);
       tvSkip.setOnClickListener(new com.lanreno.ramoptimizer.feature.rate.SkipClickListener(RatingPopupDialog.this));
       tvOk.setOnClickListener(new OkClickListener(RatingPopupDialog.this));
       return contentView;
    }

    @Override
    public void onDismiss() {

    }


}
