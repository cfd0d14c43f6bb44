package com.zaldevel.commons;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.appcompat.app.l;

import unnamed.ContextWrapperHelper;
import unnamed.LocaleConfig;

public class CommonActivityResult extends l {

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped with the stored language before super, so this activity's
        // resources use that locale.
        super.attachBaseContext(ContextWrapperHelper.wrap(
                base, LocaleConfig.getInstance(this).getLanguage()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaSessionCompat.D(this, R.b.sys_sec, !MediaSessionCompat.p0(this));
    }
}
