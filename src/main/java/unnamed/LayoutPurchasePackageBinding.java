/*
 * Binds the purchase package card. inflate builds layout_purchase_package, and bind looks up the
 * badge, the check mark, the price text and the subscription-time text by id, in that order. Each
 * lookup throws as soon as it fails, with that id's resource name in the message. The root view is
 * cast to LinearLayout and kept for getRoot.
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

/** View binding for layout_purchase_package: the bought package card: plan length and price, with check mark and badge. */
public final class LayoutPurchasePackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubTime;

  private LayoutPurchasePackageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBadge, @NonNull ImageView ivCheck, @NonNull TextView tvPrice, @NonNull TextView tvSubTime) {
    this.rootView = rootView;
    this.ivBadge = ivBadge;
    this.ivCheck = ivCheck;
    this.tvPrice = tvPrice;
    this.tvSubTime = tvSubTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPurchasePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPurchasePackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_purchase_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPurchasePackageBinding bind(@NonNull View rootView) {
    // The order of checks decides the message: with both the badge and the check missing, the
    // error names ivBadge.
    ImageView ivBadge = rootView.findViewById(R.id.ivBadge);
    if (ivBadge == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivBadge));
    }
    ImageView ivCheck = rootView.findViewById(R.id.ivCheck);
    if (ivCheck == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivCheck));
    }
    TextView tvPrice = rootView.findViewById(R.id.tvPrice);
    if (tvPrice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPrice));
    }
    TextView tvSubTime = rootView.findViewById(R.id.tvSubTime);
    if (tvSubTime == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSubTime));
    }
    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new LayoutPurchasePackageBinding((LinearLayout) rootView, ivBadge, ivCheck, tvPrice, tvSubTime);
  }
}
