/*
 * Abstract base for a reported issue. It holds an image resource id, a title, a description and an
 * action label, filled by the four-argument constructor or by the setters. Subclasses must supply
 * takeAction. CallBackUpdateInterface is a nested one-method callback type.
 */
package com.lanreno.ramoptimizer.security.model;

import android.content.Context;

import unnamed.StringBuilders;

public abstract class Issue {
    private String action;
    private String des;
    private int desImg;
    private String title;

    public interface CallBackUpdateInterface {
        void UpdateInterface();
    }

    public Issue() {
    }

    /**
     * Argument order is image, title, description, action, which differs from the field
     * declaration order, so positional calls must follow this signature.
     */
    public Issue(int desImg, String title, String des, String action) {
        this.desImg = desImg;
        this.title = title;
        this.des = des;
        this.action = action;
    }

    /**
     * Receives a Context and a force flag; what forcing means is decided by each subclass.
     */
    public abstract void takeAction(Context context, boolean force);

    public String getAction() {
        return this.action;
    }

    public String getDes() {
        return this.des;
    }

    public int getDesImg() {
        return this.desImg;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDesImg(int desImg) {
        this.desImg = desImg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Labels every field and wraps the three strings in single quotes, ending with a closing
     * brace.
     */
    public String toString() {
        StringBuilder builder = StringBuilders.newBuilder("Issue{desImg=");
        builder.append(this.desImg);
        builder.append(", title='");
        StringBuilders.appendAll(builder, this.title, '\'', ", des='");
        StringBuilders.appendAll(builder, this.des, '\'', ", action='");
        builder.append(this.action);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }
}
