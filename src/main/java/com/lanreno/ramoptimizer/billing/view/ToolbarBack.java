/*
 * Toolbar whose setOnClickListener sends clicks only to its back button, not to the whole frame,
 * and whose icon can be swapped by drawable resource id.
 */
package com.lanreno.ramoptimizer.billing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import unnamed.ToolbarBackBinding;

public class ToolbarBack extends FrameLayout {
    private OnClickListener clickListener;

    private ToolbarBackBinding binding;
    public ToolbarBack(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ToolbarBackBinding.inflate(LayoutInflater.from(context), this, true);
        binding.backButton.setOnClickListener(v -> {
            if(clickListener != null) {
                clickListener.onClick(v);
            }
        });
    }

    /**
     * ContextCompat.getDrawable throws Resources.NotFoundException if the id names no drawable.
     */
    public void setIcon(int id) {
        binding.icon.setImageDrawable(ContextCompat.getDrawable(getContext(), id));
    }

    /**
     * Overridden so the stored listener fires only for the back button; taps elsewhere on the
     * toolbar do nothing.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }
}
