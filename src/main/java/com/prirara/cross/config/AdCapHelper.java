/*
 * Tracks, per placement name, when an ad was last shown, and tells whether at least the unit's cap
 * in minutes has passed since then. Both methods share one lazily created MmkvStore, under keys
 * formed as "k_cap_interad_" plus the placement.
 */
package com.prirara.cross.config;

import unnamed.StringBuilders;

public class AdCapHelper {

    private static volatile KeyValueStore store;

    /**
     * True once enough time has passed; with cap 2 the wait is 120000 ms, and a placement never
     * recorded reads 0 and so passes at once.
     */
    public static boolean isCapReached(ModelConfig config, String placement) {
        final long cap = 60 * 1000L * config.getCap();
        final String key = StringBuilders.concat("k_cap_interad_", placement);
        final long lastTrigger = ((MmkvStore) getStore()).getLong(key, 0L);
        return System.currentTimeMillis() - lastTrigger >= cap;
    }

    /**
     * Synchronized so concurrent first callers create the store only once.
     */
    public synchronized static KeyValueStore getStore() {
        if (store == null) {
            store = MmkvStore.getInstance();
        }
        return store;
    }

    /**
     * Call after an ad is shown so that the next isCapReached check measures from now.
     */
    public static void recordShown(String placement) {
        final String key = StringBuilders.concat("k_cap_interad_", placement);
        ((MmkvStore) getStore()).putLong(key, System.currentTimeMillis());
    }
}
