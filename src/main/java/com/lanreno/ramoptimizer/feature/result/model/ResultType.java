/*
 * Lists the kinds of result, each paired with a lowercase key returned by getValue.
 * ScanResultActivity receives one as a Serializable Intent extra.
 */
package com.lanreno.ramoptimizer.feature.result.model;

import java.io.Serializable;

public enum ResultType implements Serializable {
    /**
     * Declaration order fixes ordinal(), and ScanResultActivity switches on ordinal 3 for BATTERY,
     * so inserting a constant above BATTERY changes that branch.
     */
    CPU("cpu"),
    RAM("ram"),
    JUNK("junk"),
    BATTERY("battery"),
    SOCIAL_CLEAN("social_clean"),
    PREMIUM("premium"),
    AUTO_CLEAN("auto_clean"),
    APP_MANAGER("app_manager"),
    PHOTO_OPTIMIZE("photo_optimize"),
    MEDIA_MANAGER("media_manager"),
    CLOUD_TRANSFER("cloud_transfer"),
    DEEP_CLEAN("deep_clean"),
    OPEN_APP("open_app"),
    ANTIVIRUS("antivirus"),
    GAME_BOOSTER("game_booster"),
    ADS("ads");

    private final String value;

    ResultType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
