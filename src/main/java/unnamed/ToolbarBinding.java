/*
 * Binds an already inflated toolbar view, which is itself the container, to its back button and
 * title. bind checks both children and throws with the resource name of the first missing one,
 * using the same labeled-block pattern as ThemeChooserBinding.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.billing.view.ToolbarBack;

public final class ToolbarBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBack backButton;

  @NonNull
  public final AppCompatTextView titleView;

  private ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBack backButton,
      @NonNull ConstraintLayout toolbarContainer, @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_toolbar_back;
      ToolbarBack backButton = rootView.findViewById(R.id.bt_toolbar_back);
      if (backButton == null) {
        break missingId;
      }

      // The passed view is the container itself, so it must be a ConstraintLayout or this cast
      // throws ClassCastException.
      ConstraintLayout toolbarContainer = (ConstraintLayout) rootView;

      id = R.id.tv_toolbar_title;
      AppCompatTextView titleView = rootView.findViewById(R.id.tv_toolbar_title);
      if (titleView == null) {
        break missingId;
      }

      return new ToolbarBinding((ConstraintLayout) rootView, backButton, toolbarContainer,
          titleView);
    }
    // Reached only by a break; id then holds the last id tried, which is the one that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
