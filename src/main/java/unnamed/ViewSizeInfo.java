/*
 * Holds the final width, height and alpha of a view, and toJson writes them as a JSONObject under
 * the keys width, height and alpha.
 */
package unnamed;

import org.json.JSONObject;

public class ViewSizeInfo {

    private final float alpha;

    private final int height;

    private final int width;

    public ViewSizeInfo(int width, int height, float alpha) {
        this.width = width;
        this.height = height;
        this.alpha = alpha;
    }

    /**
     * JSONObject.put has no float overload, so alpha is stored widened to double, and 0.5f becomes
     * 0.5.
     */
    public static JSONObject toJson(ViewSizeInfo viewSizeInfo) throws Throwable {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("width", viewSizeInfo.width);
        jSONObject.put("height", viewSizeInfo.height);
        jSONObject.put("alpha", viewSizeInfo.alpha);
        return jSONObject;
    }
}
