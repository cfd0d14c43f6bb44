/*
 * Wraps the default MMKV instance as a lazily created singleton with typed get and put methods.
 * The constructor initializes MMKV from the CleanerEnvironment Context when needed, so
 * CleanerEnvironment.init must come first.
 */
package com.prirara.cross.config;

import android.content.Context;

import com.prirara.cross.CleanerEnvironment;
import com.tencent.mmkv.MMKV;

public class MmkvStore implements KeyValueStore {

    private static MmkvStore instance;

    private final MMKV mmkv;

    /**
     * If asking for the default instance returns null or throws, MMKV is initialized and then
     * asked again; if initializing also fails, the field may end up null and later calls then
     * throw a NullPointerException.
     */
    private MmkvStore() {
        try {
            if (MMKV.defaultMMKV() == null) {
                Context context = CleanerEnvironment.getInstance().getContext();
                try {
                    MMKV.initialize(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Context context = CleanerEnvironment.getInstance().getContext();
            try {
                MMKV.initialize(context);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        mmkv = MMKV.defaultMMKV();
    }

    /**
     * Not synchronized; AdCapHelper.getStore guards the usual path with its own lock.
     */
    public static KeyValueStore getInstance() {
        if (instance == null) {
            instance = new MmkvStore();
        }
        return instance;
    }

    /**
     * The Boolean default is unboxed, so passing null throws a NullPointerException.
     */
    public boolean getBoolean(String key, Boolean defaultValue) {
        return mmkv.getBoolean(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return mmkv.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return mmkv.getString(key, defaultValue);
    }

    /**
     * Writes only Boolean, String, Integer, Long and Float values; null and any other type, such
     * as Double, are silently ignored.
     */
    public void putValue(String key, Object value) {
        if (value != null) {
            if (value instanceof Boolean) {
                mmkv.putBoolean(key, (Boolean) value);
            } else if (value instanceof String) {
                mmkv.putString(key, (String) value);
            } else if (value instanceof Integer) {
                mmkv.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                mmkv.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                mmkv.putFloat(key, (Float) value);
            }
        }
    }

    public void putLong(String key, long value) {
        mmkv.putLong(key, value);
    }

    public void putString(String key, String value) {
        mmkv.putString(key, value);
    }
}
