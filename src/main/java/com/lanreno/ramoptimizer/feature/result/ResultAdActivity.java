package com.lanreno.ramoptimizer.feature.result;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.lanreno.ramoptimizer.utils.AppUtils;

import unnamed.InterstitialAdManager;

public class ResultAdActivity extends AppCompatActivity {
    private boolean pendingForward;
    private boolean pausedSinceCreate;
    private String message;
    private String numberResult;
    private ResultType resultType;
    private boolean optimized;

    /**
     * Copies the extras under the keys ResultActivity reads. It then finishes, so this activity is
     * not left on the back stack.
     */
    private void openResultActivity() {
        Intent intentBefore = new Intent(this, ResultActivity.class);
        intentBefore.putExtra("extra_message", message);
        intentBefore.putExtra("extra_number_result", numberResult);
        intentBefore.putExtra("extra_type_result", resultType);
        intentBefore.putExtra("extra_type_optimized", optimized);
        startActivity(intentBefore);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a2);
        Intent currentIntent = getIntent();
        message = currentIntent.getStringExtra("extra_message");
        numberResult = currentIntent.getStringExtra("extra_number_result");

        resultType = (ResultType) getIntent().getSerializableExtra("extra_type_result");
        optimized = getIntent().getBooleanExtra("extra_type_optimized", false);
        AppUtils.setStatusBarColor(this, R.color.us, !AppUtils.isDarkMode(this));

        // True only when an interstitial was shown. Forwarding is then deferred to the ad's end
        // or to onResume instead of happening here.
        pendingForward = InterstitialAdManager.tryShowResultInterstitial(this, "it_result", "before", "after", () -> {
            if (pendingForward) {
                pendingForward = false;
                openResultActivity();
            }
        });

        if (!pendingForward) {
            openResultActivity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first so ResultActivity is started at most once. Forwarding waits
        // until this activity has been paused by the interstitial and resumed again.
        if (pendingForward && pausedSinceCreate) {
            pendingForward = false;
            openResultActivity();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausedSinceCreate = true;
    }
}
