package com.zaldevel.batterymonitor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A view that inflates its own layout into itself and hands the result to onInflated.
 */
public abstract class BaseInflatedView extends RelativeLayout {

    public BaseInflatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        onInflated(root);
    }

    protected abstract int getLayoutId();

    protected abstract void onInflated(View root);
}
