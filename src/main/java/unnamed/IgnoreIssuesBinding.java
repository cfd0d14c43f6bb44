/*
 * Wraps the inflated activity_ignore_issues layout: inflate builds the view tree, and bind looks
 * up the toolbar, recycler view and empty text through find and keeps them as final fields. Every
 * lookup goes through find, so a layout lacking any of the three ids fails at bind time rather
 * than later when the field is used.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lanreno.ramoptimizer.R;

/**
 * Binding of activity_ignore_issues: toolbar, the ignored-issue list and its empty text.
 */
public final class IgnoreIssuesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  private IgnoreIssuesBinding(@NonNull LinearLayout rootView, Toolbar toolbar, RecyclerView recyclerView, TextView emptyView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IgnoreIssuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IgnoreIssuesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout parameters; attaching is done
    // separately so that root stays the inflated view itself. With attachToParent true the parent
    // must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_ignore_issues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** A view missing from the layout throws NullPointerException naming its id. */
  @NonNull
  public static IgnoreIssuesBinding bind(@NonNull View rootView) {
    Toolbar toolbar = find(rootView, R.id.toolbar);
    RecyclerView recyclerView = find(rootView, R.id.recycler_view);
    TextView emptyView = find(rootView, R.id.tv_empty);
    // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
    return new IgnoreIssuesBinding((LinearLayout) rootView, toolbar, recyclerView, emptyView);
  }

  @SuppressWarnings("unchecked")
  static <T extends View> T find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // The unchecked cast is only checked at the caller's assignment, so an id bound to a view of
    // another type throws ClassCastException there.
    return (T) view;
  }
}
