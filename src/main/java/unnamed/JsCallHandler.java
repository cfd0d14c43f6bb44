/*
 * Exposes a named function to JavaScript. invoke casts the incoming data to a JSONObject, fills a
 * request with "call", the function name and that JSON, and returns bridge.a's result for it with
 * argument 3.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.core.u;

import org.json.JSONObject;

public class JsCallHandler extends JsFunction {
    private u bridge;
    private String functionName;

    @Override
    public Object invoke(Object data, JsContext context) throws Exception {
        JSONObject jsonObject = (JSONObject) data;
        u.i request = new u.i();
        request.a = "call";
        request.c = functionName;
        request.d = jsonObject;
        return bridge.a(request, 3);
    }

    public JsCallHandler(String functionName, u bridge) {
        this.bridge = bridge;
        this.functionName = functionName;
    }

}
