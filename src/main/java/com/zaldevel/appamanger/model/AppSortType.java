/*
 * Lists three sort choices as plain constants that carry no data.
 */
package com.zaldevel.appamanger.model;

public enum AppSortType {
    SORT_BY_NAME, SORT_BY_DATE, SORT_BY_SIZE;
}
