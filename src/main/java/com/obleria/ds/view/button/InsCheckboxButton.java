/*
 * Checkbox whose check mark is replaced by the module's primary selector drawable.
 */
package com.obleria.ds.view.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.obleria.ds.R;

public class InsCheckboxButton extends AppCompatCheckBox {

    /**
     * Only the context-and-attributes constructor is declared, so the view is meant to be inflated
     * from layout XML.
     */
    public InsCheckboxButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(R.drawable.checkbox_primary_selector);
    }
}
