/*
 * Finds media and document files through MediaStore, opens files in other apps, and deletes files,
 * falling back to Storage Access Framework tree grants when a plain delete fails. Every query
 * reads the _data path column and drops empty and excluded paths; most return a ResultHolder of
 * paths plus summed bytes. Deletion runs from deleteFilesAsync through deleteFile, and paths that
 * need a grant are stored in StorageAccessManager before requestStorageAccess launches the picker.
 * The picker result must be passed to onStorageResult, which deletes the path held in pendingPath
 * and then retries the stored paths.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import com.lanreno.ramoptimizer.feature.media.model.AudioModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StorageUtils {
    /**
     * Path awaiting a tree grant. requestStorageAccess and getUriPermissionFromFilePermission set
     * it, onStorageResult reads it, and consumeGrant clears it once it attempts a delete. Being
     * one static slot, it tracks only one pending request at a time.
     */
    private static String pendingPath;

    public static Uri toUri(Context context, String path) {
        if (Build.VERSION.SDK_INT < 24) {
            return Uri.fromFile(new File(path));
        }
        try {
            return FileProvider.getUriForFile(context, "com.lanreno.ramoptimizer.provider", new File(path));
        } catch (IllegalArgumentException e) {
            return new Uri.Builder().build();
        }
    }

    /**
     * Returns DONE for a path that no longer exists or was deleted directly, and
     * REQUEST_PERMISSISON_REQUIRE when no persisted tree grant reaches the file. Otherwise the
     * result depends on the delete through the grant. Any exception gives ERROR.
     */
    public static DeleteStatus deleteFile(Context context, String path) {
        DeleteStatus error = DeleteStatus.ERROR;
        DeleteStatus done = DeleteStatus.DONE;
        try {
            File fileToDelete = new File(path);
            if (!fileToDelete.exists()) {
                return done;
            } else if (fileToDelete.delete()) {
                Uri uri = Uri.fromFile(fileToDelete);
                // Asks the media scanner to rescan the deleted path so that its MediaStore entry
                // can be dropped.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(uri);
                context.sendBroadcast(intent);
                return done;
            } else {
                List<UriPermission> persistedUriPermissions = context.getContentResolver().getPersistedUriPermissions();
                // The grant search runs only when some grants are persisted, and as a side effect
                // it stores this path in pendingPath.
                DocumentGrant grant = persistedUriPermissions.isEmpty() ? null : getUriPermissionFromFilePermission(context, path, persistedUriPermissions);
                if (grant == null) {
                    return DeleteStatus.REQUEST_PERMISSISON_REQUIRE;
                }
                return consumeGrant(grant.getDocument()) ? done : error;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return error;
        }
    }

    /**
     * A null or missing document returns false and leaves pendingPath set; otherwise pendingPath
     * is cleared whatever the delete returns.
     */
    private static boolean consumeGrant(DocumentFile document) {
        if (document == null || !document.exists()) {
            return false;
        }
        boolean result = document.delete();
        pendingPath = null;
        return result;
    }

    /**
     * Deletes every path on the io scheduler through FileDeleteMapper and delivers the results on
     * the main thread. Paths reported DONE go into a set, so a duplicate appears once; paths that
     * need a grant go into a list and each triggers onPermissionRequired. context must be an
     * Activity for the grant request to start, since requestStorageAccess casts it.
     */
    public static void deleteFilesAsync(Context context, List<String> list, DeleteCallback deleteCallback) {
        final CompositeDisposable compositeDisposable = new CompositeDisposable();
        final HashSet deletedPaths = new HashSet();
        final ArrayList permissionPaths = new ArrayList();
        Observable.fromIterable(list).flatMap(new FileDeleteMapper(context)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            Disposable disposable;

            @Override
            public void onComplete() {
                // onDeleted fires once at completion, and only when at least one path was deleted;
                // an empty input list completes with neither callback.
                if (!deletedPaths.isEmpty() && deleteCallback != null) {
                    deleteCallback.onDeleted(deletedPaths);
                }
                if (!permissionPaths.isEmpty()) {
                    // Only the first path gets a picker; onStorageResult retries the whole stored
                    // list after that grant arrives.
                    StorageAccessManager.getInstance().setPendingPaths(permissionPaths);
                    requestStorageAccess(context, (String) permissionPaths.get(0));
                }
            }

            @Override
            public void onError(@NonNull Throwable th) {
                // After an error the stream does not complete, so neither onDeleted nor the grant
                // request happens.
                DeleteCallback deleteCallback2 = deleteCallback;
                if (deleteCallback2 != null) {
                    deleteCallback2.onError(th.getMessage());
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                this.disposable = disposable;
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(@NonNull Object obj) {
                // Each item from FileDeleteMapper is a DeleteResult; ERROR results are dropped
                // without any callback.
                DeleteResult result = (DeleteResult) obj;
                if (!compositeDisposable.isDisposed()) {
                    Enum status = result.getStatus();
                    status.toString();
                    String path = result.getPath();
                    if (status == DeleteStatus.DONE) {
                        deletedPaths.add(path);
                    } else if (status == DeleteStatus.REQUEST_PERMISSISON_REQUIRE) {
                        permissionPaths.add(path);
                        if (deleteCallback != null) {
                            deleteCallback.onPermissionRequired();
                        }
                    }
                }
            }
        });
    }

    /**
     * Sizes come from File.length, and rows whose file is missing or empty are skipped, so the
     * total counts only bytes on disk. Example: rows of 3000 and 0 bytes give one path and a total
     * of 3000.
     */
    public static ResultHolder<List<String>> getAudioFiles(Context context) {
        long totalSize;
        ResultHolder<List<String>> results = new ResultHolder<>();
        try {
            Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, null);
            ArrayList paths = new ArrayList();
            if (cursor != null) {
                totalSize = 0;
                try {
                    while (cursor.moveToNext()) {
                        String string = cursor.getString(0);
                        if (TextUtils.isEmpty(string) || isExcludedPath(string)) {
                            continue;
                        }
                        File file = new File(string);
                        long length = file.length();
                        if (file.exists() && length > 0) {
                            paths.add(string);
                            totalSize += length;
                        }
                    }
                    cursor.close();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                totalSize = 0;
            }
            results.setItems(paths);
            results.setTotalSize(totalSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Unlike the media queries, this scans the whole external Files table and keeps paths that
     * isDocumentFile matches, with no existence or size check. A missing file adds 0 bytes, since
     * File.length returns 0 for it.
     */
    public static ResultHolder<List<String>> getDocumentFiles(Context context) {
        ResultHolder<List<String>> results = new ResultHolder<>();
        try {
            Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{"_data"}, null, null, null);
            ArrayList paths = new ArrayList();
            long totalSize = 0;
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        String string = cursor.getString(0);
                        if (!TextUtils.isEmpty(string) && !isExcludedPath(string) && isDocumentFile(string)) {
                            paths.add(string);
                            totalSize += new File(string).length();
                        }
                    }
                    cursor.close();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            results.setItems(paths);
            results.setTotalSize(totalSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Applies the same filtering as getAudioFiles to the image table, but the finally block closes
     * the cursor even when the scan stops early.
     */
    public static ResultHolder<List<String>> getImageFiles(Context context) {
        long totalSize;
        ResultHolder<List<String>> results = new ResultHolder<>();
        try {
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, null);
            ArrayList paths = new ArrayList();
            if (cursor != null) {
                totalSize = 0;
                try {
                    while (cursor.moveToNext()) {
                        String string = cursor.getString(0);
                        if (!TextUtils.isEmpty(string) && !isExcludedPath(string)) {
                            File file = new File(string);
                            long length = file.length();
                            if (file.exists() && length > 0) {
                                paths.add(string);
                                totalSize += length;
                            }
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            } else {
                totalSize = 0;
            }
            results.setItems(paths);
            results.setTotalSize(totalSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Collects every indexed path that is neither excluded nor matched by isIgnoredMedia, with no
     * size total and no existence check. An error returns whatever was collected before it.
     */
    public static List<String> getFilePaths(Context context) {
        ArrayList paths = new ArrayList();
        try {
            Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{"_data"}, null, null, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        String string = cursor.getString(0);
                        if (!TextUtils.isEmpty(string) && !isExcludedPath(string) && !isIgnoredMedia(string)) {
                            paths.add(string);
                        }
                    }
                    cursor.close();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return paths;
    }

    /**
     * Video counterpart of getImageFiles, with the same existence, size and cursor-closing
     * handling.
     */
    public static ResultHolder<List<String>> getVideoFiles(Context context) {
        long totalSize;
        ResultHolder<List<String>> results = new ResultHolder<>();
        try {
            Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, null);
            ArrayList paths = new ArrayList();
            if (cursor != null) {
                totalSize = 0;
                try {
                    while (cursor.moveToNext()) {
                        String string = cursor.getString(0);
                        if (!TextUtils.isEmpty(string) && !isExcludedPath(string)) {
                            File file = new File(string);
                            long length = file.length();
                            if (file.exists() && length > 0) {
                                paths.add(string);
                                totalSize += length;
                            }
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            } else {
                totalSize = 0;
            }
            results.setItems(paths);
            results.setTotalSize(totalSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Builds an AudioModel for each row whose path passes isAudioFile and has a display name. The
     * size comes from the _size column, not from disk. The album field holds the albumart base URI
     * with the row's album_id appended.
     */
    public static ResultHolder<List<AudioModel>> getAudioModels(Context context) {
        ResultHolder<List<AudioModel>> results = new ResultHolder<>();
        try {
            Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "artist", "_display_name", "album_id", "_size"}, null, null, null);
            ArrayList models = new ArrayList();
            long totalSize = 0;
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        AudioModel model = new AudioModel();
                        String string = cursor.getString(0);
                        if (!TextUtils.isEmpty(string) && !isExcludedPath(string)) {
                            String artist = cursor.getString(1);
                            String displayName = cursor.getString(2);
                            long albumId = cursor.getLong(3);
                            long size = cursor.getLong(4);
                            String albumArt = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId).toString();
                            if (isAudioFile(string) && !TextUtils.isEmpty(displayName)) {
                                model.setaName(displayName);
                                model.setaPath(string);
                                model.setaArtist(artist);
                                model.setaAlbum(albumArt);
                                model.setaSize(size);
                                totalSize += size;
                                models.add(model);
                            }
                        }
                    }
                    cursor.close();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            results.setTotalSize(totalSize);
            results.setItems(models);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return results;
    }

    /**
     * Returns the first persisted grant whose tree resolves to an existing document for the path,
     * or null when none does; pendingPath is set before the search in both cases.
     */
    private static DocumentGrant getUriPermissionFromFilePermission(Context context, String path, List<UriPermission> list) {
        pendingPath = path;
        for (UriPermission uriPermission : list) {
            DocumentFile document = resolveDocumentFile(context, uriPermission.getUri(), path);
            if (document != null && document.exists()) {
                return new DocumentGrant(document, uriPermission.getUri());
            }
        }
        return null;
    }

    /**
     * Returns null when the file is missing, when the grant cannot be persisted, or when the walk
     * does not reach the file.
     */
    public static DocumentFile resolveDocumentFile(Context context, Uri uri, String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        DocumentFile document = DocumentFile.fromTreeUri(context, uri);
        try {
            // read and write grant flags
            context.getContentResolver().takePersistableUriPermission(uri, 3);
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        }
        String[] segments = file.getPath().split("/");
        String primaryRoot = Environment.getExternalStorageDirectory().getPath();
        // Segments begin with an empty string from the leading slash. With primary root
        // /storage/emulated/0 and path /storage/emulated/0/DCIM/a.jpg, segments are ["", storage,
        // emulated, 0, DCIM, a.jpg] and start is 4, so the walk visits DCIM and then a.jpg. Paths
        // outside that root start at index 3.
        int start = file.getPath().startsWith(primaryRoot + "/") ? primaryRoot.split("/").length : 3;
        // A path with three segments, such as /x/y, is looked up by file name directly under the
        // tree root.
        if (segments.length == 3) {
            return StorageAccessManager.getInstance().findFile(document, file.getName());
        }
        String name = "";
        // walk down the tree from the first segment below the volume root
        for (int i = start; i < segments.length; i++) {
            String segment = segments[i];
            // An empty segment, which only a doubled slash produces, ends the walk early.
            if (TextUtils.isEmpty(segment)) {
                break;
            }
            if (document != null) {
                document = StorageAccessManager.getInstance().findFile(document, segment);
                name = segment;
            }
        }
        // The result is the document found for the last segment, or null if the walk stopped short
        // or a lookup failed.
        return TextUtils.equals(file.getName(), name) ? document : null;
    }

    /**
     * Gathers one entry for each app files directory on a volume that is mounted, mounted
     * read-only or shared. The volume root is the text before /Android/, so
     * /storage/ABCD/Android/data/app/files gives /storage/ABCD. Only the second entry is returned,
     * as its files path or its root, and fewer than two entries give null.
     */
    public static String getExternalStorageRoot(Context context, boolean returnFilesPath) {
        File[] externalFilesDirs;
        ArrayList volumes = new ArrayList();
        try {
            externalFilesDirs = context.getExternalFilesDirs(null);
        } catch (NullPointerException e) {
            e.printStackTrace();
            externalFilesDirs = null;
        }
        if (externalFilesDirs != null) {
            for (int i = 0; i < externalFilesDirs.length; i++) {
                // Each entry has its own try, so a failing volume is skipped and the rest are
                // still checked.
                try {
                    File file = externalFilesDirs[i];
                    if (file != null) {
                        String externalStorageState = Environment.getExternalStorageState(file);
                        if (externalStorageState.equals("mounted") || externalStorageState.equals("mounted_ro") || externalStorageState.equals("shared")) {
                            StoragePaths volume = new StoragePaths();
                            String absolutePath = file.getAbsolutePath();
                            volume.filesPath = absolutePath;
                            if (Build.VERSION.SDK_INT >= 24) {
                                ((StorageManager) context.getSystemService(StorageManager.class)).getStorageVolume(new File(volume.filesPath)).getDescription(context).toUpperCase().contains("USB");
                            }
                            int index = absolutePath.indexOf("/Android/");
                            if (index != -1) {
                                volume.rootPath = absolutePath.substring(0, index);
                                volumes.add(volume);
                            }
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        if (volumes.size() < 2) {
            return null;
        }
        StoragePaths secondary = (StoragePaths) volumes.get(1);
        return returnFilesPath ? secondary.filesPath : secondary.rootPath;
    }

    /**
     * Returns the text before the last "Android" in the app's external files path, keeping the
     * trailing slash: /storage/emulated/0/Android/data/app/files gives /storage/emulated/0/. It
     * throws if that directory is unavailable or its path lacks the word.
     */
    public static String getExternalStoragePath(Context context) {
        String path = context.getExternalFilesDir(null).getPath();
        return path.substring(0, path.lastIndexOf("Android"));
    }

    /**
     * Matching is by substring anywhere in the path, not only at its end, so song.mp3.bak also
     * counts.
     */
    private static boolean isAudioFile(String str) {
        return str.contains(".mp3") || str.contains(".aac") || str.contains(".m4a") || str.contains(".flac");
    }

    /**
     * Uses the same substring rule. xlsx is tested without a dot, and .in also matches paths
     * containing .ini or .info.
     */
    public static boolean isDocumentFile(String str) {
        return str.contains(".pdf") || str.contains(".txt") || str.contains("xlsx") || str.contains(".csv") || str.contains(".xml") || str.contains(".html") || str.contains(".asm") || str.contains(".text/x-asm") || str.contains(".def") || str.contains(".in") || str.contains(".doc") || str.contains(".docx") || str.contains(".properties") || str.contains(".log") || str.contains(".rtf");
    }

    /**
     * Any path containing this one fixed directory fragment is skipped by every query here.
     */
    public static boolean isExcludedPath(String str) {
        return str.contains("/data/hw_init/product/region_comm/");
    }

    /**
     * True for paths containing common archive, document, audio, video or image extensions, or
     * .thumbnail, so getFilePaths keeps only other file types.
     */
    private static boolean isIgnoredMedia(String str) {
        return str.contains(".pdf") || str.contains(".txt") || str.contains(".xlsx") || str.contains(".csv") || str.contains(".rar") || str.contains(".thumbnail") || str.contains(".mp3") || str.contains(".aac") || str.contains(".m4a") || str.contains(".flac") || str.contains(".zip") || str.contains(".mp4") || str.contains(".avi") || str.contains(".mkv") || str.contains(".3gp") || str.contains(".flv") || str.contains(".mpg") || str.contains(".webm") || str.contains(".jpg") || str.contains(".png") || str.contains(".gif");
    }

    /**
     * Handles the picker result by resolving the returned tree to pendingPath and deleting that
     * file through it. On success, any paths stored by deleteFilesAsync are deleted again behind a
     * loading dialog, and a StorageEvent of eventType is posted once some are reported deleted;
     * with none stored, the event is posted at once. A failed grant delete does nothing further.
     */
    public static void onStorageResult(final Activity activity, int requestCode, Intent intent, final int eventType) {
        // 2021 is the request code used by requestStorageAccess
        if (requestCode == 2021 && intent != null) {
            if (consumeGrant(resolveDocumentFile(activity, intent.getData(), TextUtils.isEmpty((CharSequence) null) ? pendingPath : null))) {
                // The stored list still holds the path just deleted, and deleteFile reports a
                // missing file as DONE, so that path lands in the deleted set instead of failing.
                List<String> pendingPaths = StorageAccessManager.getInstance().getPendingPaths();
                if (pendingPaths != null && !pendingPaths.isEmpty()) {
                    LoadingDialog.getInstance().show(activity);
                    deleteFilesAsync(activity, pendingPaths, new DeleteCallback() {
                        @Override
                        public void onPermissionRequired() {
                            // A path still lacking a grant closes the dialog, and the completion
                            // handler of deleteFilesAsync then opens another picker for the first
                            // such path.
                            LoadingDialog.getInstance().dismiss(activity);
                        }

                        @Override
                        public void onDeleted(Set<String> set) {
                            // Pending paths are cleared only when at least one path was deleted,
                            // because onDeleted is not called otherwise.
                            StorageAccessManager.getInstance().clearPendingPaths();
                            org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
                            StorageEvent event = new StorageEvent();
                            event.setType(eventType);
                            eventBus.post(event);
                            LoadingDialog.getInstance().dismiss(activity);
                        }

                        @Override
                        public void onError(String str) {
                            LoadingDialog.getInstance().dismiss(activity);
                        }
                    });
                } else {
                    org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
                    StorageEvent event = new StorageEvent();
                    event.setType(eventType);
                    eventBus.post(event);
                }
            }
        }
    }

    public static void openFile(Context context, String path, String mimeType) {
        try {
            File file = new File(path);
            Intent intent = new Intent("android.intent.action.VIEW");
            if (TextUtils.isEmpty(mimeType)) {
                MimeTypeMap singleton = MimeTypeMap.getSingleton();
                String name = file.getName();
                int dotIndex = name != null ? name.lastIndexOf(".") : -1;
                // a dot before the last '/' or '\' does not start an extension
                if (name != null && Math.max(name.lastIndexOf(47), name.lastIndexOf(92)) > dotIndex) {
                    dotIndex = -1;
                }
                // Example: Report.PDF gives dotIndex 6 and extension PDF, lowercased to pdf; a
                // name without a dot gives the empty extension.
                String extension = name == null ? null : dotIndex == -1 ? "" : name.substring(dotIndex + 1);
                if (extension == null || extension.trim().isEmpty()) {
                    extension = "";
                } else {
                    extension = extension.toLowerCase();
                }
                String mimeTypeFromExtension = singleton.getMimeTypeFromExtension(extension);
                if (TextUtils.isEmpty(mimeTypeFromExtension)) {
                    intent.setDataAndType(toUri(context, path), "*/*");
                } else {
                    intent.setDataAndType(toUri(context, path), mimeTypeFromExtension);
                }
            } else {
                intent.setDataAndType(Uri.fromFile(file), mimeType);
            }
            // Lets the viewer read a FileProvider content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // An empty VM policy turns off StrictMode VM checks for the whole process, including
            // the file URI exposure check that applies from API 24.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves path in pendingPath, then asks the user for access to a storage volume: the one
     * holding the secondary root from getExternalStorageRoot, or the one holding path when there
     * is no secondary root. API 29 and up use the document-tree intent, API 24 to 28 the
     * whole-volume access intent, and below 24 nothing starts. Returns true only when the activity
     * was started; the result arrives in onStorageResult under request code 2021.
     */
    public static boolean requestStorageAccess(Context context, String path) {
        try {
            pendingPath = path;
            String externalStorageRoot = getExternalStorageRoot(context, false);
            if (Build.VERSION.SDK_INT < 24) {
                return false;
            }
            // A null volume, or a context that is not an Activity, throws inside the outer try and
            // yields false.
            StorageVolume storageVolume = ((StorageManager) context.getSystemService(Context.STORAGE_SERVICE)).getStorageVolume(new File(externalStorageRoot != null ? externalStorageRoot : path));
            Intent intent = Build.VERSION.SDK_INT >= 29 ? storageVolume.createOpenDocumentTreeIntent() : storageVolume.createAccessIntent(null);
            if (intent == null) {
                return false;
            }
            try {
                // The extra carries the volume root, which is null when fewer than two volumes
                // were found.
                intent.putExtra("extra_file_path", externalStorageRoot);
                ((Activity) context).startActivityForResult(intent, 2021);
                return true;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
    }

    /**
     * Each stats call runs the full query synchronously on the caller's thread and keeps only its
     * byte total.
     */
    public static MediaStats getPhotoStats(Context context) {
        return MediaStats.of(getImageFiles(context));
    }

    public static MediaStats getVideoStats(Context context) {
        return MediaStats.of(getVideoFiles(context));
    }

    public static MediaStats getAudioStats(Context context) {
        return MediaStats.of(getAudioFiles(context));
    }

    public static MediaStats getDocumentStats(Context context) {
        return MediaStats.of(getDocumentFiles(context));
    }

    /**
     * Summed size in bytes of the files of one media kind.
     */
    public static class MediaStats {
        private final long size;

        MediaStats(long size) {
            this.size = size;
        }

        static MediaStats of(ResultHolder<List<String>> result) {
            return new MediaStats(result.getTotalSize());
        }

        public long getSize() {
            return size;
        }
    }

    /**
     * Callbacks arrive on the main thread. onPermissionRequired fires once for each path that
     * needs a grant while results stream in. At completion onDeleted fires if anything was
     * deleted; on failure onError comes instead of completion.
     */
    public interface DeleteCallback {
        void onPermissionRequired();

        void onDeleted(Set<String> set);

        void onError(String str);
    }
}
