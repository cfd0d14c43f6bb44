/*
 * Runs a foreground Android service that uploads a queue of files to cloud storage one at a time,
 * keeping the queue in PrefStore between calls. Callers add files with enqueueUploads or bind with
 * bindUploadService. onStartCommand dispatches the upload, continue, pause and cancel actions that
 * the static helpers and the notification buttons send. startUpload checks the network, builds the
 * drive config and passes the stored queue to uploadFiles, which uploads the head item and starts
 * the next one after removing the finished item from the stored queue. The shared uploadState int
 * steers the pause, stop and finish paths. updateUi reports the queue and that state to a bound
 * listener, while NotificationHelper shows the same progress in the notification.
 */
package com.lanreno.ramoptimizer.feature.cloudtransfer.service;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.cloudtransfer.CloudTransferActivity;
import com.lanreno.ramoptimizer.feature.cloudtransfer.CloudTransferHelper;
import com.lanreno.ramoptimizer.feature.cloudtransfer.UploadQueue;
import com.lanreno.ramoptimizer.feature.cloudtransfer.model.CloudTransferSource;
import com.lanreno.ramoptimizer.feature.cloudtransfer.model.UploadFileResult;
import com.lanreno.ramoptimizer.feature.cloudtransfer.uploadmanager.CloudTransferUploadItem;
import com.lanreno.ramoptimizer.utils.AppUtils;
import com.google.android.gms.common.api.Scope;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.CloudUploader;
import unnamed.DriveSyncConfig;
import unnamed.DropboxManager;
import unnamed.GoogleDriveClient;
import unnamed.PrefStore;
import unnamed.ScreenEvent;

public class CloudTransferService extends Service {

    public static final int STATE_NONE = 0;
    /**
     * The listener listens any events of this service
     */
    private UploadCallback listener;
    /**
     * Handler to run, compute and wait for something delay
     */
    private final Handler handler = new Handler();
    /**
     * The current upload item
     */
    private CloudTransferUploadItem currentItem;
    // Set of transfer source that completes upload file
    private final Set<Integer> completedIds = new HashSet<>();
    // Hold the uploader that is responsible for upload file
    private CloudUploader uploader;
    // The binder is responsible for sending communications between service and client
    private final IBinder binder = new LocalBinder();
    // Call back invoked when connectivity of the device changes
    private ConnectivityReceiver connectivityReceiver;
    // 1 paused, 2 stopped, 3 uploading, 4 idle, 5 cancelling
    int uploadState = 4;
    /**
     * A new client is made on each startUpload and, for source 1, in resumePendingUploads;
     * finishUpload sets it to null.
     */
    private GoogleDriveClient authClient;
    /**
     * Set by startForegroundNotification and cleared in finishUpload and onDestroy; stopForeground
     * is called only while it is true and only on API 24 and above.
     */
    private boolean isForeground;

    /**
     * Use for enqueue list file to upload
     *
     * @param context context
     * @param items   item to upload
     */
    public static void enqueueUploads(Context context, List<CloudTransferUploadItem> items) {
        PrefStore prefStore = PrefStore.getInstance(context);
        List<CloudTransferUploadItem> cloudTransferItems = prefStore.getCloudTransferQueue();

        if (cloudTransferItems == null) {
            cloudTransferItems = new ArrayList<>();
        }

        // When a queue is already stored, its entries whose local file still exists are kept
        // first, in order, and each new item not already in that list (by equals) is appended. For
        // example, stored [a, b] with b's file deleted plus new [a, c] gives [a, c]. A null or
        // empty stored queue saves items as given, with no de-duplication.
        if(!cloudTransferItems.isEmpty()){
            ArrayList<CloudTransferUploadItem> processUploadItems = new ArrayList<>();

            for(CloudTransferUploadItem uploadItem : cloudTransferItems){
                try{
                    // A path that makes File or exists() throw drops only that entry; the trace is
                    // printed and the loop goes on.
                    if(new File(uploadItem.getLocalFilePath()).exists()){
                        processUploadItems.add(uploadItem);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            for(CloudTransferUploadItem uploadItem : items){
                if(processUploadItems.contains(uploadItem)){
                    continue;
                }
                processUploadItems.add(uploadItem);
            }

            // From here items is the merged list, so the stored queue and the intent extra both
            // carry it.
            items = processUploadItems;
        }

        prefStore.setCloudTransferQueue(items);

        Intent serviceIntent = new Intent(context.getApplicationContext(), CloudTransferService.class);
        serviceIntent.setAction("com.lanreno.ramoptimizer.action.UPLOAD_FILE");
        // The list is cast to Serializable, so callers must pass a serializable implementation
        // such as ArrayList.
        serviceIntent.putExtra("extra_upload_items", (Serializable) items);
        // On API 26 and above this requires the service to call startForeground soon after;
        // onStartCommand does so through startForegroundNotification.
        ContextCompat.startForegroundService(context.getApplicationContext(), serviceIntent);
    }


    /**
     * Stop Upload and issue to his notification
     */
    private void finishUpload() {

        // Stops the whole transfer. State becomes 2 (stopped), so a running observer cancels at
        // its next emission. The stored queue is deleted, pending handler callbacks are dropped,
        // and the service leaves the foreground and stops.
        try {
            // clear client authentication
            authClient = null;

            uploadState = 2;

            List<CloudTransferUploadItem> uploadItems = getUploadQueue();

            if (uploadItems != null) {
                // Clearing the fetched list lets updateUi show an empty queue; the stored copy is
                // removed separately just below.
                uploadItems.clear();

                updateUi(uploadItems, uploadState);
            }

            PrefStore.getInstance(this).remove("k_cloud_transfer_queue");
            // Runs after the queue is removed and before stopSelf, reconnecting each source id
            // collected in completedIds.
            resumePendingUploads();

            if (handler != null) {
                // Drops any delayed retry posted by cancelItem, so nothing restarts after the
                // stop.
                handler.removeCallbacksAndMessages(null);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (isForeground) {
                    stopForeground(true);
                }
            }

            isForeground = false;
            stopSelf();

        } catch (Exception e) {
            // An exception ends the method early, so steps after it, stopSelf included, are
            // skipped.
            e.printStackTrace();
        }
    }

    /**
     * Use for start to upload file
     *
     * @param uploads upload items
     */
    private void startUpload(List<CloudTransferUploadItem> uploads) {
        PrefStore prefStore = PrefStore.getInstance(this);
        List<CloudTransferUploadItem> cloudTransferItems = prefStore.getCloudTransferQueue();

        // An absent or empty stored queue stops the service instead of uploading.
        if (cloudTransferItems == null || cloudTransferItems.isEmpty()) {
            finishUpload();
            return;
        }

        NotificationHelper.getInstance(this).showPauseNotification();

        // State 3 means an upload is already running, so this call restarts it. It shows the
        // current file at 0 %, moves to paused (1), cancels the uploader, drops handler callbacks
        // and enqueues the stored queue again.
        if (uploadState == 3) {

            if (currentItem != null && canUpload()) {
                NotificationHelper.getInstance(this)
                        .showProgress(currentItem.getFileName(), 0, cloudTransferItems.size(), false);
            }

            uploadState = 1;

            if (uploader != null) {
                uploader.cancel();
            }

            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }

            List<CloudTransferUploadItem> items = PrefStore.getInstance(this).getCloudTransferQueue();
            // enqueueUploads sends a new UPLOAD_FILE intent. Because the state is now 1 rather
            // than 3, that intent passes the check above and starts again from the head of the
            // queue.
            enqueueUploads(this, items);

            return;
        }
        // When canUpload refuses, it has already shown a notification, and the state stays as it
        // was.
        if (!canUpload()) {
            return;
        }

        // The state is set before the clients are built, so onNext callbacks see it as uploading.
        uploadState = 3;

        prefStore = PrefStore.getInstance(this);
        List<CloudTransferUploadItem> processUploadItems = prefStore.getCloudTransferQueue();
        updateUi(processUploadItems, uploadState);

        Scope GOOGLE_DRIVE = GoogleDriveClient.DRIVE_SCOPE;
        // No extra scopes are added, so only the drive scope is requested.
        Scope[] BASIC_SCOPES = new Scope[0];

        authClient = new GoogleDriveClient(this, GOOGLE_DRIVE, BASIC_SCOPES);

        DriveSyncConfig cfg = DriveSyncConfig.getInstance(this);
        cfg.setCredential(authClient.getCredential());
        // The one config gets both the Google credential and the stored Dropbox token before the
        // uploader is created from it.
        cfg.setAccessToken(prefStore.getDropboxToken());

        // cloudTransferItems is the list read at the top of the method; uploadFiles removes
        // finished items from it and writes it back.
        uploadFiles(this, cloudTransferItems, cfg);
    }


    /**
     * Use for retry upload file
     *
     * @param cloudTransferService service call
     */
    public static void retryUpload(final CloudTransferService cloudTransferService) {
        if (cloudTransferService.canUpload()) {
            List<CloudTransferUploadItem> items = cloudTransferService.getUploadQueue();
            cloudTransferService.startUpload(items);
        }
    }


    /**
     * Use for upload file
     *
     * @param context         context
     * @param uploadItems     item to upload
     * @param driveSyncConfig config drive integration
     */
    private void uploadFiles(final Context context,
                             final List<CloudTransferUploadItem> uploadItems,
                             DriveSyncConfig driveSyncConfig) {
        // Precondition: uploadItems is non-empty, because get(0) throws otherwise. uploadingItem
        // holds this call's item fixed, so the callbacks can tell whether a later call has
        // replaced currentItem.
        currentItem = uploadItems.get(0);
        final CloudTransferUploadItem uploadingItem = currentItem;
        String currentTitle = currentItem.getFileName();
        String sourceTitle = context.getString(CloudTransferSource.getTransferSourceTitle(currentItem.getSource()));
        int remainderLength = uploadItems.size();

        // Each file gets a new uploader, and the field points to the latest one, so cancel() from
        // pause or cancel reaches the running upload.
        uploader = CloudUploader.create(driveSyncConfig);

        uploader.upload(currentItem).subscribe(new Observer<UploadFileResult>() {
            private Disposable subscr;

            @Override
            public void onSubscribe(Disposable d) {
                subscr = d;
            }

            // Truncates the double progress (57.9 becomes 57) and then updates the notification,
            // the item and the UI. The count shown is the list size, which still includes the file
            // being uploaded.
            private void updateProgress(UploadFileResult uploadLocalFileResult) {
                try {
                    double progress = uploadLocalFileResult.getProgress();
                    int progressInt = (int) progress;
                    NotificationHelper.getInstance(context)
                            .showProgress(currentItem.getFileName(), progressInt, uploadItems.size(), false);

                    currentItem.setUploading(true);
                    currentItem.setProgress(progressInt);

                    updateUi(uploadItems, uploadState);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Lost connectivity is handled as a network loss. Any other error of the running
                // upload pauses the queue and leaves it as it is. An error that a cancel, a stop
                // or a restart caused is ignored.
                if (!AppUtils.isInternetAvailable(context)) {
                    handleNetworkLost(CloudTransferService.this, context);
                } else if (uploadState == 3 && currentItem == uploadingItem) {
                    pauseUpload();
                }
            }

            @Override
            public void onComplete() {
                // Records the source id of the finished item; finishUpload later reconnects these
                // ids through resumePendingUploads.
                completedIds.add(uploadingItem.getSource());

                if (subscr != null && !subscr.isDisposed()) {
                    subscr.dispose();
                }

                int remainderLength = uploadItems.size();

                // After the last file, onNext's completed branch leaves the list empty without
                // finishing, so the end of the queue is detected here. A two-item queue reaches
                // this check with size 1 after the first file and 0 after the second.
                if (remainderLength > 0) {
                    return;
                }

                onUploadsFinished(CloudTransferService.this, context);
            }

            @Override
            public void onNext(UploadFileResult value) {

                // A pause (1) or stop (2) set elsewhere takes effect at the next emission: the
                // uploader is cancelled, the matching handler runs and this subscription is
                // disposed.
                if (uploadState == 1 || uploadState == 2) {
                    uploader.cancel();

                    if (uploadState == 1) {
                        pauseUpload();
                    } else if (uploadState == 2) {
                        finishUpload();
                    }

                    subscr.dispose();

                    return;
                }

                // Upload states by ordinal: 3 in progress, 4 completed, 5 failed
                switch (value.getUploadState().ordinal()) {
                    case 5:
                        // A failed result goes through onError, which pauses the queue or handles
                        // network loss rather than throwing.
                        onError(new Throwable("Unexpected error"));
                        break;

                    case 3:
                        updateProgress(value);

                        break;
                    case 4:
                        // A completed result is shown as 100 % before the item is removed.
                        updateProgress(value.setProgress(100));

                        PrefStore prefStore = PrefStore.getInstance(context);
                        boolean deleteAfterUpload = prefStore.isDeleteFileAfterTransfer();

                        if (deleteAfterUpload) {
                            currentItem.deleteLocalFile(context);
                        }

                        // The queue is saved once with the finished item still at its head and
                        // saved again after the removal below.
                        PrefStore.getInstance(context).setCloudTransferQueue(uploadItems);

                        int remainderLength = uploadItems.size();

                        // A non-empty list loses its head, and the next file starts with the same
                        // config. When the removal empties the list, onComplete finishes the
                        // queue.
                        if (remainderLength > 0) {
                            uploadItems.remove(0);

                            PrefStore.getInstance(context).setCloudTransferQueue(uploadItems);

                            if (!uploadItems.isEmpty()) {
                                // The next file starts from inside this callback with a new
                                // uploader and subscription.
                                uploadFiles(context, uploadItems, driveSyncConfig);
                            }
                        } else {
                            onUploadsFinished(CloudTransferService.this, context);
                        }
                        break;
                }
            }
        });
    }


    /**
     * Use for do action when upload be finished
     *
     * @param cloudTransferService service call
     * @param context              context
     */
    static void onUploadsFinished(final CloudTransferService cloudTransferService, final Context context) {
        // Sets the state to idle (4), reports the stored queue, and posts a ScreenEvent when
        // delete-after-transfer is on and a subscriber exists. It then clears currentItem, shows
        // the completed notification and stops through finishUpload, which sets state 2.
        try {
            String message = "onUploadSuccessfully: " + cloudTransferService.completedIds;
            cloudTransferService.uploadState = 4;

            PrefStore prefStore = PrefStore.getInstance(cloudTransferService);
            List<CloudTransferUploadItem> processUploadItems = prefStore.getCloudTransferQueue();
            cloudTransferService.updateUi(processUploadItems, cloudTransferService.uploadState);

            boolean seamlessMode = PrefStore.getInstance(context).isDeleteFileAfterTransfer();

            if (seamlessMode) {
                boolean exists = EventBus.getDefault().hasSubscriberForEvent(ScreenEvent.class);

                if (exists) {
                    EventBus.getDefault().post(new ScreenEvent());
                }
            }

            cloudTransferService.currentItem = null;

            NotificationHelper.getInstance(context).showCompleted();

            cloudTransferService.finishUpload();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Use for handle when network gone so can be update to ui
     *
     * @param cloudTransferService service call
     * @param context              context
     */
    static void handleNetworkLost(CloudTransferService cloudTransferService, Context context) {
        // The UI update here still carries the old state. Setting 2 afterwards makes a running
        // onNext cancel and call finishUpload at its next emission. The no-internet notification
        // is shown whether or not an item was running.
        if (cloudTransferService.currentItem != null) {
            cloudTransferService.currentItem.setProgress(0);
            cloudTransferService.currentItem.setUploading(false);

            List<CloudTransferUploadItem> uploadItems = cloudTransferService.getUploadQueue();
            cloudTransferService.updateUi(uploadItems, cloudTransferService.uploadState);
        }

        cloudTransferService.uploadState = 2;

        NotificationHelper.getInstance(context).showNoInternet();
    }


    /**
     * Use for bind CloudTransferService
     *
     * @param activity        context
     * @param serviceConnection object for CloudTransferService
     * @param uploadItems       items to upload
     */
    public static void bindUploadService(Activity activity, ServiceConnection serviceConnection, List<CloudTransferUploadItem> uploadItems) {
        // Items are attached only when non-empty; onBind then stores and enqueues them.
        // BIND_AUTO_CREATE creates the service if it is not running.
        Intent serviceIntent = new Intent(activity, CloudTransferService.class);

        if (uploadItems != null && !uploadItems.isEmpty()) {
            serviceIntent.putExtra("extra_upload_items", (Serializable) uploadItems);
        }

        activity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Use for remove item from queue upload
     *
     * @param uploadItem item to remove
     */
    private void cancelItem(CloudTransferUploadItem uploadItem) {
        List<CloudTransferUploadItem> uploadItems = getUploadQueue();

        // A null stored queue does nothing at all, not even the stop below.
        if (uploadItems == null) {
            return;
        }

        PrefStore prefStore = PrefStore.getInstance(this);

        // A null item stops the whole transfer; the notification's cancel action carries no item
        // extra, so it ends here.
        if (uploadItem == null) {
            finishUpload();

            return;
        }

        // Keeps the previous state so that a paused queue stays paused, then switches to 5 while
        // the item is removed and the uploader cancelled.
        int oldState = uploadState;
        uploadState = 5;

        // The item is matched by equals of CloudTransferUploadItem.
        uploadItems.remove(uploadItem);

        prefStore.setCloudTransferQueue(uploadItems);

        if (uploader != null) {
            uploader.cancel();
        }

        int remainderLength = uploadItems.size();

        // Removing the last item stops the service.
        if (remainderLength <= 0) {
            finishUpload();
            return;
        }

        if (!canUpload()) {
            return;
        }

        // The running transfer was cancelled above whichever item was removed, so the queue is
        // restarted from its new head. A queue that was paused is paused again instead. The retry
        // runs 800 ms later on the handler and is dropped if finishUpload clears the handler first.
        if (currentItem != null) {
            int delay = 800;

            if (oldState == 1) {
                requestPause(this);
            } else if (handler != null) {
                handler.postDelayed(() -> retryUpload(CloudTransferService.this), delay);
            }
        }
    }


    /**
     * Use for response to auth the event from user
     *
     * @param error message when fire auth response
     */
    public void onAuthFailure(String error) {
        // Ignores the message and removes one id, whichever the HashSet iterator returns first; an
        // empty set is left as is. resumePendingUploads passes this as the Dropbox callback.
        if (completedIds.isEmpty()) {
            return;
        }

        completedIds.remove(completedIds.iterator().next());
    }

    /**
     * Use for response to auth the event from user
     *
     * @param message message when fire auth response
     */
    public void onAuthSuccess(String message) {
        // Same effect as onAuthFailure, used as the Google Drive callback: one id is removed and
        // the message is ignored.
        if (completedIds.isEmpty()) {
            return;
        }

        completedIds.remove(completedIds.iterator().next());
    }


    public boolean isQueueEmpty() {
        List<CloudTransferUploadItem> uploadItems = getUploadQueue();

        // A null stored queue counts as empty.
        return uploadItems == null || uploadItems.isEmpty();
    }


    /**
     * Check whether CloudTransferService is currently uploading
     *
     * @return true if upload is running
     */
    public boolean isUploading() {
        return uploadState == 3;
    }


    /**
     * Checks internet first and then the network type. Each refusal shows its own notification, so
     * calling this also updates the notification.
     */
    final boolean canUpload() {
        if (!AppUtils.isInternetAvailable(CloudTransferService.this)) {
            NotificationHelper.getInstance(this).showNoInternet();

            return false;
        }

        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager == null ? null : connManager.getActiveNetworkInfo();
        boolean isOnWifi = mWifi != null && mWifi.getType() == ConnectivityManager.TYPE_WIFI;

        if (!isOnWifi) {
            // If not allow upload when not connect Wi-fi
            PrefStore prefStore = PrefStore.getInstance(this);
            // The key defaults to true, so uploads over a non-Wi-Fi network are refused until the
            // preference is turned off.
            boolean uploadByMobileData = prefStore.getBoolean("upload_file_only_on_wifi", true);

            if (uploadByMobileData) {
                NotificationHelper.getInstance(this).showNoWifi();
                return false;
            }
        }

        return true;
    }


    @Override
    public IBinder onBind(Intent intent) {
        // When no queue is stored, the items are persisted first, so the merge in enqueueUploads
        // finds them already stored and skips them as duplicates. The toast count is the number of
        // items passed in.
        if (intent.hasExtra("extra_upload_items")) {
            List<CloudTransferUploadItem> uploadItems = (List<CloudTransferUploadItem>)
                    intent.getSerializableExtra("extra_upload_items");

            if (isQueueEmpty()) {
                PrefStore.getInstance(this).setCloudTransferQueue(uploadItems);
            }

            String message = getString(R.string.cloud_transfer_notification_add_file_to_queues, uploadItems.size());

            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

            enqueueUploads(this, uploadItems);
            return binder;
        }

        // Both paths return the same LocalBinder, through which the client gets this instance.
        return binder;
    }

    @Override
    public void onCreate() {
        // Enters the foreground at once, then registers for connectivity and Wi-Fi state
        // broadcasts. The callback is attached after registration, and onReceive ignores
        // broadcasts until it is set.
        super.onCreate();
        startForegroundNotification();
        ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");

        registerReceiver(connectivityReceiver, intentFilter);
        this.connectivityReceiver = connectivityReceiver;

        this.connectivityReceiver.setCallback(new ConnectivityReceiver.Callback() {
            @Override
            public CloudTransferService getService() {
                return CloudTransferService.this;
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // getAction is read from a non-null intent; with START_NOT_STICKY the system does not
        // restart a killed service with a null intent.
        String action = intent.getAction();

        // Called on every command, so each startForegroundService call is followed by
        // startForeground.
        startForegroundNotification();

        try {
            List<CloudTransferUploadItem> uploadItems = (List<CloudTransferUploadItem>) intent.getSerializableExtra("extra_upload_items");

            // Actions compare without regard to case; an unknown action does nothing, but the
            // service stays in the foreground.
            if ("com.lanreno.ramoptimizer.action.CANCEL_UPLOAD".equalsIgnoreCase(action)) {
                CloudTransferUploadItem cancelItem = (CloudTransferUploadItem) intent.getSerializableExtra("extra_upload_item");
                cancelItem(cancelItem);
            } else if ("com.lanreno.ramoptimizer.action.CONTINUE_UPLOAD".equalsIgnoreCase(action)) {
                // CONTINUE_UPLOAD checks the network here, while UPLOAD_FILE leaves that check to
                // startUpload.
                if (canUpload()) {
                    startUpload(getUploadQueue());
                }
            } else if ("com.lanreno.ramoptimizer.action.PAUSE_UPLOAD".equalsIgnoreCase(action)) {
                pauseUpload();
            } else if ("com.lanreno.ramoptimizer.action.UPLOAD_FILE".equalsIgnoreCase(action)) {
                // If an upload is already running, startUpload restarts it rather than starting a
                // second one.
                startUpload(getUploadQueue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Dropping the listener stops UI reports; the default return value asks for no onRebind.
        listener = null;

        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // Reports the idle state with the stored queue before the listener is cleared below.
        uploadState = 4;

        PrefStore prefStore = PrefStore.getInstance(this);
        List<CloudTransferUploadItem> processUploadItems = prefStore.getCloudTransferQueue();
        updateUi(processUploadItems, uploadState);

        if (connectivityReceiver != null) {
            // unregisterReceiver throws when the receiver is not registered, so the call is
            // guarded.
            try {
                unregisterReceiver(connectivityReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isForeground) {
                stopForeground(true);
            }
        }

        isForeground = false;
        listener = null;

        super.onDestroy();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    /**
     * Use for send information and some features for client interact with server
     */
    public class LocalBinder extends Binder {
        public CloudTransferService getService() {
            return CloudTransferService.this;
        }
    }


    /**
     * Use for pause to upload file
     */
    private void pauseUpload() {
        // Sets state 1, resets the current item's progress and shows the paused notification. A
        // running observer sees state 1 at its next emission, cancels the uploader and calls this
        // again.
        uploadState = 1;
        if (currentItem != null) {
            currentItem.setProgress(0);
            currentItem.setUploading(false);

            List<CloudTransferUploadItem> uploadItems = getUploadQueue();
            updateUi(uploadItems, uploadState);
        }

        NotificationHelper.getInstance(this).showPausedNotification();
    }


    /**
     * Use for fire a intent to make service pause to upload
     *
     * @param context context call
     */
    public static void requestPause(final Context context) {
        // onStartCommand turns this PAUSE_UPLOAD intent into pauseUpload.
        Intent serviceIntent = new Intent(context.getApplicationContext(), CloudTransferService.class);
        serviceIntent.setAction("com.lanreno.ramoptimizer.action.PAUSE_UPLOAD");
        ContextCompat.startForegroundService(context.getApplicationContext(), serviceIntent);
    }


    /**
     * Use for resume all pending upload
     */
    private void resumePendingUploads() {
        // Source 1 reconnects through GoogleDriveClient and source 2 through DropboxManager. Other
        // ids are ignored. The callbacks may remove ids while this runs, so a copy is walked.
        if (completedIds.isEmpty()) {
            return;
        }

        for (int completedId : new ArrayList<>(completedIds)) {
            switch (completedId) {
                case 1:
                    Scope GOOGLE_DRIVE = GoogleDriveClient.DRIVE_SCOPE;
                    Scope[] BASIC_SCOPES = new Scope[0];

                    authClient = new GoogleDriveClient(this, GOOGLE_DRIVE, BASIC_SCOPES);

                    // Reconnects Google Drive with a new client, using onAuthSuccess as the
                    // callback.
                    CloudTransferHelper.connectAccount(this, authClient, this::onAuthSuccess);
                    break;
                case 2:
                    try {
                        DropboxManager dropboxManager = new DropboxManager(this);
                        // The Dropbox reconnect uses the stored token; exceptions thrown while
                        // starting it are ignored.
                        dropboxManager.connectAccount(PrefStore.getInstance(this).getDropboxToken(), this::onAuthFailure);
                    } catch (Exception ignored) {
                        // ignore
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Promotes the service to the foreground with the upload notification
     */
    private void startForegroundNotification() {
        // The flag is set before startForeground, so it stays true even if building or starting
        // the notification fails.
        isForeground = true;

        try {
            Notification notification = NotificationHelper.getInstance(this)
                    .buildNotification(R.string.notification_pause, true).build();

            // NotificationHelper posts under the same id 99924, so later progress and status
            // notifications replace this one in place.
            startForeground(99924, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Use for get up item queue
     */
    public List<CloudTransferUploadItem> getUploadQueue() {
        // Reads the stored queue fresh on each call; callers check the result for null.
        PrefStore prefStore = PrefStore.getInstance(this);

        return prefStore.getCloudTransferQueue();
    }

    @Override
    public ComponentName startForegroundService(final Intent service) {
        return super.startForegroundService(service);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
    }

    /**
     * Use for update information to CloudTransferActivity
     *
     * @param uploadItems item to upload
     * @param uploadState State of CloudTransferService
     */
    public void updateUi(List<CloudTransferUploadItem> uploadItems, int uploadState) {
        // Runs only while a listener is set. The listener must be a CloudTransferActivity, because
        // it is cast before onUploadStatusChanged is called.
        if (listener != null) {
            UploadQueue queue = new UploadQueue(uploadItems);
            // The service state reaches the activity inside the queue, through
            // setMaxConcurrentUploads.
            queue.setMaxConcurrentUploads(uploadState);
            ((CloudTransferActivity) listener).onUploadStatusChanged(queue);
        }
    }

    public void setListener(UploadCallback callback) {
        // The bound client sets this; onUnbind and onDestroy clear it.
        listener = callback;
    }
}
