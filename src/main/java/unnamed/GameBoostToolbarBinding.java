/*
 * Binds the game booster's toolbar: a back button and an edit button, each a FrameLayout paired
 * with an ImageView icon. Either inflate overload ends in bind, which checks the four views in
 * order and throws on the first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lanreno.ramoptimizer.R;

/**
 * View binding for gameboost_toolbar: the back / cancel button and the edit / done button of the game booster.
 */
public final class GameBoostToolbarBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Each container and its icon are separate lookups on the root; bind does not check that an icon
   * lies inside its container.
   */
  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final ImageView navIcon;

  @NonNull
  public final FrameLayout editButton;

  @NonNull
  public final ImageView editIcon;

  private GameBoostToolbarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout backButton, @NonNull ImageView navIcon, @NonNull FrameLayout editButton, @NonNull ImageView editIcon) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.navIcon = navIcon;
    this.editButton = editButton;
    this.editIcon = editIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameBoostToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameBoostToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below attaches it when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.gameboost_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameBoostToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id left at the failed view's id; for example,
    // a missing gameboost_edit_icon is the name reported after the first three views pass.
    missingId: {
      id = R.id.gameboost_back_button;
      FrameLayout backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.gameboost_nav_icon;
      ImageView navIcon = rootView.findViewById(id);
      if (navIcon == null) {
        break missingId;
      }

      id = R.id.gameboost_edit_button;
      FrameLayout editButton = rootView.findViewById(id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.gameboost_edit_icon;
      ImageView editIcon = rootView.findViewById(id);
      if (editIcon == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a LinearLayout makes this
      // cast throw.
      return new GameBoostToolbarBinding((LinearLayout) rootView, backButton, navIcon, editButton, editIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
