/*
 * Lists the large files of one category and lets the user select them, delete them or queue them
 * for cloud upload. initViews builds an empty FileAdapter whose SelectionCallback keeps the action
 * icon and select-all checkbox in step. initData posts LoadTitleTask, which labels the screen and
 * starts the loader; onFilesLoaded then fills the list or closes the screen. The action icon opens
 * the delete and cloud options, and upload goes through prepareTransfer to uploadSelectedFiles,
 * which may show an account chooser answered through onAccountSelected and onDismissed.
 */
package com.lanreno.ramoptimizer.feature.bigfile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.bigfile.model.FileItem;
import com.lanreno.ramoptimizer.feature.bigfile.views.LoadingView;
import com.lanreno.ramoptimizer.feature.cloudtransfer.CloudTransferActivity;
import com.lanreno.ramoptimizer.feature.cloudtransfer.CloudTransferHelper;
import com.lanreno.ramoptimizer.feature.cloudtransfer.chooser.ChooseAccountListener;
import com.lanreno.ramoptimizer.feature.cloudtransfer.chooser.CloudTransferChooseAccountDialog;
import com.lanreno.ramoptimizer.feature.cloudtransfer.model.CloudTransferAccountInfo;
import com.lanreno.ramoptimizer.feature.cloudtransfer.service.CloudTransferService;
import com.lanreno.ramoptimizer.feature.cloudtransfer.uploadmanager.CloudTransferUploadItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActionHandler;
import unnamed.BaseActivity2;
import unnamed.ConfirmDialog;
import unnamed.PrefStore;
import unnamed.StorageUtils;

public class BigFileDetailActivity extends BaseActivity2 implements ChooseAccountListener {

    /**
     * Sentinel for transferSource: a value above it means an account was already picked in
     * onAccountSelected, otherwise PrefStore's default source is used.
     */
    public static final int NO_SOURCE = 0;

    @BindView(R.id.tv_toolbar_title)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.iv_action)
    AppCompatImageView ivAction;
    @BindView(R.id.iv_delete)
    AppCompatImageView ivDelete;
    @BindView(R.id.iv_cloud_transfer)
    AppCompatImageView ivCloudTransfer;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_move_to_cloud)
    TextView tvMoveToCloud;
    @BindView(R.id.view_loading)
    LoadingView loadingView;
    @BindView(R.id.cb_all_file)
    AppCompatCheckBox cbAllFile;

    /**
     * Created in initViews; every method that reads it assumes initViews has already run.
     */
    private FileAdapter adapter;
    /**
     * True while the delete and cloud options are shown; onIvActionClicked flips it and resetViews
     * clears it.
     */
    private boolean selectMode = false;
    /**
     * Mirrors the select-all checkbox and is resynced from the adapter by updateAllFileCheckbox.
     */
    private boolean allSelected = false;
    /**
     * Source of the last account chosen in onAccountSelected; it stays 0 (NO_SOURCE) until one is
     * chosen.
     */
    private int transferSource;

    @Override
    protected int getLayoutId() {
        return R.layout.ac;
    }

    /**
     * Returns the toolbar to its idle look and clears selectMode, so the next onIvActionClicked
     * opens the options again.
     */
    private void resetViews() {
        ivAction.setVisibility(View.GONE);
        ivDelete.setVisibility(View.GONE);
        ivCloudTransfer.setVisibility(View.GONE);
        ivAction.setBackgroundResource(R.drawable.dn);
        viewBg.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        tvMoveToCloud.setVisibility(View.GONE);
        selectMode = false;
    }

    /**
     * showDialog is read now and passed on: with several accounts the chooser needs the selection
     * later, so uploadSelectedFiles keeps it, and the upload waits 500 ms; with one or none it is
     * posted with no delay.
     */
    private void prepareTransfer(int os) {
        boolean showDialog = PrefStore.getInstance(this).hasMultipleAccounts();
        new Handler().postDelayed(
                () -> uploadSelectedFiles(os, showDialog),
                showDialog ? 500 : 0
        );
        ivAction.setVisibility(AppCompatImageView.VISIBLE);
        viewBg.setVisibility(View.GONE);
    }

    /**
     * Clears every selection when the chooser ends without a pick; the null check covers a call
     * before initViews built the adapter.
     */
    @Override
    public void onDismissed() {
        if (adapter != null) adapter.setAllSelected(false);
    }

    /**
     * Remembers the picked account's source so later transfers use it, queues the selected items
     * for it, then clears the selection. Any exception is only printed and leaves the selection as
     * it was.
     */
    @Override
    public void onAccountSelected(CloudTransferAccountInfo accountInfo) {
        try {
            transferSource = accountInfo.getTransferSource();
            List<CloudTransferUploadItem> items = adapter.getSelectedUploadItems(transferSource);
            CloudTransferHelper.addFilesToQueue(this, items);
            adapter.setAllSelected(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts with an empty adapter; the real list arrives later through onFilesLoaded.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        loadingView.showProgress();
        adapter = new FileAdapter(new ArrayList<>());
        adapter.setListener(new SelectionCallback(this));
        RecyclerView rv = findViewById(R.id.recycler);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // Caching up to 20 off-screen rows trades memory for smoother scrolling through long file
        // lists.
        rv.setItemViewCacheSize(20);
        rv.setDrawingCacheEnabled(true);
        rv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        rv.setNestedScrollingEnabled(false);
        ivAction.setBackgroundResource(R.drawable.dn);
        // Toggles the local flag and pushes the new value to every row through the adapter.
        cbAllFile.setOnClickListener(v -> {
            allSelected = !allSelected;
            adapter.setAllSelected(allSelected);
        });
    }

    @Override
    protected void initData() {
        // Labels and loading are deferred by 500 ms and then run on this thread's looper through
        // LoadTitleTask.
        new Handler().postDelayed(new LoadTitleTask(this), 500);
    }

    /**
     * Reads the adapter's state instead of toggling, so the checkbox stays right after single-row
     * changes; it returns early once unbind has nulled the view.
     */
    public void updateAllFileCheckbox() {
        if (cbAllFile == null) return;
        cbAllFile.setChecked(adapter.isAllSelected());
        allSelected = adapter.isAllSelected();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result, whatever its request code, to
        // StorageUtils.onStorageResult.
        StorageUtils.onStorageResult(this, requestCode, data, 4);
    }

    /**
     * Setting selectMode first makes the next toggle take its closing branch, so a tap on the
     * dimmed background always hides the options.
     */
    @OnClick(R.id.view_bg)
    public void onClickBg() {
        selectMode = true;
        onIvActionClicked();
    }

    /**
     * With selectMode false it shows the delete, cloud and background views with the selected
     * icon; with it true it hides them and restores dn. Either way the flag flips.
     */
    @OnClick(R.id.iv_action)
    public void onIvActionClicked() {
        ivAction.setBackgroundResource(selectMode ? R.drawable.dn : com.zaldevel.appmanager.R.drawable.all_ic_option_selected);
        ivDelete.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        ivCloudTransfer.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        viewBg.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        tvDelete.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        tvMoveToCloud.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        selectMode = !selectMode;
    }

    /**
     * Transfers to transferSource if an account was picked before, else to PrefStore's default.
     * When prefs.isAlwaysTrue() is false a ConfirmDialog asks first and cancel does nothing;
     * otherwise it proceeds at once, and resetViews follows in both cases.
     */
    @OnClick(R.id.iv_cloud_transfer)
    public void onIvCloudTransferClicked() {
        AppPreferences prefs = AppPreferences.getInstance(this);
        if (!prefs.isAlwaysTrue()) {
            new ConfirmDialog(this, new ConfirmDialog.Listener() {
                @Override
                public void onConfirm() {
                    prepareTransfer(transferSource > NO_SOURCE ? transferSource : PrefStore.getInstance(BigFileDetailActivity.this).getDefaultTransferSource());
                    resetViews();
                }

                @Override
                public void onCancel() {
                }
            }).showDialog();
        } else {
            prepareTransfer(transferSource > NO_SOURCE ? transferSource : PrefStore.getInstance(this).getDefaultTransferSource());
            resetViews();
        }
    }

    /**
     * An empty result shows the message LoadTitleTask set on the loading view and closes the
     * screen; otherwise the items replace the adapter's list and the loading view is hidden.
     */
    public void onFilesLoaded(List<FileItem> files) {
        if (files.isEmpty()) {
            loadingView.showMessage();
            finish();
        } else {
            adapter.setItems(files);
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Collects the path of each selected item and hands the list to StorageUtils.deleteFilesAsync
     * with a callback wrapping RefreshOnDeleteCallback. setResult and resetViews run straight
     * away, before the asynchronous delete reports back.
     */
    public void deleteSelectedFiles() {
        viewBg.setVisibility(View.GONE);
        ActionHandler.getInstance().onAction(this);
        List<FileItem> allItems = adapter.getItems();
        RefreshOnDeleteCallback callback = new RefreshOnDeleteCallback(this);
        ArrayList<String> pathsToDelete = new ArrayList<>();
        for (FileItem item : allItems) {
            if (item.isSelected()) pathsToDelete.add(item.getPath());
        }
        StorageUtils.deleteFilesAsync(
                this,
                pathsToDelete,
                new DeleteDelegateCallback(this, callback)
        );
        setResult(1001);
        resetViews();
    }

    /**
     * Picks a path by account state: with no account it opens CloudTransferActivity in
     * account-manager mode carrying the pending items; with several it shows
     * CloudTransferChooseAccountDialog; otherwise it queues the items at once and toasts their
     * count.
     */
    public void uploadSelectedFiles(int os, boolean b) {
        List<CloudTransferUploadItem> items = adapter.getSelectedUploadItems(os);
        PrefStore prefStore = PrefStore.getInstance(this);
        int size = items.size();
        if (!prefStore.hasAccount()) {
            Intent intent = new Intent(this, CloudTransferActivity.class);
            intent.putExtra("extra_open_account_manager_only", true);
            // putExtra needs a Serializable here; the cast fails at runtime if the returned list
            // type is not one.
            intent.putExtra("extra_files_wait_for_upload", (Serializable) items);
            startActivity(intent);
        } else if (prefStore.hasMultipleAccounts()) {
            new CloudTransferChooseAccountDialog()
                    .show(getSupportFragmentManager(), "CloudTransferChooseAccountDialog");
        } else {
            Toast.makeText(
                    this,
                    getString(R.string.cloud_transfer_notification_add_file_to_queues, size),
                    Toast.LENGTH_SHORT
            ).show();
            CloudTransferService.enqueueUploads(this, items);
        }
        // When b is false the selection is cleared now; prepareTransfer passes true only while the
        // chooser still needs it.
        if (!b) {
            adapter.setAllSelected(false);
        }
    }
}
