package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * This build's version code, compared with the store's in the update checks.
 */
public final class AppVersionHelper {

    private AppVersionHelper() {
    }

    /** The installed version code; 0 when the package cannot be read. */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? (int) info.getLongVersionCode() : info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
