/*
 * Maps each group constant to a string code and back. The static initializer fills the lookup map
 * from values() after all constants are constructed.
 */
package com.zaldevel.appamanger.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用分组
 */
public enum AppGroup {
    USER("user"),
    PRE_INSTALLED("pre-installed"),
    SYSTEM("system");

    private static Map<String, AppGroup> valuesByCode = new HashMap<>();

    static {
        for (AppGroup via : AppGroup.values()) {
            valuesByCode.put(via.code, via);
        }
    }

    private final String code;

    AppGroup(String code) {
        this.code = code;
    }

    public static AppGroup lookupByCode(String code) {
        // Returns null for any code other than "user", "pre-installed" or "system", and the match
        // is case-sensitive.
        return valuesByCode.get(code);
    }
    public String getCode() {
        return code;
    }
}
