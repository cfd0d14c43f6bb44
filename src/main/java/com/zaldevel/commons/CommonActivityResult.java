/*
 * Base activity. It wraps its base context with the language stored in LocaleConfig so resources
 * resolve in that locale. On create, it colors the status bar with sys_sec, passing whether the
 * current theme is not dark.
 */
package com.zaldevel.commons;

import android.content.Context;
import android.os.Bundle;
import com.lanreno.ramoptimizer.utils.AppUtils;
import com.lanreno.ramoptimizer.utils.ThemeUtils;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.ContextWrapperHelper;
import unnamed.LocaleConfig;

public class CommonActivityResult extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        // The locale wrap has to happen here, before the activity loads any resources.
        super.attachBaseContext(ContextWrapperHelper.wrap(
                base, LocaleConfig.getInstance(this).getLanguage()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setStatusBarColor(this, R.color.sys_sec, !ThemeUtils.isDarkMode(this));
    }
}
