/*
 * Inflates the clean_settings layout and binds its views to typed fields. inflate looks up each
 * required view by resource ID in a fixed order inside a labeled block. The first null result
 * breaks out to code that turns the remembered ID into its resource name and throws. Only when
 * every lookup succeeds does it call the private constructor. That constructor keeps the radio
 * buttons, radio groups, toggle buttons, toolbar binding, two text views and four divider views,
 * and drops the row containers and one text view that were looked up only to confirm they exist.
 * getRoot hands back the inflated root for the caller to attach.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanreno.ramoptimizer.R;
import com.obleria.ds.view.button.InsToggleButton;

public final class CleanSettingsBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. inflate casts it to ConstraintLayout, so a
   * layout whose root is another view type fails with a ClassCastException at that cast rather
   * than with the missing-view message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the resource ID rb_1_week; the field name spells out the number, unlike the ID.
   */
  @NonNull
  public final AppCompatRadioButton rbOneWeek;

  @NonNull
  public final AppCompatRadioButton rb24h;

  @NonNull
  public final AppCompatRadioButton rb48h;

  @NonNull
  public final AppCompatRadioButton rb72h;

  /**
   * The five data radio buttons map in order to the IDs rb_data1 through rb_data5.
   */
  @NonNull
  public final AppCompatRadioButton rbData1;

  @NonNull
  public final AppCompatRadioButton rbData2;

  @NonNull
  public final AppCompatRadioButton rbData3;

  @NonNull
  public final AppCompatRadioButton rbData4;

  @NonNull
  public final AppCompatRadioButton rbData5;

  /**
   * Both radio groups are required views; this class only exposes them and sets no checked state
   * or listeners on them.
   */
  @NonNull
  public final RadioGroup rgDataAutoClean;

  @NonNull
  public final RadioGroup rgTimeAutoClean;

  /**
   * Toggle buttons are bound from sw_* IDs. swNotiAfterAutoClean comes from
   * sw_noti_after_auto_clean, while its row container uses the shorter layout_noti_after_clean.
   */
  @NonNull
  public final InsToggleButton swApk;

  @NonNull
  public final InsToggleButton swCacheAds;

  @NonNull
  public final InsToggleButton swCacheData;

  @NonNull
  public final InsToggleButton swClipboard;

  @NonNull
  public final InsToggleButton swEnableAutoClean;

  @NonNull
  public final InsToggleButton swFileEntry;

  @NonNull
  public final InsToggleButton swFileTrash;

  @NonNull
  public final InsToggleButton swNotiAfterAutoClean;

  @NonNull
  public final InsToggleButton swPhotoSmall;

  /**
   * Nested binding for the included toolbar, created by ToolbarBinding.bind on the view with ID
   * toolbarContainer rather than found directly.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final AppCompatTextView tvDataClean;

  @NonNull
  public final AppCompatTextView tvTimeClean;

  /**
   * viewLine1 is bound from the ID view_line, with no digit; viewLine2 to viewLine4 use view_line2
   * to view_line4.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  /**
   * Private, so instances come only from inflate. It takes more views than it keeps: the eleven
   * layout* containers and tvAutoClean are accepted but not stored, so their only effect is the
   * presence check in inflate. Adding a parameter means matching its position in the call at the
   * end of inflate.
   */
  private CleanSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutActionbar, @NonNull ConstraintLayout layoutApk,
      @NonNull ConstraintLayout layoutCacheAds, @NonNull ConstraintLayout layoutCacheData,
      @NonNull ConstraintLayout layoutClipboard, @NonNull ConstraintLayout layoutDataClean,
      @NonNull ConstraintLayout layoutFileEntry, @NonNull ConstraintLayout layoutFileTrash,
      @NonNull ConstraintLayout layoutNotiAfterClean, @NonNull ConstraintLayout layoutPhotoSmall,
      @NonNull ConstraintLayout layoutTimeAutoClean, @NonNull AppCompatRadioButton rbOneWeek,
      @NonNull AppCompatRadioButton rb24h, @NonNull AppCompatRadioButton rb48h,
      @NonNull AppCompatRadioButton rb72h, @NonNull AppCompatRadioButton rbData1,
      @NonNull AppCompatRadioButton rbData2, @NonNull AppCompatRadioButton rbData3,
      @NonNull AppCompatRadioButton rbData4, @NonNull AppCompatRadioButton rbData5,
      @NonNull RadioGroup rgDataAutoClean, @NonNull RadioGroup rgTimeAutoClean,
      @NonNull InsToggleButton swApk, @NonNull InsToggleButton swCacheAds,
      @NonNull InsToggleButton swCacheData, @NonNull InsToggleButton swClipboard,
      @NonNull InsToggleButton swEnableAutoClean, @NonNull InsToggleButton swFileEntry,
      @NonNull InsToggleButton swFileTrash, @NonNull InsToggleButton swNotiAfterAutoClean,
      @NonNull InsToggleButton swPhotoSmall, @NonNull ToolbarBinding toolbarBinding,
      @NonNull TextView tvAutoClean, @NonNull AppCompatTextView tvDataClean,
      @NonNull AppCompatTextView tvTimeClean, @NonNull View viewLine1, @NonNull View viewLine2,
      @NonNull View viewLine3, @NonNull View viewLine4) {
    this.rootView = rootView;
    this.rbOneWeek = rbOneWeek;
    this.rb24h = rb24h;
    this.rb48h = rb48h;
    this.rb72h = rb72h;
    this.rbData1 = rbData1;
    this.rbData2 = rbData2;
    this.rbData3 = rbData3;
    this.rbData4 = rbData4;
    this.rbData5 = rbData5;
    this.rgDataAutoClean = rgDataAutoClean;
    this.rgTimeAutoClean = rgTimeAutoClean;
    this.swApk = swApk;
    this.swCacheAds = swCacheAds;
    this.swCacheData = swCacheData;
    this.swClipboard = swClipboard;
    this.swEnableAutoClean = swEnableAutoClean;
    this.swFileEntry = swFileEntry;
    this.swFileTrash = swFileTrash;
    this.swNotiAfterAutoClean = swNotiAfterAutoClean;
    this.swPhotoSmall = swPhotoSmall;
    this.toolbarBinding = toolbarBinding;
    this.tvDataClean = tvDataClean;
    this.tvTimeClean = tvTimeClean;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
  }

  /**
   * Returns the same root instance on every call; it is the view inflate created, and this class
   * never attaches it to a parent.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Builds a fresh view tree on each call, so two calls give two independent bindings. It throws
   * NullPointerException naming the first absent view and never returns a partial binding.
   */
  @NonNull
  public static CleanSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the root detached, so the root's own layout_*
    // attributes from the XML are not applied by this call.
    View rootView = inflater.inflate(R.layout.clean_settings, null, false);
    // Every view is required; the first one missing is reported by its resource name.
    int id;
    // The labeled block works as a structured jump. Each failed lookup breaks to the statements
    // after the block, with id still holding the ID that failed. A successful run returns from
    // inside the block and never reaches the throw.
    missingId: {
      // Lookups run in declaration order from layout_actionbar to view_line4, so with several
      // views missing only the earliest is reported; reordering these steps changes which name
      // appears in the error.
      id = R.id.layout_actionbar;
      ConstraintLayout layoutActionbar = rootView.findViewById(id);
      if (layoutActionbar == null) {
        break missingId;
      }

      id = R.id.layout_apk;
      ConstraintLayout layoutApk = rootView.findViewById(id);
      if (layoutApk == null) {
        break missingId;
      }

      id = R.id.layout_cache_ads;
      ConstraintLayout layoutCacheAds = rootView.findViewById(id);
      if (layoutCacheAds == null) {
        break missingId;
      }

      id = R.id.layout_cache_data;
      ConstraintLayout layoutCacheData = rootView.findViewById(id);
      if (layoutCacheData == null) {
        break missingId;
      }

      id = R.id.layout_clipboard;
      ConstraintLayout layoutClipboard = rootView.findViewById(id);
      if (layoutClipboard == null) {
        break missingId;
      }

      id = R.id.layout_data_clean;
      ConstraintLayout layoutDataClean = rootView.findViewById(id);
      if (layoutDataClean == null) {
        break missingId;
      }

      id = R.id.layout_file_entry;
      ConstraintLayout layoutFileEntry = rootView.findViewById(id);
      if (layoutFileEntry == null) {
        break missingId;
      }

      id = R.id.layout_file_trash;
      ConstraintLayout layoutFileTrash = rootView.findViewById(id);
      if (layoutFileTrash == null) {
        break missingId;
      }

      id = R.id.layout_noti_after_clean;
      ConstraintLayout layoutNotiAfterClean = rootView.findViewById(id);
      if (layoutNotiAfterClean == null) {
        break missingId;
      }

      id = R.id.layout_photo_small;
      ConstraintLayout layoutPhotoSmall = rootView.findViewById(id);
      if (layoutPhotoSmall == null) {
        break missingId;
      }

      id = R.id.layout_time_auto_clean;
      ConstraintLayout layoutTimeAutoClean = rootView.findViewById(id);
      if (layoutTimeAutoClean == null) {
        break missingId;
      }

      id = R.id.rb_1_week;
      AppCompatRadioButton rbOneWeek = rootView.findViewById(id);
      if (rbOneWeek == null) {
        break missingId;
      }

      id = R.id.rb_24h;
      AppCompatRadioButton rb24h = rootView.findViewById(id);
      if (rb24h == null) {
        break missingId;
      }

      id = R.id.rb_48h;
      AppCompatRadioButton rb48h = rootView.findViewById(id);
      if (rb48h == null) {
        break missingId;
      }

      id = R.id.rb_72h;
      AppCompatRadioButton rb72h = rootView.findViewById(id);
      if (rb72h == null) {
        break missingId;
      }

      id = R.id.rb_data1;
      AppCompatRadioButton rbData1 = rootView.findViewById(id);
      if (rbData1 == null) {
        break missingId;
      }

      id = R.id.rb_data2;
      AppCompatRadioButton rbData2 = rootView.findViewById(id);
      if (rbData2 == null) {
        break missingId;
      }

      id = R.id.rb_data3;
      AppCompatRadioButton rbData3 = rootView.findViewById(id);
      if (rbData3 == null) {
        break missingId;
      }

      id = R.id.rb_data4;
      AppCompatRadioButton rbData4 = rootView.findViewById(id);
      if (rbData4 == null) {
        break missingId;
      }

      id = R.id.rb_data5;
      AppCompatRadioButton rbData5 = rootView.findViewById(id);
      if (rbData5 == null) {
        break missingId;
      }

      id = R.id.rg_data_auto_clean;
      RadioGroup rgDataAutoClean = rootView.findViewById(id);
      if (rgDataAutoClean == null) {
        break missingId;
      }

      id = R.id.rg_time_auto_clean;
      RadioGroup rgTimeAutoClean = rootView.findViewById(id);
      if (rgTimeAutoClean == null) {
        break missingId;
      }

      id = R.id.sw_apk;
      InsToggleButton swApk = rootView.findViewById(id);
      if (swApk == null) {
        break missingId;
      }

      id = R.id.sw_cache_ads;
      InsToggleButton swCacheAds = rootView.findViewById(id);
      if (swCacheAds == null) {
        break missingId;
      }

      id = R.id.sw_cache_data;
      InsToggleButton swCacheData = rootView.findViewById(id);
      if (swCacheData == null) {
        break missingId;
      }

      id = R.id.sw_clipboard;
      InsToggleButton swClipboard = rootView.findViewById(id);
      if (swClipboard == null) {
        break missingId;
      }

      id = R.id.sw_enable_auto_clean;
      InsToggleButton swEnableAutoClean = rootView.findViewById(id);
      if (swEnableAutoClean == null) {
        break missingId;
      }

      id = R.id.sw_file_entry;
      InsToggleButton swFileEntry = rootView.findViewById(id);
      if (swFileEntry == null) {
        break missingId;
      }

      id = R.id.sw_file_trash;
      InsToggleButton swFileTrash = rootView.findViewById(id);
      if (swFileTrash == null) {
        break missingId;
      }

      id = R.id.sw_noti_after_auto_clean;
      InsToggleButton swNotiAfterAutoClean = rootView.findViewById(id);
      if (swNotiAfterAutoClean == null) {
        break missingId;
      }

      id = R.id.sw_photo_small;
      InsToggleButton swPhotoSmall = rootView.findViewById(id);
      if (swPhotoSmall == null) {
        break missingId;
      }

      // The toolbar is fetched as a plain View and wrapped afterwards. A missing container is
      // reported as toolbarContainer, while any exception thrown by bind propagates out of inflate
      // unchanged, since nothing here catches it.
      id = R.id.toolbarContainer;
      View toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarContainer);

      // tvAutoClean is checked here and passed to the constructor, but no field keeps it.
      id = R.id.tv_auto_clean;
      TextView tvAutoClean = rootView.findViewById(id);
      if (tvAutoClean == null) {
        break missingId;
      }

      id = R.id.tv_data_clean;
      AppCompatTextView tvDataClean = rootView.findViewById(id);
      if (tvDataClean == null) {
        break missingId;
      }

      id = R.id.tv_time_clean;
      AppCompatTextView tvTimeClean = rootView.findViewById(id);
      if (tvTimeClean == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line3;
      View viewLine3 = rootView.findViewById(id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.view_line4;
      View viewLine4 = rootView.findViewById(id);
      if (viewLine4 == null) {
        break missingId;
      }

      // Reached only when all 39 lookups succeed. Arguments must stay in the constructor's
      // parameter order, since many adjacent parameters share a type and a swap would still
      // compile.
      return new CleanSettingsBinding((ConstraintLayout) rootView, layoutActionbar, layoutApk,
          layoutCacheAds, layoutCacheData, layoutClipboard, layoutDataClean, layoutFileEntry,
          layoutFileTrash, layoutNotiAfterClean, layoutPhotoSmall, layoutTimeAutoClean, rbOneWeek,
          rb24h, rb48h, rb72h, rbData1, rbData2, rbData3, rbData4, rbData5, rgDataAutoClean,
          rgTimeAutoClean, swApk, swCacheAds, swCacheData, swClipboard, swEnableAutoClean,
          swFileEntry, swFileTrash, swNotiAfterAutoClean, swPhotoSmall, toolbarBinding,
          tvAutoClean, tvDataClean, tvTimeClean, viewLine1, viewLine2, viewLine3, viewLine4);
    }
    // getResourceName returns the full package:type/entry form, so a missing sw_apk yields a
    // message ending in id/sw_apk.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException leaves inflate with no binding returned; a caller that
    // wants to recover must catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
