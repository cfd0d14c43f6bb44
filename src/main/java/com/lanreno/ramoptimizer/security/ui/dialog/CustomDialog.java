/*
 * Builds a simple title, message and two-button dialog from a ButterKnife-bound layout, forwarding
 * button taps to a listener. The view is inflated in the constructor so the chained text setters
 * work before showDialog. Each setter skips silently when binding failed and its field is null. A
 * click always dismisses the dialog before the listener runs, and cancelling stays off until
 * setDismissible(true) is called.
 */
package com.lanreno.ramoptimizer.security.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanreno.ramoptimizer.R;

import unnamed.BaseDialog;

public class CustomDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_negative_button)
    TextView tvNegativeButton;
    @BindView(R.id.tv_positive_button)
    TextView tvPositiveButton;

    public interface ButtonListener {

        void onPositive();

        void onNegative();
    }

    /**
     * Optional. If it was never set, a button click only dismisses the dialog.
     */
    private ButtonListener listener;

    /**
     * isCancelable reports false until setDismissible(true) is called.
     */
    private boolean dismissible = false;


    /**
     * The single view handed to the base dialog by createView. It is null when inflation or
     * binding threw.
     */
    private final View root;

    public CustomDialog(Context context) {
        super(context);
        // Built here so the setters can be called before showDialog.
        root = inflateView();
    }

    @Override
    protected boolean isCancelable() {
        return dismissible;
    }

    @Override
    protected View createView() {
        return root;
    }

    /**
     * Any exception during inflation or binding is printed and swallowed. The result is then null,
     * and the bound TextViews are left null for the setters' checks.
     */
    private View inflateView() {
        View root;

        try {
            root = View.inflate(getDialogContext(), R.layout.ck, null);
            // Binding fills the four @BindView fields and wires the two @OnClick handlers below.
            ButterKnife.bind(this, root);
        } catch (Exception e) {
            e.printStackTrace();
            root = null;
        }

        return root;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    public void showDialog() {
        super.showDialog();

        // Hide an unlabeled negative button but keep its space in the layout
        if (tvNegativeButton != null && TextUtils.isEmpty(tvNegativeButton.getText().toString())) {
            tvNegativeButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns this so calls can be chained. Does nothing if the button was never bound.
     */
    public CustomDialog setPositiveText(int resource) {
        if (tvPositiveButton != null) {
            tvPositiveButton.setText(resource);
        }
        return this;
    }

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    public CustomDialog setNegativeText(int resource) {
        if (tvNegativeButton != null) {
            tvNegativeButton.setText(resource);
        }
        return this;
    }

    public CustomDialog setMessageText(int resource) {
        if (tvMessage != null) {
            tvMessage.setText(resource);
        }
        return this;
    }

    /**
     * Dismisses before notifying, so a listener that opens another screen or dialog starts with
     * this one already closed.
     */
    @OnClick(R.id.tv_negative_button)
    void onNegativeClicked() {
        dismissDialog();
        if (listener != null) {
            listener.onNegative();
        }
    }

    @OnClick(R.id.tv_positive_button)
    void onPositiveClicked() {
        dismissDialog();
        if (listener != null) {
            listener.onPositive();
        }
    }

    public void setListener(ButtonListener listener) {
        this.listener = listener;
    }

    public CustomDialog setTitleText(int resource) {
        if (tvTitle != null) {
            tvTitle.setText(resource);
        }
        return this;
    }
}
