/*
 * Binds the dashboard toolbar layout to typed fields: inflate builds the view tree and bind looks
 * up the back icon and the Save text, failing at once if either is absent. The root must be a
 * LinearLayout, since bind casts it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lanreno.ramoptimizer.R;

/**
 * View binding for toolbar_dash_board: back icon and the Save action of the dashboard editor.
 */
public final class DashBoardToolbarBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSave;

  private DashBoardToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashBoardToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashBoardToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added afterwards, so the parent still
    // supplies layout params; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_dash_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashBoardToolbarBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so when a lookup fails and the block is left, the
    // exception names that view; for example, it names tv_save when only the back icon is found.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      return new DashBoardToolbarBinding((LinearLayout) rootView, ivBack, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
