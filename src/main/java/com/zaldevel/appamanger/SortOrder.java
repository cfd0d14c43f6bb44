/*
 * Three sort choices: by usage, by size, by name.
 */
package com.zaldevel.appamanger;

public enum SortOrder {
    USAGE,
    SIZE,
    NAME,
}
