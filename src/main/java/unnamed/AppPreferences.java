package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanreno.ramoptimizer.security.model.VpsConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Store of the values that arrive from remote config and of the security screens' settings, kept
 * apart from the app's main preferences file.
 */
public class AppPreferences extends PreferenceStore {
    private static AppPreferences instance;
    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        this(context.getApplicationContext().getSharedPreferences("remote_pref", Context.MODE_PRIVATE));
    }

    private AppPreferences(SharedPreferences preferences) {
        super(preferences);
        this.preferences = preferences;
    }

    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    // Security store: deep scan findings, ignored issues and the virus database state.
    private static final String KEY_VIRUS_FILES = "key_list_virus_file";
    private static final String KEY_VIRUS_PACKAGES = "key_list_virus_package";
    private static final String KEY_IGNORED_VIRUS_FILES = "key_list_file_virus";
    private static final String KEY_IGNORED_THREATS = "key_list_ignored_threats";
    private static final String KEY_HIGH_PERMISSION = "key_list_high_permission";
    private static final String KEY_IGNORED_HIGH_PERMISSION = "key_list_ignored_high_permission";
    private static final String KEY_UNKNOWN_SOURCE = "key_list_unknown_source";
    private static final String KEY_IGNORED_UNKNOWN_SOURCE = "key_list_ignored_unknown_source";
    private static final String KEY_TOTAL_DEEP_SCAN_FILE = "key_total_deep_scan_file";
    private static final String KEY_VPS_CONFIG = "key_vps_config";
    private static final String KEY_WIFI_VIRUS_UPDATE = "key_wifi_virus_update";
    private static final String KEY_UPDATING_VIRUS_DATASET = "key_updating_virus_dataset";

    /** Files the last deep scan flagged and the user has neither resolved nor ignored. */
    public List<String> getVirusFiles() {
        return new ArrayList<>(getStringSet(KEY_VIRUS_FILES));
    }

    public void saveVirusFiles(List<String> files) {
        putStringSet(KEY_VIRUS_FILES, files == null ? null : new HashSet<>(files));
    }

    public void setVirusFiles(List<String> files) {
        saveVirusFiles(files);
    }

    public void saveDetectedFiles(List<String> files) {
        saveVirusFiles(files);
    }

    /** A null list (no finished scan) leaves the stored findings as they are. */
    public void saveDetectedThreats(List<String> files) {
        if (files != null) {
            saveVirusFiles(files);
        }
    }

    /** Apps the last deep scan flagged and the user has neither uninstalled nor ignored. */
    public HashSet<String> getVirusPackages() {
        return getStringSet(KEY_VIRUS_PACKAGES);
    }

    public void saveVirusPackages(Set<String> packages) {
        putStringSet(KEY_VIRUS_PACKAGES, packages);
    }

    public void saveDetectedApps(Set<String> packages) {
        saveVirusPackages(packages);
    }

    public List<String> getIgnoredVirusFiles() {
        return new ArrayList<>(getStringSet(KEY_IGNORED_VIRUS_FILES));
    }

    /** Flagged apps the user ignored; the deep scan skips them. */
    public HashSet<String> getIgnoredThreats() {
        return getStringSet(KEY_IGNORED_THREATS);
    }

    public void setIgnoredThreats(Set<String> packages) {
        putStringSet(KEY_IGNORED_THREATS, packages);
    }

    public Set<String> getIgnoredApps() {
        return getIgnoredThreats();
    }

    public void addIgnoredPackage(String packageName) {
        HashSet<String> ignored = getIgnoredThreats();
        ignored.add(packageName);
        setIgnoredThreats(ignored);
    }

    /** Puts an ignored app back among the findings. */
    public void restoreThreat(String packageName) {
        HashSet<String> packages = getVirusPackages();
        packages.add(packageName);
        saveVirusPackages(packages);
    }

    public HashSet<String> getHighPermissionApps() {
        return getStringSet(KEY_HIGH_PERMISSION);
    }

    public void setHighPermissionApps(Set<String> packages) {
        putStringSet(KEY_HIGH_PERMISSION, packages);
    }

    public HashSet<String> getIgnoredHighPermission() {
        return getStringSet(KEY_IGNORED_HIGH_PERMISSION);
    }

    public void setIgnoredHighPermission(Set<String> packages) {
        putStringSet(KEY_IGNORED_HIGH_PERMISSION, packages);
    }

    public HashSet<String> getUnknownSourceApps() {
        return getStringSet(KEY_UNKNOWN_SOURCE);
    }

    public void setUnknownSourceApps(Set<String> packages) {
        putStringSet(KEY_UNKNOWN_SOURCE, packages);
    }

    public HashSet<String> getIgnoredUnknownSource() {
        return getStringSet(KEY_IGNORED_UNKNOWN_SOURCE);
    }

    public void setIgnoredUnknownSource(Set<String> packages) {
        putStringSet(KEY_IGNORED_UNKNOWN_SOURCE, packages);
    }

    /** Items counted by the last deep scan (apps plus files), or -1 before any scan. */
    public int getScannedCount() {
        return getInt(KEY_TOTAL_DEEP_SCAN_FILE, -1);
    }

    public int getTotalFiles() {
        return getInt(KEY_TOTAL_DEEP_SCAN_FILE, 0);
    }

    /** The installed virus database's version, or null before any update. */
    public VpsConfig getVpsConfig() {
        String json = getString(KEY_VPS_CONFIG, null);
        return json == null ? null : new Gson().fromJson(json, VpsConfig.class);
    }

    public void setVpsConfig(VpsConfig config) {
        putString(KEY_VPS_CONFIG, new Gson().toJson(config));
    }

    public boolean isWifiOnly() {
        return getBoolean(KEY_WIFI_VIRUS_UPDATE, Boolean.FALSE);
    }

    public void setUpdating(boolean updating) {
        putBoolean(KEY_UPDATING_VIRUS_DATASET, updating);
    }
}
