/*
 * Binds the purchase-success screen's inflated views to typed fields. Callers go through inflate,
 * which hands the root to bind; bind looks up each required view, fails fast if one is missing,
 * and wraps the package card in its own binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanreno.ramoptimizer.R;

/** View binding for activity_purchase_success: thanks text, the bought package card and a close button. */
public final class ActivityPurchaseSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final LayoutPurchasePackageBinding layoutPackage;

  private ActivityPurchaseSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose,
      @NonNull LayoutPurchasePackageBinding layoutPackage) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutPackage = layoutPackage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the parent supply layout params while
    // inflate still returns the inflated root, which bind needs; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_purchase_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseSuccessBinding bind(@NonNull View rootView) {
    TextView btnClose = rootView.findViewById(R.id.btnClose);
    // The package card is an included layout, so it is found as a plain View and then bound
    // through LayoutPurchasePackageBinding.
    View layoutPackage = rootView.findViewById(R.id.layoutPackage);
    if (btnClose == null || layoutPackage == null) {
      throw new NullPointerException("Missing required view in activity_purchase_success");
    }
    // The root view must be a LinearLayout, or this cast throws ClassCastException.
    return new ActivityPurchaseSuccessBinding((LinearLayout) rootView, btnClose, LayoutPurchasePackageBinding.bind(layoutPackage));
  }
}
