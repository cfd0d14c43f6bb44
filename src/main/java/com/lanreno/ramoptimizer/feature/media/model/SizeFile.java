/*
 * Byte-size thresholds in binary units; for example, size_2_MB is 2 × 1024 × 1024 = 2,097,152.
 */
package com.lanreno.ramoptimizer.feature.media.model;

public @interface SizeFile {
    long size_2_MB = 2L * 1024 * 1024;//2MB
    long size_5_MB = 5L * 1024 * 1024;//5MB
    long size_20_MB = 20L * 1024 * 1024;//20MB
    long size_50_MB = 50L * 1024 * 1024;//50MB
    long size_100_MB = 100L * 1024 * 1024;//100MB
    long size_500_MB = 500L * 1024 * 1024;//500MB
    long size_1_GB = 1024L * 1024 * 1024;//1GB
    /**
     * The L suffix makes the product a long; 2 × 1024³ = 2,147,483,648, which would overflow an
     * int.
     */
    long size_2_GB = 2L * 1024 * 1024 * 1024;//2GB
    long size_4_GB = 4L * 1024 * 1024 * 1024;//4GB
    long size_10_GB = 10L * 1024 * 1024 * 1024;//10GB
    long size_20_GB = 20L * 1024 * 1024 * 1024;//20GB
}
