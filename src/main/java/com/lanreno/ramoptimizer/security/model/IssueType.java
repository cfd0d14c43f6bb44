/*
 * Integer codes 1 to 5 naming issue kinds, declared as constants inside an annotation type.
 */
package com.lanreno.ramoptimizer.security.model;

public @interface IssueType {
    public static final int FILE_MW = 5;
    public static final int MW_DANGEROUS = 1;
    public static final int PERMISSION_DANGEROUS = 2;
    public static final int UNKNOWN_SOURCE = 4;
    public static final int USB_DEBUGGING_ENABLED = 3;
}
