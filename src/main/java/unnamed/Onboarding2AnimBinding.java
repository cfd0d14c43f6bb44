/*
 * Binds the one required Lottie view of the onboarding step 2 animation layout and holds it with
 * its FrameLayout root; inflate builds the layout and hands it to bind, which looks the view up
 * and fails at once if it is absent.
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

/**
 * View binding for layout/onboarding_2_anim.xml, the optimize animation of onboarding step 2.
 */
public final class Onboarding2AnimBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  private Onboarding2AnimBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Onboarding2AnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Onboarding2AnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached makes the returned root the layout itself rather than the parent;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.onboarding_2_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** A missing view throws NullPointerException naming its id. */
  @NonNull
  public static Onboarding2AnimBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id holding the view that was not found.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }
      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new Onboarding2AnimBinding((FrameLayout) rootView, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
