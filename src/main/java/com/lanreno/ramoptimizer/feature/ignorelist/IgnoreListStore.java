/*
 * Keeps the ignored package names as a JSON string array in AppPreferences, with an in-memory
 * copy. loadIgnoredList parses the stored JSON into ignoredList, saveIgnoredList writes a new
 * string and sets dirty, and isIgnored reloads when the copy is missing or dirty. getInstance
 * returns one shared store built on the application context.
 */
package com.lanreno.ramoptimizer.feature.ignorelist;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanreno.ramoptimizer.common.AppPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class IgnoreListStore {

    /**
     * Shared through getInstance, though the public constructor can still create separate stores
     * with their own caches.
     */
    private static IgnoreListStore instance;
    private final Context context;

    private List<String> ignoredList;

    private boolean dirty;

    public static IgnoreListStore getInstance(@NonNull Context context) {
        if (instance == null || instance.context == null) {
            instance = new IgnoreListStore(context);
        }
        return instance;
    }


    public IgnoreListStore(@NonNull Context context) {
        // Holding the application context rather than the passed activity keeps the shared store
        // from retaining a finished screen.
        this.context = context.getApplicationContext();
    }

    public List<String> loadIgnoredList() {
        try {
            Gson gson = new Gson();
            String json = AppPreferences.getCachedInstance().getIgnoreList();
            // TypeToken carries the List<String> element type Gson needs to parse the array.
            Type type = new TypeToken<List<String>>() {
            }.getType();
            // Malformed JSON returns an empty list and leaves the cached list unchanged.
            ignoredList = gson.fromJson(json, type);
            if (ignoredList == null) {
                // Nothing saved yet: an empty list the screen can add to.
                ignoredList = new ArrayList<>();
            }
            return ignoredList;
        }catch (JsonSyntaxException ne) {
            return new ArrayList<>();
        }
    }

    public boolean isIgnored(@NonNull String packageName) {
        try {
            // Reloads after a save, so a package ignored since the last load is seen; e.g. after
            // saving ["a"], isIgnored("a") reloads and returns true.
            if(ignoredList == null || dirty) {
                loadIgnoredList();
                dirty = false;
            }
            return ignoredList.indexOf(packageName) >= 0;
        }catch (Exception er) {

        }
        // Any failure during the lookup is treated as not ignored.
        return false;
    }

    public void saveIgnoredList(@NonNull List<String> ignoredPackages) {
        try {
            Gson gson = new Gson();
            AppPreferences.getCachedInstance().setIgnoreList(gson.toJson(ignoredPackages));
            // dirty only marks the cached list stale; ignoredList itself is not updated here.
            dirty = true;

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

}
