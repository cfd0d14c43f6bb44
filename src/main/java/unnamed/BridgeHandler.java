/*
 * Forwards each bridge call to the owner's AdWebView through onBridgeEvent and skips it when no
 * web view is available; both paths return null.
 */
package unnamed;

import org.json.JSONObject;

class BridgeHandler implements AdEventDispatcher.BridgeCallback {
    final AdEventDispatcher owner;

    BridgeHandler(AdEventDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public JSONObject handle(JSONObject params) throws Throwable {
        AdWebView adWebView = AdEventDispatcher.getWebView(owner);
        if (adWebView == null) return null;
        adWebView.onBridgeEvent();
        return null;
    }
}
