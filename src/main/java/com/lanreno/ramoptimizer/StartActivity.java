package com.lanreno.ramoptimizer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.home.BottomPolicyDialog;
import com.lanreno.ramoptimizer.feature.home.MainActivity;
import com.lanreno.ramoptimizer.feature.onboarding.Onboarding2Activity;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;

import unnamed.ContextWrapperHelper;
import unnamed.LocaleConfig;

/**
 * The launcher, and the target of every notification and alert that re-enters the app. On the
 * first run it asks for consent to the terms and privacy policy (once) and starts the onboarding;
 * afterwards it hands on the screen asked for in extra_type_result and closes.
 */
public class StartActivity extends AppCompatActivity {

    private static final String TAG_POLICY = "BottomPolicyDialog";

    /** The consent sheet shows in the language chosen in the app. */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextWrapperHelper.wrap(newBase, LocaleConfig.getInstance(newBase).getLocale()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPreferences preferences = AppPreferences.getInstance(this);
        if (!preferences.isFirstOpenAppV2()) {
            if (preferences.isPolicyAccepted()) {
                openOnboarding();
            } else {
                // A sheet the system restored (after rotation) gets its listener back.
                Fragment restored = getSupportFragmentManager().findFragmentByTag(TAG_POLICY);
                if (restored instanceof BottomPolicyDialog) {
                    ((BottomPolicyDialog) restored).setListener(policyListener((BottomPolicyDialog) restored, preferences));
                } else {
                    showPolicy(preferences);
                }
            }
            return;
        }
        ResultType resultType = (ResultType) getIntent().getSerializableExtra(MainActivity.EXTRA_TYPE_RESULT);
        if (resultType != null) {
            MainActivity.open(this, resultType);
        } else {
            MainActivity.open(this);
        }
        finish();
    }

    private void showPolicy(AppPreferences preferences) {
        BottomPolicyDialog dialog = new BottomPolicyDialog(this);
        dialog.setListener(policyListener(dialog, preferences));
        dialog.show(getSupportFragmentManager(), TAG_POLICY);
    }

    private BottomPolicyDialog.BottomPolicyDialogListener policyListener(BottomPolicyDialog dialog, AppPreferences preferences) {
        return new BottomPolicyDialog.BottomPolicyDialogListener() {
            @Override
            public void onClickCta() {
                preferences.setPolicyAccepted(true);
                dialog.dismissAllowingStateLoss();
                openOnboarding();
            }

            @Override
            public void onDismissDialog() {
                // Leaving the sheet without consent leaves the app.
                finish();
            }
        };
    }

    private void openOnboarding() {
        startActivity(new Intent(this, Onboarding2Activity.class));
        finish();
    }
}
