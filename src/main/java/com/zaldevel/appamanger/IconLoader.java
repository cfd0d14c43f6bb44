/*
 * Hook that puts an app's icon drawable into an ImageView.
 */
package com.zaldevel.appamanger;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface IconLoader {
    void loadIcon(Context context, Drawable icon, ImageView view);
}
