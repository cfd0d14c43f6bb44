/*
 * Builds a list of title and message pairs for sensitive permissions that an installed package
 * requests, plus a warning item when the package's installer does not match one fixed installer
 * name. loadPermissions reads the package's requested permissions from the package manager, walks
 * a JSON asset of known permission names, and for each one the package requests, calls
 * getPermissionTitle and getPermissionMessage to pick localized strings. The two lookup methods
 * test the same substrings in the same order, so a permission name resolves to a matching title
 * and message. The installer check runs last, so its item, when added, ends the list.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.zaldevel.appmanager.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PermissionDetailLoader {
    /**
     * Used for resources, assets and the package manager, so it must be non-null before any method
     * runs.
     */
    private Context context;

    public PermissionDetailLoader(Context context) {
        this.context = context;
    }

    /**
     * Picks the body text by substring match, and the first matching branch wins:
     * "android.permission.READ_SMS" contains "READ_SMS" and returns the read-SMS message. Names
     * that match no branch give an empty string, so an asset entry without a branch here yields an
     * item with empty text.
     */
    private String getPermissionMessage(String permission) {
        Resources resources = this.context.getResources();
        if (permission.contains("READ_PHONE_STATE")) {
            return resources.getString(R.string.detail_read_phone_message);
        }
        if (permission.contains("ACCESS_FINE_LOCATION")) {
            return resources.getString(R.string.detail_access_fine_message);
        }
        if (permission.contains("READ_SMS")) {
            return resources.getString(R.string.detail_read_sms_message);
        }
        if (permission.contains("WRITE_SMS")) {
            return resources.getString(R.string.detail_write_sms_message);
        }
        if (permission.contains("SEND_SMS")) {
            return resources.getString(R.string.detail_send_sms_message);
        }
        if (permission.contains("READ_HISTORY_BOOKMARKS")) {
            return resources.getString(R.string.detail_read_history_message);
        }
        if (permission.contains("WRITE_HISTORY_BOOKMARKS")) {
            return resources.getString(R.string.detail_write_history_message);
        }
        if (permission.contains("CALL_PHONE")) {
            return resources.getString(R.string.detail_call_phone_message);
        }
        if (permission.contains("PROCESS_OUTGOING_CALLS")) {
            return resources.getString(R.string.detail_outgoing_phone_message);
        }
        if (permission.contains("RECORD_AUDIO")) {
            return resources.getString(R.string.detail_record_audio_message);
        }
        if (permission.contains("CAMERA")) {
            return resources.getString(R.string.detail_camera_message);
        }
        return "";
    }

    /**
     * Uses the same substring tests in the same order as getPermissionMessage, so each title pairs
     * with its message; unmatched names get an empty title.
     */
    private String getPermissionTitle(String permission) {
        Resources resources = this.context.getResources();
        if (permission.contains("READ_PHONE_STATE")) {
            return resources.getString(R.string.detail_phone_data_shared);
        }
        if (permission.contains("ACCESS_FINE_LOCATION")) {
            return resources.getString(R.string.detail_location_shared);
        }
        if (permission.contains("READ_SMS")) {
            return resources.getString(R.string.detail_read_your_sms);
        }
        if (permission.contains("WRITE_SMS")) {
            return resources.getString(R.string.detail_write_sms_title);
        }
        if (permission.contains("SEND_SMS")) {
            return resources.getString(R.string.detail_send_sms_title);
        }
        if (permission.contains("READ_HISTORY_BOOKMARKS")) {
            return resources.getString(R.string.detail_read_history_bookmark_title);
        }
        if (permission.contains("WRITE_HISTORY_BOOKMARKS")) {
            return resources.getString(R.string.detail_write_history_bookmark_title);
        }
        if (permission.contains("CALL_PHONE")) {
            return resources.getString(R.string.detail_can_make_call_title);
        }
        if (permission.contains("PROCESS_OUTGOING_CALLS")) {
            return resources.getString(R.string.detail_outgoing_calls_title);
        }
        if (permission.contains("RECORD_AUDIO")) {
            return resources.getString(R.string.detail_record_audio_title);
        }
        if (permission.contains("CAMERA")) {
            return resources.getString(R.string.detail_access_camera_title);
        }
        return "";
    }

    /**
     * Returns an empty PermissionDetail, with no items set, when the package is not found. A
     * permission is added only if it is both listed in the asset and requested by the package, in
     * asset order.
     */
    public PermissionDetail loadPermissions(String packageName) {
        boolean allowed = false;
        String json = null;
        PermissionDetail permissionInfos = new PermissionDetail();
        ArrayList<PermissionItem> list = new ArrayList();
        PackageInfo info = null;
        try {
            // A missing package is swallowed here and leaves info null, which triggers the early
            // return below.
            info = this.context.getPackageManager().getPackageInfo(packageName, 4097);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (info == null) {
            return permissionInfos;
        }
        try {
            // The whole asset is read in one call sized by available(); on IOException the trace
            // is printed and json stays null.
            InputStream is = this.context.getAssets().open("appdetail/permissions.json");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        try {
            JSONObject jsonPermissions = new JSONObject(json);
            JSONArray dataArray = jsonPermissions.getJSONArray("data");
            int dataSize = dataArray.length();
            for (int i = 0; i < dataSize; i++) {
                JSONObject permissionEntry = dataArray.getJSONObject(i);
                String permission = permissionEntry.getString("permissionName");
                boolean containsPermission = false;
                // A package that requests no permissions can leave requestedPermissions null, in
                // which case no asset entry matches.
                if (info.requestedPermissions != null) {
                    for (String infoPermission : info.requestedPermissions) {
                        // Matching here is exact, unlike the substring tests used to choose the
                        // strings.
                        if (infoPermission.equals(permission)) {
                            containsPermission = true;
                            break;
                        }
                    }
                }
                if (containsPermission) {
                    PermissionItem pInfo = new PermissionItem();
                    pInfo.title = getPermissionTitle(permission);
                    pInfo.message = getPermissionMessage(permission);
                    list.add(pInfo);
                }
            }
        } catch (JSONException e3) {
            // Reached on a malformed asset or entry; items added before the failure stay in the
            // list.
            e3.printStackTrace();
        }
        PackageManager pm = this.context.getPackageManager();
        try {
            // The installer name is compared exactly against a fixed package name; a null
            // installer also leaves allowed false.
            allowed = "com.android.vending".equals(pm.getInstallerPackageName(pm.getApplicationInfo(packageName, 0).packageName));
        } catch (PackageManager.NameNotFoundException e4) {
            // If the lookup fails, allowed stays false and the warning item is still appended.
            e4.printStackTrace();
        }
        if (!allowed) {
            PermissionItem pInfo2 = new PermissionItem();
            pInfo2.title = this.context.getString(R.string.detail_title_not_installed_gplay);
            pInfo2.message = this.context.getString(R.string.detail_installed_gplay_message);
            list.add(pInfo2);
        }
        // Items are set only on this path; the early return above leaves them unset.
        permissionInfos.setItems(list);
        return permissionInfos;
    }
}
