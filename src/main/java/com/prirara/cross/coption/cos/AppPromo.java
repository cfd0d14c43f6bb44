/*
 * Gson-mapped description of one promoted app. It holds the app's id, link, texts and priority,
 * banner image lists for interstitial and native slots, placement types and an optional button
 * style. Selectors read type and priority to pick a promo. The views and the activity read the
 * rest for display and clicks.
 */
package com.prirara.cross.coption.cos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppPromo {

    @SerializedName("icon")
    private String appIcon;

    /**
     * Also used as the package name checked for installation and as the prefix of the cached
     * banner keys.
     */
    @SerializedName("id")
    private String appId;

    /**
     * When non-empty, clicks open this link instead of the store page for appId.
     */
    @SerializedName("link")
    private String appLink;

    @SerializedName("name")
    private String appName;

    @SerializedName("body")
    private String appBody;

    /**
     * Lower values are preferred by every shown selector. Gson leaves 0 when the key is absent.
     */
    @SerializedName("priority")
    private int priority;

    /**
     * Interstitial banner URLs, downloaded to the cache by list index.
     */
    @SerializedName("banner_it")
    private List<String> bannerInterstital;

    @SerializedName("banner_nt")
    private List<String> bannerNative;

    @SerializedName("cta_style")
    private CTAStyle ctaStyle;

    /**
     * Placement tags matched by exact string: "inter", "native" and "banner".
     */
    @SerializedName("type")
    private List<String> type;

    public String getAppBody() {
        return appBody;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getAppName() {
        return appName;
    }

    public List<String> getBannerInterstital() {
        return bannerInterstital;
    }

    public List<String> getBannerNative() {
        return bannerNative;
    }

    public CTAStyle getCtaStyle() {
        return ctaStyle;
    }

    public int getPriority() {
        return priority;
    }

    public List<String> getType() {
        return type;
    }

    public void setAppBody(String appBody) {
        this.appBody = appBody;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBannerInterstital(List<String> bannerInterstital) {
        this.bannerInterstital = bannerInterstital;
    }

    public void setBannerNative(List<String> bannerNative) {
        this.bannerNative = bannerNative;
    }

    public void setCtaStyle(CTAStyle ctaStyle) {
        this.ctaStyle = ctaStyle;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setType(List<String> type) {
        this.type = type;
    }

    /**
     * Colours are strings passed to Color.parseColor, and normal and press take effect only as a
     * pair.
     */
    public class CTAStyle implements Serializable {
        @SerializedName("text")
        private String text;

        @SerializedName("text_color")
        private String textColor;

        /**
         * normal tints the button when idle and press tints it while held.
         */
        @SerializedName("normal")
        private String normal;

        @SerializedName("press")
        private String press;


        public String getNormal() {
            return normal;
        }

        public String getPress() {
            return press;
        }

        public String getText() {
            return text;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }

        public void setPress(String press) {
            this.press = press;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }
    }
}
