/*
 * Backs the MediaStore content URIs in tests with one in-memory SQLite table, so code under test
 * can query, update and delete indexed files through its ContentResolver. The static add methods
 * create a real file on disk and index it through insert. insert fills media_type from the URI.
 * query, update and delete narrow rows by that type and by any trailing numeric id before applying
 * the caller's selection. install must run before any add, because the inserts go to whichever
 * provider is registered for the media authority.
 */
package com.lanreno.ramoptimizer;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Test device's media index: one SQLite table of files, answered under the MediaStore URIs
 * (images/video/audio narrow by media_type, "file" lists all). Rows come from ContentResolver inserts.
 */
public class MediaStoreProvider extends ContentProvider {
    /**
     * Created in onCreate and never reopened, so each installed provider starts with an empty
     * table that lasts only as long as that instance.
     */
    private SQLiteDatabase db;

    /** Registers a fresh, empty index for the "media" authority. */
    public static void install() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /**
     * Creates a sparse file of the given size under external storage (with its parent folders)
     * and indexes it through ContentResolver.insert; daysOld sets its date_modified.
     */
    public static File add(Context context, Uri uri, String relPath, String mime, long size, int daysOld)
            throws IOException {
        File file = new File(android.os.Environment.getExternalStorageDirectory(), relPath);
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // setLength grows the file without writing bytes, so large sizes cost little disk;
            // index then reads this length as _size.
            raf.setLength(size);
        }
        // date_modified is in seconds: with daysOld 3 it is the current time minus 259200.
        return index(context, uri, file, mime, System.currentTimeMillis() / 1000 - daysOld * 86400L);
    }

    /** Writes the bytes to the file (with its parent folders) and indexes it, modified now, without a mime type. */
    public static File add(Uri uri, File file, byte[] bytes) throws IOException {
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), bytes);
        // Unlike the other add, the timestamp is the file's actual modification time in seconds,
        // and mime_type is stored as null.
        return index(RuntimeEnvironment.getApplication(), uri, file, null, file.lastModified() / 1000);
    }

    private static File index(Context context, Uri uri, File file, String mime, long modified) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, modified);
        // The returned row URI is discarded; only the File goes back to the caller.
        context.getContentResolver().insert(uri, values);
        return file;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // Column names match the MediaStore constants used by index and by queries; a projection
        // or selection naming any other column makes SQLite throw.
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _size INTEGER,"
                + " mime_type TEXT, media_type INTEGER, date_modified INTEGER, date_added INTEGER, _display_name TEXT,"
                + " title TEXT, artist TEXT, album TEXT, album_id INTEGER, duration INTEGER, bucket_display_name TEXT,"
                + " width INTEGER, height INTEGER, album_art TEXT)");
        return true;
    }

    private static String typeOf(Uri uri) {
        String path = uri.getPath();
        // The checks run in this order, so an audio media URI never reaches the albums test. A URI
        // with none of these paths, such as the files one, gets no type and so no media_type
        // scope.
        if (path.contains("/images/")) return "1";
        if (path.contains("/audio/media")) return "2";
        if (path.contains("/video/")) return "3";
        if (path.contains("/audio/albums")) return "-1";
        return null;
    }

    private static String where(Uri uri, String selection) {
        String type = typeOf(uri);
        String scoped = type == null ? null : "media_type = " + type;
        String last = uri.getLastPathSegment();
        // Only an all-digit last segment counts as an id: for images/media/5 with selection _size
        // > ? this builds media_type = 1 AND _id = 5 AND (_size > ?).
        if (last != null && last.matches("\\d+")) {
            scoped = (scoped == null ? "" : scoped + " AND ") + "_id = " + last;
        }
        if (selection == null || selection.isEmpty()) return scoped;
        // The caller's selection is parenthesised so an OR inside it cannot widen the type and id
        // scope; with no scope and no selection, null selects every row.
        return scoped == null ? selection : scoped + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query("files", projection, where(uri, selection), args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String type = typeOf(uri);
        // A media_type the caller supplies takes precedence over the one the URI implies.
        if (type != null && !values.containsKey("media_type")) {
            values.put("media_type", Integer.parseInt(type));
        }
        // SQLiteDatabase.insert returns -1 when no row is written, and that value then becomes the
        // appended id.
        return ContentUris.withAppendedId(uri, db.insert("files", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("files", where(uri, selection), args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("files", values, where(uri, selection), args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
