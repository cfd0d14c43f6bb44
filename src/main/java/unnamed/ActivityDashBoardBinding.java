/*
 * Binds the dash board layout. bind looks up the frame, both recycler views, the count text and
 * the included toolbar by id, in that order, and stops at the first missing one with a
 * NullPointerException that names it. The toolbar include is wrapped in a DashBoardToolbarBinding,
 * and the root must be a LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lanreno.ramoptimizer.R;

/**
 * View binding for activity_dash_board: the chosen and available function grids, the count and the toolbar.
 */
public final class ActivityDashBoardBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RecyclerView rvAvailable;

  @NonNull
  public final RecyclerView rvSelected;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final DashBoardToolbarBinding toolbar;

  private ActivityDashBoardBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout rootLayout, @NonNull RecyclerView rvAvailable, @NonNull RecyclerView rvSelected, @NonNull TextView tvCount, @NonNull DashBoardToolbarBinding toolbar) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.rvAvailable = rvAvailable;
    this.rvSelected = rvSelected;
    this.tvCount = tvCount;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so a parent only supplies layout parameters; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_dash_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashBoardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so breaking out of the block leaves the missing view's
    // id for the message.
    int id;
    missingId: {
      id = R.id.root_layout;
      FrameLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.rv_available;
      RecyclerView rvAvailable = rootView.findViewById(id);
      if (rvAvailable == null) {
        break missingId;
      }

      id = R.id.rv_selected;
      RecyclerView rvSelected = rootView.findViewById(id);
      if (rvSelected == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // The toolbar view is null-checked before it is bound, so a missing include is reported by
      // its own id rather than failing inside DashBoardToolbarBinding.bind.
      id = R.id.toolbar;
      View toolbarView = rootView.findViewById(id);
      if (toolbarView == null) {
        break missingId;
      }
      DashBoardToolbarBinding toolbar = DashBoardToolbarBinding.bind(toolbarView);

      // The root cast throws ClassCastException when the layout root is not a LinearLayout.
      return new ActivityDashBoardBinding((LinearLayout) rootView, rootLayout, rvAvailable, rvSelected, tvCount, toolbar);
    }
    // Turns the numeric id into its package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
