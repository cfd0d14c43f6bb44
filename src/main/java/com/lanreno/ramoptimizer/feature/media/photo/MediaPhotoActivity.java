/*
 * Shows the device's photos or videos in a three-column grid with sticky group headers and acts on
 * the ticked files. initViews reads the intent extras, creates the presenter and starts loadMedia.
 * onMediaLoaded and onMediaGrouped take the load's result and rebuild three parallel groupings,
 * each a list of non-empty groups with a header at the same index; showType then binds one
 * grouping to a new adapter. The presenter owns the selection: ticks go to it, onSelectionChanged
 * and onSelectionCleared refresh the headers and action views, and delete, transfer and optimize
 * all read getSelectedFiles.
 */
package com.lanreno.ramoptimizer.feature.media.photo;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.codewaves.stickyheadergrid.StickyHeaderGridLayoutManager;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.cloudtransfer.CloudTransferActivity;
import com.lanreno.ramoptimizer.feature.cloudtransfer.CloudTransferHelper;
import com.lanreno.ramoptimizer.feature.cloudtransfer.chooser.ChooseAccountListener;
import com.lanreno.ramoptimizer.feature.cloudtransfer.chooser.CloudTransferChooseAccountDialog;
import com.lanreno.ramoptimizer.feature.cloudtransfer.model.CloudTransferAccountInfo;
import com.lanreno.ramoptimizer.feature.cloudtransfer.uploadmanager.CloudTransferUploadItem;
import com.lanreno.ramoptimizer.feature.media.model.FileMedia;
import com.lanreno.ramoptimizer.feature.media.model.HeaderMedia;
import com.lanreno.ramoptimizer.feature.media.model.SizeFile;
import com.lanreno.ramoptimizer.feature.photooptimize.PhotoOptimizeActivity;
import com.lanreno.ramoptimizer.utils.EventTracker;

import io.reactivex.rxjava3.core.Single;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import unnamed.BaseActivity2;
import unnamed.PrefStore;
import unnamed.SizeFormatter;

/**
 * Photo or video grid ("TYPE_SHOW_PHOTO"), grouped by age (newest or oldest first) or by size,
 * with a sticky header per group. Items and whole groups can be ticked; the ticked files can be
 * deleted, sent to cloud transfer or, for photos, to the photo optimizer. Opened with
 * "IS_PHOTO_OPTIMIZE" it is the optimizer's photo picker and only hands the selection back.
 */
public class MediaPhotoActivity extends BaseActivity2 implements MediaAdapter.SelectionListener, PhotoActionCallback, ChooseAccountListener {

    /**
     * The same count goes to the layout manager and to each adapter, so the grid and the adapter's
     * rows agree on the number of columns.
     */
    private static final int SPAN_COUNT = 3;
    /** Grouping shown: 0 by age newest first, 1 by size, 2 by age oldest first (the presenter's types). */
    private static final int TYPE_NEWEST = 0;
    private static final int TYPE_SIZE = 1;
    private static final int TYPE_OLDEST = 2;

    @BindView(R.id.media_tb)
    Toolbar toolbar;
    @BindView(R.id.rv_media)
    RecyclerView rvMedia;
    @BindView(R.id.iv_options)
    AppCompatImageView ivOptions;
    @BindView(R.id.iv_delete)
    AppCompatImageView ivDelete;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.iv_transfer_file)
    AppCompatImageView ivTransferFile;
    @BindView(R.id.tv_move_to_cloud)
    TextView tvMoveToCloud;
    @BindView(R.id.tv_photo_optimize)
    TextView tvPhotoOptimize;
    @BindView(R.id.iv_photo_optimize)
    AppCompatImageView ivPhotoOptimize;
    @BindView(R.id.cl_overlay)
    ConstraintLayout clOverlay;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.btn_select_photo)
    TextView btnSelectPhoto;
    @BindView(R.id.layout_empty)
    View layoutEmpty;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.ll_banner_view)
    FrameLayout llBannerView;

    private MediaPhotoPresenter presenter;
    private boolean isPhoto;
    private boolean isPhotoOptimize;
    /**
     * Kept across reloads, because onMediaGrouped ends with showType(currentType), so a reload
     * keeps the chosen grouping.
     */
    private int currentType = TYPE_NEWEST;

    /** Non-empty groups of each grouping, with their headers at the same index. */
    private List<List<FileMedia>> dataMonth = new ArrayList<>();
    /**
     * Despite the names, data holds the size groups, dataMonth the newest-first age groups and
     * dataDay the oldest-first age groups.
     */
    private List<List<FileMedia>> data = new ArrayList<>();
    private List<List<FileMedia>> dataDay = new ArrayList<>();
    private List<HeaderMedia> monthHeaders = new ArrayList<>();
    private List<HeaderMedia> sizeHeaders = new ArrayList<>();
    private List<HeaderMedia> dayHeaders = new ArrayList<>();
    private MediaAdapter adapter;
    /** Source picked in the account chooser; 0 uses the stored default. */
    private int transferSource;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_media_photo;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Without extras the screen shows photos and runs in normal mode rather than as the
        // optimizer's picker.
        isPhoto = getIntent().getBooleanExtra("TYPE_SHOW_PHOTO", true);
        isPhotoOptimize = getIntent().getBooleanExtra("IS_PHOTO_OPTIMIZE", false);
        toolbar.setTitle(isPhoto ? R.string.media_photo_title : R.string.media_video_title);
        toolbar.setNavigationOnClickListener(new BackPressClickListener(this));

        presenter = new MediaPhotoPresenter(this);
        presenter.setVideoMode(!isPhoto);
        rvMedia.setLayoutManager(new StickyHeaderGridLayoutManager(this, SPAN_COUNT));
        rvMedia.setItemAnimator(new NoOpItemAnimator(this));
        // Runs before any media is loaded, so the action views start hidden; in picker mode the
        // select button shows but stays disabled.
        updateActionViews();
        reloadMedia();
    }

    public void reloadMedia() {
        // The progress bar stays visible until onMediaGrouped hides it.
        progressbar.setVisibility(View.VISIBLE);
        presenter.loadMedia(this, !isPhoto);
    }

    public void onMediaLoaded(List<FileMedia> files) {
        // An empty map makes all three lookups return null; the loops' null checks skip them, and
        // the empty layout shows.
        if (files == null || files.isEmpty()) {
            onMediaGrouped(new HashMap<>());
            return;
        }
        presenter.loadAndGroupMedia(files);
    }

    /**
     * Key 0 holds the size groups, key 1 the age groups newest first, key 2 the age groups
     * oldest first (MediaGroupingSubscriber). Empty groups are left out.
     */
    public void onMediaGrouped(HashMap grouped) {
        progressbar.setVisibility(View.GONE);
        // Fresh lists are allocated instead of clearing the old ones, and the showType call at the
        // end builds a new adapter over them.
        data = new ArrayList<>();
        dataMonth = new ArrayList<>();
        dataDay = new ArrayList<>();
        sizeHeaders = new ArrayList<>();
        monthHeaders = new ArrayList<>();
        dayHeaders = new ArrayList<>();
        // The int keys are boxed to Integer, so only a map keyed by Integer 0, 1 and 2 matches;
        // any other key type yields null and an empty grouping.
        List<List<FileMedia>> bySize = (List<List<FileMedia>>) grouped.get(0);
        List<List<FileMedia>> newest = (List<List<FileMedia>>) grouped.get(1);
        List<List<FileMedia>> oldest = (List<List<FileMedia>>) grouped.get(2);
        for (int i = 0; bySize != null && i < bySize.size(); i++) {
            if (!bySize.get(i).isEmpty()) {
                data.add(bySize.get(i));
                // The label comes from the raw index i, not from the position in data, so skipping
                // an empty group does not shift labels: if range 1 is empty, range 2 still reads
                // size_2_MB to size_5_MB.
                sizeHeaders.add(new HeaderMedia(sizeGroupTitle(i)));
            }
        }
        for (int i = 0; newest != null && i < newest.size(); i++) {
            if (!newest.get(i).isEmpty()) {
                dataMonth.add(newest.get(i));
                monthHeaders.add(new HeaderMedia(FileMedia.getNameMediaType(this, i)));
            }
        }
        for (int i = 0; oldest != null && i < oldest.size(); i++) {
            if (!oldest.get(i).isEmpty()) {
                dataDay.add(oldest.get(i));
                // The oldest-first lists are the age groups in reverse: index 0 is OLDER.
                dayHeaders.add(new HeaderMedia(FileMedia.getNameMediaType(this, oldest.size() - 1 - i)));
            }
        }
        // Only the size grouping decides the empty state; it relies on every grouping holding the
        // same files.
        boolean empty = data.isEmpty();
        layoutEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        ivOptions.setVisibility(empty ? View.GONE : View.VISIBLE);
        showType(currentType);
    }

    /** Labels of the twelve size ranges of MediaGroupingSubscriber. */
    private String sizeGroupTitle(int index) {
        // Eleven bounds give twelve labels: index 0 is under size_2_MB, indices 1 to 10 are ranges
        // between neighbours (index 3 is size_20_MB to size_50_MB), and 11 or more is over
        // size_20_GB.
        long[] bounds = {SizeFile.size_2_MB, SizeFile.size_5_MB, SizeFile.size_20_MB, SizeFile.size_50_MB,
                SizeFile.size_100_MB, SizeFile.size_500_MB, SizeFile.size_1_GB, SizeFile.size_2_GB,
                SizeFile.size_4_GB, SizeFile.size_10_GB, SizeFile.size_20_GB};
        if (index == 0) {
            return getString(R.string.media_size_under, SizeFormatter.formatSize(this, bounds[0]));
        }
        if (index >= bounds.length) {
            return getString(R.string.media_size_over, SizeFormatter.formatSize(this, bounds[bounds.length - 1]));
        }
        return getString(R.string.media_size_range, SizeFormatter.formatSize(this, bounds[index - 1]),
                SizeFormatter.formatSize(this, bounds[index]));
    }

    private List<List<FileMedia>> dataOf(int type) {
        // Any type other than TYPE_SIZE or TYPE_OLDEST, TYPE_NEWEST included, falls through to the
        // newest-first lists; headersOf below maps types the same way.
        return type == TYPE_SIZE ? data : type == TYPE_OLDEST ? dataDay : dataMonth;
    }

    private List<HeaderMedia> headersOf(int type) {
        return type == TYPE_SIZE ? sizeHeaders : type == TYPE_OLDEST ? dayHeaders : monthHeaders;
    }

    private void showType(int type) {
        currentType = type;
        adapter = new MediaAdapter(this, dataOf(type), headersOf(type), SPAN_COUNT, isPhoto);
        adapter.setListener(this);
        rvMedia.setAdapter(adapter);
        updateActionViews();
    }

    public void onItemChecked(int spanCount, int groupIndex, int itemIndex, boolean checked) {
        // groupIndex and itemIndex refer to the shown grouping's filtered lists, so they are
        // resolved against dataOf(currentType); spanCount is not used.
        presenter.selectItem(dataOf(currentType), groupIndex, itemIndex, checked, currentType);
    }

    public void onGroupChecked(int spanCount, int groupIndex, boolean checked) {
        presenter.selectGroupWithUpdate(dataOf(currentType), groupIndex, checked, currentType);
    }

    public void onSelectionChanged(List data, int type, int groupIndex, boolean selectedAll) {
        List<HeaderMedia> headers = headersOf(type);
        // An out-of-range group index is ignored rather than throwing.
        if (groupIndex >= 0 && groupIndex < headers.size()) {
            headers.get(groupIndex).setSelected(selectedAll);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateActionViews();
    }

    public void onSelectionCleared(int type) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateActionViews();
    }

    /** The actions show only while something is ticked; the optimizer applies to photos only. */
    private void updateActionViews() {
        // A null presenter counts as no selection.
        boolean hasSelection = presenter != null && !presenter.getSelectedFiles().isEmpty();
        // In picker mode the delete and transfer actions stay hidden even with a selection; only
        // btnSelectPhoto shows, enabled once something is ticked.
        int actions = hasSelection && !isPhotoOptimize ? View.VISIBLE : View.GONE;
        ivDelete.setVisibility(actions);
        tvDelete.setVisibility(actions);
        ivTransferFile.setVisibility(actions);
        tvMoveToCloud.setVisibility(actions);
        int optimize = hasSelection && isPhoto && !isPhotoOptimize ? View.VISIBLE : View.GONE;
        ivPhotoOptimize.setVisibility(optimize);
        tvPhotoOptimize.setVisibility(optimize);
        btnSelectPhoto.setVisibility(isPhotoOptimize ? View.VISIBLE : View.GONE);
        btnSelectPhoto.setEnabled(hasSelection);
    }

    private List<FileMedia> selectedFiles() {
        // Copied into a new list, so later changes to the presenter's selection do not reach the
        // list handed to an intent or to upload items.
        return new ArrayList<>(presenter.getSelectedFiles());
    }

    public void onClickOptions() {
        PopupMenu popupMenu = new PopupMenu(this, ivOptions);
        popupMenu.getMenuInflater().inflate(R.menu.menu_media_options, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new OptionsMenuItemListener(this));
        popupMenu.show();
    }

    public void onOptionsMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_sort_newest) {
            changeType(TYPE_NEWEST);
        } else if (id == R.id.action_sort_oldest) {
            changeType(TYPE_OLDEST);
        } else if (id == R.id.action_sort_size) {
            changeType(TYPE_SIZE);
        } else if (id == R.id.action_select) {
            // Selecting opens a second popup on the same anchor view.
            PopupMenu popupMenu = new PopupMenu(this, ivOptions);
            popupMenu.getMenuInflater().inflate(R.menu.menu_media_select, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new SelectMenuItemListener(this));
            popupMenu.show();
        }
    }

    public void onSelectMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_select_all_media) {
            // Run on this thread group by group, so the selection is never changed from two threads.
            List<List<FileMedia>> groups = dataOf(currentType);
            for (int i = 0; i < groups.size(); i++) {
                final int group = i;
                // No scheduler is given, so each Single runs during subscribe; its result and
                // error are not used.
                Single.create(emitter -> presenter.selectGroup(groups, group, true, emitter)).subscribe(result -> {
                }, error -> {
                });
                // Header i belongs to group i because onMediaGrouped builds both lists in step.
                headersOf(currentType).get(i).setSelected(true);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            updateActionViews();
        } else if (id == R.id.action_unselect_all_media) {
            clearSelection();
        }
    }

    /** A new grouping starts with nothing ticked. */
    private void changeType(int type) {
        // Picking the grouping already shown keeps the current ticks.
        if (type == currentType) {
            return;
        }
        // Set before clearSelection so the reset gets the new type; showType then sets it again.
        currentType = type;
        clearSelection();
        showType(type);
    }

    private void clearSelection() {
        // All six lists are passed, so ticks are reset in every grouping, not only in the one
        // shown.
        presenter.resetSelectionAsync(dataMonth, data, dataDay, monthHeaders, sizeHeaders, dayHeaders, currentType);
    }

    public void onClickDelete() {
        // Checked before the analytics event, so an empty selection logs nothing.
        if (presenter.getSelectedFiles().isEmpty()) {
            Toast.makeText(this, R.string.media_nothing_selected, Toast.LENGTH_SHORT).show();
            return;
        }
        EventTracker.getInstance().logEvent(isPhoto ? "MEDIA_DELETE_PHOTO" : "MEDIA_DELETE_VIDEO");
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.media_delete_confirm, presenter.getSelectedFiles().size()))
                .setPositiveButton(R.string.media_delete, (d, which) -> {
                    clOverlay.setVisibility(View.VISIBLE);
                    pbLoading.setVisibility(View.VISIBLE);
                    // All three groupings are passed so the deleted files can leave each of them,
                    // not only the one shown.
                    presenter.deleteSelectedByType(this, data, dataDay, dataMonth, currentType);
                })
                .setNegativeButton(R.string.app_manager_cancel, DismissClickListener.INSTANCE)
                .create();
        dialog.setOnShowListener(new NegativeButtonColorListener(this, dialog));
        dialog.show();
    }

    /** Touches on the delete overlay are taken here so nothing behind it reacts. */
    public void onClickBackground() {
    }

    public void onTransferFile() {
        if (presenter.getSelectedFiles().isEmpty()) {
            Toast.makeText(this, R.string.media_nothing_selected, Toast.LENGTH_SHORT).show();
            return;
        }
        PrefStore prefStore = PrefStore.getInstance(this);
        // Worked example: while transferSource is 0 (no account picked yet) the stored default is
        // used; once the chooser sets, say, 2, every later transfer here uses 2.
        int source = transferSource > 0 ? transferSource : prefStore.getDefaultTransferSource();
        List<CloudTransferUploadItem> items = toUploadItems(source);
        // With no account, the items go to the transfer screen in account-manager-only mode,
        // waiting for upload, and the selection is cleared at once.
        if (!prefStore.hasAccount()) {
            Intent intent = new Intent(this, CloudTransferActivity.class);
            intent.putExtra("extra_open_account_manager_only", true);
            intent.putExtra("extra_files_wait_for_upload", (Serializable) items);
            startActivity(intent);
            clearSelection();
        } else if (prefStore.hasMultipleAccounts()) {
            // The selection stays until an account is picked in the chooser.
            new CloudTransferChooseAccountDialog().show(getSupportFragmentManager(), "CloudTransferChooseAccountDialog");
        } else {
            // With exactly one account the items are queued directly under the source found above.
            CloudTransferHelper.addFilesToQueue(this, items);
            clearSelection();
        }
    }

    /** File type 3 is a photo and 2 a video for the uploading list's icons. */
    private List<CloudTransferUploadItem> toUploadItems(int source) {
        List<CloudTransferUploadItem> items = new ArrayList<>();
        for (FileMedia file : selectedFiles()) {
            // Every item carries the same source, so one transfer never mixes accounts.
            items.add(CloudTransferUploadItem.create(file.getNameFile(), file.getUrlFile(), isPhoto ? 3 : 2, source));
        }
        return items;
    }

    @Override
    public void onAccountSelected(CloudTransferAccountInfo accountInfo) {
        // Remembered for later transfers from this screen; the items are rebuilt under the new
        // source because those built in onTransferFile were dropped.
        transferSource = accountInfo.getTransferSource();
        CloudTransferHelper.addFilesToQueue(this, toUploadItems(transferSource));
        clearSelection();
    }

    @Override
    public void onDismissed() {
    }

    public void onPhotoOptimizeClicked() {
        openPhotoOptimize();
    }

    public void onSelectPhotoClicked() {
        openPhotoOptimize();
    }

    /** Hands the ticked photos to the optimizer, which reads them as "list_file_selected". */
    private void openPhotoOptimize() {
        List<FileMedia> selected = selectedFiles();
        if (selected.isEmpty()) {
            Toast.makeText(this, R.string.media_nothing_selected, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, PhotoOptimizeActivity.class);
        intent.putExtra("list_file_selected", (Serializable) selected);
        // FLAG_ACTIVITY_CLEAR_TOP: if the optimizer is already in the task, the activities above
        // it close and it receives this intent instead of a second copy starting.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // In picker mode this screen closes after handing the photos over; otherwise it stays open
        // with its ticks cleared.
        if (isPhotoOptimize) {
            finish();
        } else {
            clearSelection();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first clears the ticks while something is selected; in picker mode back always
        // leaves.
        if (!isPhotoOptimize && presenter != null && !presenter.getSelectedFiles().isEmpty()) {
            clearSelection();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // presenter is still null if initViews never ran.
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }
}
