/*
 * Reports device RAM in bytes. Total RAM comes from ActivityManager through the static application
 * context, with the MemTotal line of /proc/meminfo as the fallback. Available RAM comes from
 * ActivityManager through the caller's context.
 */
package com.lanreno.ramoptimizer.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.lanreno.ramoptimizer.MainApplication;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Device memory figures in bytes.
 */
public final class MemoryUtils {

    private MemoryUtils() {
    }

    /**
     * Total RAM as the system reports it, else from the kernel's MemTotal line (kB); 0 when
     * neither can be read.
     */
    public static long getTotalRam() {
        Context context = MainApplication.context;
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                // A total of zero is not used, so control falls through to reading the kernel
                // file.
                if (memoryInfo.totalMem > 0) {
                    return memoryInfo.totalMem;
                }
            }
        }
        // try-with-resources closes the reader on every exit path, including the early return from
        // inside the loop.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    String digits = line.replaceAll("[^0-9]", "");
                    // All non-digits are stripped, so "MemTotal:  3891200 kB" gives 3891200, and
                    // 3891200 * 1024 = 3984588800 bytes.
                    return digits.isEmpty() ? 0L : Long.parseLong(digits) * 1024L;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /** RAM the system reports as available now. */
    public static long getAvailableRam(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without the service there is nothing to read, so 0 is returned.
        if (activityManager == null) {
            return 0L;
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }
}
