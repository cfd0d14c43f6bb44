package com.lanreno.ramoptimizer.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks a directory tree on disk.
 */
public class FileWalker {

    /**
     * Absolute paths of the ".apk" files (any case) under dir, searched recursively; hidden
     * directories are skipped. Returns null when dir is not a readable directory.
     */
    public static String[] listApkFiles(String dir) {
        File root = new File(dir);
        if (!root.isDirectory() || root.listFiles() == null) {
            return null;
        }
        List<String> found = new ArrayList<>();
        collect(root, found);
        return found.toArray(new String[0]);
    }

    private static void collect(File dir, List<String> found) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                if (!child.getName().startsWith(".")) {
                    collect(child, found);
                }
            } else if (child.getName().toLowerCase().endsWith(".apk")) {
                found.add(child.getAbsolutePath());
            }
        }
    }
}
