/*
 * enqueue shows an ongoing progress notification, then on an RxJava io thread downloads the file,
 * imports the new signatures, and stores a VpsConfig of total row count, version and time in
 * AppPreferences. Success and any failure both end in finish, which clears the notification and
 * the updating flag and posts the result event. download writes through a .part file, so an
 * earlier copy is replaced only after a complete HTTP 200 body. importFile reads the table once,
 * then inserts all new rows in one call.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.security.database.DataSetDao;
import com.lanreno.ramoptimizer.security.database.SecurityDatabase;
import com.lanreno.ramoptimizer.security.model.DataSetModel;
import com.lanreno.ramoptimizer.security.model.VpsConfig;
import com.lanreno.ramoptimizer.security.ui.update.UpdateResult;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Downloads the virus database file and imports it into sha_256_data.
 *
 * <p>db_vps.dat is UTF-8 text, one signature per line: {@code <sha256 hex>,<virus name>}. Blank
 * lines and lines starting with '#' are skipped; a hash already in the table is not added twice.
 * The installed version becomes the DB_VERSION of the remote config entry that announced the
 * file. The end is posted as an {@link UpdateResult}.
 */
public class DatasetDownloader {
    /**
     * Remote config key whose JSON value carries the announced DB_VERSION.
     */
    static final String CONFIG_KEY = "lanreno_mos_dataset_update";
    /** The download's progress notification; the update screen cancels it too. */
    static final int NOTIFICATION_ID = 9148;
    private static final String CHANNEL_ID = "virus_database_update";

    public static void enqueue(Context context, String url, String directory, String fileName) {
        final Context appContext = context.getApplicationContext();
        // Runs on the caller's thread before the background work starts, so the notification
        // appears at once.
        showProgress(appContext);
        Completable.fromAction(() -> {
            File file = download(url, new File(directory, fileName));
            importFile(appContext, file);
            AppPreferences prefs = AppPreferences.getInstance(appContext);
            VpsConfig old = prefs.getVpsConfig();
            // Falls back to the stored version, or "0" when nothing is stored, so a failed or
            // absent config lookup never aborts an otherwise good import.
            String version = announcedVersion();
            if (version == null) {
                version = old == null ? "0" : old.getDB_VERSION();
            }
            // The recorded count is the table's total after the import, not the number just added;
            // for example, 1000 rows plus 40 new ones stores "1040".
            int total = SecurityDatabase.getInstance(appContext).dataSetDao().getAll().size();
            prefs.setVpsConfig(new VpsConfig(String.valueOf(total), version,
                    String.valueOf(System.currentTimeMillis())));
        }).subscribeOn(Schedulers.io()).subscribe(() -> finish(appContext, true), error -> {
            error.printStackTrace();
            finish(appContext, false);
        });
    }

    private static void showProgress(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Android O and later need the channel to exist before notify; IMPORTANCE_LOW keeps the
        // notification from making a sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.virus_database_update), NotificationManager.IMPORTANCE_LOW));
        }
        // With progress (0, 0, true) the bar is indeterminate, and ongoing keeps the notification
        // up until finish cancels it by the same id.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.m6)
                .setContentTitle(context.getString(R.string.virus_database_update))
                .setContentText(context.getString(R.string.updating_dataset))
                .setProgress(0, 0, true)
                .setOngoing(true)
                .build());
    }

    private static void finish(Context context, boolean success) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
        AppPreferences.getInstance(context).setUpdating(false);
        EventBus.getDefault().post(new UpdateResult(success));
    }

    static File download(String url, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        // The body goes to the target path plus ".part" first; the target itself is touched only
        // after the whole body has been written.
        File partial = new File(target.getPath() + ".part");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            int code = connection.getResponseCode();
            // Any final status other than 200 fails the download with an IOException.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[16 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } finally {
            connection.disconnect();
        }
        // The old file is deleted first because File.renameTo may not overwrite an existing
        // target.
        if (target.exists() && !target.delete()) {
            throw new IOException("cannot replace " + target);
        }
        if (!partial.renameTo(target)) {
            throw new IOException("cannot move " + partial);
        }
        return target;
    }

    /**
     * Adds the file's signatures to sha_256_data and returns how many were new.
     */
    static int importFile(Context context, File file) throws IOException {
        DataSetDao dao = SecurityDatabase.getInstance(context).dataSetDao();
        Set<String> known = new HashSet<>();
        for (DataSetModel model : dao.getAll()) {
            if (model.getCodeSha256() != null) {
                known.add(model.getCodeSha256());
            }
        }
        List<DataSetModel> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // For example, "# header" and blank lines are skipped, while "<64 hex digits>,Foo"
                // gives the lowercased hash and the name "Foo"; a line without a comma gets an
                // empty name.
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                int comma = line.indexOf(',');
                String hash = (comma < 0 ? line : line.substring(0, comma)).trim().toLowerCase(Locale.ROOT);
                String name = comma < 0 ? "" : line.substring(comma + 1).trim();
                // One malformed line, such as a 63-digit hash, throws before anything is inserted,
                // since rows are written only after the whole file is read.
                if (!hash.matches("[0-9a-f]{64}")) {
                    throw new IOException("bad signature line: " + line);
                }
                // known also gains the hashes from this file, so a hash repeated inside the file
                // is added once.
                if (known.add(hash)) {
                    DataSetModel model = new DataSetModel();
                    model.setCodeSha256(hash);
                    model.setNameVirus(name);
                    rows.add(model);
                }
            }
        }
        if (!rows.isEmpty()) {
            dao.insertAll(rows);
        }
        return rows.size();
    }

    private static String announcedVersion() {
        try {
            String json = FirebaseRemoteConfig.getInstance().getString(CONFIG_KEY);
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            // A missing DB_VERSION or malformed JSON throws and is caught, giving null;
            // {"DB_VERSION":7} yields "7".
            return String.valueOf(new JSONObject(json).getInt("DB_VERSION"));
        } catch (Exception e) {
            return null;
        }
    }
}
