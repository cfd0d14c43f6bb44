/*
 * Inflates the promo layout, verifies that ten views exist and keeps only the unlock button and
 * the toolbar binding. inflate checks each view in order inside a labeled block and throws with
 * the first missing ID's resource name. The toolbar is located with an ID from another package's R
 * class and wrapped through ToolbarBinding.bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanreno.ramoptimizer.R;
import com.airbnb.lottie.LottieAnimationView;

public final class PromoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnUnlock;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  /**
   * Of the ten views passed in, only btnUnlock and toolbarBinding are stored. The three image
   * views, four other text views and the animation view serve only to pass the presence checks.
   */
  private PromoBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView btnUnlock,
      @NonNull AppCompatImageView ivTitle1, @NonNull AppCompatImageView ivTitle2,
      @NonNull AppCompatImageView ivTitle3, @NonNull ToolbarBinding toolbarBinding,
      @NonNull AppCompatTextView tvCustomDashboard, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTitle2, @NonNull AppCompatTextView tvTitle3,
      @NonNull LottieAnimationView viewAnimation) {
    this.rootView = rootView;
    this.btnUnlock = btnUnlock;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToRoot false leave the root detached. The root is cast to FrameLayout
    // later, so a layout with another root type fails with ClassCastException.
    View rootView = inflater.inflate(R.layout.promo, null, false);
    // Every view is required; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_unlock;
      AppCompatTextView btnUnlock = rootView.findViewById(id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.iv_title_1;
      AppCompatImageView ivTitle1 = rootView.findViewById(id);
      if (ivTitle1 == null) {
        break missingId;
      }

      id = R.id.iv_title_2;
      AppCompatImageView ivTitle2 = rootView.findViewById(id);
      if (ivTitle2 == null) {
        break missingId;
      }

      id = R.id.iv_title_3;
      AppCompatImageView ivTitle3 = rootView.findViewById(id);
      if (ivTitle3 == null) {
        break missingId;
      }

      // This ID comes from the R class of com.zaldevel.gamebooster, not this package's R. The
      // toolbar must carry that resource ID in the promo layout.
      id = com.zaldevel.gamebooster.R.id.layout_toolbar;
      // If the toolbar is missing, its name is looked up through the same Resources as the other
      // IDs for the error message.
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Exceptions from bind propagate, since nothing here catches them.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(layoutToolbar);

      id = R.id.tv_custom_dashboard;
      AppCompatTextView tvCustomDashboard = rootView.findViewById(id);
      if (tvCustomDashboard == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      AppCompatTextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title_3;
      AppCompatTextView tvTitle3 = rootView.findViewById(id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.view_animation;
      LottieAnimationView viewAnimation = rootView.findViewById(id);
      if (viewAnimation == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the argument order must match the constructor's
      // parameters.
      return new PromoBinding((FrameLayout) rootView, btnUnlock, ivTitle1, ivTitle2, ivTitle3,
          toolbarBinding, tvCustomDashboard, tvTitle, tvTitle2, tvTitle3, viewAnimation);
    }
    // For example, a missing btn_unlock gives a message ending in id/btn_unlock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
