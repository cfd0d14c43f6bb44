/*
 * Toggle button drawn only by its primary selector background, with all of its on, off and current
 * text cleared.
 */
package com.obleria.ds.view.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatToggleButton;

import com.obleria.ds.R;

public class InsToggleButton extends AppCompatToggleButton {

    public InsToggleButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // The selector background is the only visual cue of the on or off state, because the text
        // is blanked below.
        setBackgroundResource(R.drawable.toggle_primary_selector);
        setTextOff("");
        setTextOn("");
        // Clearing textOn and textOff stops later state changes from restoring a label, and
        // setText clears the label shown right now.
        setText("");
    }
}
