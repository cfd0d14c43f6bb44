/*
 * Manages cloud storage accounts and shows the uploads running in a bound CloudTransferService.
 * Accounts come from PrefStore; refreshAccountViews hides the connect entry of each linked source
 * (1 is Google Drive, 2 is Dropbox) and lists the connected accounts. Files passed in the launch
 * intent wait in pendingUploads until an account connects. They are then tagged with that source
 * and handed to the service by binding. While bound, the service reports through
 * onUploadStatusChanged, which sets the header button text and the uploading list. Pause, continue
 * and cancel reach the service as intents or a static request, and two switches persist upload
 * preferences.
 */
package com.lanreno.ramoptimizer.feature.cloudtransfer;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.cloudtransfer.model.CloudTransferAccountInfo;
import com.lanreno.ramoptimizer.feature.cloudtransfer.service.CloudTransferService;
import com.lanreno.ramoptimizer.feature.cloudtransfer.service.UploadCallback;
import com.lanreno.ramoptimizer.feature.cloudtransfer.uploadmanager.CloudTransferUploadingAdapter;
import com.lanreno.ramoptimizer.feature.cloudtransfer.uploadmanager.CloudTransferUploadItem;
import com.lanreno.ramoptimizer.feature.home.MainActivity;
import com.lanreno.ramoptimizer.utils.AppUtils;
import com.lanreno.ramoptimizer.utils.EventTracker;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.obleria.ds.view.button.InsToggleButton;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import unnamed.BaseActivity2;
import unnamed.DropboxManager;
import unnamed.GoogleDriveClient;
import unnamed.PrefStore;

public class CloudTransferActivity extends BaseActivity2 implements UploadCallback {

    /**
     * Used as a zero threshold: initViews binds only when the stored queue size exceeds it.
     */
    public static final int NO_FLAGS = 0;

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created and loaded in initViews, then reused for auth, session restore and unlink.
     */
    private DropboxManager dropboxClient;
    /**
     * Replaced on each Drive sign-in and sign-out, so onActivityResult works with whichever
     * instance was created last.
     */
    private GoogleDriveClient driveClient;
    /**
     * The connected-account header and list, shown together only when PrefStore holds an account.
     */
    @BindViews({R.id.header_connected, R.id.rv_cloud_transfer_connected})
    List<View> viewConnected;
    @BindViews({R.id.header_add_to_storage, R.id.layout_dropbox, R.id.layout_drive})
    List<View> viewGroupStorage;
    @BindView(R.id.group_first_screen)
    View viewFirstScreen;
    @BindView(R.id.view_cloud_transfer_content)
    View viewCloudTransferContent;
    @BindView(R.id.header_add_to_storage)
    View headerAddToStorage;
    @BindView(R.id.layout_dropbox)
    View layoutDropbox;
    @BindView(R.id.layout_drive)
    View layoutDrive;
    @BindView(R.id.layout_uploading)
    View layoutUploading;
    @BindView(R.id.rv_cloud_transfer_connected)
    RecyclerView rvCloudTransferConnected;
    @BindView(R.id.rv_uploading)
    RecyclerView rvUploading;
    @BindView(R.id.sw_delete_file_after_transfer)
    InsToggleButton swDeleteFileAfterTransfer;
    @BindView(R.id.sw_upload_only_wifi)
    InsToggleButton swUploadOnlyWifi;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.bt_header_action)
    TextView btHeaderAction;
    @BindView(R.id.tv_toolbar_title)
    AppCompatTextView tvToolbarTitle;
    private CloudTransferUploadingAdapter uploadingAdapter;
    /**
     * Set when Dropbox auth starts; onResume consumes it once to restore the session.
     */
    private boolean dropboxAuthPending;
    /**
     * Launch-intent files waiting for an account; applyPendingUploads sends them once and then
     * sets this to null.
     */
    private List<CloudTransferUploadItem> pendingUploads;
    private CloudTransferService cloudService;
    /**
     * Set right after each bindUploadService call and cleared on every unbind path.
     */
    private boolean serviceBound;
    ServiceConnection serviceConnection = new ServiceConnection() {
        // The cast to LocalBinder requires a service in this process; after it, the service
        // reports to this activity through onUploadStatusChanged.
        public void onServiceConnected(ComponentName cls, IBinder binder) {
            CloudTransferService.LocalBinder localBinder = (CloudTransferService.LocalBinder) binder;
            try {
                cloudService = localBinder.getService();
                cloudService.setListener(CloudTransferActivity.this);
                // The binding is kept only while uploads are queued. With an empty queue the
                // service leaves the foreground, is unbound, and cloudService and serviceBound are
                // reset so that onDestroy does not unbind a second time.
                if (cloudService.isQueueEmpty()) {
                    cloudService.stopForeground(true);
                    if (cloudService != null && serviceConnection != null) {
                        unbindService(serviceConnection);
                    }
                    cloudService = null;
                    serviceBound = false;
                    return;
                }
                // The queue holds items: show them, and match the button text to the service's
                // running state.
                updateHeaderActionText();
                showUploadState(cloudService.getUploadQueue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onServiceDisconnected(ComponentName cls) {
        }
    };

    /**
     * Rebuilds the storage section from PrefStore on each call, so it is rerun after every
     * connect, unlink and account removal.
     */
    private void refreshAccountViews() {
        List<CloudTransferAccountInfo> accountInfoList = PrefStore.getInstance(this).getAccountList();
        // Maps each source type to its connect entry; entries still present after the loop belong
        // to sources that have no account.
        LinkedHashMap<Integer, View> storageTypeView = new LinkedHashMap<>();
        storageTypeView.put(2, layoutDropbox);
        storageTypeView.put(1, layoutDrive);

        // Hide the "add" entry of every storage that already has an account
        for (CloudTransferAccountInfo accountinfo : accountInfoList) {
            try {
                int key = accountinfo.getTransferSource();
                // A second account of the same source, or an unknown source, finds no entry, so
                // requireNonNull throws and the catch skips it. Example: two accounts of source 1
                // hide Drive once, and the second lookup throws.
                Objects.requireNonNull(storageTypeView.get(key)).setVisibility(View.GONE);
                storageTypeView.remove(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Shows the remaining entries again, because an earlier call may have hidden them before
        // an account was removed.
        for (Integer sourceType : storageTypeView.keySet()) {
            try {
                Objects.requireNonNull(storageTypeView.get(sourceType)).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Example: one Drive account leaves {2: Dropbox}, so Dropbox and the header show; Drive
        // plus Dropbox empties the map and hides the header.
        headerAddToStorage.setVisibility(storageTypeView.isEmpty() ? View.GONE : View.VISIBLE);
        boolean isConnected = PrefStore.getInstance(this).hasAccount();

        int visibility = isConnected ? View.VISIBLE : View.GONE;

        for (View view : viewConnected) {
            view.setVisibility(visibility);
        }

        // With no account, the list is hidden and keeps its old adapter.
        if (!isConnected) {
            return;
        }
        // A new adapter is built on each refresh, so the rows always match the current account
        // list.
        rvCloudTransferConnected.setLayoutManager(new LinearLayoutManager(this));
        CloudTransferConnectedAdapter connectedAdapterStorage = new CloudTransferConnectedAdapter(accountInfoList);
        connectedAdapterStorage.listener = new ActivityHolder(this);
        rvCloudTransferConnected.setAdapter(connectedAdapterStorage);
    }

    private void showContentScreen() {
        viewFirstScreen.setVisibility(View.GONE);
        viewCloudTransferContent.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true when there is no connection, after showing a toast, so callers write if
     * (ensureNetwork()) return.
     */
    private boolean ensureNetwork() {
        if (!AppUtils.isInternetAvailable(this)) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return false;
        }
    }

    /**
     * An empty list brings back the first screen; otherwise the uploading list replaces both other
     * screens.
     */
    private void showUploadState(final List<CloudTransferUploadItem> uploads) {
        boolean notUploading = uploads.isEmpty();

        if (notUploading) {
            viewFirstScreen.setVisibility(View.VISIBLE);
            layoutUploading.setVisibility(View.GONE);
        } else {
            viewFirstScreen.setVisibility(View.GONE);
            layoutUploading.setVisibility(View.VISIBLE);
            viewCloudTransferContent.setVisibility(View.GONE);
            // An empty adapter is filled at once; one that already has rows gets updateItems
            // posted to this thread's looper, so it runs after the current callback finishes.
            if (uploadingAdapter != null && uploadingAdapter.getItemCount() <= 0) {
                uploadingAdapter.setItems(uploads);
            } else {
                (new Handler()).post(() -> uploadingAdapter.updateItems(uploads));
            }
        }
    }

    /**
     * Runs only when launch files are waiting. Each item is stamped with the source that just
     * connected, the service is bound with the list, and the list is cleared so a later connect
     * does not send it again.
     */
    private void applyPendingUploads(int sourceType) {
        if (pendingUploads != null && !pendingUploads.isEmpty()) {
            Iterator<CloudTransferUploadItem> iterator = pendingUploads.iterator();

            while (iterator.hasNext()) {
                CloudTransferUploadItem upload = iterator.next();
                upload.setSource(sourceType);
            }

            CloudTransferService.bindUploadService(this, serviceConnection, pendingUploads);
            serviceBound = true;
            pendingUploads = null;
        }
    }

    /**
     * Does nothing until the service is bound; after that it shows Pause while uploading and
     * Continue otherwise.
     */
    private void updateHeaderActionText() {
        if (cloudService == null) {
            return;
        }

        boolean uploading = cloudService.isUploading();
        String str = String.valueOf(uploading);

        if (cloudService.isUploading()) {
            btHeaderAction.setText(R.string.cloud_transfer_pause);
        } else {
            btHeaderAction.setText(R.string.all_continue);
        }

    }

    @OnClick({R.id.layout_dropbox})
    public void connectDropBox() {
        if (ensureNetwork()) {
            return;
        }
        EventTracker.getInstance().logEvent("CLOUD_CONNECT_DROPBOX");
        // The flag makes the next onResume after startAuth restore the Dropbox session.
        dropboxAuthPending = true;
        dropboxClient.startAuth();
    }

    @OnClick({R.id.layout_drive})
    public void connectGoogleDrive() {
        if (ensureNetwork()) {
            return;
        }
        EventTracker.getInstance().logEvent("CLOUD_CONNECT_DRIVE");
        // The empty extra-scope array requests only DRIVE_SCOPE; onActivityResult matches request
        // code 1319.
        driveClient = new GoogleDriveClient(this, GoogleDriveClient.DRIVE_SCOPE, new Scope[0]);
        driveClient.signIn(this, 1319);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ad;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvToolbarTitle.setText(R.string.title_cloud_transfer);
        PrefStore prefStore = PrefStore.getInstance(this);
        // Switch states come from PrefStore; Wi-Fi-only defaults to on when its key was never
        // written.
        swDeleteFileAfterTransfer.setChecked(prefStore.isDeleteFileAfterTransfer());
        swUploadOnlyWifi.setChecked(prefStore.getBoolean("upload_file_only_on_wifi", Boolean.TRUE));
        dropboxClient = new DropboxManager(this);
        dropboxClient.loadClient();
        Intent it = this.getIntent();

        // When the launch intent sets this flag, the account screen opens directly, and any files
        // in extra_files_wait_for_upload wait in pendingUploads for an account.
        boolean withCloudService = it.getBooleanExtra("extra_open_account_manager_only", false);
        if (withCloudService) {
            showContentScreen();
            pendingUploads = (List<CloudTransferUploadItem>) it.getSerializableExtra("extra_files_wait_for_upload");
        }

        refreshAccountViews();
        tvHeaderTitle.setText(R.string.cloud_transfer_uploading_header);
        // Starts as Pause; service reports correct it once bound.
        btHeaderAction.setText(R.string.cloud_transfer_pause);
        uploadingAdapter = new CloudTransferUploadingAdapter();
        // Each row's cancel action routes to cancelUpload.
        uploadingAdapter.setListener(this::cancelUpload);
        rvUploading.setAdapter(uploadingAdapter);
        rvUploading.setLayoutManager(new LinearLayoutManager(this));
        // If uploads are queued, bind to the service to get updates
        if (prefStore.hasAccount() && prefStore.getCloudTransferQueue().size() > NO_FLAGS) {
            // The flag is set at once, so onDestroy unbinds even if no connection callback
            // arrives.
            CloudTransferService.bindUploadService(this, serviceConnection, null);
            serviceBound = true;
        }
    }

    /**
     * Called from the logout dialog. Without network it returns before dismiss, so the dialog
     * stays open behind the toast. Source 1 signs out of Google Drive and removes the stored
     * account when that task completes; any other source unlinks Dropbox, whose callback refreshes
     * the views.
     */
    public void confirmLogout(AlertDialog dialog, CloudTransferAccountInfo accountInfo, View view) {
        if (ensureNetwork()) {
            return;
        }
        dialog.dismiss();
        if (accountInfo.getTransferSource() == 1) {
            driveClient = new GoogleDriveClient(this, GoogleDriveClient.DRIVE_SCOPE, new Scope[0]);
            driveClient.signOut().addOnCompleteListener(t -> removeAccount(accountInfo, t));
        } else if (dropboxClient != null) {
            dropboxClient.unlink(this::onDropboxAuthResult);
        }
    }

    /**
     * The empty check sees the list as shown before this cancel; the cancel then goes to the
     * service as a foreground-service intent that carries the item.
     */
    public void cancelUpload(CloudTransferUploadItem uploadItem) {
        if (uploadingAdapter.getItemCount() == 0) {
            showContentScreen();
            layoutUploading.setVisibility(View.GONE);
            viewFirstScreen.setVisibility(View.VISIBLE);
        }
        int action = CloudTransferService.STATE_NONE;
        Intent intent = new Intent(getApplicationContext(), CloudTransferService.class);
        intent.setAction("com.lanreno.ramoptimizer.action.CANCEL_UPLOAD");
        intent.putExtra("extra_upload_item", uploadItem);
        ContextCompat.startForegroundService(getApplicationContext(), intent);
    }

    /**
     * The Dropbox unlink callback: refreshes the storage views, then drops the stored Dropbox
     * token.
     */
    public void onDropboxAuthResult(String token) {
        refreshAccountViews();
        PrefStore.getInstance(this).remove("k_account_token_dropbox");
    }

    /**
     * Accounts are stored as a JSON map keyed by user name under list_account; removing the key
     * and rewriting the map deletes the entry once sign-out completes, whether or not it
     * succeeded.
     */
    public void removeAccount(CloudTransferAccountInfo accountInfo, Task<Void> task) {
        PrefStore prefStore = PrefStore.getInstance(this);
        String accountName = accountInfo.getUserName();
        Map<String, CloudTransferAccountInfo> mapAccount = prefStore.getAccountMap();
        mapAccount.remove(accountName);
        prefStore.putString("list_account", (new Gson()).toJson(mapAccount));
        refreshAccountViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the Drive sign-in started with code 1319; -1 is Activity.RESULT_OK, so a
        // cancelled sign-in changes nothing.
        if (requestCode == 1319 && resultCode == -1) {
            try {
                CloudTransferHelper.connectAccount(this, driveClient, (accountInfo) -> {
                    refreshAccountViews();
                });
                // Waiting launch files go to the service tagged with source 1, right after
                // connectAccount is called.
                applyPendingUploads(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Launches from a notification go on to MainActivity; all other launches just close.
        boolean needOpenMain = this.getIntent().getBooleanExtra("open_from_noti", false);
        if (needOpenMain) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // serviceBound is true only while bound, because onServiceConnected clears it after
            // its own unbind.
            if (serviceBound && serviceConnection != null) {
                // Cleared before unbinding, so a throw from unbindService, caught below, cannot
                // leave it set.
                serviceBound = false;
                unbindService(serviceConnection);
            }

            if (disposables != null) {
                disposables.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.bt_header_action})
    public void onHeaderActionButtonClicked() {
        // Logged before the network check, so taps without a connection are counted too.
        EventTracker.getInstance().logEvent("CLOUD_PAUSE_UPLOAD");
        if (ensureNetwork()) return;
        // With no bound service, the tap only disables the button for a moment.
        if (cloudService != null) {
            if (cloudService.isUploading()) {
                // The label flips at once instead of waiting for the next status report.
                CloudTransferService.requestPause(this);
                btHeaderAction.setText(R.string.all_continue);
            } else {
                Intent intent = new Intent(getApplicationContext(), CloudTransferService.class);
                intent.setAction("com.lanreno.ramoptimizer.action.CONTINUE_UPLOAD");
                ContextCompat.startForegroundService(getApplicationContext(), intent);
                btHeaderAction.setText(R.string.cloud_transfer_pause);
            }
        }
        // Clicks are blocked, and ActivityTitleUpdater runs 500 ms later on this thread's looper.
        btHeaderAction.setClickable(false);
        (new Handler()).postDelayed(new ActivityTitleUpdater(this), 500L);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DropboxManager dropboxClient = this.dropboxClient;
        // Consumes the flag set in connectDropBox. restoreSession's callback sends waiting launch
        // files tagged with source 2 and refreshes the views. Clearing the flag right away stops
        // later resumes from restoring again.
        if (dropboxClient != null && dropboxAuthPending) {
            dropboxClient.restoreSession((token) -> {
                applyPendingUploads(2);
                refreshAccountViews();
            });
            dropboxAuthPending = false;
        }
        // Keeps the button text in step with the service after each return to the screen.
        updateHeaderActionText();
    }

    @OnClick({R.id.bt_right})
    public void openManagerCloudService() {
        EventTracker.getInstance().logEvent("E_MANAGER_CLOUD_SERVICE");
        showContentScreen();
    }

    /**
     * Service status reports. Pause is shown only when getMaxConcurrentUploads returns exactly 3,
     * and any other value shows Continue. Errors are printed and ignored.
     */
    public void onUploadStatusChanged(UploadQueue queue) {
        try {
            List<CloudTransferUploadItem> uploads = queue.getUploads();
            boolean uploading = queue.getMaxConcurrentUploads() == 3;
            btHeaderAction.setText(uploading ? R.string.cloud_transfer_pause : R.string.all_continue);
            showUploadState(uploads);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnCheckedChanged({R.id.sw_delete_file_after_transfer})
    public void toggleDeleteFileAfterTransferMode(boolean isChecked) {
        // Example: checking the switch logs CLOUD_ENABLE_DELETE_FILE_TRUE; Locale.US keeps the
        // upper-casing the same whatever the device language.
        EventTracker.getInstance().logEvent(("CLOUD_ENABLE_DELETE_FILE_" + isChecked).toUpperCase(Locale.US));
        PrefStore prefStore = PrefStore.getInstance(this);
        prefStore.putBoolean("delete_file_after_transfer", isChecked);
    }

    @OnCheckedChanged({R.id.sw_upload_only_wifi})
    public void toggleUploadOnlyWifiMode(boolean isChecked) {
        EventTracker.getInstance().logEvent(("CLOUD_ENABLE_WIFI_ONLY_" + isChecked).toUpperCase(Locale.US));
        PrefStore prefStore = PrefStore.getInstance(this);
        // Written under the same key that initViews reads to set the switch.
        prefStore.putBoolean("upload_file_only_on_wifi", isChecked);
    }
}
