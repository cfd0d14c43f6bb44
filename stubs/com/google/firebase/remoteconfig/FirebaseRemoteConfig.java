// Small working replacement of Firebase Remote Config (not served): fetchAndActivate reads a JSON
// object {"key": value, ...} from the source named by the system property
// "firebase.remoteconfig.source" (a URL such as http://localhost:8080/config.json or
// file:/path/config.json, or a plain file path). There are no app defaults: a key that was not
// fetched reads as "" or 0, and without a source fetchAndActivate fails.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    public static final String SOURCE_PROPERTY = "firebase.remoteconfig.source";
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;

    private static FirebaseRemoteConfig instance;
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final Map<String, String> active = new HashMap<>();

    /**
     * Firebase ties the instance to the default FirebaseApp and fails without one; here no app is
     * needed.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Each call reads the source again, with none of the minimum fetch interval Firebase keeps
     * between fetches; a failed read fails the task and leaves the active values as they were, and
     * the result is true only when the new values differ from the active ones.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, () -> {
            Map<String, String> values = readSource();
            synchronized (FirebaseRemoteConfig.this) {
                boolean changed = !values.equals(active);
                active.clear();
                active.putAll(values);
                return changed;
            }
        });
    }

    public synchronized String getString(String key) {
        String v = active.get(key);
        return v == null ? DEFAULT_VALUE_FOR_STRING : v;
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    private static Map<String, String> readSource() throws IOException {
        String source = System.getProperty(SOURCE_PROPERTY);
        if (source == null || source.isEmpty()) {
            throw new IOException("No remote config source set (" + SOURCE_PROPERTY + ")");
        }
        InputStream in = source.contains(":") && !new File(source).exists()
                ? new URL(source).openStream() : new FileInputStream(source);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            JSONObject json = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            Map<String, String> values = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                values.put(k, String.valueOf(json.get(k)));
            }
            return values;
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        } finally {
            in.close();
        }
    }
}
