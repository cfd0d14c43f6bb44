/*
 * Binds the rate card included in the menu screen. bind finds the star view and the hint text by
 * id, in that order, and keeps them with the LinearLayout root. The first missing view raises a
 * NullPointerException naming its id.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.rate.RatingStarView;

/**
 * Binds the menu_rate_card layout included in fragment_menu.
 */
public final class MenuRateCardBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingStarView ratingStars;

  @NonNull
  public final TextView tvRateHint;

  private MenuRateCardBinding(@NonNull LinearLayout rootView,
      @NonNull RatingStarView ratingStars, @NonNull TextView tvRateHint) {
    this.rootView = rootView;
    this.ratingStars = ratingStars;
    this.tvRateHint = tvRateHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuRateCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves the first missing view's id for the
    // message.
    missingId: {
      id = R.id.rating_stars;
      RatingStarView ratingStars = rootView.findViewById(id);
      if (ratingStars == null) {
        break missingId;
      }

      id = R.id.tv_rate_hint;
      TextView tvRateHint = rootView.findViewById(id);
      if (tvRateHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the card's root is not a LinearLayout.
      return new MenuRateCardBinding((LinearLayout) rootView, ratingStars, tvRateHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
