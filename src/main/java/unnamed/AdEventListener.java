/*
 * Relays rewarded-ad events to an AdHost: errors and rewards notify the optional rewardListener
 * first and then the host, a load passes 0L to handleAdLoaded, and a dismissal does nothing.
 */
package unnamed;

class AdEventListener implements RewardedAdManager.RewardedAdCallback {
    final AdHost host;

    AdEventListener(AdHost host) {
        this.host = host;
    }

    @Override
    public void onAdDismissed() {

    }

    @Override
    public void onAdError() {
        if (host.rewardListener != null) {
            host.rewardListener.onFailed();
        }
        host.handleAdError();
    }

    @Override
    public void onAdLoaded() {
        host.handleAdLoaded(0L);
    }

    @Override
    public void onRewarded() {
        if (host.rewardListener != null) {
            host.rewardListener.onRewarded();
        }
        host.handleReward();
        // The host is finished only after the reward has been handled.
        host.finish();
    }
}
