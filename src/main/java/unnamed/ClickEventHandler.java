/*
 * Passes a JS "newClickEvent" payload to a target object that the handler holds through a weak
 * reference. register puts a factory into the EventRegistry, and each create call builds a new
 * handler around the same target. handle casts the payload to JSONObject and hands it to the
 * target, or reports onError once the target is gone.
 */
package unnamed;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class ClickEventHandler extends BaseEventHandler {

    private WeakReference<com.bytedance.sdk.openadsdk.core.u> handlerRef;

    public ClickEventHandler(com.bytedance.sdk.openadsdk.core.u handler) {
        this.handlerRef = new WeakReference<>(handler);
    }

    /**
     * The anonymous factory captures targetClass strongly, so the target stays reachable for as
     * long as the factory is registered.
     */
    public static void register(EventRegistry eventRegistry, final com.bytedance.sdk.openadsdk.core.u targetClass) {
        eventRegistry.registerHandler("newClickEvent", new BaseEventHandler.EventHandlerFactory() {
            @Override
            public BaseEventHandler create() {
                return new ClickEventHandler(targetClass);
            }
        });
    }

    @Override
    protected void handle(Object obj, JsContext jsContext) throws Exception {
        // A payload that is not a JSONObject throws ClassCastException, which handle passes to its
        // caller.
        JSONObject jSONObject = (JSONObject) obj;
        com.bytedance.sdk.openadsdk.core.u uVar = this.handlerRef.get();
        // The referent has been cleared, so the event cannot be delivered.
        if (uVar == null) {
            onError();
        } else {
            uVar.P(jSONObject);
        }
    }

    @Override
    protected void release() {
    }
}
