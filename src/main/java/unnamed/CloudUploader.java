/*
 * On subscription, upload checks the file on an io thread, picks the Dropbox or Drive path by the
 * item's source, and emits progress results and then one completion result carrying this uploader.
 * Each path keeps its live connection or Dropbox uploader in a volatile field while it transfers.
 * cancel, called from another thread, sets the flag and tears down whichever of these is set.
 */
package unnamed;

import android.content.Context;
import android.webkit.MimeTypeMap;

import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.UploadUploader;
import com.dropbox.core.v2.files.WriteMode;
import com.lanreno.ramoptimizer.feature.cloudtransfer.UploadState;
import com.lanreno.ramoptimizer.feature.cloudtransfer.model.CloudTransferSource;
import com.lanreno.ramoptimizer.feature.cloudtransfer.model.FileInfo;
import com.lanreno.ramoptimizer.feature.cloudtransfer.model.UploadFileResult;
import com.lanreno.ramoptimizer.feature.cloudtransfer.uploadmanager.CloudTransferUploadItem;
import com.lanreno.ramoptimizer.utils.CloudUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Uploads one queued file to its account: Drive items (source 1) as a Drive multipart upload over
 * HTTP to the configured server, Dropbox items (source 2) through the Dropbox client. The stream
 * reports progress (UPLOAD_IN_PROGRESS, 0-100), then UPLOAD_COMPLETE with the uploaded file's info,
 * on the main thread. cancel() stops the running transfer.
 */
public class CloudUploader {

    /**
     * Chunk size for the Drive upload; progress is checked after each chunk, so a 1 MiB file gets
     * at most 16 checks.
     */
    private static final int BUFFER = 64 * 1024;

    private final DriveSyncConfig config;
    /**
     * Volatile because cancel() runs on a different thread from the io thread doing the transfer.
     */
    private volatile boolean cancelled;
    private volatile HttpURLConnection driveConnection;
    private volatile UploadUploader dropboxUploader;

    private CloudUploader(DriveSyncConfig config) {
        this.config = config;
    }

    public static CloudUploader create(DriveSyncConfig config) {
        return new CloudUploader(config);
    }

    public Observable<UploadFileResult> upload(CloudTransferUploadItem item) {
        return Observable.<UploadFileResult>create(emitter -> {
            try {
                File file = new File(item.getLocalFilePath());
                // isFile is false for a missing path and for a directory, so both fail before any
                // network call.
                if (!file.isFile()) {
                    throw new IOException("File not found: " + file);
                }
                FileInfo info = item.getSource() == CloudTransferSource.TransferSourceType.DROP_BOX
                        ? uploadToDropbox(item, file, emitter)
                        : uploadToDrive(item, file, emitter);
                if (!emitter.isDisposed()) {
                    emitter.onNext(UploadFileResult.createUploadStatus(UploadState.UPLOAD_COMPLETE, 100).setFileInfo(info).setUploader(this));
                    emitter.onComplete();
                }
            } catch (Throwable e) {
                // A cancelled or disposed upload has nobody left to tell.
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public void cancel() {
        // The flag is set first, so a transfer checking between chunks stops even if it has not
        // yet stored its connection or uploader.
        cancelled = true;
        HttpURLConnection connection = driveConnection;
        if (connection != null) connection.disconnect();
        UploadUploader uploader = dropboxUploader;
        if (uploader != null) uploader.abort();
    }

    /** Called with the bytes sent so far; emits a progress result when the percentage changes. */
    void reportProgress(ObservableEmitter<UploadFileResult> emitter, long sent, long total, int[] lastPercent) {
        // Long arithmetic keeps sent*100 from overflowing on large files, and integer division
        // rounds down: 1,000,000 of 3,000,000 bytes gives 33. An empty file counts as 100. The
        // one-element array lets repeated calls share the last percentage.
        int percent = total <= 0 ? 100 : (int) (sent * 100 / total);
        if (percent != lastPercent[0] && !emitter.isDisposed()) {
            lastPercent[0] = percent;
            emitter.onNext(UploadFileResult.createUploadStatus(UploadState.UPLOAD_IN_PROGRESS, percent).setUploader(this));
        }
    }

    private FileInfo uploadToDropbox(CloudTransferUploadItem item, File file, ObservableEmitter<UploadFileResult> emitter) throws Exception {
        String token = config.getAccessToken();
        if (token == null || token.isEmpty()) {
            throw new IOException("No Dropbox account connected");
        }
        DbxClientV2 client = CloudUtils.dropboxClient(config.getContext(), token);
        // Uploads to the Dropbox root under the local file name; ADD with autorename keeps an
        // existing file of that name and stores the new one under a changed name.
        UploadUploader uploader = client.files().uploadBuilder("/" + file.getName())
                .withMode(WriteMode.ADD)
                .withAutorename(true)
                .start();
        // Published so cancel() can abort it, and cleared in finally so a later cancel does not
        // touch a closed uploader.
        dropboxUploader = uploader;
        try (InputStream in = new FileInputStream(file)) {
            // Catches a cancel that arrived before the uploader was stored.
            if (cancelled) throw new IOException("Upload cancelled");
            FileMetadata metadata = uploader.uploadAndFinish(in, new UploadTaskCallback(this, file, item, emitter));
            // Name, id, modified time and size come from Dropbox's metadata, not from the local
            // file.
            return new FileInfo(metadata.getName(), file.getAbsolutePath(), metadata.getId(), item.getFileType(), null,
                    metadata.getServerModified().getTime(), metadata.getSize());
        } finally {
            dropboxUploader = null;
            uploader.close();
        }
    }

    private FileInfo uploadToDrive(CloudTransferUploadItem item, File file, ObservableEmitter<UploadFileResult> emitter) throws Exception {
        Context context = config.getContext();
        // nanoTime gives each request its own boundary string.
        String boundary = "lanreno" + System.nanoTime();
        String mime = mimeType(file.getName());
        JSONObject metadata = new JSONObject().put("name", file.getName());
        // The body is head, raw file bytes, tail: a JSON part carrying the file name, then a part
        // header with the file's MIME type; the tail closes the last part with the boundary plus
        // two dashes.
        byte[] head = ("--" + boundary + "\r\nContent-Type: application/json; charset=UTF-8\r\n\r\n" + metadata
                + "\r\n--" + boundary + "\r\nContent-Type: " + mime + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
        byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
        long total = file.length();

        HttpURLConnection connection = (HttpURLConnection) new URL(CloudUtils.serverUrl(context)
                + "/upload/drive/v3/files?uploadType=multipart").openConnection();
        driveConnection = connection;
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            // The declared length must equal the bytes written: a 300-byte head, a 1,000,000-byte
            // file and a 40-byte tail declare 1,000,340. The body is streamed, not buffered whole
            // in memory.
            connection.setFixedLengthStreamingMode(head.length + total + tail.length);
            connection.setRequestProperty("Content-Type", "multipart/related; boundary=" + boundary);
            // Without a credential the request goes out with no Authorization header.
            if (config.getCredential() != null) {
                connection.setRequestProperty("Authorization", "Bearer " + config.getCredential().getIdToken());
            }
            // Starts at -1 so the first chunk always emits a progress result.
            int[] lastPercent = {-1};
            try (OutputStream out = connection.getOutputStream(); InputStream in = new FileInputStream(file)) {
                out.write(head);
                byte[] buffer = new byte[BUFFER];
                long sent = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    // Checked before each chunk, so a cancel stops the loop at the next chunk
                    // boundary.
                    if (cancelled) throw new IOException("Upload cancelled");
                    out.write(buffer, 0, n);
                    sent += n;
                    reportProgress(emitter, sent, total, lastPercent);
                }
                out.write(tail);
            }
            int code = connection.getResponseCode();
            // Any status outside 200–299 fails the upload.
            if (code / 100 != 2) {
                throw new IOException("Drive upload: HTTP " + code);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) body.write(buffer, 0, n);
            }
            String text = body.toString("UTF-8");
            // An empty body makes the name fall back to the local file name and leaves the id
            // null.
            JSONObject result = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            String id = result.optString("id", null);
            // The Drive id fills both id slots; the time is the device clock at completion, and
            // the size is the local file length.
            return new FileInfo(result.optString("name", file.getName()), file.getAbsolutePath(), id,
                    item.getFileType(), id, System.currentTimeMillis(), total);
        } finally {
            // Cleared before disconnecting so a later cancel() finds nothing to tear down.
            driveConnection = null;
            connection.disconnect();
        }
    }

    private static String mimeType(String name) {
        int dot = name.lastIndexOf('.');
        // Takes the text after the last dot, lowercased: Photo.JPG gives jpg and image/jpeg. No
        // dot or an unknown extension gives application/octet-stream.
        String type = dot >= 0 ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase()) : null;
        return type != null ? type : "application/octet-stream";
    }
}
