package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;

/**
 * The sale popup: shown while a flash or season sale runs, with the time left; its button runs the
 * callback (open the purchase screen). Showing it marks the sale as shown in this session.
 */
public class AccessManager {
    private static AccessManager instance;

    public static synchronized AccessManager getInstance() {
        if (instance == null) {
            instance = new AccessManager();
        }
        return instance;
    }

    /** True while a sale runs. */
    public static boolean isAvailable() {
        return HolidaySaleManager.isHolidaySaleActive() || SaleTracker.getInstance().isSaleRunning();
    }

    public void show(Context context, Callbacks.ActionCallback callback) {
        long endTime = HolidaySaleManager.isHolidaySaleActive()
                ? SaleConfig.getInstance().getConfig().getEndTime()
                : SaleTracker.getInstance().getEndTime();
        String[] parts = SizeFormatter.formatCountdownParts(Math.max(0L, endTime - System.currentTimeMillis()));
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.default_flash_deal_title)
                .setMessage(Html.fromHtml(context.getString(R.string.flash_sale, parts[0], parts[1], parts[2])))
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
