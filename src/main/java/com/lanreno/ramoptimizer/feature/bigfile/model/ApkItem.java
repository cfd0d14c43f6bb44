/*
 * A plain mutable record of package name, display name, date, icon URI, size, and selected and
 * enabled flags. It does not extend FileItem, and its setters return void, so they cannot be
 * chained.
 */
package com.lanreno.ramoptimizer.feature.bigfile.model;

public class ApkItem {
    private String packageName;
    private String name;
    private long date;
    private String iconUri;
    private long size;
    private boolean selected;
    private boolean enabled;

    /**
     * Arguments run package name, icon URI, date, name, size, selected, enabled, which differs
     * from the field order, so positional calls must follow this list exactly.
     */
    public ApkItem(String pkgName, String iconUri, long date, String name, long size, boolean selected,boolean enabled) {
        this.enabled = enabled;
        this.date = date;
        this.iconUri = iconUri;
        this.name = name;
        this.packageName = pkgName;
        this.selected = selected;
        this.size = size;
    }

    public long getDate() {
        return this.date;
    }

    public String getIconUri() {
        return this.iconUri;
    }

    public String getName() {
        return this.name;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public long getSize() {
        return this.size;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIconUri(String iconUri) {
        this.iconUri = iconUri;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Lists every field except selected, and labels size as tvSize, giving text such as
     * com.lanreno.ramoptimizer.feature.bigfile.model.ApkItem[packageName=p, name=n, date =0,
     * iconUri=null, tvSize=10, enabled=true].
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getClass().getName());
        stringBuilder.append("[packageName=");
        stringBuilder.append(this.packageName);
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", date =");
        stringBuilder.append(this.date);
        stringBuilder.append(", iconUri=");
        stringBuilder.append(this.iconUri);
        stringBuilder.append(", tvSize=");
        stringBuilder.append(this.size);
        stringBuilder.append(", enabled=");
        stringBuilder.append(this.enabled);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
