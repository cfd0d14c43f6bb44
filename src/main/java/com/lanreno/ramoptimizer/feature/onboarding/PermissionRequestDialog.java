/*
 * Dialog built on BaseDialog that shows two permission rows with Deny and Allow buttons.
 * createView inflates the binding and wires both buttons. Each button dismisses the dialog first
 * and then notifies the optional ActionListener given to setListener. setPermissionIcons sets each
 * row's icon from its granted flag and reads the binding, so it works only after createView has
 * run.
 */
package com.lanreno.ramoptimizer.feature.onboarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lanreno.ramoptimizer.R;

import unnamed.BaseDialog;
import unnamed.DialogPermissionRequestBinding;

public class PermissionRequestDialog extends BaseDialog {

    public interface ActionListener {

        void onDeny();

        void onAllow();
    }

    /**
     * Null until createView runs; setPermissionIcons dereferences it, so calling that earlier
     * throws.
     */
    private DialogPermissionRequestBinding binding;
    private ActionListener listener;

    public PermissionRequestDialog(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        binding = DialogPermissionRequestBinding.inflate(LayoutInflater.from(getDialogContext()));
        return initViews();
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    private View initViews() {
        // Set click listeners for the dialog buttons
        binding.btnDeny.setOnClickListener(this::onDenyClicked);
        binding.btnAllow.setOnClickListener(this::onAllowClicked);

        return binding.getRoot();
    }

    public void onDenyClicked(View v) {
        dismissDialog();
        // With no listener set, a click only dismisses the dialog; the same holds for Allow.
        if (listener != null) {
            listener.onDeny();
        }
    }

    public void onAllowClicked(View v) {
        dismissDialog();
        if (listener != null) {
            listener.onAllow();
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Each flag picks one of two drawables on its own. For example, (true, false) gives the first
     * row the granted drawable and the second row the other one.
     */
    public void setPermissionIcons(boolean firstGranted, boolean secondGranted) {
        if (firstGranted) {
            binding.ivFirstPermission.setImageResource(R.drawable.of);
        } else {
            binding.ivFirstPermission.setImageResource(R.drawable.oe);
        }

        if (secondGranted) {
            binding.ivSecondPermission.setImageResource(R.drawable.of);
        } else {
            binding.ivSecondPermission.setImageResource(R.drawable.oe);
        }
    }

    public void setListener(ActionListener l) {
        listener = l;
    }
}
