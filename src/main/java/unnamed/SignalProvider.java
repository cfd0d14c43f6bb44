package unnamed;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

/** Collects bidding signals for the given placements. */
public interface SignalProvider {
    void collectSignals(Context context, String[] interstitialList, String[] rewardedList, SignalsHandler handler);
}
