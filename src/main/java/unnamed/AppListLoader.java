package unnamed;

import android.content.Context;

import com.lanreno.ramoptimizer.feature.result.model.ResultType;

import java.util.List;

/**
 * Loads the running apps that can be stopped for the given result type and hands them to the
 * callback.
 */
public class AppListLoader {

    public void loadApps(Context context, final AppListCallback callback, ResultType resultType) {
        final CpuScanTask task = new CpuScanTask();
        task.scan(context, new ScanListener() {
            @Override
            public void onScanStarted() {
            }

            @Override
            public void onScanFinished(List<AppInfo> apps) {
                task.release();
                callback.onAppsLoaded(apps);
            }
        }, resultType);
    }
}
