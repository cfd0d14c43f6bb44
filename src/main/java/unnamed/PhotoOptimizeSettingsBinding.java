/*
 * Binds the fourteen required views of the photo optimize settings layout, the first through
 * FeedbackToolbarBinding, and keeps them with the untyped root view. bind looks them up from one
 * id array, stopping at the first absent id, and then casts each slot by position into the
 * constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanreno.ramoptimizer.R;

/**
 * View binding for layout/activity_photo_optimize_settings.xml: the quality presets, the preview of
 * the original and the optimized photo with their sizes, and the preset's figures.
 */
public final class PhotoOptimizeSettingsBinding implements ViewBinding {

  @NonNull
  private final View rootView;
  /**
   * Binding of the included toolbar layout found under toolbarContainer.
   */
  @NonNull
  public final FeedbackToolbarBinding toolbar;
  @NonNull
  public final TextView btnBack;
  @NonNull
  public final ImageView imgOriginal;
  @NonNull
  public final ImageView imgOptimized;
  @NonNull
  public final TextView tvOriginalSize;
  @NonNull
  public final TextView tvOptimizedSize;
  @NonNull
  public final RadioGroup rgQuality;
  @NonNull
  public final RadioButton rbLow;
  @NonNull
  public final RadioButton rbModerate;
  @NonNull
  public final RadioButton rbHight;
  @NonNull
  public final RadioButton rbAggressive;
  @NonNull
  public final TextView tvScreenSize;
  @NonNull
  public final TextView tvQuality;
  @NonNull
  public final TextView tvReduction;

  private PhotoOptimizeSettingsBinding(View rootView, FeedbackToolbarBinding toolbar, TextView btnBack,
      ImageView imgOriginal, ImageView imgOptimized, TextView tvOriginalSize, TextView tvOptimizedSize,
      RadioGroup rgQuality, RadioButton rbLow, RadioButton rbModerate, RadioButton rbHight,
      RadioButton rbAggressive, TextView tvScreenSize, TextView tvQuality, TextView tvReduction) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.btnBack = btnBack;
    this.imgOriginal = imgOriginal;
    this.imgOptimized = imgOptimized;
    this.tvOriginalSize = tvOriginalSize;
    this.tvOptimizedSize = tvOptimizedSize;
    this.rgQuality = rgQuality;
    this.rbLow = rbLow;
    this.rbModerate = rbModerate;
    this.rbHight = rbHight;
    this.rbAggressive = rbAggressive;
    this.tvScreenSize = tvScreenSize;
    this.tvQuality = tvQuality;
    this.tvReduction = tvReduction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoOptimizeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_ attributes are not turned into layout params;
    // there is no variant that attaches to a parent.
    return bind(inflater.inflate(R.layout.activity_photo_optimize_settings, null, false));
  }

  /** A missing view throws NullPointerException naming its id. */
  @NonNull
  public static PhotoOptimizeSettingsBinding bind(@NonNull View rootView) {
    // The array order is the contract for the casts below: views[i] holds ids[i], so adding or
    // moving an id means shifting every later index; for example rb_hight sits at 9 and is cast to
    // RadioButton.
    int[] ids = {R.id.toolbarContainer, R.id.btn_back_settings, R.id.img_original, R.id.img_optimized,
        R.id.tv_original_size, R.id.tv_optimized_size, R.id.rg_quality, R.id.rb_low, R.id.rb_moderate,
        R.id.rb_hight, R.id.rb_aggressive, R.id.tv_screen_size, R.id.tv_quality, R.id.tv_reduction};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      // The first absent id ends the loop with this exception, so later ids are not searched.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Each cast throws ClassCastException if the layout gives an id a different view type; the
    // root itself is not cast and may be any View.
    return new PhotoOptimizeSettingsBinding(rootView, FeedbackToolbarBinding.bind(views[0]), (TextView) views[1],
        (ImageView) views[2], (ImageView) views[3], (TextView) views[4], (TextView) views[5],
        (RadioGroup) views[6], (RadioButton) views[7], (RadioButton) views[8], (RadioButton) views[9],
        (RadioButton) views[10], (TextView) views[11], (TextView) views[12], (TextView) views[13]);
  }
}
