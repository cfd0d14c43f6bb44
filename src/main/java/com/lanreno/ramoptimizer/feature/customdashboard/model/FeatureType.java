/*
 * Fixed set of dashboard features, each carrying a lowercase string key returned by getValue().
 * Keys do not always match constant names (RAM_OPTIMIZER gives "ram", GAME_BOOSTER gives "game"),
 * so stored keys must be compared with getValue(), not name().
 */
package com.lanreno.ramoptimizer.feature.customdashboard.model;

import java.io.Serializable;

public enum FeatureType implements Serializable {
    RAM_OPTIMIZER("ram"),
    DEEP_CLEAN("deep_clean"),
    BATTERY_SAVER("battery"),
    ANTIVIRUS("antivirus"),
    SOCIAL_CLEAN("social_clean"),
    AUTO_CLEAN("auto_clean"),
    GAME_BOOSTER("game"),
    APP_MANAGER("app_manager"),
    PHOTO_OPTIMIZE("photo_optimize"),
    MEDIA_MANAGER("media_manager"),
    CLOUD_TRANSFER("cloud_transfer");

    private final String value;

    private FeatureType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

}
