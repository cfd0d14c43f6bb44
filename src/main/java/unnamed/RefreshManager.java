package unnamed;

import com.lanreno.ramoptimizer.feature.bigfile.BigFileDetailActivity;
import com.lanreno.ramoptimizer.feature.bigfile.LoadTitleTask;

/**
 * Ends a file action started with ActionHandler: hides the loading dialog and loads the screen's
 * file list again, so it shows what is left on storage.
 */
public class RefreshManager {
    private static RefreshManager instance;

    public static synchronized RefreshManager getInstance() {
        if (instance == null) {
            instance = new RefreshManager();
        }
        return instance;
    }

    public void refresh(BigFileDetailActivity activity) {
        LoadingDialog.getInstance().dismiss(activity);
        if (!activity.isFinishing()) {
            new LoadTitleTask(activity).run();
        }
    }
}
