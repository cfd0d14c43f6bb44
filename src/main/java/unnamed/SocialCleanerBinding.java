/*
 * Binds the social cleaner screen's views by id so the activity can reach them as typed fields.
 * inflate builds the layout without a parent and hands it to bind. bind looks up twelve ids in a
 * fixed order, stops at the first missing one, and casts each found view by its position in that
 * order. The back icon and title are grouped into the nested Toolbar holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanreno.ramoptimizer.R;

/**
 * View binding for layout/activity_social_cleaner.xml: the app list with its total and clean
 * button, the scan spinner, and the progress layout that shows the path being deleted.
 */
public final class SocialCleanerBinding implements ViewBinding {

  /** The toolbar row: back icon and title. */
  public static final class Toolbar {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvTitle;

    /**
     * Package-private, so in the shown code only bind creates it, from views[0] and views[1].
     */
    Toolbar(@NonNull ImageView ivBack, @NonNull TextView tvTitle) {
      this.ivBack = ivBack;
      this.tvTitle = tvTitle;
    }
  }

  @NonNull
  private final View rootView;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final RecyclerView rvSocial;
  @NonNull
  public final TextView btnClean;
  @NonNull
  public final View layoutContent;
  @NonNull
  public final View layoutLoading;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final View layoutTotal;
  @NonNull
  public final TextView tvSize;
  @NonNull
  public final TextView tvUnit;
  @NonNull
  public final View layoutProgress;
  @NonNull
  public final TextView tvPath;

  /**
   * Private, so instances come only through bind or inflate, after every view has been found.
   */
  private SocialCleanerBinding(View rootView, Toolbar toolbar, RecyclerView rvSocial, TextView btnClean,
      View layoutContent, View layoutLoading, ProgressBar progressBar, View layoutTotal, TextView tvSize,
      TextView tvUnit, View layoutProgress, TextView tvPath) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rvSocial = rvSocial;
    this.btnClean = btnClean;
    this.layoutContent = layoutContent;
    this.layoutLoading = layoutLoading;
    this.progressBar = progressBar;
    this.layoutTotal = layoutTotal;
    this.tvSize = tvSize;
    this.tvUnit = tvUnit;
    this.layoutProgress = layoutProgress;
    this.tvPath = tvPath;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialCleanerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays unattached and has no container to build layout params
    // from.
    return bind(inflater.inflate(R.layout.activity_social_cleaner, null, false));
  }

  /** A missing view throws NullPointerException naming its id. */
  @NonNull
  public static SocialCleanerBinding bind(@NonNull View rootView) {
    // The order of these ids is tied to the casts below: views[i] is the view for ids[i], so
    // adding or moving an id means shifting every index in the constructor call.
    int[] ids = {R.id.iv_back, R.id.tv_title, R.id.rv_social, R.id.btn_clean, R.id.layout_content,
        R.id.layout_loading, R.id.progress_bar, R.id.layout_total, R.id.tv_size, R.id.tv_unit,
        R.id.layout_progress, R.id.tv_path};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      if (views[i] == null) {
        // getResourceName gives a name of the form package:id/entry, so the message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Casts follow the id order: indexes 0 and 1 feed Toolbar, 2 is the list and 6 the progress
    // bar. A view of another class under one of these ids fails here with ClassCastException.
    return new SocialCleanerBinding(rootView, new Toolbar((ImageView) views[0], (TextView) views[1]),
        (RecyclerView) views[2], (TextView) views[3], views[4], views[5], (ProgressBar) views[6], views[7],
        (TextView) views[8], (TextView) views[9], views[10], (TextView) views[11]);
  }
}
