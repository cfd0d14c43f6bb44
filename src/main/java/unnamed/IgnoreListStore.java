package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class IgnoreListStore {

    private Context context;
    private List<String> ignoreList;
    private StringBuilder ignoreText;

    /**
     * Reads the list the user keeps on the ignore-list screen (feature.ignorelist.IgnoreListStore),
     * so the app manager and the scanners skip the same apps.
     */
    public IgnoreListStore(Context context, String ignoreListPrefKey) {
        this.context = context;
        ignoreList = new ArrayList<>();
        ignoreText = new StringBuilder();
        List<String> stored = com.lanreno.ramoptimizer.feature.ignorelist.IgnoreListStore.getInstance(context).loadIgnoredList();
        for (String item : stored) {
            // Empty entries and entries of 100 or more characters are dropped.
            if (item == null || item.length() == 0 || item.length() >= 100) {
                continue;
            }
            ignoreList.add(item);
            if (ignoreText.length() > 0) {
                ignoreText.append("|");
            }
            ignoreText.append(item);
        }
    }

    public List<String> getIgnoreList() {
        return ignoreList;
    }
}
