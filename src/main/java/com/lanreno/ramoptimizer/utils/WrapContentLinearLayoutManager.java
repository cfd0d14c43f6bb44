/*
 * LinearLayoutManager whose layout pass catches IndexOutOfBoundsException; its constructors pass
 * straight through to the parent.
 */
package com.lanreno.ramoptimizer.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {

  public WrapContentLinearLayoutManager(Context context) {
    super(context);
  }

  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    //try catch to prevent specific crash
    try {
      // When the exception is caught, the rest of this layout pass is skipped, and children stay
      // as they were until the next layout.
      super.onLayoutChildren(recycler, state);
    } catch (IndexOutOfBoundsException e) {

    }
  }

  public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }

  /**
   * RecyclerView uses this constructor when the layout manager is named in XML layout attributes.
   */
  public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }
}
