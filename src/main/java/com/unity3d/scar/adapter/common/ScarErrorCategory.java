/*
 * Six adapter error kinds; reordering the constants changes their ordinal values.
 */
package com.unity3d.scar.adapter.common;

/** Kinds of adapter errors. */
public enum ScarErrorCategory {
    NO_AD_ERROR,
    AD_NOT_LOADED_ERROR,
    QUERY_NOT_FOUND_ERROR,
    INTERNAL_LOAD_ERROR,
    INTERNAL_SHOW_ERROR,
    INTERNAL_SIGNALS_ERROR
}
