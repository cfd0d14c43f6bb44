/*
 * Binds the purchase layout. inflate builds the tree, and bind looks up ten views by id, checks
 * each one at once and fails with a NullPointerException naming its id, then stores them in final
 * fields. The banner carousel and back toolbar are custom views found directly, not through nested
 * bindings, and the root must be a LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lanreno.ramoptimizer.billing.view.BannerSlideView;
import com.lanreno.ramoptimizer.billing.view.ToolbarBack;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanreno.ramoptimizer.R;

/** View binding for activity_purchase: the purchase screen: banner carousel, offers, selected offer, buy button and links. */
public final class ActivityPurchaseBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Custom carousel view; the assignment in bind casts to this type, so a view of another type
   * under that id throws ClassCastException.
   */
  @NonNull
  public final BannerSlideView bannerView;

  /**
   * Custom back toolbar view, found like any other view rather than through a nested binding.
   */
  @NonNull
  public final ToolbarBack btnBack;

  /**
   * Offer list; the binding attaches no adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView rvOffers;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvPurchase;

  @NonNull
  public final TextView tvRestorePurchase;

  @NonNull
  public final TextView tvSubPrice;

  @NonNull
  public final TextView tvSubTime;

  @NonNull
  public final TextView tvTermOfService;

  /**
   * Private: only bind builds instances, after every view has passed its null check.
   */
  private ActivityPurchaseBinding(@NonNull LinearLayout rootView, @NonNull BannerSlideView bannerView, @NonNull ToolbarBack btnBack, @NonNull RecyclerView rvOffers, @NonNull TextView tvDescription, @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvPurchase, @NonNull TextView tvRestorePurchase, @NonNull TextView tvSubPrice, @NonNull TextView tvSubTime, @NonNull TextView tvTermOfService) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.btnBack = btnBack;
    this.rvOffers = rvOffers;
    this.tvDescription = tvDescription;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvPurchase = tvPurchase;
    this.tvRestorePurchase = tvRestorePurchase;
    this.tvSubPrice = tvSubPrice;
    this.tvSubTime = tvSubTime;
    this.tvTermOfService = tvTermOfService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so a parent only supplies layout parameters and the returned root is
    // the layout itself.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order and throw at the first missing view, so views after it are not
   * looked up.
   */
  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    // Each check throws on the spot with its id written out a second time, so the id in each
    // message has to match the lookup above it.
    BannerSlideView bannerView = rootView.findViewById(R.id.bannerView);
    if (bannerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bannerView));
    }
    ToolbarBack btnBack = rootView.findViewById(R.id.btnBack);
    if (btnBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnBack));
    }
    RecyclerView rvOffers = rootView.findViewById(R.id.rvOffers);
    if (rvOffers == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rvOffers));
    }
    TextView tvDescription = rootView.findViewById(R.id.tvDescription);
    if (tvDescription == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvDescription));
    }
    TextView tvPrivacyPolicy = rootView.findViewById(R.id.tvPrivacyPolicy);
    if (tvPrivacyPolicy == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPrivacyPolicy));
    }
    TextView tvPurchase = rootView.findViewById(R.id.tvPurchase);
    if (tvPurchase == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPurchase));
    }
    TextView tvRestorePurchase = rootView.findViewById(R.id.tvRestorePurchase);
    if (tvRestorePurchase == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvRestorePurchase));
    }
    TextView tvSubPrice = rootView.findViewById(R.id.tvSubPrice);
    if (tvSubPrice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSubPrice));
    }
    TextView tvSubTime = rootView.findViewById(R.id.tvSubTime);
    if (tvSubTime == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSubTime));
    }
    TextView tvTermOfService = rootView.findViewById(R.id.tvTermOfService);
    if (tvTermOfService == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTermOfService));
    }
    // The root cast throws ClassCastException when the layout root is not a LinearLayout.
    return new ActivityPurchaseBinding((LinearLayout) rootView, bannerView, btnBack, rvOffers, tvDescription, tvPrivacyPolicy, tvPurchase, tvRestorePurchase, tvSubPrice, tvSubTime, tvTermOfService);
  }
}
