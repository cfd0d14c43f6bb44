/*
 * Inflates banner_item and looks up its five child views by id, throwing a NullPointerException
 * that names the first missing id, so a layout that lost a view fails at bind time rather than on
 * later use. Both inflate overloads end in bind, and the binding then exposes the found views as
 * final fields next to the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanreno.ramoptimizer.R;

/** View binding for banner_item: one banner page: animation or image, with the sale title and countdown. */
public final class BannerItemBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as FrameLayout to match the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final LinearLayout countDownLayout;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final TextView titleText;

  private BannerItemBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView animationView, @NonNull ImageView bannerImage, @NonNull LinearLayout countDownLayout, @NonNull TextView countDownText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.bannerImage = bannerImage;
    this.countDownLayout = countDownLayout;
    this.countDownText = countDownText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, so its layout_ attributes
    // from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the parent build the root's layout params;
    // the root is then added by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerItemBinding bind(@NonNull View rootView) {
    LottieAnimationView animationView = rootView.findViewById(R.id.animationView);
    if (animationView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.animationView));
    }
    ImageView bannerImage = rootView.findViewById(R.id.bannerImage);
    if (bannerImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bannerImage));
    }
    LinearLayout countDownLayout = rootView.findViewById(R.id.countDownLayout);
    if (countDownLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.countDownLayout));
    }
    TextView countDownText = rootView.findViewById(R.id.countDownText);
    if (countDownText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.countDownText));
    }
    TextView titleText = rootView.findViewById(R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
    }
    // The cast expects banner_item's root to be a FrameLayout; any other root view throws
    // ClassCastException.
    return new BannerItemBinding((FrameLayout) rootView, animationView, bannerImage, countDownLayout, countDownText, titleText);
  }
}
