package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * The spinner shown over a screen while files are being deleted. One dialog at a time: show()
 * replaces a dialog still open, dismiss() closes it for the activity that opened it.
 */
public class LoadingDialog {

    private static LoadingDialog instance;

    private Dialog dialog;
    private Activity owner;

    public static synchronized LoadingDialog getInstance() {
        if (instance == null) {
            instance = new LoadingDialog();
        }
        return instance;
    }

    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismiss(owner);
        Dialog created = new Dialog(activity);
        created.setContentView(new ProgressBar(activity));
        created.setCancelable(false);
        if (created.getWindow() != null) {
            created.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        created.show();
        dialog = created;
        owner = activity;
    }

    public void dismiss(Activity activity) {
        if (dialog == null || activity != owner) {
            return;
        }
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog = null;
        owner = null;
    }
}
