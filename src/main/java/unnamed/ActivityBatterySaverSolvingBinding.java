/*
 * Binds the battery saver solving layout. inflate builds the tree and hands its root to bind,
 * which finds the animation, close button, scan layout and percentage text by id and stores them
 * in final fields. The first id found missing, in that order, is named in a NullPointerException,
 * and the root must be a FrameLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.views.AnimationTextViewScan;

/**
 * View binding for activity_battery_saver_solving: the solved animation, the percentage count, its layout and the close button.
 */
public final class ActivityBatterySaverSolvingBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View scanLayout;

  @NonNull
  public final AnimationTextViewScan scanTextView;

  private ActivityBatterySaverSolvingBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView animationView, @NonNull View closeButton, @NonNull View scanLayout, @NonNull AnimationTextViewScan scanTextView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.closeButton = closeButton;
    this.scanLayout = scanLayout;
    this.scanTextView = scanTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatterySaverSolvingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatterySaverSolvingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only lends layout parameters here; attaching happens next and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_battery_saver_solving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatterySaverSolvingBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so the failure code after the labelled block names the first
    // missing view.
    int id;
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.close_button;
      View closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.scan_layout;
      View scanLayout = rootView.findViewById(id);
      if (scanLayout == null) {
        break missingId;
      }

      id = R.id.scan_text_view;
      // The assignment casts the found view, so a view with this id of another type throws
      // ClassCastException rather than the missing-view error.
      AnimationTextViewScan scanTextView = rootView.findViewById(id);
      if (scanTextView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast fails for any root that is not
      // a FrameLayout.
      return new ActivityBatterySaverSolvingBinding((FrameLayout) rootView, animationView, closeButton, scanLayout, scanTextView);
    }
    // getResourceName gives the id's package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
