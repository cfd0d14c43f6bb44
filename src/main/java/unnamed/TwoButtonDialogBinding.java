/*
 * Binds dialog_two_button, whose root must be a LinearLayout, to typed fields for the container,
 * icon, title, message and the negative and positive buttons. Both inflate overloads inflate
 * unattached, add the root to the parent if asked, then call bind. bind resolves each id through
 * the generic find helper in declaration order and fails at the first missing view.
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
 * Binding of dialog_two_button: optional icon and title, the message and the two buttons.
 */
public final class TwoButtonDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  private TwoButtonDialogBinding(@NonNull LinearLayout rootView, LinearLayout container, ImageView iconView, TextView titleView, TextView messageView, TextView negativeButton, TextView positiveButton) {
    this.rootView = rootView;
    this.container = container;
    this.iconView = iconView;
    this.titleView = titleView;
    this.messageView = messageView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoButtonDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root, not parent, comes back for bind; parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_two_button, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /** A view missing from the layout throws NullPointerException naming its id. */
  @NonNull
  public static TwoButtonDialogBinding bind(@NonNull View rootView) {
    LinearLayout container = find(rootView, R.id.layout_dialog_container);
    ImageView iconView = find(rootView, R.id.iv_dialog_icon);
    TextView titleView = find(rootView, R.id.tv_dialog_title);
    TextView messageView = find(rootView, R.id.tv_dialog_message);
    TextView negativeButton = find(rootView, R.id.tv_dialog_negative);
    TextView positiveButton = find(rootView, R.id.tv_dialog_positive);
    // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new TwoButtonDialogBinding((LinearLayout) rootView, container, iconView, titleView, messageView, negativeButton, positiveButton);
  }

  /**
   * The cast to T is unchecked here. A wrong view class fails only when the result is assigned to
   * a typed variable in bind, with a ClassCastException there and not in this method.
   */
  @SuppressWarnings("unchecked")
  static <T extends View> T find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      // getResourceName turns the id into its package:id/entry name, so the message says which
      // view is missing.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
