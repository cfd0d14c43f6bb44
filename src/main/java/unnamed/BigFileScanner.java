/*
 * Finds files larger than 10 MiB on external storage through MediaStore and returns them either as
 * lists of typed FileItem objects or as byte totals. Each list method runs one ContentResolver
 * query, walks the cursor, drops rows whose file is no longer on disk, and wraps each kept row in
 * an AudioFile, VideoFile, ImageFile or DocumentFile. The size methods sum the same kind of rows
 * instead of building items. Categories chosen by extension (documents and archives) go through
 * queryFiles, which filters in Java because their SQL selection only bounds size and date. The
 * Single wrappers run a list method on the io scheduler and deliver the result on the main thread.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lanreno.ramoptimizer.feature.bigfile.model.AudioFile;
import com.lanreno.ramoptimizer.feature.bigfile.model.DocumentFile;
import com.lanreno.ramoptimizer.feature.bigfile.model.FileItem;
import com.lanreno.ramoptimizer.feature.bigfile.model.ImageFile;
import com.lanreno.ramoptimizer.feature.bigfile.model.VideoFile;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BigFileScanner {

    /**
     * Generic files table on the "external" volume, used by every query here except the audio list
     * and its album-art lookup.
     */
    private static final Uri FILES_URI = MediaStore.Files.getContentUri("external");
    /**
     * Shared projection; columns are read by name through getColumnIndexOrThrow, so their order
     * here does not matter, but removing one makes that call throw for every row that reads it.
     */
    private static final String[] FILE_COLUMNS = {
            MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DATE_MODIFIED, MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns._ID
    };
    /**
     * Only used to reach the ContentResolver; held for the scanner's lifetime.
     */
    private final Context context;

    private BigFileScanner(Context context) {
        this.context = context;
    }

    // Sorts files by size descending
    private List<FileItem> queryFiles(String extraCondition, String[] extensions) {
        // Rows arrive largest first from the SIZE DESC sort and keep that order because they are
        // appended in cursor order.
        List<FileItem> item = new ArrayList<>();
        List<String> acceptedExtensions = Arrays.asList(extensions);
        Cursor cursor = context.getContentResolver().query(FILES_URI, FILE_COLUMNS,
                extraCondition, null, MediaStore.MediaColumns.SIZE + " DESC");
        if (cursor != null && cursor.moveToFirst()) {
            do {
                try {
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                    long dateModified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));

                    String title = filePath.substring(filePath.lastIndexOf("/") + 1);
                    // The extension is the text from the last dot, dot included, so
                    // "/sdcard/a/report.pdf" gives ".pdf" and matches. A path with no dot makes
                    // lastIndexOf return -1, substring(-1) throws, and the catch below drops the
                    // row. A dot only in a folder name, as in "/sdcard/my.dir/file", yields
                    // ".dir/file", which matches nothing.
                    String extension = filePath.substring(filePath.lastIndexOf("."));

                    // The comparison is exact and case-sensitive, so "REPORT.PDF" is not accepted.
                    // A null path already throws on the line computing title and is dropped by the
                    // catch.
                    if (!TextUtils.isEmpty(filePath) && acceptedExtensions.contains(extension)) {
                        // MediaStore can still list files deleted since its last scan; checking
                        // the disk keeps such rows out of the result.
                        if (new File(filePath).exists()) {
                            // Every match is built as a DocumentFile, including the archives
                            // requested by loadRarelyUsedFiles.
                            item.add(new DocumentFile()
                                    .setTitle(title)
                                    .setPath(filePath)
                                    .setSize(size)
                                    .setDate(dateModified));
                        }
                    }
                } catch (Exception ignored) {
                    // A failure on one row only skips that row; the loop continues with
                    // moveToNext.
                    ignored.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        // Reached after the whole loop because the per-row catch keeps row errors from escaping.
        if (cursor != null) {
            cursor.close();
        }
        return item;
    }

    // Returns total size for a condition
    private long sumFileSizes(String extraCondition) {
        // Sums SIZE for the rows matching the selection, without sorting, since order does not
        // change a total.
        Cursor cursor = context.getContentResolver().query(FILES_URI, FILE_COLUMNS,
                extraCondition, null, null);
        long total = 0;
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));
                    // Only files still present on disk count, in line with the existence checks in
                    // the list methods.
                    if (new File(filePath).exists()) {
                        total += size;
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            // There is no per-row catch here: a null path makes new File throw, the exception
            // leaves the method, and this finally still closes the cursor.
            if (cursor != null) {
                cursor.close();
            }
        }
        return total;
    }

    // Static sugar for constructing from a context
    public static BigFileScanner create(Context context) {
        // Each call returns a new scanner; instances share nothing but the static query constants.
        return new BigFileScanner(context);
    }

    // Returns list of audio FileItems (name, path, size, date) for files excluding bundled paths
    public List<FileItem> getAudioFiles() {
        List<FileItem> fileItems = new ArrayList<>();
        // The audio table is used so that ALBUM_ID is available for the cover lookup below.
        Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DATE_MODIFIED,
                MediaStore.Audio.Media.MIME_TYPE,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.ALBUM_ID
        };

        // 10485760 is 10 × 1024 × 1024, so only files over 10 MiB match; the NOT LIKE clause drops
        // one fixed folder in SQL, before the Java-side isExcludedPath check.
        String selection = "mime_type LIKE '%audio%' AND _data NOT LIKE '%/data/hw_init/product/region_comm/%' AND _size > 10485760";

        Cursor cursor = context.getContentResolver().query(musicUri, projection, selection, null,
                MediaStore.Audio.Media.SIZE + " DESC");

        if (cursor != null && cursor.moveToFirst()) {
            do {
                try {
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    // Skip excluded paths
                    if (StorageUtils.isExcludedPath(filePath)) {
                        // Inside a do-while, continue jumps to the moveToNext condition, so a
                        // skipped row still advances the cursor.
                        continue;
                    }

                    long albumId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                    long dateModified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));

                    String title = filePath.substring(filePath.lastIndexOf("/") + 1);
                    if (!new File(filePath).exists()) {
                        continue;
                    }

                    // One extra query per kept track, looking up the album's cover path by
                    // ALBUM_ID; it runs after the existence check, so missing files cost no
                    // lookup.
                    Cursor albumCursor = context.getContentResolver().query(
                            MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Audio.Albums._ID, MediaStore.Audio.AlbumColumns.ALBUM_ART},
                            MediaStore.Audio.Albums._ID + "=?",
                            new String[]{String.valueOf(albumId)}, null);

                    // Stays empty when the album has no row; an ALBUM_ART value of null is stored
                    // as is.
                    String albumImageUrl = "";
                    try {
                        if (albumCursor != null && albumCursor.moveToFirst()) {
                            albumImageUrl = albumCursor.getString(albumCursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ALBUM_ART));
                        }
                    } finally {
                        // Closes the album cursor even when reading it throws, before the outer
                        // catch drops this track.
                        if (albumCursor != null) {
                            albumCursor.close();
                        }
                    }

                    fileItems.add(new AudioFile()
                            .setAlbumId(albumId)
                            .setAlbumPath(albumImageUrl)
                            .setTitle(title)
                            .setPath(filePath)
                            .setSize(size)
                            .setDate(dateModified));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return fileItems;
    }

    // Returns list of document FileItems larger than 10MB
    public List<FileItem> getDocumentFiles() {
        // Documents are recognised only by extension after a size-only query, so every large file
        // in the table is read and checked against this list.
        return queryFiles(
                "_size > 10485760",
                new String[]{
                        ".pdf", ".xml", ".html", ".asm", ".text/x-asm", ".def", ".in", ".rc", ".list", ".log", ".pl",
                        ".prop", ".properties", ".rc", ".doc", ".docx", ".msg", ".odt", ".pages", ".rtf", ".txt",
                        ".wpd", ".wps"
                });
    }

    // Returns list of image FileItems larger than 10MB, excluding bundled paths
    public List<FileItem> getImageFiles() {
        List<FileItem> fileItems = new ArrayList<>();
        // media_type 1 is MediaStore's image type.
        String selection = "media_type = 1 AND _data NOT LIKE '%/data/hw_init/product/region_comm/%' AND _size > 10485760";
        Cursor cursor = context.getContentResolver().query(
                FILES_URI, FILE_COLUMNS, selection,
                null, MediaStore.MediaColumns.SIZE + " DESC");

        if (cursor != null && cursor.moveToFirst()) {
            do {
                try {
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                    if (StorageUtils.isExcludedPath(filePath)) {
                        continue;
                    }
                    long dateModified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));

                    String title = filePath.substring(filePath.lastIndexOf("/") + 1);
                    if (!new File(filePath).exists()) {
                        continue;
                    }

                    fileItems.add(new ImageFile()
                            .setTitle(title)
                            .setPath(filePath)
                            .setSize(size)
                            .setDate(dateModified));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return fileItems;
    }

    // Convenience: returns the total audio size (bytes) matching audio query
    public long getAudioSize() {
        // Same selection as getAudioFiles but run against the generic files table, without the
        // isExcludedPath check or album lookup, so the total covers every existing file the SQL
        // matches.
        String selection = "mime_type LIKE '%audio%' AND _data NOT LIKE '%/data/hw_init/product/region_comm/%' AND _size > 10485760";
        return sumFileSizes(selection);
    }

    // Total size of known document extensions larger than 10MB
    public long getDocumentSize() {
        // Same list as getDocumentFiles; both must be edited together for the total to agree with
        // the list.
        List<String> acceptedExtensions = Arrays.asList(
                ".pdf", ".xml", ".html", ".asm", ".text/x-asm", ".def", ".in", ".rc", ".list", ".log", ".pl",
                ".prop", ".properties", ".rc", ".doc", ".docx", ".msg", ".odt", ".pages", ".rtf", ".txt",
                ".wpd", ".wps"
        );

        String selection = "_size > 10485760";
        Cursor cursor = context.getContentResolver().query(FILES_URI, FILE_COLUMNS,
                selection, null,
                MediaStore.MediaColumns.SIZE + " DESC");
        long total = 0;
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));

                try {
                    // A path with no dot throws here and is skipped silently, as in queryFiles.
                    String extension = filePath.substring(filePath.lastIndexOf("."));
                    if (!TextUtils.isEmpty(filePath) && acceptedExtensions.contains(extension)) {
                        if (new File(filePath).exists()) {
                            total += size;
                        }
                    }
                } catch (Exception ignored) {
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return total;
    }

    // Returns total size of images matching the generic image query
    public long getImageSize() {
        // Only the SQL clause excludes paths here; getImageFiles additionally applies
        // isExcludedPath.
        String selection = "media_type=1 AND _data NOT LIKE '%/data/hw_init/product/region_comm/%' AND _size > 10485760";
        return sumFileSizes(selection);
    }

    // Returns total size of videos larger than 10MB
    public long getVideoSize() {
        // Same selection as getVideoFiles; as with images, no isExcludedPath check is applied to
        // the total.
        String selection = "mime_type LIKE '%video%' AND _data NOT LIKE '%/data/hw_init/product/region_comm/%' AND _size > 10485760";
        return sumFileSizes(selection);
    }

    // Returns list of video FileItems larger than 10MB
    public List<FileItem> getVideoFiles() {
        List<FileItem> fileItems = new ArrayList<>();
        String selection = "mime_type LIKE '%video%' AND _data NOT LIKE '%/data/hw_init/product/region_comm/%' AND _size > 10485760";

        Cursor cursor = context.getContentResolver().query(FILES_URI, FILE_COLUMNS,
                selection, null, MediaStore.MediaColumns.SIZE + " DESC");

        if (cursor != null && cursor.moveToFirst()) {
            do {
                try {
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                    if (StorageUtils.isExcludedPath(filePath)) {
                        continue;
                    }

                    // Only video items carry the row _ID.
                    long videoId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                    long dateModified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));

                    String title = filePath.substring(filePath.lastIndexOf("/") + 1);
                    if (!new File(filePath).exists()) {
                        continue;
                    }

                    fileItems.add(new VideoFile()
                            .setVideoId(videoId)
                            .setTitle(title)
                            .setPath(filePath)
                            .setSize(size)
                            .setDate(dateModified));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return fileItems;
    }

    // Emits rarely used files: archives older than 15 days and larger than 10MB via a Single emitter
    public void loadRarelyUsedFiles(SingleEmitter emitter) {
        // date_modified is stored in seconds
        long fifteenDaysAgo = System.currentTimeMillis() / 1000L - 1296000L;
        // 1296000 is 15 × 86400 seconds. With a clock reading of 2,000,000,000 s the cutoff is
        // 1,998,704,000, so only files last modified before that qualify.
        String selection = StringBuilders.concat("_size > 10485760 AND date_modified < ", fifteenDaysAgo);
        // Matched by exact lower-case extension in queryFiles, so ".ZIP" or ".Apk" files are not
        // returned.
        String[] extensions = new String[]{".apk", ".zip", ".rar", ".iso", ".7z", ".s7z", ".ace", ".afa", ".alz", ".arc", ".zipx", ".jar"};
        // Runs synchronously on the calling thread with no scheduler applied, so the caller
        // decides where the query executes.
        emitter.onSuccess(queryFiles(selection, extensions));
    }


    public Single<List<FileItem>> getDocumentsSingle() {
        // The query runs on an io thread each time the Single is subscribed, not when this method
        // is called, and the list is delivered on the Android main thread. An exception that
        // escapes the per-row catches reaches the subscriber as onError.
        return Single.<List<FileItem>>create(emitter -> emitter.onSuccess(getDocumentFiles()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<List<FileItem>> getAudioSingle() {
        // Each subscription repeats the audio query, including one album lookup per track.
        return Single.<List<FileItem>>create(emitter -> emitter.onSuccess(getAudioFiles()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<List<FileItem>> getVideosSingle() {
        // Same threading as the other wrappers; the video query is repeated on every subscription.
        return Single.<List<FileItem>>create(emitter -> emitter.onSuccess(getVideoFiles()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<List<FileItem>> getImagesSingle() {
        // Same threading as the other wrappers; the image query is repeated on every subscription.
        return Single.<List<FileItem>>create(emitter -> emitter.onSuccess(getImageFiles()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
