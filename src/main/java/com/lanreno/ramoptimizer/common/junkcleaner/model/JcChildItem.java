/*
 * Describes one row under a junk group: a title, package, icon, total size and cache paths,
 * optional running-process info and nested cache sub-items, with selection starting on and
 * expansion starting off.
 */
package com.lanreno.ramoptimizer.common.junkcleaner.model;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import unnamed.RunningProcess;

public class JcChildItem {
    public String abosolutePath = "";
    public List<String> cachePaths = new ArrayList();
    public RunningProcess processInfo;
    public boolean isOpened = false;
    public boolean isSelected = true;
    public boolean isSystemCache = false;
    public Drawable icon;
    public String packageName;
    public long size = 0;
    public List<JcCacheSubItem> subItems = new ArrayList();
    public List<JcCacheSubItem> subItemsDummy = new ArrayList();
    public String title = "";

}
