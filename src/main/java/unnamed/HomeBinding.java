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
 * View binding for fragment_home. The short field names are the ones HomeFragment uses; b is the
 * root itself, which also anchors the snackbar.
 */
public final class HomeBinding implements ViewBinding {

  @NonNull
  private final CoordinatorLayout rootView;

  /** Root layout, the snackbar anchor. */
  @NonNull
  public final CoordinatorLayout b;

  /** Junk-clean animation. */
  @NonNull
  public final LottieAnimationView c;

  /** Premium badge. */
  @NonNull
  public final ImageView d;

  /** Native ad container. */
  @NonNull
  public final FrameLayout e;

  /** Scroll container of the page. */
  @NonNull
  public final NestedScrollView f;

  /** RAM used bar. */
  @NonNull
  public final ProgressBar g;

  /** Storage used bar. */
  @NonNull
  public final ProgressBar h;

  /** Header; its height is the banner's scroll threshold. */
  @NonNull
  public final LinearLayout i;

  /** Dashboard grid. */
  @NonNull
  public final RecyclerView j;

  /** Function cards. */
  @NonNull
  public final RecyclerView k;

  /** tv_clean_status. */
  @NonNull
  public final TextView l;

  /** tv_custom_dashboard. */
  @NonNull
  public final TextView m;

  /** RAM used percent. */
  @NonNull
  public final TextView n;

  /** Premium banner at the bottom. */
  @NonNull
  public final TextView o;

  /** tv_premium_button: upgrade label or sale countdown. */
  @NonNull
  public final TextView p;

  /** Storage used percent. */
  @NonNull
  public final TextView q;

  /** Space kept under the content for the premium banner. */
  @NonNull
  public final View r;

  private HomeBinding(@NonNull CoordinatorLayout rootView, @NonNull LottieAnimationView c,
      @NonNull ImageView d, @NonNull FrameLayout e, @NonNull NestedScrollView f,
      @NonNull ProgressBar g, @NonNull ProgressBar h, @NonNull LinearLayout i,
      @NonNull RecyclerView j, @NonNull RecyclerView k, @NonNull TextView l, @NonNull TextView m,
      @NonNull TextView n, @NonNull TextView o, @NonNull TextView p, @NonNull TextView q,
      @NonNull View r) {
    this.rootView = rootView;
    this.b = rootView;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
    this.q = q;
    this.r = r;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lottie_junk;
      LottieAnimationView c = rootView.findViewById(id);
      if (c == null) {
        break missingId;
      }

      id = R.id.iv_premium_badge;
      ImageView d = rootView.findViewById(id);
      if (d == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout e = rootView.findViewById(id);
      if (e == null) {
        break missingId;
      }

      id = R.id.scroll_home;
      NestedScrollView f = rootView.findViewById(id);
      if (f == null) {
        break missingId;
      }

      id = R.id.pb_ram;
      ProgressBar g = rootView.findViewById(id);
      if (g == null) {
        break missingId;
      }

      id = R.id.pb_storage;
      ProgressBar h = rootView.findViewById(id);
      if (h == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout i = rootView.findViewById(id);
      if (i == null) {
        break missingId;
      }

      id = R.id.rv_dashboard;
      RecyclerView j = rootView.findViewById(id);
      if (j == null) {
        break missingId;
      }

      id = R.id.rv_function;
      RecyclerView k = rootView.findViewById(id);
      if (k == null) {
        break missingId;
      }

      id = R.id.tv_clean_status;
      TextView l = rootView.findViewById(id);
      if (l == null) {
        break missingId;
      }

      id = R.id.tv_custom_dashboard;
      TextView m = rootView.findViewById(id);
      if (m == null) {
        break missingId;
      }

      id = R.id.tv_ram_percent;
      TextView n = rootView.findViewById(id);
      if (n == null) {
        break missingId;
      }

      id = R.id.tv_premium_banner;
      TextView o = rootView.findViewById(id);
      if (o == null) {
        break missingId;
      }

      id = R.id.tv_premium_button;
      TextView p = rootView.findViewById(id);
      if (p == null) {
        break missingId;
      }

      id = R.id.tv_storage_percent;
      TextView q = rootView.findViewById(id);
      if (q == null) {
        break missingId;
      }

      id = R.id.view_banner_space;
      View r = rootView.findViewById(id);
      if (r == null) {
        break missingId;
      }

      return new HomeBinding((CoordinatorLayout) rootView, c, d, e, f, g, h, i, j, k, l, m, n, o,
          p, q, r);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
