/*
 * JS bridge handler that reads "finish" and "reduce_duration" from the JSON params and clamps the
 * duration against the model's aB() value. When finish is 1 it passes the clamped duration to O()
 * on the weakly held view. It answers with code and reduce_duration, or with an empty object once
 * the view is gone.
 */
package unnamed;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class ReduceDurationBridge extends JsFunction {
   /**
    * A weak reference, so this bridge does not keep the view alive.
    */
   private WeakReference<com.bytedance.sdk.openadsdk.core.u> viewRef;

   public ReduceDurationBridge(com.bytedance.sdk.openadsdk.core.u view) {
      this.viewRef = new WeakReference<>(view);
   }

   @Override
   public Object handle(Object data, JsContext jsContext) throws Exception {
      JSONObject params = (JSONObject) data;
      JSONObject result = new JSONObject();
      if (this.viewRef != null && this.viewRef.get() != null) {
         com.bytedance.sdk.openadsdk.core.u view = this.viewRef.get();
         com.bytedance.sdk.openadsdk.core.model.n model = view.J();

         try {
            boolean finish = true;
            // An absent key defaults to 1; any other value means no finish, and the answer has
            // code -1.
            int finishFlag = params.optInt("finish", 1);
            int code = 0;
            if (finishFlag != 1) {
               finish = false;
            }

            int reduceDuration = params.optInt("reduce_duration", -1);
            int maxDuration;
            if (model != null) {
               maxDuration = model.aB();
            } else {
               maxDuration = 0;
            }

            // Worked cases: reduce 10 with max 5 gives 5; a missing reduce (-1) with max 5 gives
            // 5; reduce 3 with max -1 stays 3; -1 with -1 gives 0. A null model gives a max of 0,
            // so any request becomes 0.
            if (reduceDuration >= 0 && maxDuration >= 0) {
               reduceDuration = Math.min(reduceDuration, maxDuration);
            } else if (reduceDuration < 0) {
               if (maxDuration >= 0) {
                  reduceDuration = maxDuration;
               } else {
                  reduceDuration = 0;
               }
            }

            // When finish is false, O() is not called, but the clamped duration is still reported.
            if (finish) {
               view.O(reduceDuration);
            } else {
               code = -1;
            }

            result.put("code", code);
            result.put("reduce_duration", reduceDuration);
         } catch (JSONException e) {
            // A JSON failure leaves the result holding whatever keys were already put.
            e.printStackTrace();
         }
      }

      return result;
   }
}
