/*
 * Binds the settings menu screen: the app bar, a scroll view, rows for about, feedback, language,
 * notification alert, share, theme and virus update, and the premium and rate areas. Two fields
 * are nested bindings built from included layouts. Both inflate overloads funnel into bind, which
 * looks up views in a fixed order, stops at the first one missing and names it in a
 * NullPointerException.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lanreno.ramoptimizer.R;

/**
 * View binding for fragment_menu. The toolbar and the rate card are included layouts with their
 * own bindings.
 */
public final class FragmentMenuBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView btnPremium;

  @NonNull
  public final FrameLayout layoutPremium;

  @NonNull
  public final FrameLayout layoutRate;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llNotifyAlert;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llTheme;

  @NonNull
  public final LinearLayout llVirusUpdate;

  /**
   * Built from the view found under R.id.rate_card, so the card's views are reached through this
   * object rather than directly.
   */
  @NonNull
  public final MenuRateCardBinding rateCard;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A FeedbackToolbarBinding over the included view under R.id.toolbar, which gives btnBack and
   * tvTitle.
   */
  @NonNull
  public final FeedbackToolbarBinding toolbar;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvTheme;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument arrives null.
   */
  private FragmentMenuBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView btnPremium, @NonNull FrameLayout layoutPremium,
      @NonNull FrameLayout layoutRate, @NonNull LinearLayout llAbout,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llLanguage,
      @NonNull LinearLayout llNotifyAlert, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llTheme, @NonNull LinearLayout llVirusUpdate,
      @NonNull MenuRateCardBinding rateCard, @NonNull NestedScrollView scrollView,
      @NonNull FeedbackToolbarBinding toolbar, @NonNull TextView tvLanguage,
      @NonNull TextView tvTheme) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnPremium = btnPremium;
    this.layoutPremium = layoutPremium;
    this.layoutRate = layoutRate;
    this.llAbout = llAbout;
    this.llFeedback = llFeedback;
    this.llLanguage = llLanguage;
    this.llNotifyAlert = llNotifyAlert;
    this.llShare = llShare;
    this.llTheme = llTheme;
    this.llVirusUpdate = llVirusUpdate;
    this.rateCard = rateCard;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvLanguage = tvLanguage;
    this.tvTheme = tvTheme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout attributes on the root that need a container are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater; when it is true the
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks to the code after this block, where id still holds the id
    // that failed; for instance, a missing ll_share leaves id at R.id.ll_share.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_premium;
      TextView btnPremium = rootView.findViewById(id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.layout_premium;
      FrameLayout layoutPremium = rootView.findViewById(id);
      if (layoutPremium == null) {
        break missingId;
      }

      id = R.id.layout_rate;
      FrameLayout layoutRate = rootView.findViewById(id);
      if (layoutRate == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayout llAbout = rootView.findViewById(id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = rootView.findViewById(id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_language;
      LinearLayout llLanguage = rootView.findViewById(id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.ll_notify_alert;
      LinearLayout llNotifyAlert = rootView.findViewById(id);
      if (llNotifyAlert == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_theme;
      LinearLayout llTheme = rootView.findViewById(id);
      if (llTheme == null) {
        break missingId;
      }

      id = R.id.ll_virus_update;
      LinearLayout llVirusUpdate = rootView.findViewById(id);
      if (llVirusUpdate == null) {
        break missingId;
      }

      // The include is looked up as a plain View; its own binding is built only after the null
      // check.
      id = R.id.rate_card;
      View rateCardView = rootView.findViewById(id);
      if (rateCardView == null) {
        break missingId;
      }
      // Nothing here catches an exception from MenuRateCardBinding.bind, so one would leave this
      // method unchanged.
      MenuRateCardBinding rateCard = MenuRateCardBinding.bind(rateCardView);

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbarView = rootView.findViewById(id);
      if (toolbarView == null) {
        break missingId;
      }
      // FeedbackToolbarBinding.bind requires btn_back and tv_title inside the toolbar and a
      // LinearLayout root; a miss there throws its own NullPointerException naming the inner id.
      FeedbackToolbarBinding toolbar = FeedbackToolbarBinding.bind(toolbarView);

      id = R.id.tv_language;
      TextView tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_theme;
      TextView tvTheme = rootView.findViewById(id);
      if (tvTheme == null) {
        break missingId;
      }

      // All sixteen lookups succeeded; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new FragmentMenuBinding((LinearLayout) rootView, appBar, btnPremium, layoutPremium,
          layoutRate, llAbout, llFeedback, llLanguage, llNotifyAlert, llShare, llTheme, llVirusUpdate,
          rateCard, scrollView, toolbar, tvLanguage, tvTheme);
    }
    // Runs only after a break; getResourceName turns the failed id into its package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
