/*
 * Holds typed references to the bottom alert's views, found once when the layout is inflated or
 * bound. inflate creates the view tree and hands it to bind, which looks up each child by id
 * through find and fails fast if one is absent. Callers then reach the views through the public
 * fields and getRoot.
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

/**
 * Binding of activity_bottom_alert: banner, app icon, message, dismiss and action buttons.
 */
public final class BottomAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView dismissButton;

  @NonNull
  public final TextView actionButton;

  /**
   * Private so instances come only from bind, after every view has been found.
   */
  private BottomAlertBinding(@NonNull LinearLayout rootView, ImageView bannerImage, ImageView iconImage, TextView alertMessage, TextView dismissButton, TextView actionButton) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.iconImage = iconImage;
    this.alertMessage = alertMessage;
    this.dismissButton = dismissButton;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root can be added explicitly afterwards; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bottom_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** A view missing from the layout throws NullPointerException naming its id. */
  @NonNull
  public static BottomAlertBinding bind(@NonNull View rootView) {
    ImageView bannerImage = find(rootView, R.id.iv_alert_banner);
    ImageView iconImage = find(rootView, R.id.iv_alert_icon);
    TextView alertMessage = find(rootView, R.id.tv_alert_message);
    TextView dismissButton = find(rootView, R.id.tv_alert_dismiss);
    TextView actionButton = find(rootView, R.id.tv_alert_action);
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new BottomAlertBinding((LinearLayout) rootView, bannerImage, iconImage, alertMessage, dismissButton, actionButton);
  }

  /**
   * The cast to T is unchecked, so a view of another type fails with ClassCastException where the
   * result is assigned, not here.
   */
  @SuppressWarnings("unchecked")
  static <T extends View> T find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
