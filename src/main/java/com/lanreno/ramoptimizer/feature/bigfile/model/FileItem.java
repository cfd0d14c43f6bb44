/*
 * A base mutable record of a file's date, path, size, title and selection flag, which the typed
 * file classes in this package extend.
 */
package com.lanreno.ramoptimizer.feature.bigfile.model;

public class FileItem {
    private long date;
    private String path;
    private long size;
    private String title;
    private boolean isSelected;

    public long getDate() {
        return this.date;
    }

    public String getPath() {
        return this.path;
    }

    public long getSize() {
        return this.size;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    /**
     * Setters return FileItem, so when chaining on a subclass, call the subclass's own setters
     * first to keep its type.
     */
    public FileItem setDate(long date) {
        this.date = date;
        return this;
    }

    public FileItem setPath(String path) {
        this.path = path;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit inside a chain.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public FileItem setSize(long size) {
        this.size = size;
        return this;
    }

    public FileItem setTitle(String title) {
        this.title = title;
        return this;
    }
}
