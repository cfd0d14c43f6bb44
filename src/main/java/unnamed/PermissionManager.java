package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;

/**
 * The premium popup used when no sale runs: a plain "try premium" offer whose button runs the
 * callback. Showing it marks the offer as shown in this session.
 */
public class PermissionManager {
    private static PermissionManager instance;

    public static synchronized PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    public void show(Context context, Callbacks.ActionCallback callback) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(Html.fromHtml(context.getString(R.string.try_premium_bottom_content)))
                .setPositiveButton(R.string.upgrade, (d, which) -> {
                    d.dismiss();
                    if (callback != null) {
                        callback.onAction();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> d.dismiss())
                .create();
        dialog.show();
        AppPreferences.getInstance(context).setSaleShowedInSession(true);
    }
}
