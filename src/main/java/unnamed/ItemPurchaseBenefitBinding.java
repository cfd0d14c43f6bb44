/*
 * Turns the item_purchase_benefit layout into a holder of its three child views: inflate builds
 * the tree and bind looks up description, icon and title, failing fast with a NullPointerException
 * that names the first missing id.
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

/** View binding for item_purchase_benefit: one benefit row: icon, title and description. */
public final class ItemPurchaseBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ItemPurchaseBenefitBinding(@NonNull LinearLayout rootView, @NonNull TextView description, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseBenefitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the row's own root while
    // still taking layout parameters from parent; the optional addView then attaches it, and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_purchase_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseBenefitBinding bind(@NonNull View rootView) {
    // Lookups run description, icon, title, so when several ids are missing the message names the
    // first in that order.
    TextView description = rootView.findViewById(R.id.description);
    if (description == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.description));
    }
    ImageView icon = rootView.findViewById(R.id.icon);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon));
    }
    TextView title = rootView.findViewById(R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
    }
    // The row root must be a LinearLayout; any other type throws ClassCastException.
    return new ItemPurchaseBenefitBinding((LinearLayout) rootView, description, icon, title);
  }
}
