/*
 * Gives every item in a RecyclerView the same left, right and bottom spacing, taken from one
 * dimension resource, with no space above it.
 */
package com.lanreno.ramoptimizer.billing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.R;

class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    final Context context;

    ItemOffsetDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // getDimension converts the resource into pixels for the current screen, and the cast
        // drops the fraction (16.5 becomes 16). The resource is looked up again on every call.
        int offset = (int) context.getResources().getDimension(R.dimen.px16);

        // With the top at zero, the gap between two neighbouring items comes only from the upper
        // item's bottom offset, so items are one offset apart, not two.
        outRect.top = 0;
        outRect.bottom = offset;
        outRect.left = offset;
        outRect.right = offset;
    }
}
