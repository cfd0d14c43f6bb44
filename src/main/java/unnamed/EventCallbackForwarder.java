/*
 * Forwards each ad event JSON to the web view returned by AdEventDispatcher.getWebView for the
 * held dispatcher, and does nothing when that web view is null. onEvent returns null in both
 * cases.
 */
package unnamed;

import org.json.JSONObject;

class EventCallbackForwarder implements AdEventDispatcher.AdEventCallback {
    final AdEventDispatcher dispatcher;

    EventCallbackForwarder(AdEventDispatcher adEventDispatcher) {
        this.dispatcher = adEventDispatcher;
    }

    @Override
    public JSONObject onEvent(JSONObject jSONObject) throws Throwable {
        AdWebView webView = AdEventDispatcher.getWebView(this.dispatcher);
        if (webView == null) {
            return null;
        }
        webView.dispatchEvent(jSONObject);
        return null;
    }
}
