/*
 * Hosts the deep-clean screen. initViews inflates the view binding, sets the toolbar title, wires
 * the back arrow to onBackPressed and adds a DeepCleanFragment into the fragment_deep_clean
 * container. A back press first tries an interstitial, and finishOnResume carries the result of
 * that attempt from onBackPressed to onResume.
 */
package com.lanreno.ramoptimizer.feature.deepcleaner;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.rate.RatingPlaceholder;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityDeepCleanBinding;
import unnamed.BaseActivity3;
import unnamed.InterstitialAdManager;

public class DeepCleanActivity extends BaseActivity3<ActivityDeepCleanBinding> {
    /**
     * Holds the helper's return value from the last back press. onResume clears it before calling
     * finish(), so a later resume does not finish again.
     */
    private boolean finishOnResume;

    @Override
    protected ActivityDeepCleanBinding getBinding() {
        return ActivityDeepCleanBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews(Bundle bundle) {
        // Any exception during toolbar setup or the fragment transaction is only printed, so setup
        // stops partway instead of crashing the activity.
        try {
            this.binding.layoutToolbar.tvToolbarTitle.setText(getString(R.string.deep_cleaner_title));
            this.binding.layoutToolbar.btToolbarBack.setOnClickListener(new BackButtonListener(this));
            DeepCleanFragment deepCleanFragment = new DeepCleanFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_deep_clean, deepCleanFragment, "deep_clean");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        InterstitialAdManager adManager = InterstitialAdManager.instance;
        // When the ad is shown, the activity is closed once it comes back to the foreground
        if (this.finishOnResume = InterstitialAdManager.tryShowDeepCleanInterstitial(this, "it_deep_clean", "after", "after", this::finish)) {
            return;
        }
        // Posted only when no interstitial was shown, just before the default back handling closes
        // the activity.
        EventBus.getDefault().post(new RatingPlaceholder());
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.finishOnResume) {
            this.finishOnResume = false;
            finish();
        }
    }
}
