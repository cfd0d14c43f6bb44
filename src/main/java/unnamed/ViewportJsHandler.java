/*
 * Answers a JS viewport query with a JSON object whose values are all zero: devicePixelRatio,
 * screen size, webview rect and visible rect. It returns null instead when the dispatcher has no
 * host.
 */
package unnamed;

import org.json.JSONObject;

class ViewportJsHandler implements AdEventDispatcher.AdEventCallback {
   final AdEventDispatcher plugin;

   ViewportJsHandler(AdEventDispatcher dispatcher) {
      this.plugin = dispatcher;
   }

   @Override
   public JSONObject getViewport(JSONObject params) throws Throwable {
      if (AdEventDispatcher.getHost(this.plugin) == null) {
         return null;
      }
      // Every width, height, x and y below takes this value.
      int n = 0;
      JSONObject result = new JSONObject();
      try {
         result.put("devicePixelRatio", (double)0.0f);
         JSONObject area = new JSONObject();
         area.put("width", n);
         area.put("height", n);
         result.put("screen", (Object)area);
         area = new JSONObject();
         area.put("x", n);
         area.put("y", n);
         area.put("width", n);
         area.put("height", n);
         result.put("webview", (Object)area);
         area = new JSONObject();
         area.put("x", n);
         area.put("y", n);
         area.put("width", n);
         area.put("height", n);
         result.put("visible", (Object)area);
      }
      catch (Throwable throwable) {
         // A failure is logged, and the partly filled object is still returned.
         PlayableLogger.error("PlayablePlugin", "getViewport error", throwable);
      }
      return result;
   }
}
