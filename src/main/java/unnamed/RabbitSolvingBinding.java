/*
 * Gives typed access to the app-killing screen's views; inflate builds the layout and hands its
 * root to bind, which looks up each required child by id and fails fast with the missing view's
 * resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lanreno.ramoptimizer.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * View binding for activity_rabbit_solving: the app carousel being optimized, its counter, the stop button and the slot for the completed view.
 */
public final class RabbitSolvingBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DiscreteScrollView appScrollView;

  @NonNull
  public final View btnStop;

  @NonNull
  public final FrameLayout layoutCompleted;

  @NonNull
  public final TextView tvAppKilling;

  private RabbitSolvingBinding(@NonNull FrameLayout rootView, @NonNull DiscreteScrollView appScrollView, @NonNull View btnStop, @NonNull FrameLayout layoutCompleted, @NonNull TextView tvAppKilling) {
    this.rootView = rootView;
    this.appScrollView = appScrollView;
    this.btnStop = btnStop;
    this.layoutCompleted = layoutCompleted;
    this.tvAppKilling = tvAppKilling;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RabbitSolvingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RabbitSolvingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout root, not the parent;
    // it is attached by hand afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rabbit_solving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RabbitSolvingBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the lookup in progress, so a break leaves it naming the first missing
    // view for the message below.
    missingId: {
      id = R.id.app_scroll_view;
      DiscreteScrollView appScrollView = rootView.findViewById(id);
      if (appScrollView == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      View btnStop = rootView.findViewById(id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.layout_completed;
      FrameLayout layoutCompleted = rootView.findViewById(id);
      if (layoutCompleted == null) {
        break missingId;
      }

      id = R.id.tv_app_killing;
      TextView tvAppKilling = rootView.findViewById(id);
      if (tvAppKilling == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new RabbitSolvingBinding((FrameLayout) rootView, appScrollView, btnStop, layoutCompleted, tvAppKilling);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
