/*
 * Holds typed references to the views of the activity_virus_database_update layout: a LinearLayout
 * root, the toolbar's back button and title, the version text, the Wi-Fi-only switch and the check
 * text. inflate builds the view tree and hands it to bind, which looks each view up by id and
 * fails at once if one is missing, so each field is non-null afterwards.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import com.lanreno.ramoptimizer.R;

/**
 * Binding of activity_virus_database_update: toolbar, database version, Wi-Fi-only switch and the check button.
 */
public final class VirusDatabaseUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UpdateToolbarBinding toolbar;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final SwitchCompat wifiOnlySwitch;

  @NonNull
  public final TextView checkUpdateButton;

  /**
   * Private, so instances come only from bind, which has already checked every view.
   */
  private VirusDatabaseUpdateBinding(@NonNull LinearLayout rootView, UpdateToolbarBinding toolbar, TextView versionText, SwitchCompat wifiOnlySwitch, TextView checkUpdateButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.versionText = versionText;
    this.wifiOnlySwitch = wifiOnlySwitch;
    this.checkUpdateButton = checkUpdateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VirusDatabaseUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's own root params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VirusDatabaseUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's root itself rather than the parent,
    // which bind needs; the view is then added to the parent by hand.
    View root = inflater.inflate(R.layout.activity_virus_database_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** A view missing from the layout throws NullPointerException naming its id. */
  @NonNull
  public static VirusDatabaseUpdateBinding bind(@NonNull View rootView) {
    // Both toolbar views are looked up in the same root as the other views, so they must be inside
    // this layout's tree.
    UpdateToolbarBinding toolbar = new UpdateToolbarBinding(find(rootView, R.id.iv_toolbar_back), find(rootView, R.id.tv_toolbar_title));
    TextView versionText = find(rootView, R.id.tv_version);
    SwitchCompat wifiOnlySwitch = find(rootView, R.id.sw_update_over_wifi_only);
    TextView checkUpdateButton = find(rootView, R.id.tv_check_for_update);
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new VirusDatabaseUpdateBinding((LinearLayout) rootView, toolbar, versionText, wifiOnlySwitch, checkUpdateButton);
  }

  @SuppressWarnings("unchecked")
  static <T extends View> T find(View rootView, int id) {
    // findViewById also searches the root's descendants, so nested views are found.
    View view = rootView.findViewById(id);
    if (view == null) {
      // getResourceName gives the full package:type/entry name, which makes the missing id
      // readable in the crash.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // The cast is unchecked, so a view of the wrong class throws ClassCastException in bind, where
    // the result is assigned.
    return (T) view;
  }

  /** The screen's toolbar row: back button and title. */
  public static final class UpdateToolbarBinding {
    public final ImageView backButton;
    public final TextView title;

    UpdateToolbarBinding(ImageView backButton, TextView title) {
      this.backButton = backButton;
      this.title = title;
    }
  }
}
