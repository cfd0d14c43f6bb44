/*
 * Binds the about layout. inflate builds the view tree and passes its root to bind, which looks up
 * each required view by id in a fixed order and keeps them in final fields. The included toolbar
 * is wrapped in its own ToolbarBinding, and the root itself must be a LinearLayout.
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
 * View binding for layout/activity_about.xml: logo, version, update check, privacy policy and the hidden registration id.
 */
public final class AboutBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView checkUpdateButton;

  @NonNull
  public final TextView privacyPolicyButton;

  @NonNull
  public final TextView regIdText;

  private AboutBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull LinearLayout contentLayout, @NonNull ImageView appLogo, @NonNull TextView versionText, @NonNull TextView checkUpdateButton, @NonNull TextView privacyPolicyButton, @NonNull TextView regIdText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.appLogo = appLogo;
    this.versionText = versionText;
    this.checkUpdateButton = checkUpdateButton;
    this.privacyPolicyButton = privacyPolicyButton;
    this.regIdText = regIdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false, so a parent only supplies layout parameters and the
    // returned root is the layout itself; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** A missing view throws NullPointerException naming its id. */
  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so a break leaves it naming the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.toolbarContainer;
      View toolbarView = rootView.findViewById(id);
      if (toolbarView == null) {
        break missingId;
      }
      // The toolbar container is checked for null first, then handed to ToolbarBinding, which
      // binds its own child views.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.app_logo;
      ImageView appLogo = rootView.findViewById(id);
      if (appLogo == null) {
        break missingId;
      }
      id = R.id.version_text;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }
      id = R.id.check_update_button;
      TextView checkUpdateButton = rootView.findViewById(id);
      if (checkUpdateButton == null) {
        break missingId;
      }
      id = R.id.privacy_policy_button;
      TextView privacyPolicyButton = rootView.findViewById(id);
      if (privacyPolicyButton == null) {
        break missingId;
      }
      id = R.id.reg_id_text;
      TextView regIdText = rootView.findViewById(id);
      if (regIdText == null) {
        break missingId;
      }
      // Casts the root, so a root that is not a LinearLayout throws ClassCastException instead of
      // the missing-view error.
      return new AboutBinding((LinearLayout) rootView, toolbar, contentLayout, appLogo, versionText, checkUpdateButton, privacyPolicyButton, regIdText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
