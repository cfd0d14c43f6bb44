/*
 * Binds RatingStarView's seek bar and its five star images from the inflated layout. Every lookup
 * is required, so a missing or mistyped view throws during binding. The list keeps the order star1
 * to star5, which setRating relies on for indexes 0 to 4. unbind clears both fields and throws
 * IllegalStateException on a second call.
 */
package com.lanreno.ramoptimizer.feature.rate;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;

public class RatingStarView_ViewBinding implements Unbinder {
  private RatingStarView target;

  public RatingStarView_ViewBinding(RatingStarView target, View source) {
    this.target = target;

    target.appCompatSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_tran, "field 'appCompatSeekBar'", AppCompatSeekBar.class);
    // Each lookup is required, so the null filter never removes an entry and the list always holds
    // five stars.
    target.views = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.star1, "field 'views'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.star2, "field 'views'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.star3, "field 'views'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.star4, "field 'views'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.star5, "field 'views'", ImageView.class));
  }

  @Override
  public void unbind() {
    RatingStarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail the check above.
    this.target = null;

    target.appCompatSeekBar = null;
    target.views = null;
  }
}
