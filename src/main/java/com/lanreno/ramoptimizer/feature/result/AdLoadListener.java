package com.lanreno.ramoptimizer.feature.result;

import android.view.View;

import unnamed.NativeTemplateAdManager;
import unnamed.ResultBinding;

class AdLoadListener implements NativeTemplateAdManager.AdLoadListener
{
    final ResultActivity activity;
    final NativeTemplateAdManager adManager;

    AdLoadListener(ResultActivity activity, NativeTemplateAdManager adManager)
    {
        this.activity  = activity;
        this.adManager = adManager;
    }

    @Override
    public void onAdLoaded()
    {
        boolean shown = adManager.showAd(((ResultBinding) activity.binding).adContainer, "nt_result");
        ((ResultBinding) activity.binding).adContainer.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAdLoadFailed()
    {
        ((ResultBinding) activity.binding).adContainer.setVisibility(View.GONE);
    }
}
