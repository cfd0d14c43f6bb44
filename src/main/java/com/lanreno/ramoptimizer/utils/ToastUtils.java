/*
 * Turns a string resource id into short toast text, resolved through the given context.
 */
package com.lanreno.ramoptimizer.utils;

import android.content.Context;
import android.widget.Toast;

/** Short toasts from string resources. */
public class ToastUtils {

    public static void show(Context context, int resId) {
        Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show();
    }
}
