/*
 * Gson model for the ad config JSON: a global enable flag and the list of unit configs that
 * ModelConfigLoader stores one by one.
 */
package com.prirara.cross.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AListModel {

    /**
     * Defaults to false, so a JSON document without "enable" deactivates every unit when it is
     * loaded.
     */
    @SerializedName("enable")
    private boolean enable = false;

    @SerializedName("units")
    private List<ModelConfig> units = new ArrayList<>();

    List<ModelConfig> getUnits() {
        return units;
    }

    public boolean isEnable() {
        return enable;
    }

    void setEnable(boolean enable) {
        this.enable = enable;
    }

    void setPlacementConfigModels(List<ModelConfig> placements) {
        this.units = placements;
    }
}
