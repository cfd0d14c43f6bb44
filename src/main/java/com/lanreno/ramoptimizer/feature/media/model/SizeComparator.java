/*
 * Stateless singleton comparator that orders FileMedia objects by ascending size. It casts its
 * arguments, so any other type throws ClassCastException.
 */
package com.lanreno.ramoptimizer.feature.media.model;

import java.util.Comparator;

public final class SizeComparator implements Comparator {

    public static final SizeComparator INSTANCE = new SizeComparator();


    @Override
    public final int compare(Object o1, Object o2) {

        FileMedia file0 = (FileMedia) o1;
        FileMedia file1 = (FileMedia) o2;

        return Long.compare(file0.getSizeFile(), file1.getSizeFile());
    }

    private SizeComparator() {
    }
}
