package com.lanreno.ramoptimizer.utils;

/**
 * Settings read by ToastGuide. Strings default to empty and scrolling defaults to on. ToastGuide
 * treats an empty title, message or app name as a reason to use its fallback.
 */
public final class ToastConfig {

    private String title = "";
    private String message = "";
    private String appName = "";
    private boolean scrollable = true;

    ToastConfig(Builder builder) {

    }

    public static class Builder {

        public ToastConfig build() {
            return new ToastConfig(this);
        }
    }

    /**
     * Returns app name
     *
     * @return app name
     */
    public String getAppName() {
        return appName;
    }

    /**
     * Returns message
     *
     * @return message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Returns title
     *
     * @return title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Returns auto scroll setting
     *
     * @return auto scroll
     */
    public boolean isScrollable() {
        return scrollable;
    }
}
