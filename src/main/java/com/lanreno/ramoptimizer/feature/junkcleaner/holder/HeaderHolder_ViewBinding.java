/*
 * ButterKnife binding for HeaderHolder. The constructor finds the summed-size view by id and
 * stores it in the holder. unbind clears both that field and the held reference.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;

public class HeaderHolder_ViewBinding implements Unbinder {
    private HeaderHolder target;

    public HeaderHolder_ViewBinding(HeaderHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the view is missing or of another type, and its message
        // names the field.
        target.tvSumSizeMbHeader = Utils.findRequiredViewAsType(source, R.id.tv_sum_size_mb, "field 'tvSumSizeMbHeader'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        HeaderHolder target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvSumSizeMbHeader = null;
        }
    }
}
