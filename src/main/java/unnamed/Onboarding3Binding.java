/*
 * Binds the nine required views of the onboarding step 3 layout and keeps them with its
 * LinearLayout root. inflate creates the layout and passes it to bind, which looks each view up in
 * a fixed order and returns a binding only when all are found, so a caller never sees a partly
 * filled binding.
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
 * View binding for layout/onboarding_3.xml: the two permission steps, the device figures and Scan now.
 */
public final class Onboarding3Binding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final ImageView ivStepOne;

  @NonNull
  public final ImageView ivStepTwo;

  @NonNull
  public final TextView tvStoragePercent;

  @NonNull
  public final TextView tvRamPercent;

  @NonNull
  public final LinearLayout layoutGrant;

  @NonNull
  public final TextView tvGrant;

  @NonNull
  public final ImageView ivGrantedCheck;

  @NonNull
  public final TextView btnScanNow;

  private Onboarding3Binding(@NonNull LinearLayout rootView, @NonNull TextView tvStep, @NonNull ImageView ivStepOne, @NonNull ImageView ivStepTwo, @NonNull TextView tvStoragePercent, @NonNull TextView tvRamPercent, @NonNull LinearLayout layoutGrant, @NonNull TextView tvGrant, @NonNull ImageView ivGrantedCheck, @NonNull TextView btnScanNow) {
    this.rootView = rootView;
    this.tvStep = tvStep;
    this.ivStepOne = ivStepOne;
    this.ivStepTwo = ivStepTwo;
    this.tvStoragePercent = tvStoragePercent;
    this.tvRamPercent = tvRamPercent;
    this.layoutGrant = layoutGrant;
    this.tvGrant = tvGrant;
    this.ivGrantedCheck = ivGrantedCheck;
    this.btnScanNow = btnScanNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Onboarding3Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root's layout_ attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Onboarding3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so root is the layout itself and not the parent; attaching afterwards
    // with addView needs a non-null parent.
    View root = inflater.inflate(R.layout.onboarding_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** A missing view throws NullPointerException naming its id. */
  @NonNull
  public static Onboarding3Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out carries the first missing id to the throw; for
    // instance a missing layout_grant leaves id at R.id.layout_grant, and tv_grant,
    // iv_granted_check and btn_scan_now go unchecked.
    missingId: {
      id = R.id.tv_step;
      TextView tvStep = rootView.findViewById(id);
      if (tvStep == null) {
        break missingId;
      }
      id = R.id.iv_step_one;
      ImageView ivStepOne = rootView.findViewById(id);
      if (ivStepOne == null) {
        break missingId;
      }
      id = R.id.iv_step_two;
      ImageView ivStepTwo = rootView.findViewById(id);
      if (ivStepTwo == null) {
        break missingId;
      }
      id = R.id.tv_storage_percent;
      TextView tvStoragePercent = rootView.findViewById(id);
      if (tvStoragePercent == null) {
        break missingId;
      }
      id = R.id.tv_ram_percent;
      TextView tvRamPercent = rootView.findViewById(id);
      if (tvRamPercent == null) {
        break missingId;
      }
      id = R.id.layout_grant;
      LinearLayout layoutGrant = rootView.findViewById(id);
      if (layoutGrant == null) {
        break missingId;
      }
      id = R.id.tv_grant;
      TextView tvGrant = rootView.findViewById(id);
      if (tvGrant == null) {
        break missingId;
      }
      id = R.id.iv_granted_check;
      ImageView ivGrantedCheck = rootView.findViewById(id);
      if (ivGrantedCheck == null) {
        break missingId;
      }
      id = R.id.btn_scan_now;
      TextView btnScanNow = rootView.findViewById(id);
      if (btnScanNow == null) {
        break missingId;
      }
      // The cast needs the root to be a LinearLayout, otherwise ClassCastException is thrown
      // instead of a binding.
      return new Onboarding3Binding((LinearLayout) rootView, tvStep, ivStepOne, ivStepTwo, tvStoragePercent, tvRamPercent, layoutGrant, tvGrant, ivGrantedCheck, btnScanNow);
    }
    // Reached only through a break, so the private constructor is only ever called with nine
    // non-null views, which is what lets every field be NonNull; the resource name makes the id
    // readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
