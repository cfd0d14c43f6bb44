/*
 * Sorts a list of media into three bucket layouts when subscribed and emits them together as one
 * Single result. For every input item it makes three independent copies with
 * FileMedia.copyFileMedia, so no object is shared between layouts. One copy is placed by type
 * index, one by type in mirrored index order, and one by file-size band. The caller supplies the
 * outer lists and the result map, which are filled in place, and those same objects are emitted.
 */
package com.lanreno.ramoptimizer.feature.media.photo;

import com.lanreno.ramoptimizer.feature.media.model.FileMedia;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.util.HashMap;
import java.util.List;

public final class MediaGroupingSubscriber implements SingleOnSubscribe {
    private final MediaPhotoPresenter helper;
    /**
     * Source items, read once per subscription; each element must be a FileMedia, or the loop's
     * cast throws ClassCastException.
     */
    private final List mediaList;
    /**
     * Must hold at least five inner lists, one per type 0 to 4; a type outside that range is left
     * out of this layout.
     */
    private final List typeGroupsFirst;
    /**
     * Same five-slot shape as typeGroupsFirst, but filled in mirrored order: type t goes to slot 4
     * - t.
     */
    private final List typeGroupsSecond;
    /**
     * Needs at least twelve inner lists, one per size band from index 0 to 11.
     */
    private final List sizeGroups;
    /**
     * Receives the three layouts under keys 0, 1 and 2 just before the result is emitted.
     */
    private final HashMap resultMap;

    public MediaGroupingSubscriber(MediaPhotoPresenter helper, List mediaList, List typeGroupsFirst, List typeGroupsSecond, List sizeGroups, HashMap resultMap) {
        this.helper = helper;
        this.mediaList = mediaList;
        this.typeGroupsFirst = typeGroupsFirst;
        this.typeGroupsSecond = typeGroupsSecond;
        this.sizeGroups = sizeGroups;
        this.resultMap = resultMap;
    }

    /**
     * Runs synchronously on the subscribing thread, and nothing is emitted until the whole list is
     * grouped; an exception thrown mid-loop leaves the lists partly filled, and RxJava passes it
     * to the observer as an error.
     */
    @Override
    public final void subscribe(SingleEmitter emitter) {
        List mediaList = this.mediaList;
        for (FileMedia media : (List<FileMedia>) mediaList) {
            // group by media type, index equals type
            FileMedia media2 = FileMedia.copyFileMedia(media);
            FileMedia copy;
            switch (media2.getTypeMedia()) {
                case 0:
                    ((List) this.typeGroupsFirst.get(0)).add(media2);
                    break;
                case 1:
                    ((List) this.typeGroupsFirst.get(1)).add(media2);
                    break;
                case 2:
                    ((List) this.typeGroupsFirst.get(2)).add(media2);
                    break;
                case 3:
                    ((List) this.typeGroupsFirst.get(3)).add(media2);
                    break;
                case 4:
                    ((List) this.typeGroupsFirst.get(4)).add(media2);
                    break;
            }
            // group by media type in reverse index order
            copy = FileMedia.copyFileMedia(media);
            // Example: type 1 lands in typeGroupsFirst slot 1 and typeGroupsSecond slot 3, while
            // type 2 sits in slot 2 in both layouts.
            switch (copy.getTypeMedia()) {
                case 0:
                    ((List) this.typeGroupsSecond.get(4)).add(copy);
                    break;
                case 1:
                    ((List) this.typeGroupsSecond.get(3)).add(copy);
                    break;
                case 2:
                    ((List) this.typeGroupsSecond.get(2)).add(copy);
                    break;
                case 3:
                    ((List) this.typeGroupsSecond.get(1)).add(copy);
                    break;
                case 4:
                    ((List) this.typeGroupsSecond.get(0)).add(copy);
                    break;
            }
            // group by file size range
            copy = FileMedia.copyFileMedia(media);
            long sizeFile = copy.getSizeFile();
            // Bands are half-open, [low, high), so each bound belongs to the higher band. Example:
            // 5242880 fails the second test and goes to slot 2, while 5242879 goes to slot 1.
            // Negative sizes pass the first test and land in slot 0.
            if (sizeFile < 2097152L) {
                ((List) this.sizeGroups.get(0)).add(copy);
            } else if (sizeFile >= 2097152L && sizeFile < 5242880L) {
                ((List) this.sizeGroups.get(1)).add(copy);
            } else if (sizeFile >= 5242880L && sizeFile < 20971520L) {
                ((List) this.sizeGroups.get(2)).add(copy);
            } else if (sizeFile >= 20971520L && sizeFile < 52428800L) {
                ((List) this.sizeGroups.get(3)).add(copy);
            } else if (sizeFile >= 52428800L && sizeFile < 104857600L) {
                ((List) this.sizeGroups.get(4)).add(copy);
            } else if (sizeFile >= 104857600L && sizeFile < 524288000L) {
                ((List) this.sizeGroups.get(5)).add(copy);
            }
            // These tests are separate ifs rather than else-ifs, but their ranges overlap neither
            // each other nor those above, so each copy still lands in exactly one band.
            if (sizeFile >= 524288000L && sizeFile < 1073741824L) {
                ((List) this.sizeGroups.get(6)).add(copy);
            }
            if (sizeFile >= 1073741824L && sizeFile < 2147483648L) {
                ((List) this.sizeGroups.get(7)).add(copy);
            }
            if (sizeFile >= 2147483648L && sizeFile < 4294967296L) {
                ((List) this.sizeGroups.get(8)).add(copy);
            }
            if (sizeFile >= 4294967296L && sizeFile < 10737418240L) {
                ((List) this.sizeGroups.get(9)).add(copy);
            }
            if (sizeFile >= 10737418240L && sizeFile < 21474836480L) {
                ((List) this.sizeGroups.get(10)).add(copy);
            }
            // Open-ended top band: any size at or above 21474836480 goes to slot 11.
            if (sizeFile >= 21474836480L) {
                ((List) this.sizeGroups.get(11)).add(copy);
            }

        }
        // Key 0 holds the size bands, key 1 the type groups and key 2 the mirrored type groups;
        // consumers must read them by these numbers.
        this.resultMap.put(0, this.sizeGroups);
        this.resultMap.put(1, this.typeGroupsFirst);
        this.resultMap.put(2, this.typeGroupsSecond);
        // The emitted map holds the caller's own lists, so the caller sees them filled even
        // without reading the result.
        emitter.onSuccess(this.resultMap);
    }
}
