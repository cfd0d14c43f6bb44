package unnamed;

import android.app.Activity;

/**
 * Marks the start of a long file action on a screen: shows the shared loading dialog until
 * RefreshManager.refresh ends it.
 */
public class ActionHandler {
    private static ActionHandler instance;

    public static synchronized ActionHandler getInstance() {
        if (instance == null) {
            instance = new ActionHandler();
        }
        return instance;
    }

    public void onAction(Activity activity) {
        LoadingDialog.getInstance().show(activity);
    }
}
