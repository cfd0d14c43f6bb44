/*
 * Binds the feedback layout. inflate builds the tree, and bind looks up the toolbar include, the
 * scroll view, five issue rows, the feedback field and the Send view by id, in that order, storing
 * them in final fields. Each issue row is three views (a row layout, its tick image and its
 * label), checked row first. The first missing id stops bind with a NullPointerException naming
 * it; the toolbar include is wrapped in a FeedbackToolbarBinding, and the root must be a
 * LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanreno.ramoptimizer.R;

/**
 * View binding for layout/activity_feedback.xml: the issue rows with their ticks, the free-text field and Send.
 */
public final class ActivityFeedbackBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included toolbar, built from the view with id toolbar.
   */
  @NonNull
  public final FeedbackToolbarBinding toolbar;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Row container of the junk clean issue; its tick and label follow, and the other four issues
   * repeat the same three-field pattern.
   */
  @NonNull
  public final LinearLayout llJunkClean;

  /**
   * Tick image for this row; the binding only exposes it and sets nothing on it.
   */
  @NonNull
  public final ImageView checkJunkClean;

  @NonNull
  public final TextView tvJunkClean;

  @NonNull
  public final LinearLayout llRam;

  @NonNull
  public final ImageView checkRam;

  @NonNull
  public final TextView tvRam;

  @NonNull
  public final LinearLayout llBattery;

  @NonNull
  public final ImageView checkBattery;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final LinearLayout llAppCrashing;

  @NonNull
  public final ImageView checkAppCrashing;

  @NonNull
  public final TextView tvAppCrashing;

  @NonNull
  public final LinearLayout llAppLagging;

  @NonNull
  public final ImageView checkAppLagging;

  @NonNull
  public final TextView tvAppLagging;

  /**
   * Free-text feedback field, the only editable view in this binding.
   */
  @NonNull
  public final EditText edtOtherFeedback;

  /**
   * Bound as a TextView, so the layout's view with this id must be a TextView or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnSend;

  /**
   * Private: instances come only from bind, which has checked every argument for null.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull FeedbackToolbarBinding toolbar, @NonNull ScrollView scrollView, @NonNull LinearLayout llJunkClean, @NonNull ImageView checkJunkClean, @NonNull TextView tvJunkClean, @NonNull LinearLayout llRam, @NonNull ImageView checkRam, @NonNull TextView tvRam, @NonNull LinearLayout llBattery, @NonNull ImageView checkBattery, @NonNull TextView tvBattery, @NonNull LinearLayout llAppCrashing, @NonNull ImageView checkAppCrashing, @NonNull TextView tvAppCrashing, @NonNull LinearLayout llAppLagging, @NonNull ImageView checkAppLagging, @NonNull TextView tvAppLagging, @NonNull EditText edtOtherFeedback, @NonNull TextView btnSend) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.llJunkClean = llJunkClean;
    this.checkJunkClean = checkJunkClean;
    this.tvJunkClean = tvJunkClean;
    this.llRam = llRam;
    this.checkRam = checkRam;
    this.tvRam = tvRam;
    this.llBattery = llBattery;
    this.checkBattery = checkBattery;
    this.tvBattery = tvBattery;
    this.llAppCrashing = llAppCrashing;
    this.checkAppCrashing = checkAppCrashing;
    this.tvAppCrashing = tvAppCrashing;
    this.llAppLagging = llAppLagging;
    this.checkAppLagging = checkAppLagging;
    this.tvAppLagging = tvAppLagging;
    this.edtOtherFeedback = edtOtherFeedback;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so a parent only supplies layout parameters; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** A missing view throws NullPointerException naming its id. */
  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id of the view that was missing.
    int id;
    missingId: {
      // The toolbar is found and null-checked before FeedbackToolbarBinding.bind sees it, so a
      // missing include is reported by its own id.
      id = R.id.toolbar;
      View toolbarView = rootView.findViewById(id);
      if (toolbarView == null) {
        break missingId;
      }
      FeedbackToolbarBinding toolbar = FeedbackToolbarBinding.bind(toolbarView);
      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }
      // Each issue checks its row, then its tick, then its label; the first of these that is
      // missing ends the search.
      id = R.id.ll_junk_clean;
      LinearLayout llJunkClean = rootView.findViewById(id);
      if (llJunkClean == null) {
        break missingId;
      }
      id = R.id.check_junk_clean;
      ImageView checkJunkClean = rootView.findViewById(id);
      if (checkJunkClean == null) {
        break missingId;
      }
      id = R.id.tv_junk_clean;
      TextView tvJunkClean = rootView.findViewById(id);
      if (tvJunkClean == null) {
        break missingId;
      }
      id = R.id.ll_ram;
      LinearLayout llRam = rootView.findViewById(id);
      if (llRam == null) {
        break missingId;
      }
      id = R.id.check_ram;
      ImageView checkRam = rootView.findViewById(id);
      if (checkRam == null) {
        break missingId;
      }
      id = R.id.tv_ram;
      TextView tvRam = rootView.findViewById(id);
      if (tvRam == null) {
        break missingId;
      }
      id = R.id.ll_battery;
      LinearLayout llBattery = rootView.findViewById(id);
      if (llBattery == null) {
        break missingId;
      }
      id = R.id.check_battery;
      ImageView checkBattery = rootView.findViewById(id);
      if (checkBattery == null) {
        break missingId;
      }
      id = R.id.tv_battery;
      TextView tvBattery = rootView.findViewById(id);
      if (tvBattery == null) {
        break missingId;
      }
      id = R.id.ll_app_crashing;
      LinearLayout llAppCrashing = rootView.findViewById(id);
      if (llAppCrashing == null) {
        break missingId;
      }
      id = R.id.check_app_crashing;
      ImageView checkAppCrashing = rootView.findViewById(id);
      if (checkAppCrashing == null) {
        break missingId;
      }
      id = R.id.tv_app_crashing;
      TextView tvAppCrashing = rootView.findViewById(id);
      if (tvAppCrashing == null) {
        break missingId;
      }
      id = R.id.ll_app_lagging;
      LinearLayout llAppLagging = rootView.findViewById(id);
      if (llAppLagging == null) {
        break missingId;
      }
      id = R.id.check_app_lagging;
      ImageView checkAppLagging = rootView.findViewById(id);
      if (checkAppLagging == null) {
        break missingId;
      }
      id = R.id.tv_app_lagging;
      TextView tvAppLagging = rootView.findViewById(id);
      if (tvAppLagging == null) {
        break missingId;
      }
      // The free-text field and Send are checked last, so they are reported only when every issue
      // row is present.
      id = R.id.edt_other_feedback;
      EditText edtOtherFeedback = rootView.findViewById(id);
      if (edtOtherFeedback == null) {
        break missingId;
      }
      id = R.id.btn_send;
      TextView btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }
      // Reached only when all nineteen lookups passed; the root cast throws ClassCastException for
      // a root that is not a LinearLayout.
      return new ActivityFeedbackBinding((LinearLayout) rootView, toolbar, scrollView, llJunkClean, checkJunkClean, tvJunkClean, llRam, checkRam, tvRam, llBattery, checkBattery, tvBattery, llAppCrashing, checkAppCrashing, tvAppCrashing, llAppLagging, checkAppLagging, tvAppLagging, edtOtherFeedback, btnSend);
    }
    // getResourceName gives the id's package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
