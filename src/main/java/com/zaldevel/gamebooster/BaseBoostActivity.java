package com.zaldevel.gamebooster;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the game booster screens: shows the subclass's layout.
 */
abstract class BaseBoostActivity extends AppCompatActivity {

    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
    }
}
