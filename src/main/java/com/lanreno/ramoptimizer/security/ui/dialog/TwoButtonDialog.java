/*
 * Builds a two-button dialog with an optional icon and title over view binding, passing button
 * taps to an ActionListener. The binding is inflated in the constructor so the chained setters can
 * style it before showDialog. createView attaches the click handlers, each of which dismisses the
 * dialog and then calls the listener.
 */
package com.lanreno.ramoptimizer.security.ui.dialog;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import unnamed.BaseDialog;
import unnamed.TwoButtonDialogBinding;

/**
 * isCancelable and isCancelableOnTouchOutside both return false, so only the two buttons close
 * this dialog.
 */
public class TwoButtonDialog extends BaseDialog{
    /**
     * setListener must be called before either button can be clicked, because the click handlers
     * call it directly.
     */
    private ActionListener listener;
    private TwoButtonDialogBinding binding;

    public TwoButtonDialog(Context context) {
        super(context);
        // Built here so the setters can be called before showDialog.
        binding = TwoButtonDialogBinding.inflate(LayoutInflater.from(context));
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }

    @Override
    protected View createView() {
        // Any exception while wiring the handlers is printed and createView returns null instead
        // of the root view.
        try {
           binding.negativeButton.setOnClickListener(v -> {
               dismissDialog();
               listener.onNegative();
           });
            binding.positiveButton.setOnClickListener(v -> {
                dismissDialog();
                listener.onPositive();
            });
            return binding.getRoot();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public TwoButtonDialog setBackgroundRes(int drawableRes){
        binding.container.setBackgroundResource(drawableRes);
        return this;
    }

    public TwoButtonDialog setNegativeTextColor(int color){
        // color is a color resource id, resolved through the dialog context's resources.
        binding.negativeButton.setTextColor(getDialogContext().getResources().getColor(color));
        return this;
    }

    public TwoButtonDialog setNegativeText(int negativeText){
        binding.negativeButton.setText(negativeText);
        return this;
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
    }

    public interface ActionListener{
        void onPositive();
        void onNegative();
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public TwoButtonDialog setPositiveTextColor(int color){
        binding.positiveButton.setTextColor(getDialogContext().getResources().getColor(color));
        return this;
    }

    public TwoButtonDialog setPositiveText(int positiveText){
        binding.positiveButton.setText(positiveText);
        return this;
    }

    /**
     * When isHtml is true the text is parsed as HTML markup; otherwise it is shown as plain text.
     * This also makes the title view visible.
     */
    public TwoButtonDialog setTitle(String title, boolean isHtml){
        binding.titleView.setText(isHtml ? Html.fromHtml(title): title);
        binding.titleView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Also makes the icon view visible.
     */
    public TwoButtonDialog setIcon(int drawableRes){
        binding.iconView.setImageResource(drawableRes);
        binding.iconView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Unlike setTitle, this leaves the message view's visibility unchanged.
     */
    public TwoButtonDialog setMessage(String message, boolean isHtml){
        binding.messageView.setText(isHtml ? Html.fromHtml(message): message);
        return this;
    }

}
