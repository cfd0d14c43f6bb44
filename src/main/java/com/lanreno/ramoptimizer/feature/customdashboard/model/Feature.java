/*
 * Mutable, serializable holder for one dashboard entry: a FeatureType, a display name and an int
 * icon. Getters and setters do no checks, so the name and type may be null and the icon 0. The
 * constructor takes type first, then name, then icon.
 */
package com.lanreno.ramoptimizer.feature.customdashboard.model;

import java.io.Serializable;

public class Feature implements Serializable {
    private String name;
    private int icon;
    private FeatureType type;

    public Feature(FeatureType type, String name, int icon) {
        this.name = name;
        this.icon = icon;
        this.type = type;
    }

    public int getIcon() {
        return this.icon;
    }

    public String getName() {
        return this.name;
    }

    public FeatureType getType() {
        return this.type;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(FeatureType type) {
        this.type = type;
    }
}
