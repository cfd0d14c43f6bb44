/*
 * Holds one row of a grouped junk list: a title, a stored total size, a JcGroupType, an optional
 * AppModel, and flags for selection, expansion and an extra IsCheckType state. There are two ways
 * to build a row, and they set different defaults, as noted at each constructor. Nothing in this
 * class derives one field from another.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner.model;

import com.lanreno.ramoptimizer.common.junkcleaner.model.JcGroupType;

public class ItemAllModel {
    private String title;
    private long sumSize;
    private JcGroupType junkGroupType;
    private AppModel appModel;
    private boolean isCheck;
    private boolean isExtend;
    private boolean isEmptyListAppModel = false;
    private int type;
    /**
     * The class only stores and returns this value. It starts as EQUAL and is never computed from
     * isCheck or sumSize here.
     */
    public enum IsCheckType {
        EQUAL,
        SMALL,
        ZERO
    }
    private IsCheckType isCheckType = IsCheckType.EQUAL;

    /**
     * Rows built this way start selected and collapsed.
     */
    private ItemAllModel(String title, long sumSize, JcGroupType junkGroupType, AppModel appModel, boolean isEmptyListAppModel, int type) {
        this.title = title;
        this.sumSize = sumSize;
        this.junkGroupType = junkGroupType;
        this.appModel = appModel;
        this.type = type;
        isCheck = true;
        isExtend = false;
        this.isEmptyListAppModel = isEmptyListAppModel;
    }

    public static ItemAllModel init(String title, long sumSize, JcGroupType junkGroupType, AppModel appModel, boolean isEmptyListAppModel, int type) {
        return new ItemAllModel(title, sumSize, junkGroupType, appModel, isEmptyListAppModel, type);
    }

    public AppModel getAppModel() {
        return appModel;
    }

    public IsCheckType getIsCheckType() {
        return isCheckType;
    }

    public JcGroupType getJunkGroupType() {
        return junkGroupType;
    }

    public long getSumSize() {
        return sumSize;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isEmptyListAppModel() {
        return isEmptyListAppModel;
    }

    public boolean isExtend() {
        return isExtend;
    }

    public void setAppModel(AppModel appModel) {
        this.appModel = appModel;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setExtend(boolean extend) {
        isExtend = extend;
    }

    public void setIsCheckType(IsCheckType isCheckType) {
        this.isCheckType = isCheckType;
    }

    /**
     * Overwrites the stored total as given and adjusts no other field.
     */
    public void setSumSize(long sumSize) {
        this.sumSize = sumSize;
    }

    public static ItemAllModel init(AppModel appModel, int type, JcGroupType junkGroupType) {
        return new ItemAllModel(appModel, type, junkGroupType);
    }

    /**
     * Unlike the other path, this one assigns only three fields. As a result, title stays null,
     * sumSize stays 0, and isCheck, isExtend and isEmptyListAppModel stay false.
     */
    public ItemAllModel(AppModel appModel, int type, JcGroupType junkGroupType) {
        this.appModel = appModel;
        this.type = type;
        this.junkGroupType = junkGroupType;
    }
}
