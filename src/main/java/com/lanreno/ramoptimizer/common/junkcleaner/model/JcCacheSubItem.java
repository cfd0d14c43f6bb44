/*
 * Holds one app's cache entry for the junk cleaner: its app and group names, package, icon, size
 * and cache paths, with a selected flag that starts as true.
 */
package com.lanreno.ramoptimizer.common.junkcleaner.model;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class JcCacheSubItem {
    public String absolutePath = null;
    public String appName = null;
    public long cacheableSize = 0;
    public String groupName = null;
    public Drawable icon = null;
    public String mimeType = null;
    public String packageName = null;
    public boolean selected = true;
    public String sizeStr = null;
    public List<String> cachePaths = new ArrayList();
}
