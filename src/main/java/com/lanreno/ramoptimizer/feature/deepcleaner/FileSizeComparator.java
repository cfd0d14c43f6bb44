/*
 * Stateless comparator for FileItem objects, shared through INSTANCE. Both arguments are cast, so
 * other element types throw ClassCastException. Example: sizes 10 and 40 give a difference of -30,
 * which returns 1, so the 40 item sorts ahead.
 */
package com.lanreno.ramoptimizer.feature.deepcleaner;

import com.lanreno.ramoptimizer.feature.bigfile.model.FileItem;

import java.util.Comparator;

// Orders files by size, largest first
public final class FileSizeComparator implements Comparator {
    public static final FileSizeComparator INSTANCE = new FileSizeComparator();

    private FileSizeComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        FileItem item = (FileItem) first;
        FileItem otherItem = (FileItem) second;
        long difference = item.getSize() - otherItem.getSize();
        return difference > 0L ? -1 : difference == 0L ? 0 : 1;
    }
}
