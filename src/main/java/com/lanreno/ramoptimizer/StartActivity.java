package com.lanreno.ramoptimizer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanreno.ramoptimizer.feature.home.MainActivity;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;

/**
 * The launcher, and the target of every notification and alert that re-enters the app: it hands
 * on the screen asked for in extra_type_result and closes.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultType resultType = (ResultType) getIntent().getSerializableExtra(MainActivity.EXTRA_TYPE_RESULT);
        if (resultType != null) {
            MainActivity.open(this, resultType);
        } else {
            MainActivity.open(this);
        }
        finish();
    }
}
