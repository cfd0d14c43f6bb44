/*
 * Supplies Comparator implementations that sort ApkItem lists by size with the largest first, by
 * file creation time with the newest first, or by app name. The size ordering falls back to the
 * shared name comparator when neither item has a size. The holder class itself is never
 * instantiated.
 */
package com.zaldevel.appamanger.model;

import java.util.Comparator;

/**
 * Utility class for having a collection of standard sorting methods for apps.
 */
public class ApkComparators {

    /**
     * Fallback ordering by apk name.
     */
    private static final Comparator<ApkItem> backup = new ApkNameComparator();

    private ApkComparators() {
        throw new AssertionError(); // No instances.
    }

    public static class SizeComparatorDSC implements Comparator<ApkItem> {

        @Override
        public int compare(ApkItem lhs, ApkItem rhs) {
            // Treat no size (-1) as infinite size.
            if (!lhs.hasSize() && rhs.hasSize()) {
                // An item without a size sorts before any sized item, so the -1 sentinel acts as
                // an infinitely large size in this descending order.
                return -1;
            }

            if (!rhs.hasSize() && lhs.hasSize()) {
                return 1;
            }

            if (lhs.hasSize() && rhs.hasSize()) {
                // The arguments are swapped to get descending order: sizes 10 and 20 give
                // Long.compare(20, 10) = 1, so the 10-byte item sorts after the other.
                return Long.compare(rhs.size, lhs.size);
            }

            // This is reached only when neither item has a size.
            return backup.compare(lhs, rhs);
        }
    }

    public static class FileCreatedAtDateComparatorDSC implements Comparator<ApkItem> {

        @Override
        public int compare(ApkItem lhs, ApkItem rhs) {
            // The long timestamps are widened to double, and comparing rhs first puts the newest
            // file first.
            return Double.compare(rhs.fileCreatedAtTime, lhs.fileCreatedAtTime);
        }
    }

    public static class ApkNameComparator implements Comparator<ApkItem> {

        @Override
        public int compare(ApkItem lhs, ApkItem rhs) {
            // The comparison ignores case, so "alpha" and "Alpha" compare equal.
            return lhs.appName.compareToIgnoreCase(rhs.appName);
        }
    }
}
