// Small working replacement of Firebase Remote Config (not served): values are the defaults set by
// the app, overlaid at fetch with a JSON object {"key": value, ...} read from the source named by the
// system property "firebase.remoteconfig.source" (a URL such as http://localhost:8080/config.json or
// file:/path/config.json, or a plain file path). Without a source, fetch fails and the defaults stay.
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
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static FirebaseRemoteConfig instance;
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Reads the source and keeps its values until activate(). */
    public Task<Void> fetch() {
        return Tasks.call(executor, () -> {
            Map<String, String> values = readSource();
            synchronized (FirebaseRemoteConfig.this) {
                fetched.clear();
                fetched.putAll(values);
            }
            return null;
        });
    }

    /** Makes the last fetched values active; true when there were fetched values. */
    public synchronized Task<Boolean> activate() {
        boolean changed = !fetched.isEmpty() && !fetched.equals(active);
        if (!fetched.isEmpty()) {
            active.clear();
            active.putAll(fetched);
        }
        return Tasks.forResult(changed);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, () -> {
            Map<String, String> values = readSource();
            synchronized (FirebaseRemoteConfig.this) {
                fetched.clear();
                fetched.putAll(values);
                boolean changed = !values.equals(active);
                active.clear();
                active.putAll(values);
                return changed;
            }
        });
    }

    public synchronized String getString(String key) {
        String v = active.get(key);
        if (v == null) v = defaults.get(key);
        return v == null ? DEFAULT_VALUE_FOR_STRING : v;
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    public boolean getBoolean(String key) {
        String v = getString(key).trim().toLowerCase();
        return v.equals("true") || v.equals("1") || v.equals("yes") || v.equals("on");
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
