/*
 * Mutable entry describing one scan finding: a title, a description, an icon, a package name, an
 * int type and an issue count. Every setter returns the same instance, so an entry can be built in
 * one chained expression.
 */
package com.lanreno.ramoptimizer.security.model;

import android.graphics.drawable.Drawable;

public class IssueScan {
    private String description;
    private Drawable drawbleIcon;
    /**
     * Starts at 1, so an entry built without setNumberIssue counts as a single issue.
     */
    private int numberIssue = 1;
    private String packageName;
    private String title;
    private int type;

    public String getDescription() {
        return this.description;
    }

    public Drawable getDrawbleIcon() {
        return this.drawbleIcon;
    }

    public int getNumberIssue() {
        return this.numberIssue;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Returns this, which allows chains such as new
     * IssueScan().setTitle(t).setType(IssueType.FILE_MW).
     */
    public IssueScan setDescription(String description) {
        this.description = description;
        return this;
    }

    public IssueScan setDrawbleIcon(Drawable drawable) {
        this.drawbleIcon = drawable;
        return this;
    }

    public IssueScan setNumberIssue(int numberIssue) {
        this.numberIssue = numberIssue;
        return this;
    }

    public IssueScan setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public IssueScan setTitle(String title) {
        this.title = title;
        return this;
    }

    public IssueScan setType(int type) {
        this.type = type;
        return this;
    }
}
