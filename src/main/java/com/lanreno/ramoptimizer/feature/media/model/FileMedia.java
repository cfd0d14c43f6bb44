/*
 * Serializable record of one media file, holding its path, name, byte size, a MediaType bucket and
 * a selection flag. copyFileMedia gives an unselected duplicate, sortSizeFile orders files by
 * size, and getNameMediaType turns a bucket into its localized label.
 */
package com.lanreno.ramoptimizer.feature.media.model;

import android.content.Context;

import com.lanreno.ramoptimizer.R;

import java.io.Serializable;
import java.util.Comparator;

public class FileMedia implements Serializable {
    private String urlFile;
    private String nameFile;
    private long sizeFile;
    private int typeMedia;
    private boolean isSelected;
    /**
     * Shared comparator that sorts by ascending size, so sizes 5, 1, 3 sort to 1, 3, 5.
     */
    public static Comparator<FileMedia> sortSizeFile= SizeComparator.INSTANCE;

    public FileMedia() {
    }

    public FileMedia(String urlFile, String nameFile, long sizeFile, boolean isSelected, int typeMedia) {
        this.urlFile = urlFile;
        this.nameFile = nameFile;
        this.sizeFile = sizeFile;
        this.isSelected = isSelected;
        this.typeMedia = typeMedia;
    }

    /**
     * Delegates to fileMedia0.equals. The class does not override equals, so this is reference
     * identity, and a null fileMedia0 throws NullPointerException.
     */
    public boolean equals(FileMedia fileMedia0, FileMedia fileMedia1) {
        return fileMedia0.equals(fileMedia1);
    }

    /**
     * Copies every field except the selection, which is always set to false, so a copy starts
     * unselected whatever the source's state.
     */
    public static FileMedia copyFileMedia(FileMedia fileMedia) {
        FileMedia fileMediaCopy = new FileMedia();
        fileMediaCopy.setSelected(false);
        fileMediaCopy.setTypeMedia(fileMedia.getTypeMedia());
        fileMediaCopy.setNameFile(fileMedia.getNameFile());
        fileMediaCopy.setSizeFile(fileMedia.sizeFile);
        fileMediaCopy.setUrlFile(fileMedia.urlFile);

        return fileMediaCopy;
    }

    public String getNameFile() {
        return nameFile;
    }

    public long getSizeFile() {
        return sizeFile;
    }

    public int getTypeMedia() {
        return typeMedia;
    }

    public String getUrlFile() {
        return urlFile;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setNameFile(String nameFile) {
        this.nameFile = nameFile;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSizeFile(long sizeFile) {
        this.sizeFile = sizeFile;
    }

    public void setTypeMedia(int typeMedia) {
        this.typeMedia = typeMedia;
    }

    public void setUrlFile(String urlFile) {
        this.urlFile = urlFile;
    }

    /**
     * Maps a MediaType constant to its string resource, so MediaType.MONTH (3) gives
     * media_type_month. Any other value returns an empty string.
     */
    public static String getNameMediaType(Context context, int typemedia) {
        switch (typemedia) {
            case MediaType.DAY:
                return context.getString(R.string.media_type_day);
            case MediaType.YESTERDAY:
                return context.getString(R.string.media_type_yesterday);
            case MediaType.SEVENDAY:
                return context.getString(R.string.media_type_7_days);
            case MediaType.MONTH:
                return context.getString(R.string.media_type_month);
            case MediaType.OLDER:
                return context.getString(R.string.media_type_older);
        }
        return "";
    }

}
