/*
 * Orders AudioModel items by size, smallest first, through one shared INSTANCE.
 */
package com.lanreno.ramoptimizer.feature.media;

import com.lanreno.ramoptimizer.feature.media.model.AudioModel;

import java.util.Comparator;

public final class AudioSizeComparator implements Comparator {

    public static final AudioSizeComparator INSTANCE = new AudioSizeComparator();

    private AudioSizeComparator() {
    }

    @Override
    public final int compare(Object obj, Object b) {
        AudioModel it = (AudioModel) obj;
        AudioModel sec = (AudioModel) b;

        // For sizes 5 and 10, Long.compare returns a negative value, so the item of size 5 sorts
        // first. Unlike subtracting two longs, it cannot overflow.
        return Long.compare(it.getaSize(), sec.getaSize());
    }
}
