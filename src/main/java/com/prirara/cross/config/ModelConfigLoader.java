/*
 * Loads ad unit configs from a JSON string, or from the bundled asset when none is given, and
 * saves each unit as JSON under its name in the shared MMKV store. getConfig and getOrCreateConfig
 * read them back, but both return the shared empty config when the name is empty or the MMKV flag
 * "enable_inv" is false.
 */
package com.prirara.cross.config;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class ModelConfigLoader {

    private static volatile ModelConfigLoader instance;

    public static ModelConfigLoader getInstance() {
        if (instance == null) {
            instance = new ModelConfigLoader();
        }
        return instance;
    }

    /**
     * An empty or null config reads "ad_default_config.json" from assets; if that read fails, raw
     * stays empty, Gson yields null and the method returns without storing anything.
     */
    public void loadConfig(Context context, String config) {
        String raw = "";
        if (TextUtils.isEmpty(config)) {
            try (InputStream inputStream = context.getAssets().open("ad_default_config.json");
                 Reader in = new InputStreamReader(inputStream, StandardCharsets.UTF_8)) {
                char[] buffer = new char[1024];
                StringBuilder total = new StringBuilder();
                int count;
                // read returns -1 at the end of the stream, so the loop stops, and the text is
                // built in chunks of up to 1024 chars.
                while ((count = in.read(buffer, 0, buffer.length)) > 0) {
                    total.append(buffer, 0, count);
                }
                raw = total.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            raw = config;
        }

        final KeyValueStore store = AdCapHelper.getStore();
        AListModel listModel = null;
        try {
            listModel = new Gson().fromJson(raw, AListModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listModel == null) return;
        final List<ModelConfig> configs = listModel.getUnits();
        if (configs == null) return;
        for (ModelConfig c : configs) {
            try {
                // When the top-level "enable" is false, each unit is saved with active set to
                // false, whatever its own "active" value says.
                if (!listModel.isEnable()) {
                    c.setActive(false);
                }
                // Units are keyed by name alone, so two units with the same name leave only the
                // last one saved.
                final String key = c.getName();
                final String json = new Gson().toJson(c);
                ((MmkvStore) store).putString(key, json);
            } catch (Exception e) {
                c.getName();
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a new object parsed from the stored JSON, or the shared ModelConfig.EMPTY when the
     * name is empty, the flag is off, nothing is stored, or parsing fails.
     */
    public ModelConfig getConfig(String configName) {
        if (TextUtils.isEmpty(configName)) {
            return ModelConfig.EMPTY;
        }
        final KeyValueStore store = AdCapHelper.getStore();
        if (!((MmkvStore) store).getBoolean("enable_inv", true)) {
            return ModelConfig.EMPTY;
        }
        final KeyValueStore store2 = AdCapHelper.getStore();
        final String json = ((MmkvStore) store2).getString(configName, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                return new Gson().fromJson(json, ModelConfig.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ModelConfig.EMPTY;
    }

    /**
     * Behaves like getConfig, except that a missing or unparsable entry gives a new config with
     * the given name, when and active values and the class defaults for network, cap and the unity
     * flag; that new config is not saved to the store.
     */
    public ModelConfig getOrCreateConfig(String configName, String when, boolean active) {
        if (TextUtils.isEmpty(configName)) {
            return ModelConfig.EMPTY;
        }
        final KeyValueStore store = AdCapHelper.getStore();
        if (!((MmkvStore) store).getBoolean("enable_inv", true)) {
            return ModelConfig.EMPTY;
        }
        final KeyValueStore store2 = AdCapHelper.getStore();
        final String json = ((MmkvStore) store2).getString(configName, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                return new Gson().fromJson(json, ModelConfig.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final ModelConfig newConfig = new ModelConfig();
        newConfig.setWhen(when);
        newConfig.setName(configName);
        newConfig.setActive(active);
        return newConfig;
    }
}
