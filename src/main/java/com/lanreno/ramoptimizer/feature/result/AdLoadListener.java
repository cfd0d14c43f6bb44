/*
 * Reacts to the result screen's native ad load. On success it renders the "nt_result" ad into the
 * activity's ad container and shows the container only if showAd reports success; on failure it
 * hides the container.
 */
package com.lanreno.ramoptimizer.feature.result;

import android.view.View;

import unnamed.NativeTemplateAdManager;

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
        boolean shown = adManager.showAd(activity.binding.adContainer, "nt_result");
        activity.binding.adContainer.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAdLoadFailed()
    {
        activity.binding.adContainer.setVisibility(View.GONE);
    }
}
