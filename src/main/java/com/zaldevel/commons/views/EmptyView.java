/*
 * A centred text view that stands in for an empty list. setMessage sets its text, and show and
 * hide switch it between VISIBLE and GONE, so a hidden one takes no space in the layout.
 */
package com.zaldevel.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Message shown in place of an empty list.
 */
public class EmptyView extends AppCompatTextView {

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setMessage(CharSequence message) {
        setText(message);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
