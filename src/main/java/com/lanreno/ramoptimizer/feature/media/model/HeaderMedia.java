package com.lanreno.ramoptimizer.feature.media.model;

/**
 * Header of one group in the media grid: its title and whether the whole group is ticked.
 */
public class HeaderMedia {
    private String title;
    private boolean isSelected;

    public HeaderMedia(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
