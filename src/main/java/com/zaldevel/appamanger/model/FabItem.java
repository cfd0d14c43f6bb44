/*
 * Pairs an icon resource id and a description text resource id with a FabButtonType. All three are
 * set once in the constructor, and the class provides only getters after that.
 */
package com.zaldevel.appamanger.model;

public class FabItem {
    private FabButtonType buttonType;
    private int descTextResId;
    private int iconResId;

    public FabItem(int iconResId, int descTextResId, FabButtonType buttonType) {
        this.iconResId = iconResId;
        this.descTextResId = descTextResId;
        this.buttonType = buttonType;
    }

    public FabButtonType getButtonType() {
        return buttonType;
    }

    public int getDescTextResId() {
        return descTextResId;
    }

    public int getIconResId() {
        return iconResId;
    }
}
