/*
 * Process-wide singleton that carries the chosen campaign from the manager to the activity. It
 * forwards each event to at most one registered listener; while no listener is set, each forward
 * does nothing, so events fired before setListener are dropped.
 */
package com.prirara.cross.coption.cos;

class AppGrowthCallbacks implements AppGrowthListener {
    static AppGrowthCallbacks INSTANCE = new AppGrowthCallbacks();

    private AppPromo campaign;
    /**
     * Each setListener call replaces the previous listener.
     */
    private AppGrowthListener listener;

    private AppGrowthCallbacks() {
    }

    @Override
    public void onAdShown() {
        if (listener != null) listener.onAdShown();
    }

    @Override
    public void onAdLoading() {
        if (listener != null) listener.onAdLoading();
    }

    public AppPromo getCampaign() {
        return campaign;
    }

    public void setListener(AppGrowthListener listener) {
        this.listener = listener;
    }

    public void setCampaign(AppPromo campaign) {
        this.campaign = campaign;
    }

    @Override
    public void onAdClicked() {
        if (listener != null) listener.onAdClicked();
    }

    @Override
    public void onError(String message) {
        if (listener != null) listener.onError(message);
    }

    @Override
    public void onInterstitialDismissed() {
        if (listener != null) listener.onInterstitialDismissed();
    }

}
