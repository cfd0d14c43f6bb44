/*
 * Holds the views of the permission-request dialog so callers can reach them without their own
 * lookups. Either inflate overload creates the layout and passes its root to bind, which finds the
 * two icons and the two buttons by id and builds the binding. bind can also be called on a view
 * tree that was inflated elsewhere.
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
 * View binding for layout/dialog_permission_request.xml: the two grants with their state icons, Deny and Allow.
 */
public final class DialogPermissionRequestBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFirstPermission;

  @NonNull
  public final ImageView ivSecondPermission;

  @NonNull
  public final TextView btnDeny;

  @NonNull
  public final TextView btnAllow;

  private DialogPermissionRequestBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFirstPermission, @NonNull ImageView ivSecondPermission, @NonNull TextView btnDeny, @NonNull TextView btnAllow) {
    this.rootView = rootView;
    this.ivFirstPermission = ivFirstPermission;
    this.ivSecondPermission = ivSecondPermission;
    this.btnDeny = btnDeny;
    this.btnAllow = btnAllow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params, and the
    // view is added only when asked; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_permission_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** A missing view throws NullPointerException naming its id. */
  @NonNull
  public static DialogPermissionRequestBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break out of this block leaves id naming the
    // first view that was not found. For example, a layout without btn_deny breaks after the third
    // lookup with id set to R.id.btn_deny, and that name goes into the exception below.
    missingId: {
      id = R.id.iv_first_permission;
      ImageView ivFirstPermission = rootView.findViewById(id);
      if (ivFirstPermission == null) {
        break missingId;
      }
      id = R.id.iv_second_permission;
      ImageView ivSecondPermission = rootView.findViewById(id);
      if (ivSecondPermission == null) {
        break missingId;
      }
      id = R.id.btn_deny;
      TextView btnDeny = rootView.findViewById(id);
      if (btnDeny == null) {
        break missingId;
      }
      id = R.id.btn_allow;
      TextView btnAllow = rootView.findViewById(id);
      if (btnAllow == null) {
        break missingId;
      }
      // The root is cast, so a layout whose top view is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      return new DialogPermissionRequestBinding((LinearLayout) rootView, ivFirstPermission, ivSecondPermission, btnDeny, btnAllow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
