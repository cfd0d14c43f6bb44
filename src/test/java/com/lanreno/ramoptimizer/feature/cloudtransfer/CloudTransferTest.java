/*
 * Runs the cloud upload feature against a local replacement server with real service binding.
 * Files are picked on a screen or queued through CloudTransferHelper, an account is connected, and
 * the bound CloudTransferService uploads the queue while the test hands it each service start the
 * app records. The queue lives in PrefStore and is checked after each step, along with what the
 * server stored for Drive or Dropbox. Cases cover sign-in, pause, cancel and continue, failure,
 * merge on bind, Wi-Fi-only, delete-after-transfer, empty selection and Dropbox.
 */
package com.lanreno.ramoptimizer.feature.cloudtransfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dropbox.core.android.AuthActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.lanreno.ramoptimizer.MediaStoreProvider;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.feature.bigfile.BigFileActivity;
import com.lanreno.ramoptimizer.feature.bigfile.BigFileDetailActivity;
import com.lanreno.ramoptimizer.feature.cloudtransfer.model.CloudTransferAccountInfo;
import com.lanreno.ramoptimizer.feature.cloudtransfer.service.CloudTransferService;
import com.lanreno.ramoptimizer.feature.cloudtransfer.uploadmanager.CloudTransferUploadItem;
import com.lanreno.ramoptimizer.feature.media.MediaDevice;
import com.lanreno.ramoptimizer.feature.media.photo.MediaPhotoActivity;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import cloudserver.ReplacementCloudServer;

import unnamed.DriveSyncConfig;
import unnamed.PrefStore;

@RunWith(RobolectricTestRunner.class)
public class CloudTransferTest {
    /**
     * Started fresh per test and closed in tearDown; its url() is what the app is pointed at.
     */
    private ReplacementCloudServer server;
    private Context app;
    /**
     * Set by the tests that bind it. deliverServiceStarts forwards starts only while this is
     * non-null.
     */
    private CloudTransferService service;

    @Rule
    public final MediaDevice device = new MediaDevice();

    @Before
    public void setUp() throws Exception {
        // Makes Robolectric bind the real CloudTransferService, so bindService below receives its
        // LocalBinder. tearDown clears the property again.
        System.setProperty("robolectric.bindRealServices", "true");
        // Both resets run before any getInstance call in this test, so the instances used here are
        // built after them.
        Screens.reset(PrefStore.class, "instance");
        Screens.reset(DriveSyncConfig.class, "instance");
        app = RuntimeEnvironment.getApplication();
        server = new ReplacementCloudServer(0);
        // Points the app at the local server before any upload is queued.
        PrefStore.getInstance(app).putString("cloud_server_url", server.url());
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Reports a connected Wi-Fi network, under which the uploads in these tests run. The
        // Wi-Fi-only test replaces this with mobile data.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        // Stops the server and clears the binding property so neither leaks into the next test.
        server.close();
        System.clearProperty("robolectric.bindRealServices");
    }

    /** Two big documents in the MediaStore, random bytes of 10.5 MB and 11 MB. */
    private File[] bigFiles() throws Exception {
        File[] files = new File[2];
        for (int i = 0; i < 2; i++) {
            // i = 0 gives 21 × 524,288 = 11,010,048 bytes and i = 1 gives 22 × 524,288 =
            // 11,534,336 bytes. A seed per index makes the content repeatable and different
            // between the two files.
            byte[] bytes = new byte[(21 + i) * 512 * 1024];
            new Random(i).nextBytes(bytes);
            files[i] = MediaStoreProvider.add(MediaStore.Files.getContentUri("external"), MediaDevice.file("Download/big" + i + ".pdf"), bytes);
        }
        return files;
    }

    /** Plays the system: hands each service start the app made to the running upload service. */
    private void deliverServiceStarts() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent started;
        // Pulls each recorded start until none remain. Starts with no action are skipped, nothing
        // is forwarded while no service is bound, and the startId is fixed at 1.
        while ((started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (started.getAction() != null && service != null) {
                service.onStartCommand(started, 0, 1);
            }
            // Idling after each delivery lets work posted by onStartCommand run and record any
            // further starts, which the same loop then picks up.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    private CloudTransferService bindService() {
        // One-element array so the anonymous connection can hand the service back to this method.
        CloudTransferService[] bound = new CloudTransferService[1];
        app.bindService(new Intent(app, CloudTransferService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                bound[0] = ((CloudTransferService.LocalBinder) binder).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // The connection callback runs only when the main looper is idled; without this the method
        // would return null.
        Screens.idle();
        return bound[0];
    }

    @Test
    public void fromBigFilesConnectsDriveAndUploadsTwoFilesByteForByte() throws Exception {
        File[] files = bigFiles();
        // Big files, as Deep clean's big-file button opens it, then Documents.
        Activity bigFileHome = Screens.start(new Intent(app, BigFileActivity.class));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        bigFileHome.findViewById(R.id.layout_document).performClick();
        Activity bigFiles = Screens.next(bigFileHome);
        assertTrue(bigFiles instanceof BigFileDetailActivity);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        RecyclerView rows = bigFiles.findViewById(R.id.recycler);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Ticks both rows at once, so the queue later holds two items.
        bigFiles.findViewById(R.id.cb_all_file).performClick();
        bigFiles.findViewById(R.id.iv_action).performClick();
        Screens.idle();
        bigFiles.findViewById(R.id.iv_cloud_transfer).performClick();
        Screens.idle();
        Activity cloud = Screens.next(bigFiles);
        assertTrue(cloud instanceof CloudTransferActivity);

        cloud.findViewById(R.id.bt_google_drive_connect).performClick();
        // The connect button starts sign-in for a result. The test asserts its request code, 1319,
        // and answers that same intent below.
        ShadowActivity.IntentForResult signIn = Shadows.shadowOf(cloud).getNextStartedActivityForResult();
        assertEquals(1319, signIn.requestCode);
        // The Google sign-in screen returns the chosen account.
        Intent account = new Intent().putExtra("email", "user@example.com").putExtra("idToken", "token-1");
        GoogleSignIn.getSignedInAccountFromIntent(app, account);
        // Delivers the account intent as the sign-in result with RESULT_OK. After idling, the
        // account's e-mail is stored as the user name.
        Shadows.shadowOf(cloud).receiveResult(signIn.intent, Activity.RESULT_OK, account);
        Screens.idle();
        assertEquals("user@example.com", PrefStore.getInstance(app).getUserInfo().getUserName());

        // Binding happens after the queue is filled, so the service starts with both items already
        // stored.
        service = bindService();
        assertEquals(2, PrefStore.getInstance(app).getCloudTransferQueue().size());
        assertEquals(View.VISIBLE, cloud.findViewById(R.id.layout_uploading).getVisibility());
        assertEquals(2, ((RecyclerView) cloud.findViewById(R.id.rv_uploading)).getAdapter().getItemCount());
        deliverServiceStarts();
        // The uploading panel is hidden once the queue has drained.
        assertEquals(View.GONE, cloud.findViewById(R.id.layout_uploading).getVisibility());

        Map<String, byte[]> stored = server.driveFiles();
        // List.copyOf keeps the map's iteration order, so this fixes big1.pdf ahead of big0.pdf as
        // the server reports them.
        assertEquals(Arrays.asList("big1.pdf", "big0.pdf"), List.copyOf(stored.keySet()));
        // Byte-for-byte comparison of the 11,010,048- and 11,534,336-byte files with what the
        // server stored.
        assertArrayEquals(Files.readAllBytes(files[0].toPath()), stored.get("big0.pdf"));
        assertArrayEquals(Files.readAllBytes(files[1].toPath()), stored.get("big1.pdf"));
        assertTrue(PrefStore.getInstance(app).getCloudTransferQueue().isEmpty());
    }

    /** A Drive account connected earlier, as the sign-in and connect steps leave it. */
    private void connectedDrive() {
        // Same call the sign-in step makes, here with a fixed token.
        GoogleSignIn.getSignedInAccountFromIntent(app, new Intent().putExtra("email", "user@example.com").putExtra("idToken", "t"));
        // Transfer source 1 matches the last argument the Drive tests pass to
        // CloudTransferUploadItem.create; the Dropbox test uses 2 in both places.
        PrefStore.getInstance(app).saveAccountInfo(new CloudTransferAccountInfo()
                .setUserName("user@example.com").setTransferSource(1));
    }

    private Intent action(String action) {
        // Every action name shares one prefix. These intents are handed straight to onStartCommand
        // rather than started, so they never enter the recorded-start queue.
        return new Intent(app, CloudTransferService.class).setAction("com.lanreno.ramoptimizer.action." + action);
    }

    @Test
    public void pauseHoldsTheQueueCancelDropsAnItemContinueUploadsTheRest() throws Exception {
        connectedDrive();
        File a = MediaStoreProvider.add(MediaStore.Files.getContentUri("external"), MediaDevice.file("Download/a.txt"), "first".getBytes());
        File b = MediaStoreProvider.add(MediaStore.Files.getContentUri("external"), MediaDevice.file("Download/b.txt"), "second".getBytes());
        CloudTransferUploadItem itemA = CloudTransferUploadItem.create("a.txt", a.getPath(), 1, 1);
        CloudTransferUploadItem itemB = CloudTransferUploadItem.create("b.txt", b.getPath(), 1, 1);
        service = bindService();
        CloudTransferHelper.addFilesToQueue(app, Arrays.asList(itemA, itemB));
        // The first file goes out; the pause arrives before its progress is handled.
        Intent start = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Skips starts recorded without an action until the first one that has one.
        while (start.getAction() == null) {
            start = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // No idle runs between these two calls, which is what lets the pause overtake the first
        // upload. startIds rise from 1 to 4 across the test.
        service.onStartCommand(start, 0, 1);
        service.onStartCommand(action("PAUSE_UPLOAD"), 0, 2);
        Screens.idle();
        assertFalse(service.isUploading());
        // Pausing keeps both items in the queue, in their order.
        assertEquals(Arrays.asList(itemA, itemB), PrefStore.getInstance(app).getCloudTransferQueue());
        assertNull(server.driveFiles().get("b.txt"));

        // The item to drop travels as an extra; only itemB leaves the queue.
        service.onStartCommand(action("CANCEL_UPLOAD").putExtra("extra_upload_item", itemB), 0, 3);
        assertEquals(Arrays.asList(itemA), PrefStore.getInstance(app).getCloudTransferQueue());
        service.onStartCommand(action("CONTINUE_UPLOAD"), 0, 4);
        // Advances the looper so the continued upload's posted work runs before pending starts are
        // delivered.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        deliverServiceStarts();

        assertArrayEquals("first".getBytes(), server.driveFiles().get("a.txt"));
        assertNull(server.driveFiles().get("b.txt"));
        // The queue ends empty, with b.txt never uploaded because it was cancelled while paused.
        assertTrue(PrefStore.getInstance(app).getCloudTransferQueue().isEmpty());
    }

    @Test
    public void aFailedUploadWhileOnlinePausesTheQueue() throws Exception {
        connectedDrive();
        File a = MediaStoreProvider.add(MediaStore.Files.getContentUri("external"), MediaDevice.file("Download/a.txt"), "first".getBytes());
        CloudTransferUploadItem itemA = CloudTransferUploadItem.create("a.txt", a.getPath(), 1, 1);
        service = bindService();
        // The file is deleted after it was picked, so its upload fails while the device is online.
        assertTrue(a.delete());
        CloudTransferHelper.addFilesToQueue(app, Arrays.asList(itemA));
        deliverServiceStarts();
        assertFalse(service.isUploading());
        // Uploading stops and the failed item stays queued rather than being dropped.
        assertEquals(Arrays.asList(itemA), PrefStore.getInstance(app).getCloudTransferQueue());
    }

    @Test
    public void filesHandedOnBindJoinTheQueueAlreadyStored() throws Exception {
        File a = MediaStoreProvider.add(MediaStore.Files.getContentUri("external"), MediaDevice.file("Download/a.txt"), "first".getBytes());
        File b = MediaStoreProvider.add(MediaStore.Files.getContentUri("external"), MediaDevice.file("Download/b.txt"), "second".getBytes());
        CloudTransferUploadItem itemA = CloudTransferUploadItem.create("a.txt", a.getPath(), 1, 1);
        CloudTransferUploadItem itemB = CloudTransferUploadItem.create("b.txt", b.getPath(), 1, 1);
        // No account is connected in this test; only the queue merge is checked.
        PrefStore.getInstance(app).setCloudTransferQueue(Arrays.asList(itemA));
        // As the cloud screen binds when an account connects with files waiting for upload.
        app.bindService(new Intent(app, CloudTransferService.class).putExtra("extra_upload_items", new ArrayList<>(Arrays.asList(itemB))),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder binder) {
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
        Screens.idle();
        // The handed item is appended after the stored one.
        assertEquals(Arrays.asList(itemA, itemB), PrefStore.getInstance(app).getCloudTransferQueue());
    }

    @Test
    public void wifiOnlyHoldsUploadsOnMobileDataAndDeleteAfterTransferRemovesTheFile() throws Exception {
        connectedDrive();
        // Switches the active network to connected mobile data.
        Shadows.shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        File a = MediaStoreProvider.add(MediaStore.Files.getContentUri("external"), MediaDevice.file("Download/a.txt"), "first".getBytes());
        service = bindService();
        CloudTransferHelper.addFilesToQueue(app, Arrays.asList(CloudTransferUploadItem.create("a.txt", a.getPath(), 1, 1)));
        deliverServiceStarts();
        assertTrue(server.driveFiles().isEmpty());
        // On mobile data the item stays queued and nothing reaches the server.
        assertEquals(1, PrefStore.getInstance(app).getCloudTransferQueue().size());

        // Both settings change while the network is still mobile data, so the upload below runs
        // only because Wi-Fi-only is now off.
        PrefStore.getInstance(app).putBoolean("upload_file_only_on_wifi", false);
        PrefStore.getInstance(app).putBoolean("delete_file_after_transfer", true);
        service.onStartCommand(action("CONTINUE_UPLOAD"), 0, 2);
        deliverServiceStarts();
        assertArrayEquals("first".getBytes(), server.driveFiles().get("a.txt"));
        // The local file is removed once its upload succeeds, as the delete-after-transfer setting
        // asks.
        assertFalse(a.exists());
    }

    @Test
    public void uploadWithNothingTickedIsRefused() throws Exception {
        connectedDrive();
        // One image entry in the photo index, so the grid is not empty but nothing in it is
        // ticked.
        MediaStoreProvider.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaDevice.file("DCIM/p.jpg"), MediaDevice.jpeg(20, 20, 1));
        Activity manager = Screens.open(ResultType.MEDIA_MANAGER);
        manager.findViewById(R.id.btn_view_more_photo).performClick();
        Activity grid = Screens.next(manager);
        assertTrue(grid instanceof MediaPhotoActivity);
        grid.findViewById(R.id.iv_transfer_file).performClick();
        assertEquals(app.getString(R.string.media_nothing_selected), ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(grid).getNextStartedActivity());
        // Neither a screen nor the upload service was started, and the stored queue stays empty.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertTrue(PrefStore.getInstance(app).getCloudTransferQueue().isEmpty());
    }

    @Test
    public void connectsDropboxListsItUploadsThroughItAndDisconnects() throws Exception {
        // Opened with no account saved, so the connect flow starts from scratch.
        CloudTransferActivity cloud = (CloudTransferActivity) Screens.open(ResultType.CLOUD_TRANSFER);
        cloud.findViewById(R.id.bt_manager_cloud_service).performClick();
        Screens.idle();
        cloud.findViewById(R.id.bt_dropbox_connect).performClick();
        Screens.idle();
        // The Dropbox sign-in screen hands back its token, then the app comes to the front again.
        AuthActivity.result = new Intent().putExtra("ACCESS_TOKEN", "oauth2:")
                .putExtra("ACCESS_SECRET", "dropbox-token").putExtra("UID", "1");
        // Calling onResume directly is how the screen picks up the returned token here.
        cloud.onResume();
        Screens.idle();
        // Cleared so the static result cannot leak into another test.
        AuthActivity.result = null;

        RecyclerView connected = cloud.findViewById(R.id.rv_cloud_transfer_connected);
        assertEquals(1, connected.getAdapter().getItemCount());
        // The connected row shows this fixed name for the Dropbox account rather than an e-mail.
        assertEquals("Local User", ((TextView) connected.getChildAt(0).findViewById(R.id.tv_connected_email)).getText().toString());
        assertEquals(View.GONE, cloud.findViewById(R.id.layout_dropbox).getVisibility());
        // 2 is the stored default transfer source after Dropbox connects; the queued item below
        // passes 2 to match.
        assertEquals(2, PrefStore.getInstance(app).getDefaultTransferSource());

        File a = MediaStoreProvider.add(MediaStore.Files.getContentUri("external"), MediaDevice.file("Download/a.txt"), "to dropbox".getBytes());
        service = bindService();
        CloudTransferHelper.addFilesToQueue(app, Arrays.asList(CloudTransferUploadItem.create("a.txt", a.getPath(), 1, 2)));
        deliverServiceStarts();
        // The item reaches the Dropbox side of the server, not the Drive one.
        assertArrayEquals("to dropbox".getBytes(), server.dropboxFiles().get("a.txt"));

        connected.getChildAt(0).findViewById(R.id.bt_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Logout asks first. Continuing removes the account and token and shows the Dropbox
        // connect panel again.
        confirm.findViewById(R.id.bt_continue).performClick();
        Screens.idle();
        assertFalse(PrefStore.getInstance(app).hasAccount());
        assertNull(PrefStore.getInstance(app).getDropboxToken());
        assertEquals(View.VISIBLE, cloud.findViewById(R.id.layout_dropbox).getVisibility());
    }
}
