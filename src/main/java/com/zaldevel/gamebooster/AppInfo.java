/*
 * Mutable row model for one installed app; GameListActivity treats state 2 as a checked row.
 */
package com.zaldevel.gamebooster;

import android.graphics.drawable.Drawable;

public class AppInfo {
    public Drawable icon = null;
    public String label = null;
    public String packageName = null;
    public boolean selected = false;
    public int state = 0;
}
