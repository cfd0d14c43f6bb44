/*
 * Binds the game booster screen. inflate builds activity_gamebooster, and bind finds six views in
 * order: the toolbar container, the memory arc, the add button, the grid, the progress bar and the
 * empty view. It keeps them in final fields. The toolbar view is wrapped in a
 * GameBoostToolbarBinding before the remaining lookups run. The first missing id ends binding with
 * a NullPointerException naming it. The root must be a LinearLayout, since bind casts it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lanreno.ramoptimizer.R;
import com.zaldevel.commons.views.EmptyView;
import com.zaldevel.gamebooster.view.ArcProgress;

/**
 * View binding for activity_gamebooster: memory arc, the grid of saved games (a GridView, as its adapter is a list adapter), add button, progress and empty views.
 */
public final class LayoutBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GameBoostToolbarBinding toolbar;

  @NonNull
  public final ArcProgress arcProgress;

  @NonNull
  public final View addButton;

  @NonNull
  public final GridView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EmptyView emptyView;

  private LayoutBinding(@NonNull LinearLayout rootView, @NonNull GameBoostToolbarBinding toolbar, @NonNull ArcProgress arcProgress, @NonNull View addButton, @NonNull GridView recyclerView, @NonNull ProgressBar progressBar, @NonNull EmptyView emptyView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.arcProgress = arcProgress;
    this.addButton = addButton;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching is left to addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gamebooster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves the id of the first missing view. For
    // example, with both the arc and the grid absent, the message names arc_progress.
    missingId: {
      id = R.id.gameboost_toolbar;
      View toolbarView = rootView.findViewById(id);
      if (toolbarView == null) {
        break missingId;
      }
      // The toolbar's own views are resolved here, before the arc and the later ids are looked up.
      GameBoostToolbarBinding toolbar = GameBoostToolbarBinding.bind(toolbarView);

      id = R.id.arc_progress;
      ArcProgress arcProgress = rootView.findViewById(id);
      if (arcProgress == null) {
        break missingId;
      }

      id = R.id.gameboost_add_button;
      View addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      GridView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutBinding((LinearLayout) rootView, toolbar, arcProgress, addButton, recyclerView, progressBar, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
