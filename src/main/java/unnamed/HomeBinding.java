/*
 * Binds the home screen: the RAM and storage gauges, the dashboard and function lists, the junk
 * animation, an ad slot, and the premium badge, button and banner. Both inflate overloads end in
 * bind, which looks up sixteen views in a fixed order and throws on the first one missing. The
 * root itself is not looked up; it is cast and stored twice, as rootView and rootLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lanreno.ramoptimizer.R;

/**
 * View binding for fragment_home. rootLayout is the root itself, which also anchors the snackbar.
 */
public final class HomeBinding implements ViewBinding {

  /**
   * Backs getRoot; it is the same object as rootLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /** Root layout, the snackbar anchor. */
  @NonNull
  public final CoordinatorLayout rootLayout;

  /** Junk-clean animation. */
  @NonNull
  public final LottieAnimationView lottieJunk;

  /** Premium badge. */
  @NonNull
  public final ImageView ivPremiumBadge;

  /** Native ad container. */
  @NonNull
  public final FrameLayout flAdContainer;

  /** Scroll container of the page. */
  @NonNull
  public final NestedScrollView scrollHome;

  /** RAM used bar. */
  @NonNull
  public final ProgressBar pbRam;

  /** Storage used bar. */
  @NonNull
  public final ProgressBar pbStorage;

  /** Header; its height is the banner's scroll threshold. */
  @NonNull
  public final LinearLayout layoutHeader;

  /** Dashboard grid. */
  @NonNull
  public final RecyclerView rvDashboard;

  /** Function cards. */
  @NonNull
  public final RecyclerView rvFunction;

  /** tv_clean_status. */
  @NonNull
  public final TextView tvCleanStatus;

  /** tv_custom_dashboard. */
  @NonNull
  public final TextView tvCustomDashboard;

  /** RAM used percent. */
  @NonNull
  public final TextView tvRamPercent;

  /** Premium banner at the bottom. */
  @NonNull
  public final TextView tvPremiumBanner;

  /** tv_premium_button: upgrade label or sale countdown. */
  @NonNull
  public final TextView tvPremiumButton;

  /** Storage used percent. */
  @NonNull
  public final TextView tvStoragePercent;

  /** Space kept under the content for the premium banner. */
  @NonNull
  public final View viewBannerSpace;

  /**
   * Takes no separate rootLayout argument, because the constructor derives it from rootView.
   */
  private HomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LottieAnimationView lottieJunk, @NonNull ImageView ivPremiumBadge,
      @NonNull FrameLayout flAdContainer, @NonNull NestedScrollView scrollHome,
      @NonNull ProgressBar pbRam, @NonNull ProgressBar pbStorage,
      @NonNull LinearLayout layoutHeader, @NonNull RecyclerView rvDashboard,
      @NonNull RecyclerView rvFunction, @NonNull TextView tvCleanStatus,
      @NonNull TextView tvCustomDashboard, @NonNull TextView tvRamPercent,
      @NonNull TextView tvPremiumBanner, @NonNull TextView tvPremiumButton,
      @NonNull TextView tvStoragePercent, @NonNull View viewBannerSpace) {
    this.rootView = rootView;
    // rootLayout aliases the root rather than a child found by id, so code using either field acts
    // on the same CoordinatorLayout.
    this.rootLayout = rootView;
    this.lottieJunk = lottieJunk;
    this.ivPremiumBadge = ivPremiumBadge;
    this.flAdContainer = flAdContainer;
    this.scrollHome = scrollHome;
    this.pbRam = pbRam;
    this.pbStorage = pbStorage;
    this.layoutHeader = layoutHeader;
    this.rvDashboard = rvDashboard;
    this.rvFunction = rvFunction;
    this.tvCleanStatus = tvCleanStatus;
    this.tvCustomDashboard = tvCustomDashboard;
    this.tvRamPercent = tvRamPercent;
    this.tvPremiumBanner = tvPremiumBanner;
    this.tvPremiumButton = tvPremiumButton;
    this.tvStoragePercent = tvStoragePercent;
    this.viewBannerSpace = viewBannerSpace;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Declared as CoordinatorLayout, narrowing ViewBinding's View return type, so callers get the
    // exact root type.
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by addView below, so a true flag with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    int id;
    // A lookup returning null breaks to the line after this block with id still set to that view's
    // id; for example, if lottie_junk through rv_function are found but tv_clean_status is not, id
    // is R.id.tv_clean_status.
    missingId: {
      id = R.id.lottie_junk;
      LottieAnimationView lottieJunk = rootView.findViewById(id);
      if (lottieJunk == null) {
        break missingId;
      }

      id = R.id.iv_premium_badge;
      ImageView ivPremiumBadge = rootView.findViewById(id);
      if (ivPremiumBadge == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      // Order matters only for the message: when several views are missing, the first one in this
      // sequence is the one named.
      id = R.id.scroll_home;
      NestedScrollView scrollHome = rootView.findViewById(id);
      if (scrollHome == null) {
        break missingId;
      }

      // pbRam and pbStorage are both ProgressBar lookups under distinct ids, so swapping the ids
      // in the layout would swap the gauges without any error here.
      id = R.id.pb_ram;
      ProgressBar pbRam = rootView.findViewById(id);
      if (pbRam == null) {
        break missingId;
      }

      id = R.id.pb_storage;
      ProgressBar pbStorage = rootView.findViewById(id);
      if (pbStorage == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }

      // rvDashboard and rvFunction are only found here; their adapters and layout managers are
      // left to the caller.
      id = R.id.rv_dashboard;
      RecyclerView rvDashboard = rootView.findViewById(id);
      if (rvDashboard == null) {
        break missingId;
      }

      id = R.id.rv_function;
      RecyclerView rvFunction = rootView.findViewById(id);
      if (rvFunction == null) {
        break missingId;
      }

      id = R.id.tv_clean_status;
      TextView tvCleanStatus = rootView.findViewById(id);
      if (tvCleanStatus == null) {
        break missingId;
      }

      id = R.id.tv_custom_dashboard;
      TextView tvCustomDashboard = rootView.findViewById(id);
      if (tvCustomDashboard == null) {
        break missingId;
      }

      id = R.id.tv_ram_percent;
      TextView tvRamPercent = rootView.findViewById(id);
      if (tvRamPercent == null) {
        break missingId;
      }

      id = R.id.tv_premium_banner;
      TextView tvPremiumBanner = rootView.findViewById(id);
      if (tvPremiumBanner == null) {
        break missingId;
      }

      // findViewById is generic, so the type is checked only by the implicit cast on assignment; a
      // view under this id that is not a TextView throws ClassCastException.
      id = R.id.tv_premium_button;
      TextView tvPremiumButton = rootView.findViewById(id);
      if (tvPremiumButton == null) {
        break missingId;
      }

      id = R.id.tv_storage_percent;
      TextView tvStoragePercent = rootView.findViewById(id);
      if (tvStoragePercent == null) {
        break missingId;
      }

      // view_banner_space is typed as a plain View, so any widget under that id passes.
      id = R.id.view_banner_space;
      View viewBannerSpace = rootView.findViewById(id);
      if (viewBannerSpace == null) {
        break missingId;
      }

      // All sixteen views exist here; the root must be a CoordinatorLayout or this cast throws
      // ClassCastException.
      return new HomeBinding((CoordinatorLayout) rootView, lottieJunk, ivPremiumBadge,
          flAdContainer, scrollHome, pbRam, pbStorage, layoutHeader, rvDashboard, rvFunction,
          tvCleanStatus, tvCustomDashboard, tvRamPercent, tvPremiumBanner, tvPremiumButton,
          tvStoragePercent, viewBannerSpace);
    }
    // Reached only through a break; getResourceName gives the package:id/name form, so the message
    // names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
