/*
 * Gives typed access to the photo optimizer's progress overlay: bind finds the circular bar and
 * the percentage text under a root view once, and callers then drive the bar and the text through
 * the held fields.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanreno.ramoptimizer.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * View binding for layout/photo_optimize_progress.xml, the loading overlay of the photo optimizer:
 * the overlay itself, its circular progress and the percentage text.
 */
public final class ProgressBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final View loadingView;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final TextView tvProgress;

  private ProgressBinding(@NonNull View rootView, @NonNull CircularProgressBar progressBar,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    // The overlay is the root itself, so loadingView and getRoot are one view, and hiding it hides
    // the bar and the text too.
    this.loadingView = rootView;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** A missing view throws NullPointerException naming its id. */
  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a failed lookup it still names that view; break
    // leaves the labeled block for the throw, while success returns inside it.
    int id;
    missingId: {
      id = R.id.progress_bar;
      CircularProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }
      return new ProgressBinding(rootView, progressBar, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
