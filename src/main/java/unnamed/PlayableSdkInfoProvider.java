/*
 * Answers every request with a newly built JSON object holding fixed appName, playableSdkEdition
 * and os values, whatever the params contain.
 */
package unnamed;

import org.json.JSONObject;

class PlayableSdkInfoProvider implements AdEventDispatcher.AdEventCallback {
    PlayableSdkInfoProvider(AdEventDispatcher adEventDispatcher) {
    }

    @Override
    public JSONObject provide(JSONObject params) throws Throwable {
        JSONObject info = new JSONObject();
        info.put("appName", "playable_sdk");
        info.put("playableSdkEdition", "5.2.2");
        info.put("os", "android");
        return info;
    }
}
