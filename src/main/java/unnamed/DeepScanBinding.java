/*
 * Binds the deep scan layout to typed fields in one pass: bind looks up each view through find,
 * which throws on the first missing id. ScanAnimationBinding does the same for the animation
 * block's children, searching only inside that block. inflate builds the tree and hands it to
 * bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.security.ui.view.CustomProgress;

/**
 * Binding of activity_deep_scan: toolbar, the scan animation (progress ring, scan and status icons, result icon), status texts, progress bar and ad container.
 */
public final class DeepScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ScanAnimationBinding scanAnimationLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView threatText;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout adContainer;

  private DeepScanBinding(@NonNull LinearLayout rootView, Toolbar toolbar, ScanAnimationBinding scanAnimationLayout, TextView statusText, TextView threatText, TextView fileNameText, ProgressBar progressBar, FrameLayout adContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scanAnimationLayout = scanAnimationLayout;
    this.statusText = statusText;
    this.threatText = threatText;
    this.fileNameText = fileNameText;
    this.progressBar = progressBar;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeepScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeepScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_deep_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** A view missing from the layout throws NullPointerException naming its id. */
  @NonNull
  public static DeepScanBinding bind(@NonNull View rootView) {
    // Lookups run in this order, so when several views are missing the exception names the first
    // of them in this list.
    Toolbar toolbar = find(rootView, R.id.toolbar);
    // The animation block is found first and cast to FrameLayout by inference, then its seven
    // children are found inside it.
    ScanAnimationBinding scanAnimationLayout = new ScanAnimationBinding(find(rootView, R.id.layout_scan_animation));
    TextView statusText = find(rootView, R.id.tv_scan_status);
    TextView threatText = find(rootView, R.id.tv_threat);
    TextView fileNameText = find(rootView, R.id.tv_file_name);
    ProgressBar progressBar = find(rootView, R.id.progress_bar);
    FrameLayout adContainer = find(rootView, R.id.ad_container);
    // The root is cast to LinearLayout, so a root of any other type throws ClassCastException.
    return new DeepScanBinding((LinearLayout) rootView, toolbar, scanAnimationLayout, statusText, threatText, fileNameText, progressBar, adContainer);
  }

  @SuppressWarnings("unchecked")
  static <T extends View> T find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      // getResourceName turns the numeric id into its full resource name for the message.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }

  /** The scan animation block inside activity_deep_scan. */
  public static final class ScanAnimationBinding {
    private final FrameLayout root;
    public final CustomProgress circleProgress;
    public final ImageView scanImage;
    public final ImageView statusIcon;
    public final ImageView resultIcon;
    public final ImageView scanIconFirst;
    public final ImageView scanIconSecond;
    public final ImageView scanIconThird;

    /**
     * Every field is set through find, so none is null once the constructor returns.
     */
    ScanAnimationBinding(FrameLayout root) {
      this.root = root;
      circleProgress = find(root, R.id.circle_progress);
      scanImage = find(root, R.id.iv_scan);
      statusIcon = find(root, R.id.iv_status);
      resultIcon = find(root, R.id.iv_result);
      scanIconFirst = find(root, R.id.iv_scan_icon_first);
      scanIconSecond = find(root, R.id.iv_scan_icon_second);
      scanIconThird = find(root, R.id.iv_scan_icon_third);
    }

    public FrameLayout getRoot() {
      return root;
    }
  }
}
