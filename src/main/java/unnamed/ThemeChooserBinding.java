/*
 * View binding for a theme chooser layout with dark, light and follow-system checkboxes, row
 * layouts and labels, plus an included toolbar. inflate inflates the layout without a parent, then
 * looks up every required view in turn. It throws with the view's resource name at the first one
 * missing. The toolbar include is bound through ToolbarBinding.bind, so a view missing inside it
 * throws from there.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanreno.ramoptimizer.R;

public final class ThemeChooserBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox darkCheckBox;

  @NonNull
  public final AppCompatCheckBox lightCheckBox;

  @NonNull
  public final AppCompatCheckBox systemCheckBox;

  @NonNull
  public final ConstraintLayout darkLayout;

  @NonNull
  public final ConstraintLayout lightLayout;

  @NonNull
  public final ConstraintLayout systemLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * inflate requires the three TextViews and passes them in, but only the root, checkboxes, row
   * layouts and toolbar binding are kept as fields.
   */
  private ThemeChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox darkCheckBox, @NonNull AppCompatCheckBox lightCheckBox,
      @NonNull AppCompatCheckBox systemCheckBox, @NonNull ConstraintLayout darkLayout,
      @NonNull ConstraintLayout lightLayout, @NonNull ConstraintLayout systemLayout,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvDark, @NonNull TextView tvLight,
      @NonNull TextView tvUseSystem) {
    this.rootView = rootView;
    this.darkCheckBox = darkCheckBox;
    this.lightCheckBox = lightCheckBox;
    this.systemCheckBox = systemCheckBox;
    this.darkLayout = darkLayout;
    this.lightLayout = lightLayout;
    this.systemLayout = systemLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, so the caller adds getRoot() to its own hierarchy. The
    // root is later cast to ConstraintLayout, so a different root type throws ClassCastException.
    View rootView = inflater.inflate(R.layout.bh, null, false);
    int id;
    // id is set before each lookup, so breaking out on a null leaves it naming the missing view
    // for the message below. Views are checked in this order, and the first missing one is the one
    // reported.
    missingId: {
      id = R.id.cb_dark;
      AppCompatCheckBox darkCheckBox = rootView.findViewById(R.id.cb_dark);
      if (darkCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_light;
      AppCompatCheckBox lightCheckBox = rootView.findViewById(R.id.cb_light);
      if (lightCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_use_system;
      AppCompatCheckBox systemCheckBox = rootView.findViewById(R.id.cb_use_system);
      if (systemCheckBox == null) {
        break missingId;
      }

      id = R.id.ll_dark;
      ConstraintLayout darkLayout = rootView.findViewById(R.id.ll_dark);
      if (darkLayout == null) {
        break missingId;
      }

      id = R.id.ll_light;
      ConstraintLayout lightLayout = rootView.findViewById(R.id.ll_light);
      if (lightLayout == null) {
        break missingId;
      }

      id = R.id.ll_use_system;
      ConstraintLayout systemLayout = rootView.findViewById(R.id.ll_use_system);
      if (systemLayout == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbar = rootView.findViewById(R.id.toolbarContainer);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the toolbar here means a missing back button or title throws from
      // ToolbarBinding.bind before the text views are checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_dark;
      TextView tvDark = rootView.findViewById(R.id.tv_dark);
      if (tvDark == null) {
        break missingId;
      }

      id = R.id.tv_on;
      // The light label is looked up under R.id.tv_on.
      TextView tvLight = rootView.findViewById(R.id.tv_on);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.tv_use_system;
      TextView tvUseSystem = rootView.findViewById(R.id.tv_use_system);
      if (tvUseSystem == null) {
        break missingId;
      }

      return new ThemeChooserBinding((ConstraintLayout) rootView, darkCheckBox, lightCheckBox,
          systemCheckBox, darkLayout, lightLayout, systemLayout, binding_toolbar, tvDark, tvLight,
          tvUseSystem);
    }
    // Reached only through a break; getResourceName turns the int id into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
