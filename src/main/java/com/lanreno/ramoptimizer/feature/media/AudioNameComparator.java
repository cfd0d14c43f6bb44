/*
 * Orders AudioModel items by name with the default-locale Collator, through one shared INSTANCE.
 */
package com.lanreno.ramoptimizer.feature.media;

import com.lanreno.ramoptimizer.feature.media.model.AudioModel;

import java.text.Collator;
import java.util.Comparator;

public final class AudioNameComparator implements Comparator {

    public static final AudioNameComparator INSTANCE = new AudioNameComparator();

    private AudioNameComparator() {
    }

    @Override
    public final int compare(Object a, Object b) {
        // A Collator is fetched for each comparison, so names sort by locale rules and not by raw
        // char codes. Both arguments must be AudioModel, or the cast throws ClassCastException.
        Collator collator = Collator.getInstance();
        String fileName = ((AudioModel) a).getaName();
        return collator.compare(fileName, ((AudioModel) b).getaName());
    }
}
