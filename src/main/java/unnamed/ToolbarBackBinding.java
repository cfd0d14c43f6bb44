/*
 * Binds the toolbar_back layout, whose root must itself be a FrameLayout, to typed fields for the
 * back area and its icon. Both inflate overloads take the same path. They inflate without
 * attaching, add the root to the parent if asked, then call bind, which looks up each id in turn
 * and throws on the first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanreno.ramoptimizer.R;

/**
 * View binding for toolbar_back, the content of ToolbarBack: a tappable back area holding the
 * icon.
 */
public final class ToolbarBackBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final ImageView icon;

  private ToolbarBackBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout backButton,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.icon = icon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root instead of parent, so bind receives the right
    // view while the parent's layout params still apply; attaching is then done by hand.
    View root = inflater.inflate(R.layout.toolbar_back, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBackBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block keeps the id being searched in id, so a break jumps to the error below
    // carrying the name of the view that failed.
    missingId: {
      id = R.id.fl_toolbar_back;
      FrameLayout backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_back_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout; a layout with another root class throws
      // ClassCastException here.
      return new ToolbarBackBinding((FrameLayout) rootView, backButton, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
