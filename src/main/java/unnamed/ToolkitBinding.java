/*
 * Binds fragment_toolkit, whose root must be a LinearLayout, and exposes its tool list as
 * rvToolkit. inflate works without attaching, adds the root to a given parent on request, and
 * passes it to bind. bind fails with the missing id's name if the list is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanreno.ramoptimizer.R;

/**
 * View binding for fragment_toolkit: the tab title and the list of tools.
 */
public final class ToolkitBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvToolkit;

  private ToolkitBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvToolkit) {
    this.rootView = rootView;
    this.rvToolkit = rvToolkit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolkitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolkitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout's own root; parent only supplies layout params
    // here.
    View root = inflater.inflate(R.layout.fragment_toolkit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolkitBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block carries the missing id in id to the error below.
    missingId: {
      id = R.id.rv_toolkit;
      RecyclerView rvToolkit = rootView.findViewById(id);
      if (rvToolkit == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ToolkitBinding((LinearLayout) rootView, rvToolkit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
