package unnamed;

import android.content.Context;

import com.unity3d.scar.adapter.common.CompletionCounter;
import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects one signal per placement and reports them together as a JSON object keyed by placement.
 * The GMA library here provides no query info, so every placement fails and the handler hears
 * onSignalsCollectionFailed with the reasons.
 */
public class ScarSignalProvider extends SignalProviderBase implements SignalProvider {

    public ScarSignalProvider(ScarClient scarClient) {
        super(scarClient);
    }

    @Override
    public void collectSignals(Context context, String[] interstitialList, String[] rewardedList, final SignalsHandler handler) {
        final JSONObject signals = new JSONObject();
        final List<String> errors = new ArrayList<>();
        CompletionCounter counter = new CompletionCounter();
        List<String> placements = new ArrayList<>();
        if (interstitialList != null) for (String p : interstitialList) placements.add(p);
        if (rewardedList != null) for (String p : rewardedList) placements.add(p);
        for (String placement : placements) {
            counter.increment();
            String signal = querySignal(placement);
            if (signal == null) {
                errors.add("Missing query info for placement " + placement);
            } else {
                try {
                    signals.put(placement, signal);
                } catch (Exception e) {
                    errors.add(e.getMessage());
                }
            }
            counter.decrement();
        }
        counter.setCompletionCallback(() -> {
            if (signals.length() > 0) {
                handler.onSignalsCollected(signals.toString());
            } else {
                handler.onSignalsCollectionFailed(errors.isEmpty() ? "No placements" : String.join("; ", errors));
            }
        });
    }

    /** The GMA query info of a placement; none without the GMA signal API. */
    private String querySignal(String placement) {
        return null;
    }
}
