/*
 * Binds the deep scan result layout. inflate builds the tree, and bind fetches thirteen views by
 * id through find, which throws at the first missing one, then stores them in final fields. The
 * header, toolbar, lists and ad container are all looked up straight from the root with no nested
 * bindings, and the root must be a CoordinatorLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lanreno.ramoptimizer.R;

/**
 * Binding of activity_deep_scan_result: the collapsing header with the scan summary, the findings list, the suggested functions and the ad container.
 */
public final class ActivityDeepScanResultBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout resultHeader;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView scannedText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout protectedLayout;

  @NonNull
  public final TextView statusTextSecondary;

  @NonNull
  public final TextView scannedTextSecondary;

  @NonNull
  public final TextView ignoredIssuesText;

  @NonNull
  public final RecyclerView virusList;

  @NonNull
  public final RecyclerView functionList;

  @NonNull
  public final FrameLayout nativeAdContainer;

  /**
   * Only bind calls this, with views that find has already checked, so the fields are non-null
   * even though these parameters carry no annotation.
   */
  private ActivityDeepScanResultBinding(@NonNull CoordinatorLayout rootView, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, LinearLayout resultHeader, TextView statusText, TextView scannedText, Toolbar toolbar, LinearLayout protectedLayout, TextView statusTextSecondary, TextView scannedTextSecondary, TextView ignoredIssuesText, RecyclerView virusList, RecyclerView functionList, FrameLayout nativeAdContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.resultHeader = resultHeader;
    this.statusText = statusText;
    this.scannedText = scannedText;
    this.toolbar = toolbar;
    this.protectedLayout = protectedLayout;
    this.statusTextSecondary = statusTextSecondary;
    this.scannedTextSecondary = scannedTextSecondary;
    this.ignoredIssuesText = ignoredIssuesText;
    this.virusList = virusList;
    this.functionList = functionList;
    this.nativeAdContainer = nativeAdContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeepScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeepScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a parent, when given, supplies layout parameters, and a true
    // attachToParent needs it non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_deep_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** A view missing from the layout throws NullPointerException naming its id. */
  @NonNull
  public static ActivityDeepScanResultBinding bind(@NonNull View rootView) {
    // Lookups run in this order and find throws at the first missing id, so after a failure the
    // views listed later are never checked.
    AppBarLayout appBar = find(rootView, R.id.app_bar);
    CollapsingToolbarLayout collapsingToolbar = find(rootView, R.id.collapsing_toolbar);
    LinearLayout resultHeader = find(rootView, R.id.layout_result_header);
    TextView statusText = find(rootView, R.id.tv_status);
    TextView scannedText = find(rootView, R.id.tv_scanned);
    // This is the AppCompat Toolbar widget itself, not a nested binding, so it is found like any
    // other view.
    Toolbar toolbar = find(rootView, R.id.toolbar);
    LinearLayout protectedLayout = find(rootView, R.id.layout_protected);
    TextView statusTextSecondary = find(rootView, R.id.tv_status_secondary);
    TextView scannedTextSecondary = find(rootView, R.id.tv_scanned_secondary);
    TextView ignoredIssuesText = find(rootView, R.id.tv_ignored_issues);
    RecyclerView virusList = find(rootView, R.id.rv_virus);
    RecyclerView functionList = find(rootView, R.id.rv_function);
    FrameLayout nativeAdContainer = find(rootView, R.id.native_ad_container);
    // The root cast throws ClassCastException when the layout root is not a CoordinatorLayout.
    return new ActivityDeepScanResultBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar, resultHeader, statusText, scannedText, toolbar, protectedLayout, statusTextSecondary, scannedTextSecondary, ignoredIssuesText, virusList, functionList, nativeAdContainer);
  }

  /**
   * Returns T through an unchecked cast, so a view of the wrong type fails with ClassCastException
   * at the caller's assignment, not inside find. It is package-private, so other classes in this
   * package can call it too.
   */
  @SuppressWarnings("unchecked")
  static <T extends View> T find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      // getResourceName gives the id's package:type/name and throws Resources.NotFoundException
      // for an id that is not a resource.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
