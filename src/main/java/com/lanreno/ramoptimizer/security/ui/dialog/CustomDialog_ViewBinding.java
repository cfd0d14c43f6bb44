/*
 * Generated ButterKnife binder for CustomDialog. It looks up the title, message and button views
 * in the inflated layout, assigns them to the dialog's fields, and routes button clicks to
 * onNegativeClicked and onPositiveClicked. unbind reverses this by clearing the fields and click
 * listeners, and it may be called only once.
 */
package com.lanreno.ramoptimizer.security.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;

public class CustomDialog_ViewBinding implements Unbinder {
    private CustomDialog target;

    /**
     * Held only so unbind can detach the click listeners afterwards.
     */
    private View negativeButton;
    private View positiveButton;

    public CustomDialog_ViewBinding(CustomDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or has a different
        // type. That exception is what CustomDialog.inflateView catches.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        View view;
        // The description string names both the field and the click method, so a missing view
        // reports both in its error.
        view = Utils.findRequiredView(source, R.id.tv_negative_button, "field 'tvNegativeButton' and method 'onNegativeClicked'");
        target.tvNegativeButton = Utils.castView(view, R.id.tv_negative_button, "field 'tvNegativeButton'", TextView.class);
        negativeButton = view;
        // DebouncingOnClickListener drops clicks that arrive before the next frame, so a double
        // tap does not run the dialog's handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNegativeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_positive_button, "field 'tvPositiveButton' and method 'onPositiveClicked'");
        target.tvPositiveButton = Utils.castView(view, R.id.tv_positive_button, "field 'tvPositiveButton'", TextView.class);
        positiveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPositiveClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CustomDialog target = this.target;
        // A null target means unbind already ran, so a second call fails instead of silently
        // clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvMessage = null;
        target.tvNegativeButton = null;
        target.tvPositiveButton = null;

        // Detaching listeners stops later taps from calling into a dialog whose fields are now
        // null.
        negativeButton.setOnClickListener(null);
        negativeButton = null;
        positiveButton.setOnClickListener(null);
        positiveButton = null;
    }
}
