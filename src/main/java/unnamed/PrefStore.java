package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanreno.ramoptimizer.feature.cloudtransfer.model.CloudTransferAccountInfo;
import com.lanreno.ramoptimizer.feature.cloudtransfer.uploadmanager.CloudTransferUploadItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Key-value store of the cloud transfer and media screens: connected accounts (JSON map under
 * "list_account", keyed by user name), the Dropbox token, the upload queue (JSON list under
 * "k_cloud_transfer_queue") and the transfer switches.
 */
public class PrefStore {

    private static PrefStore instance;

    private final Context appContext;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private PrefStore(Context appContext) {
        this.appContext = appContext;
        prefs = appContext.getSharedPreferences("pref_store", Context.MODE_PRIVATE);
    }

    /** One store per application; a new application (process) gets a fresh one. */
    public static synchronized PrefStore getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.appContext != appContext) {
            instance = new PrefStore(appContext);
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    /** Accounts in the order they were connected; an empty map when none is stored. */
    public Map<String, CloudTransferAccountInfo> getAccountMap() {
        String json = prefs.getString("list_account", null);
        Map<String, CloudTransferAccountInfo> map = null;
        if (json != null) {
            try {
                map = gson.fromJson(json, new TypeToken<LinkedHashMap<String, CloudTransferAccountInfo>>() {}.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map != null ? map : new LinkedHashMap<>();
    }

    public List<CloudTransferAccountInfo> getAccountList() {
        return new ArrayList<>(getAccountMap().values());
    }

    /** Adds or replaces the account under its user name. */
    public void saveAccountInfo(CloudTransferAccountInfo accountInfo) {
        Map<String, CloudTransferAccountInfo> map = getAccountMap();
        map.put(accountInfo.getUserName(), accountInfo);
        putString("list_account", gson.toJson(map));
    }

    public boolean hasAccount() {
        return !getAccountMap().isEmpty();
    }

    public boolean hasMultipleAccounts() {
        return getAccountMap().size() > 1;
    }

    /** The first connected account, or null. */
    public CloudTransferAccountInfo getUserInfo() {
        List<CloudTransferAccountInfo> accounts = getAccountList();
        return accounts.isEmpty() ? null : accounts.get(0);
    }

    /** Source of the first connected account (1 Drive, 2 Dropbox), 0 when none is connected. */
    public int getDefaultTransferSource() {
        CloudTransferAccountInfo account = getUserInfo();
        return account == null ? 0 : account.getTransferSource();
    }

    public String getDropboxToken() {
        return prefs.getString("k_account_token_dropbox", null);
    }

    public boolean isDeleteFileAfterTransfer() {
        return prefs.getBoolean("delete_file_after_transfer", false);
    }

    /** The persisted upload queue; an empty list when none is stored. */
    public List<CloudTransferUploadItem> getCloudTransferQueue() {
        String json = prefs.getString("k_cloud_transfer_queue", null);
        List<CloudTransferUploadItem> items = null;
        if (json != null) {
            try {
                items = gson.fromJson(json, new TypeToken<ArrayList<CloudTransferUploadItem>>() {}.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return items != null ? items : new ArrayList<>();
    }

    public void setCloudTransferQueue(List<CloudTransferUploadItem> items) {
        if (items == null) {
            remove("k_cloud_transfer_queue");
        } else {
            // commit, so a service started right after sees the queue.
            prefs.edit().putString("k_cloud_transfer_queue", gson.toJson(items)).commit();
        }
    }
}
