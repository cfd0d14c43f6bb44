/*
 * Shows audio files grouped under header sections and lets the user sort, select, delete or queue
 * them for cloud upload. loadAudio runs an AudioGroupLoader on a thread pool, and showAudioList
 * builds a fresh AudioListAdapter from the grouped map on each load. Action mode, toggled by
 * ivAction, reveals the delete and cloud buttons over a background view. uploadToCloud either
 * opens account setup, shows an account chooser that answers in onAccountSelected, or enqueues the
 * files directly. Event-bus events reload the list after a storage grant and drive select-all and
 * go-to from the more menu.
 */
package com.lanreno.ramoptimizer.feature.media;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldevel.appamanger.SizeRange;
import com.zaldevel.appamanger.SortOrder;
import com.zaldevel.appamanger.UsageSortOption;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.cloudtransfer.CloudTransferActivity;
import com.lanreno.ramoptimizer.feature.cloudtransfer.CloudTransferHelper;
import com.lanreno.ramoptimizer.feature.cloudtransfer.chooser.CloudTransferChooseAccountDialog;
import com.lanreno.ramoptimizer.feature.cloudtransfer.chooser.ChooseAccountListener;
import com.lanreno.ramoptimizer.feature.cloudtransfer.model.CloudTransferAccountInfo;
import com.lanreno.ramoptimizer.feature.cloudtransfer.service.CloudTransferService;
import com.lanreno.ramoptimizer.feature.cloudtransfer.uploadmanager.CloudTransferUploadItem;
import com.lanreno.ramoptimizer.feature.media.model.AudioModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseActivity2;
import unnamed.ConfirmDialog;
import unnamed.LoadingDialog;
import unnamed.MenuActionEvent;
import unnamed.PrefStore;
import unnamed.StorageEvent;
import unnamed.StorageUtils;

public class AudioDetailActivity extends BaseActivity2 implements AudioGroupLoader.AudioLoadListener, ChooseAccountListener {
    /**
     * A transferSource above this value is used as a chosen account source. At or below it, the
     * default source from PrefStore is used instead.
     */
    public static final int SOURCE_NONE = 0;
    @BindView(R.id.iv_action)
    AppCompatImageView ivAction;
    @BindView(R.id.rv_audio)
    RecyclerView rvAudio;
    @BindView(R.id.tv_toolbar_title)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_delete)
    AppCompatImageView ivDelete;
    @BindView(R.id.iv_cloud_transfer)
    AppCompatImageView ivCloudTransfer;
    @BindView(R.id.layout_empty)
    View layoutEmpty;
    private AudioGroupLoader loadTask;
    /**
     * Null until showAudioList receives a non-empty map; replaced on each successful load.
     */
    AudioListAdapter adapter;
    // 0 = sort by size, 1 = sort by name; also the index of the checked sort menu item
    private int sortMode = 0;
    /**
     * Only read by onIvMoreClicked, which hides the go-to item when this equals the name-sort id.
     */
    private int selectedSortId = R.id.action_sort_app_size;
    /**
     * True while the delete and cloud buttons are shown; onIvActionClicked reads it before
     * flipping it.
     */
    private boolean isActionMode = false;
    /**
     * Runs the delayed reloads from onDataChanged. onDestroy removes anything still pending.
     */
    final Handler handler = new Handler();
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_move_to_cloud)
    TextView tvMoveToCloud;
    /**
     * Stays 0 until onAccountSelected stores the chosen account's source. After that,
     * uploadToCloud uses it in place of the PrefStore default.
     */
    private int transferSource;
    /**
     * Leaves action mode and hides every action button. viewBg is not touched here, so callers
     * hide it themselves.
     */
    final void resetActionViews() {
        ivAction.setVisibility(View.GONE);
        ivDelete.setVisibility(View.GONE);
        ivCloudTransfer.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        tvMoveToCloud.setVisibility(View.GONE);
        ivAction.setBackgroundResource(R.drawable.ic_option);
        isActionMode = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        loadAudio();
        tvToolbarTitle.setText(R.string.storage_details_audio);
        ivAction.setBackgroundResource(R.drawable.ic_option);
    }

    final void loadAudio() {
        try {
            // Any earlier loader is signalled to stop before a new one starts. Using the
            // thread-pool executor lets the new loader run without waiting behind serial
            // AsyncTasks. An exception here is only printed, and the list is not refreshed.
            if (loadTask != null) loadTask.cancel(true);
            loadTask = new AudioGroupLoader(this, this);
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onDataChanged() {
        // Reloads after 500 ms. Each call schedules its own reload, so two quick calls reload
        // twice.
        handler.postDelayed(this::loadAudio, 500);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Storage-grant results are forwarded with type 1, the same type onStorageEvent checks
        // before reloading.
        StorageUtils.onStorageResult(this, requestCode, data, 1);
    }

    @OnClick(R.id.view_bg)
    void onClickViewBg() {
        // Forcing action mode on before the toggle makes onIvActionClicked take its closing
        // branch. As a result, a tap on the background always hides the buttons and leaves
        // isActionMode false.
        isActionMode = true;
        onIvActionClicked();
    }

    @Override
    protected void onDestroy() {
        // Pending reloads are dropped first so none calls loadAudio on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        if (loadTask != null) loadTask.cancel(true);
        super.onDestroy();
    }

    @OnClick(R.id.iv_action)
    public void onIvActionClicked() {
        // Every visibility is computed from the state before the flip. From false, the selected
        // icon, both buttons, their labels and viewBg appear, and the flag becomes true. From
        // true, all of them hide.
        ivAction.setBackgroundResource(isActionMode ? R.drawable.ic_option : com.zaldevel.appmanager.R.drawable.all_ic_option_selected);
        ivDelete.setVisibility(!isActionMode ? View.VISIBLE : View.GONE);
        ivCloudTransfer.setVisibility(!isActionMode ? View.VISIBLE : View.GONE);
        viewBg.setVisibility(!isActionMode ? View.VISIBLE : View.GONE);
        tvDelete.setVisibility(!isActionMode ? View.VISIBLE : View.GONE);
        tvMoveToCloud.setVisibility(isActionMode ? View.GONE : View.VISIBLE);
        isActionMode = !isActionMode;
    }

    @OnClick(R.id.iv_cloud_transfer)
    public void onIvCloudTransferClicked() {
        // When AppPreferences.isAlwaysTrue() returns false, the upload waits for a confirmation
        // dialog, and cancelling it does nothing. Both branches pick the same source: the stored
        // transferSource if one is set, otherwise the PrefStore default.
        if (!AppPreferences.getInstance(AudioDetailActivity.this).isAlwaysTrue()) {
            new ConfirmDialog(this, new ConfirmDialog.Callback() {
                @Override
                public void onConfirm() {
                    uploadToCloud(transferSource > SOURCE_NONE ? transferSource : PrefStore.getInstance(AudioDetailActivity.this).getDefaultTransferSource());
                }

                @Override
                public void onCancel() {
                }
            }).showDialog();
            return;
        }

        final int source = transferSource > SOURCE_NONE
                ? transferSource
                : PrefStore.getInstance(AudioDetailActivity.this).getDefaultTransferSource();
        uploadToCloud(source);
    }


    @OnClick(R.id.iv_more)
    public void onIvMoreClicked() {
        PopupMenu popupMenu = new PopupMenu(ivMore.getContext(), ivMore);
        Menu menu = popupMenu.getMenu();
        popupMenu.getMenuInflater().inflate(R.menu.menu_list_more, menu);
        popupMenu.setOnMenuItemClickListener(new AudioDetailMenuItemClickListener(AudioDetailActivity.this, popupMenu));
        // The select-all entry's title follows the adapter's current state, so it reads
        // unselect-all when everything is already selected.
        MenuItem item = popupMenu.getMenu().findItem(R.id.action_select_all);
        if (item != null) {
            int actionId = adapter.isAllSelected() ? R.string.app_manager_unselect_all
                    : R.string.app_manager_select_all;
            item.setTitle(actionId);
        }

        // Handle item visible
        item = popupMenu.getMenu().findItem(R.id.action_go_to);
        if (item != null) {
            item.setVisible(selectedSortId != R.id.action_sort_app_name);
        }

        popupMenu.show();

        // The first item of menu_list_more is hidden whenever the list is sorted by name.
        menu.getItem(0).setVisible(sortMode != 1);
    }

    @OnClick(R.id.iv_sort)
    public void onIvSortClicked() {
        ImageView anchor = ivSort;
        PopupMenu popupMenu = new PopupMenu(this, anchor);
        Menu menu = popupMenu.getMenu();
        popupMenu.getMenuInflater().inflate(R.menu.menu_sort, menu);

        // Clearing every check first leaves exactly one item checked: the one at the sortMode
        // index.
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setChecked(false);
        }
        final MenuItem checkedItem = menu.getItem(sortMode);
        checkedItem.setChecked(true);
        popupMenu.setOnMenuItemClickListener(new AudioDetailMenuListener(this));
        popupMenu.show();
    }

    @Override
    public void onAccountSelected(CloudTransferAccountInfo account) {
        String accountUserName = account.getUserName();
        int position = account.getTransferSource();
        // Stored so that later uploads default to this account's source. The selected items are
        // then queued for it, and the selection and action mode are cleared.
        transferSource = account.getTransferSource();
        CloudTransferHelper.addFilesToQueue(this, adapter.toUploadItems(transferSource));
        adapter.reset();
        resetActionViews();
        viewBg.setVisibility(View.GONE);
    }

    @Override
    public void onDismissed() {

    }
    /**
     * Builds upload items for the current selection and follows one of three paths. With no
     * account, it opens CloudTransferActivity only for account setup and passes the items as an
     * extra. With several accounts, it shows the chooser, and onAccountSelected rebuilds the items
     * for the chosen source. With one account, it shows the queued count and enqueues the items at
     * once.
     */
    private void uploadToCloud(int source) {
        List<CloudTransferUploadItem> prepareItems = adapter.toUploadItems(source);

        final PrefStore prefStore = PrefStore.getInstance(this);
        final int numberOfUploadItems = prepareItems.size();

        if (!prefStore.hasAccount()) {
            Intent intent = new Intent(this, CloudTransferActivity.class);
            intent.putExtra("extra_open_account_manager_only", true);
            intent.putExtra("extra_files_wait_for_upload", (Serializable) prepareItems);
            startActivity(intent);
        } else {
            if (prefStore.hasMultipleAccounts()) {
                CloudTransferChooseAccountDialog chooseAccountDialog = new CloudTransferChooseAccountDialog();
                chooseAccountDialog.show(getSupportFragmentManager(), "CloudTransferChooseAccountDialog");
            } else {
                String message = getString(R.string.cloud_transfer_notification_add_file_to_queues, numberOfUploadItems);
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                CloudTransferService.enqueueUploads(this, prepareItems);
            }
        }

        // With several accounts, the selection has to survive until onAccountSelected reads it, so
        // only that path keeps action mode and shows ivAction. Every other path clears the
        // selection here.
        if (!PrefStore.getInstance(this).hasMultipleAccounts()) {
            resetActionViews();
            adapter.reset();
            viewBg.setVisibility(View.GONE);
            ivAction.setVisibility(View.GONE);
        } else {
            ivAction.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Audio files waiting on a storage grant were deleted after the grant (onStorageResult, type
     * 1): the list is reloaded.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onStorageEvent(StorageEvent event) {
        if (event.getType() == 1) {
            onDataChanged();
        }
    }

    @SuppressWarnings("unused")
    @org.greenrobot.eventbus.Subscribe
    public void onListHandlerChangedEvent(MenuActionEvent event) {
        // Menu events can arrive before the first non-empty load has created an adapter.
        if (adapter == null) {
            return;
        }

        switch (event.getAction()) {
            case SELECT_ALL:
                adapter.toggleSelectAll();
                break;
            case GO_TO:
                if (adapter != null)
                    goToGroup();
                break;
            default:
                break;
        }
    }

    // Lets the user jump to one of the group headers shown in the list
    private void goToGroup() {
        // Collects one entry per header label, in list order, using a LinkedHashMap to keep that
        // order. A label seen twice keeps its first position but maps to the later header. Rows
        // that are neither SizeRange nor UsageSortOption, or whose label id is negative, are
        // skipped. For example, items [SizeRange A, audio, audio, SizeRange B] give titles [A, B],
        // and picking index 1 scrolls to header B.
        List<Object> items = adapter.getItems();
        Map<String, Object> groups = new LinkedHashMap<>();
        for (Object item : items) {
            int titleRes = -1;
            if (item instanceof SizeRange) {
                titleRes = ((SizeRange) item).getLabelRes();
            } else if (item instanceof UsageSortOption) {
                titleRes = ((UsageSortOption) item).getLabelRes();
            }
            if (titleRes >= 0) {
                groups.put(getString(titleRes), item);
            }
        }
        String[] titles = new String[groups.size()];
        int index = 0;
        for (String title : groups.keySet()) {
            titles[index++] = title;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_manager_go_to)
                .setItems(titles, (dialog, which) -> adapter.scrollToGroup(groups.get(titles[which])))
                .setPositiveButton(R.string.app_manager_cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * The adapter's selection listener: the adapter reaches the activity's views through it.
     */
    static final class Listener implements AudioListAdapter.AudioSelectionListener {
        final AudioDetailActivity activity;

        Listener(AudioDetailActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Shows a loading dialog and lets the adapter delete the selected files, reporting back
     * through AudioDetailScanCallback.
     */
    public void refreshAfterDelete() {
        viewBg.setVisibility(View.GONE);
        LoadingDialog.getInstance().show(AudioDetailActivity.this);
        adapter.deleteSelectedFiles(new AudioDetailScanCallback(this));
    }
    /**
     * Reapplies the adapter's sort only when the mode actually changes, and always returns false.
     * For example, in size mode, choosing sort_name applies NAME and sets sortMode to 1; choosing
     * it again does nothing.
     */
    public boolean onSortMenuItemClicked(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.sort_name:
                if (sortMode != 1) {
                    adapter.applyFilter(SortOrder.NAME);
                    sortMode = 1;
                }
                break;
            case R.id.sort_size:
                if (sortMode != 0) {
                    adapter.applyFilter(SortOrder.SIZE);
                    sortMode = 0;
                }
                break;
        }
        return false;
    }

    /**
     * A null or empty map shows the empty layout, hides sort and more, and leaves any earlier
     * adapter in place. Otherwise, a new adapter is built from the grouped map. The name sort is
     * reapplied when sortMode is 1, so a reload keeps it, and the selection listener is attached
     * before the adapter is set on the list.
     */
    public void showAudioList(List<AudioModel> audioList, Map<Object, ArrayList<AudioModel>> mp) {
        if (progressbar != null) progressbar.setVisibility(View.GONE);
        if (mp == null || mp.isEmpty()){
            layoutEmpty.setVisibility(View.VISIBLE);
            ivSort.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            return;
        }
        layoutEmpty.setVisibility(View.GONE);
        ivSort.setVisibility(View.VISIBLE);
        ivMore.setVisibility(View.VISIBLE);
        rvAudio.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new AudioListAdapter(this, new ArrayList<>());
        adapter.setGroupedData(mp);
        if (sortMode == 1) adapter.applyFilter(SortOrder.NAME);

        adapter.setListener(new Listener(this));
        rvAudio.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

}
