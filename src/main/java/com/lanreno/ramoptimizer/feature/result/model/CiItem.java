package com.lanreno.ramoptimizer.feature.result.model;

/**
 * A cross-promoted app shown as an ADS row: its package id, name and description.
 */
public class CiItem {
    private final String id;
    private final String name;
    private final String desc;

    public CiItem(String id, String name, String desc) {
        this.id = id;
        this.name = name;
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
