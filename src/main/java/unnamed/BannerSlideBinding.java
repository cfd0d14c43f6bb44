/*
 * Inflates banner_slide and finds its TabLayout and AutoScrollViewPager by id, throwing a
 * NullPointerException naming the missing id; every inflate path ends in bind, which casts the
 * root to LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.material.tabs.TabLayout;
import com.lanreno.ramoptimizer.billing.view.AutoScrollViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanreno.ramoptimizer.R;

/** View binding for banner_slide: the banner carousel: pager and its dot indicator. */
public final class BannerSlideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AutoScrollViewPager viewPager;

  private BannerSlideBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull AutoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerSlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the parent supplies layout params, then added by hand;
    // attachToParent true therefore needs a non-null parent, while the one-argument inflate passes
    // null and false.
    View root = inflater.inflate(R.layout.banner_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerSlideBinding bind(@NonNull View rootView) {
    TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
    if (tabLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tabLayout));
    }
    AutoScrollViewPager viewPager = rootView.findViewById(R.id.viewPager);
    if (viewPager == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.viewPager));
    }
    // A root that is not a LinearLayout makes this cast throw ClassCastException, after both
    // lookups have succeeded.
    return new BannerSlideBinding((LinearLayout) rootView, tabLayout, viewPager);
  }
}
