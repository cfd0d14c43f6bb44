package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that offers a rewarded ad: AdEventListener reports the rewarded ad's events to it and
 * to its reward listener.
 */
abstract class AdHost extends AppCompatActivity {
    RewardListener rewardListener;

    abstract void handleAdError();

    /** The ad is ready; the screen may show it after the given delay (ms). */
    abstract void handleAdLoaded(long delay);

    abstract void handleReward();

    interface RewardListener {
        void onRewarded();

        void onFailed();
    }
}
