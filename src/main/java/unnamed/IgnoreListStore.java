/*
 * Loads a pipe-separated string from the private "ignore_list_pref" preferences under the caller's
 * key. It turns that string into a list of entries and keeps a rejoined text copy, and all of this
 * parsing happens once in the constructor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class IgnoreListStore {

    private Context context;
    private List<String> ignoreList;
    private StringBuilder ignoreText;

    public IgnoreListStore(Context context, String ignoreListPrefKey) {
        this.context = context;
        SharedPreferences sharedPref = context.getSharedPreferences("ignore_list_pref", Context.MODE_PRIVATE);
        String ignoreString = sharedPref.getString(ignoreListPrefKey, "");
        ignoreList = new ArrayList<>();
        ignoreText = new StringBuilder();
        if (!ignoreString.equals("")) {
            // Split takes a regex, so the pipe is escaped. For example, "a||b" splits into a, an
            // empty piece and b; the empty piece is dropped below, which leaves the list [a, b]
            // and the text "a|b".
            String[] addressSet = ignoreString.split("\\|");
            for (String item : addressSet) {
                // Entries of 100 characters or more are skipped as well.
                if (item.length() == 0 || item.length() >= 100) {
                    continue;
                }
                if (ignoreList != null) {
                    ignoreList.add(item);
                }
                if (ignoreText.length() == 0) {
                    ignoreText.append(item);
                } else {
                    ignoreText.append("|");
                    ignoreText.append(item);
                }
            }
        }
    }

    /**
     * Returns the list object itself, so changes made by the caller show up here.
     */
    public List<String> getIgnoreList() {
        return ignoreList;
    }
}
