/*
 * Holds typed references to the views of one inflated layout, so callers avoid repeated lookups.
 * inflate builds the view tree and finds each required view by ID in a fixed order. It wraps the
 * progress and toolbar containers in their own bindings and passes everything to the private
 * constructor. If any ID is absent it throws rather than returning a partly filled binding. Only
 * some of the views it finds are kept as public fields, and getRoot hands back the layout root for
 * the caller to display.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanreno.ramoptimizer.R;
import com.google.android.material.appbar.AppBarLayout;

public final class PhotoOptimizeBinding implements ViewBinding {
    /**
     * The eight button TextViews through btnSettingsOptimize map to layout IDs of the same name in
     * snake case, such as btn_change_original, and inflate guarantees that none of them is null.
     */
    public final TextView btnChangeOriginal;

    public final TextView btnChangeSettings;

    public final TextView btnOptimize;

    public final TextView btnOriginalPhoto;

    public final TextView btnOriginalPhotoContinue;

    public final TextView btnSelectPhoto;

    public final TextView btnSettingsContinue;

    public final TextView btnSettingsOptimize;

    /**
     * Bound to the view with ID iv_optimize.
     */
    public final AppCompatImageView imgOptimize;

    /**
     * Bound to the view with ID iv_original_photo.
     */
    public final AppCompatImageView imgOriginal;

    /**
     * Bound to iv_step_one, not to an ID named after select_photo.
     */
    public final AppCompatImageView imgSelectPhoto;

    /**
     * Bound to the view with ID iv_step_settings_optimize.
     */
    public final AppCompatImageView imgSettings;

    /**
     * The inflated layout root; inflate casts it to ConstraintLayout, so the layout's top element
     * must be one.
     */
    private final ConstraintLayout rootView;

    /**
     * Nested binding made from the view with ID progressContainer, giving typed access to that
     * container's own views.
     */
    public final ProgressBinding progressContainer;

    public final RecyclerView rvPhotos;

    /**
     * Nested binding made from the view with ID toolbarContainer; no view with ID toolbar is
     * looked up.
     */
    public final FeedbackToolbarBinding toolbar;

    /**
     * Bound to the view with ID tv_compression_value.
     */
    public final TextView tvSettingsValue;

    /**
     * tvOptimize through tvSettings are bound to the tv_content_ IDs with matching suffixes, for
     * example tv_content_select_photo for tvSelectPhoto.
     */
    public final TextView tvOptimize;

    public final TextView tvOriginal;

    public final TextView tvSelectPhoto;

    public final TextView tvSettings;

    /**
     * Bound to the view with ID tv_email_cloud.
     */
    public final TextView tvAccountName;

    /**
     * tvFileCount and tvFileSize use the same-named IDs tv_file_count and tv_file_size.
     */
    public final TextView tvFileCount;

    public final TextView tvFileSize;

    /**
     * Bound to the view with ID tv_original_value.
     */
    public final TextView tvOriginalValue;

    /**
     * Bound to view_line and typed as a plain View, so any view class may sit at that ID.
     */
    public final View viewLine;

    /**
     * Private, so inflate is the only way to create one. Only views that have a field are stored;
     * the app bar, the layout containers and the title TextViews it receives cannot be reached
     * through the binding.
     */
    private PhotoOptimizeBinding(ConstraintLayout rootView, AppBarLayout appBarLayout,
            TextView btnChangeOriginal, TextView btnChangeSettings, TextView btnOptimize,
            TextView btnOriginalPhoto, TextView btnOriginalPhotoContinue,
            TextView btnSelectPhoto, TextView btnSettingsContinue, TextView btnSettingsOptimize,
            AppCompatImageView imgOptimize, AppCompatImageView imgOriginal,
            AppCompatImageView imgSelectPhoto, AppCompatImageView imgSettings,
            ConstraintLayout layoutFile, ConstraintLayout layoutOptimize,
            ConstraintLayout layoutOriginalPhoto, ConstraintLayout layoutSelectPhoto,
            ConstraintLayout layoutSettingsOptimize, ProgressBinding progressContainer,
            RecyclerView rvPhotos, FeedbackToolbarBinding toolbar, TextView tvSettingsValue,
            TextView tvOptimize, TextView tvOriginal,
            TextView tvSelectPhoto, TextView tvSettings,
            TextView tvAccountName, TextView tvFileCount, TextView tvFileSize, TextView tvFileTitle,
            TextView tvOriginalValue, TextView tvTitleOptimize, TextView tvTitleOriginalPhoto,
            TextView tvTitleSelectPhoto, TextView tvTitleSettingsOptimize, View viewLine) {
        this.rootView = rootView;
        this.btnChangeOriginal = btnChangeOriginal;
        this.btnChangeSettings = btnChangeSettings;
        this.btnOptimize = btnOptimize;
        this.btnOriginalPhoto = btnOriginalPhoto;
        this.btnOriginalPhotoContinue = btnOriginalPhotoContinue;
        this.btnSelectPhoto = btnSelectPhoto;
        this.btnSettingsContinue = btnSettingsContinue;
        this.btnSettingsOptimize = btnSettingsOptimize;
        this.imgOptimize = imgOptimize;
        this.imgOriginal = imgOriginal;
        this.imgSelectPhoto = imgSelectPhoto;
        this.imgSettings = imgSettings;
        this.progressContainer = progressContainer;
        this.rvPhotos = rvPhotos;
        this.toolbar = toolbar;
        this.tvSettingsValue = tvSettingsValue;
        this.tvOptimize = tvOptimize;
        this.tvOriginal = tvOriginal;
        this.tvSelectPhoto = tvSelectPhoto;
        this.tvSettings = tvSettings;
        this.tvAccountName = tvAccountName;
        this.tvFileCount = tvFileCount;
        this.tvFileSize = tvFileSize;
        this.tvOriginalValue = tvOriginalValue;
        this.viewLine = viewLine;
    }

    /**
     * Returns the same ConstraintLayout on every call; because inflate does not attach it, the
     * caller must add it to a container or set it as content.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Each call inflates a fresh view tree, so two bindings never share views.
     */
    public static PhotoOptimizeBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the tree is built detached, and the root's
        // layout_ attributes have no parent to build layout params from.
        View rootView = inflater.inflate(R.layout.b5, null, false);
        // Set before each lookup so that, after a break, it names the view that was missing.
        int id;
        // Any failed lookup breaks out of this labeled block straight to the throw; only a full
        // set of views reaches the return inside it.
        missingId: {
            id = R.id.appBarLayout;
            // Each lookup assumes the view with that ID has the stated type. A mismatch throws
            // ClassCastException rather than the missing-view error below.
            AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.btn_change_original;
            // Like every lookup here, findViewById searches the root and all of its descendants
            // and returns the first match.
            TextView btnChangeOriginal = rootView.findViewById(R.id.btn_change_original);
            if (btnChangeOriginal == null) {
                break missingId;
            }
            id = R.id.btn_change_settings;
            TextView btnChangeSettings = rootView.findViewById(R.id.btn_change_settings);
            if (btnChangeSettings == null) {
                break missingId;
            }
            id = R.id.btn_optimize;
            TextView btnOptimize = rootView.findViewById(R.id.btn_optimize);
            if (btnOptimize == null) {
                break missingId;
            }
            id = R.id.btn_original_photo;
            TextView btnOriginalPhoto = rootView.findViewById(R.id.btn_original_photo);
            if (btnOriginalPhoto == null) {
                break missingId;
            }
            id = R.id.btn_original_photo_continue;
            TextView btnOriginalPhotoContinue = rootView.findViewById(R.id.btn_original_photo_continue);
            if (btnOriginalPhotoContinue == null) {
                break missingId;
            }
            id = R.id.btn_select_photo;
            TextView btnSelectPhoto = rootView.findViewById(R.id.btn_select_photo);
            if (btnSelectPhoto == null) {
                break missingId;
            }
            id = R.id.btn_settings_continue;
            TextView btnSettingsContinue = rootView.findViewById(R.id.btn_settings_continue);
            if (btnSettingsContinue == null) {
                break missingId;
            }
            id = R.id.btn_settings_optimize;
            TextView btnSettingsOptimize = rootView.findViewById(R.id.btn_settings_optimize);
            if (btnSettingsOptimize == null) {
                break missingId;
            }
            id = R.id.iv_optimize;
            AppCompatImageView imgOptimize = rootView.findViewById(R.id.iv_optimize);
            if (imgOptimize == null) {
                break missingId;
            }
            id = R.id.iv_original_photo;
            AppCompatImageView imgOriginal = rootView.findViewById(R.id.iv_original_photo);
            if (imgOriginal == null) {
                break missingId;
            }
            id = R.id.iv_step_one;
            AppCompatImageView imgSelectPhoto = rootView.findViewById(R.id.iv_step_one);
            if (imgSelectPhoto == null) {
                break missingId;
            }
            id = R.id.iv_step_settings_optimize;
            AppCompatImageView imgSettings = rootView.findViewById(R.id.iv_step_settings_optimize);
            if (imgSettings == null) {
                break missingId;
            }
            // The five layout_ containers checked from here on must exist for inflate to succeed,
            // even though the binding exposes none of them.
            id = R.id.layout_file;
            ConstraintLayout layoutFile = rootView.findViewById(R.id.layout_file);
            if (layoutFile == null) {
                break missingId;
            }
            id = R.id.layout_optimize;
            ConstraintLayout layoutOptimize = rootView.findViewById(R.id.layout_optimize);
            if (layoutOptimize == null) {
                break missingId;
            }
            id = R.id.layout_original_photo;
            ConstraintLayout layoutOriginalPhoto = rootView.findViewById(R.id.layout_original_photo);
            if (layoutOriginalPhoto == null) {
                break missingId;
            }
            id = R.id.layout_select_photo;
            ConstraintLayout layoutSelectPhoto = rootView.findViewById(R.id.layout_select_photo);
            if (layoutSelectPhoto == null) {
                break missingId;
            }
            id = R.id.layout_settings_optimize;
            ConstraintLayout layoutSettingsOptimize = rootView.findViewById(R.id.layout_settings_optimize);
            if (layoutSettingsOptimize == null) {
                break missingId;
            }
            id = R.id.progressContainer;
            // Fetched as a plain View because it is only handed to ProgressBinding.bind below.
            View progressContainer = rootView.findViewById(R.id.progressContainer);
            if (progressContainer == null) {
                break missingId;
            }
            ProgressBinding progressContainerBinding = ProgressBinding.bind(progressContainer);
            // The RecyclerView with ID rv_photo_optimize is stored as rvPhotos, so the field and
            // the ID have different names.
            id = R.id.rv_photo_optimize;
            RecyclerView rvPhotos = rootView.findViewById(R.id.rv_photo_optimize);
            if (rvPhotos == null) {
                break missingId;
            }
            id = R.id.toolbarContainer;
            // Same pattern as progressContainer: the toolbarContainer view is only passed to
            // FeedbackToolbarBinding.bind.
            View toolbar = rootView.findViewById(R.id.toolbarContainer);
            if (toolbar == null) {
                break missingId;
            }
            FeedbackToolbarBinding toolbarBinding = FeedbackToolbarBinding.bind(toolbar);
            id = R.id.tv_compression_value;
            TextView tvSettingsValue = rootView.findViewById(R.id.tv_compression_value);
            if (tvSettingsValue == null) {
                break missingId;
            }
            id = R.id.tv_content_optimize;
            TextView tvOptimize = rootView.findViewById(R.id.tv_content_optimize);
            if (tvOptimize == null) {
                break missingId;
            }
            id = R.id.tv_content_original_photo;
            TextView tvOriginal = rootView.findViewById(R.id.tv_content_original_photo);
            if (tvOriginal == null) {
                break missingId;
            }
            id = R.id.tv_content_select_photo;
            TextView tvSelectPhoto = rootView.findViewById(R.id.tv_content_select_photo);
            if (tvSelectPhoto == null) {
                break missingId;
            }
            id = R.id.tv_content_settings_optimize;
            TextView tvSettings = rootView.findViewById(R.id.tv_content_settings_optimize);
            if (tvSettings == null) {
                break missingId;
            }
            id = R.id.tv_email_cloud;
            TextView tvAccountName = rootView.findViewById(R.id.tv_email_cloud);
            if (tvAccountName == null) {
                break missingId;
            }
            id = R.id.tv_file_count;
            TextView tvFileCount = rootView.findViewById(R.id.tv_file_count);
            if (tvFileCount == null) {
                break missingId;
            }
            id = R.id.tv_file_size;
            TextView tvFileSize = rootView.findViewById(R.id.tv_file_size);
            if (tvFileSize == null) {
                break missingId;
            }
            // tvFileTitle and the four tv_title_ views after it are presence checks only; none of
            // them becomes a field.
            id = R.id.tv_file_title;
            TextView tvFileTitle = rootView.findViewById(R.id.tv_file_title);
            if (tvFileTitle == null) {
                break missingId;
            }
            id = R.id.tv_original_value;
            TextView tvOriginalValue = rootView.findViewById(R.id.tv_original_value);
            if (tvOriginalValue == null) {
                break missingId;
            }
            id = R.id.tv_title_optimize;
            TextView tvTitleOptimize = rootView.findViewById(R.id.tv_title_optimize);
            if (tvTitleOptimize == null) {
                break missingId;
            }
            id = R.id.tv_title_original_photo;
            TextView tvTitleOriginalPhoto = rootView.findViewById(R.id.tv_title_original_photo);
            if (tvTitleOriginalPhoto == null) {
                break missingId;
            }
            id = R.id.tv_title_select_photo;
            TextView tvTitleSelectPhoto = rootView.findViewById(R.id.tv_title_select_photo);
            if (tvTitleSelectPhoto == null) {
                break missingId;
            }
            id = R.id.tv_title_settings_optimize;
            TextView tvTitleSettingsOptimize = rootView.findViewById(R.id.tv_title_settings_optimize);
            if (tvTitleSettingsOptimize == null) {
                break missingId;
            }
            id = R.id.view_line;
            View viewLine = rootView.findViewById(R.id.view_line);
            if (viewLine == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout root is not a ConstraintLayout. The argument
            // order must match the constructor's parameter list, because many neighbors share a
            // type and a swap would still compile.
            return new PhotoOptimizeBinding((ConstraintLayout) rootView, appBarLayout, btnChangeOriginal,
                    btnChangeSettings, btnOptimize, btnOriginalPhoto, btnOriginalPhotoContinue, btnSelectPhoto,
                    btnSettingsContinue, btnSettingsOptimize, imgOptimize, imgOriginal, imgSelectPhoto,
                    imgSettings, layoutFile, layoutOptimize, layoutOriginalPhoto, layoutSelectPhoto,
                    layoutSettingsOptimize, progressContainerBinding, rvPhotos, toolbarBinding,
                    tvSettingsValue, tvOptimize, tvOriginal, tvSelectPhoto,
                    tvSettings, tvAccountName, tvFileCount, tvFileSize, tvFileTitle, tvOriginalValue,
                    tvTitleOptimize, tvTitleOriginalPhoto, tvTitleSelectPhoto, tvTitleSettingsOptimize, viewLine);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name, so the message names the missing ID, for example one ending in
        // id/btn_optimize.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
