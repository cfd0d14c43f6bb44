/*
 * Wraps an existing view tree in typed references to some of its views. bind looks up each
 * required view by ID in order, throws as soon as one is missing, and hands the found views to the
 * private constructor. The constructor keeps only the scanning, shield and protected images, the
 * progress view and the root. The six guidelines and the issue-found image are checked for
 * presence but not kept.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lanreno.ramoptimizer.security.ui.view.CustomProgress;
import com.obleria.ds.R;

public final class ScanStatusBinding implements ViewBinding {
  /**
   * Bound to the view with ID iv_scanning_state.
   */
  public final ImageView scanningState;

  /**
   * Bound to iv_shield; the constructor receives it as ivShield.
   */
  public final ImageView shield;

  /**
   * The view passed to bind, cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * Bound to prg_scanner and typed as CustomProgress, so that ID must hold a view of that class.
   */
  public final CustomProgress scannerProgress;

  /**
   * Bound to the view with ID protected_status.
   */
  public final ImageView protectedStatus;

  private ScanStatusBinding(ConstraintLayout rootView, Guideline guideline, Guideline guideline1,
      Guideline guideline2, Guideline guideline3, Guideline guideline4, Guideline guideline5,
      ImageView issueFoundStatus, ImageView scanningState, ImageView ivShield,
      CustomProgress scannerProgress, ImageView protectedStatus) {
    this.rootView = rootView;
    this.scanningState = scanningState;
    this.shield = ivShield;
    this.scannerProgress = scannerProgress;
    this.protectedStatus = protectedStatus;
  }

  /**
   * Declares ConstraintLayout instead of View, so callers can use layout-specific methods without
   * casting.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a view tree that already exists and creates no views; calling it twice yields two
   * bindings over the same views.
   */
  public static ScanStatusBinding bind(View rootView) {
    // Holds the ID being checked, so the error names the first missing view.
    int id;
    missingId: {
      // This first ID is read from the imported com.obleria.ds.R, while every later ID comes from
      // com.lanreno.ramoptimizer.R. The error message resolves the name through rootView's
      // resources.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        break missingId;
      }
      id = com.lanreno.ramoptimizer.R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(com.lanreno.ramoptimizer.R.id.guideline1);
      if (guideline1 == null) {
        break missingId;
      }
      id = com.lanreno.ramoptimizer.R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(com.lanreno.ramoptimizer.R.id.guideline2);
      if (guideline2 == null) {
        break missingId;
      }
      id = com.lanreno.ramoptimizer.R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(com.lanreno.ramoptimizer.R.id.guideline3);
      if (guideline3 == null) {
        break missingId;
      }
      id = com.lanreno.ramoptimizer.R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(com.lanreno.ramoptimizer.R.id.guideline4);
      if (guideline4 == null) {
        break missingId;
      }
      id = com.lanreno.ramoptimizer.R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(com.lanreno.ramoptimizer.R.id.guideline5);
      if (guideline5 == null) {
        break missingId;
      }
      // The issue-found image must exist for bind to succeed, although no field holds it.
      id = com.lanreno.ramoptimizer.R.id.iv_issue_found_status;
      ImageView issueFoundStatus = rootView.findViewById(com.lanreno.ramoptimizer.R.id.iv_issue_found_status);
      if (issueFoundStatus == null) {
        break missingId;
      }
      id = com.lanreno.ramoptimizer.R.id.iv_scanning_state;
      ImageView scanningState = rootView.findViewById(com.lanreno.ramoptimizer.R.id.iv_scanning_state);
      if (scanningState == null) {
        break missingId;
      }
      id = com.lanreno.ramoptimizer.R.id.iv_shield;
      ImageView ivShield = rootView.findViewById(com.lanreno.ramoptimizer.R.id.iv_shield);
      if (ivShield == null) {
        break missingId;
      }
      id = com.lanreno.ramoptimizer.R.id.prg_scanner;
      CustomProgress scannerProgress = rootView.findViewById(com.lanreno.ramoptimizer.R.id.prg_scanner);
      if (scannerProgress == null) {
        break missingId;
      }
      id = com.lanreno.ramoptimizer.R.id.protected_status;
      ImageView protectedStatus = rootView.findViewById(com.lanreno.ramoptimizer.R.id.protected_status);
      if (protectedStatus == null) {
        break missingId;
      }
      // Throws ClassCastException when the passed view is not a ConstraintLayout, even after every
      // lookup has succeeded.
      return new ScanStatusBinding((ConstraintLayout) rootView, guideline, guideline1, guideline2, guideline3,
          guideline4, guideline5, issueFoundStatus, scanningState, ivShield, scannerProgress, protectedStatus);
    }
    // Reached only by a break; the message names the missing ID, resolved through the passed
    // view's resources.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
