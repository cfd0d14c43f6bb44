/*
 * Carries four thread counts, for the SDK and the app, current and maximum, and serialises them
 * with toJson under snake_case keys.
 */
package unnamed;

import org.json.JSONObject;

public class ThreadStats {
    public int sdkThreadNum; // SDK 线程个数
    public int sdkMaxThreadNum;// SDK 开启过的最大线程数
    public int appThreadNum;// APP 线程个数
    public int appMaxThreadNum;// APP 开启过的最大线程数

    public ThreadStats(int sdkThreadNum, int sdkMaxThreadNum, int appThreadNum, int appMaxThreadNum) {
        this.sdkThreadNum = sdkThreadNum;
        this.sdkMaxThreadNum = sdkMaxThreadNum;
        this.appThreadNum = appThreadNum;
        this.appMaxThreadNum = appMaxThreadNum;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        // A failing put is printed, and the object is returned with whatever keys were added
        // before it, so toJson never throws.
        try {
            jsonObject.put("sdk_thread_num", sdkThreadNum);
            jsonObject.put("sdk_max_thread_num", sdkMaxThreadNum);
            jsonObject.put("app_thread_num", appThreadNum);
            jsonObject.put("app_max_thread_num", appMaxThreadNum);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
