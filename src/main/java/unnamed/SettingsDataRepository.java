/*
 * Declares two shared parsers and the generic SettingsParser contract they implement. One turns a
 * settings string into a JSONObject, the other into a set of strings read from a JSON array.
 * Neither parser throws: exceptions are passed to j.t with the tag ISettingsDataRepository. After
 * a failure the object parser returns null and the set parser returns what it had collected.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public interface SettingsDataRepository {
    SettingsParser<JSONObject> jsonObjectParser = new SettingsParser<JSONObject>() {
        @Override
        public JSONObject parse(String str) {
            JSONObject jSONObject = null;
            try {
                // Invalid JSON leaves jSONObject null, and that null is returned.
                jSONObject = new JSONObject(str);
            } catch (Exception e) {
                com.bytedance.sdk.component.utils.j.t("ISettingsDataRepository", "", e);
            }
            return jSONObject;
        }
    };
    SettingsParser<Set<String>> stringSetParser = new SettingsParser<Set<String>>() {
        @Override
        public Set<String> parse(String str) {
            // Duplicates collapse, so ["a","a","b"] gives {a, b}. Input that is not a JSON array
            // gives an empty set.
            HashSet hashSet = new HashSet();
            try {
                JSONArray jSONArray = new JSONArray(str);
                int length = jSONArray.length();
                // An element that throws stops the loop, and the elements added before it are
                // kept.
                for (int i = 0; i < length; i++) {
                    hashSet.add(jSONArray.getString(i));
                }
            } catch (Exception e) {
                com.bytedance.sdk.component.utils.j.t("ISettingsDataRepository", "", e);
            }
            return hashSet;
        }
    };

    public interface SettingsListener {
    }

    public interface SettingsParser<T> {
        T parse(String str);
    }

}
