/*
 * A Gson-mapped banner record holding an event id, a type, an image URL and a start and end time.
 */
package com.lanreno.ramoptimizer.billing.model;

import com.google.gson.annotations.SerializedName;

public class BannerModel {
    @SerializedName("event_id")
    private String eventId;

    @SerializedName("type")
    private int type;

    /**
     * Because the class has a no-argument constructor, Gson keeps these initial values when a key
     * is missing from the JSON: an empty URL and times of 0. eventId has no initial value and
     * stays null when its key is missing.
     */
    @SerializedName("banner_url")
    private String bannerUrl = "";

    @SerializedName("start_time")
    private long startTime = 0L;

    @SerializedName("end_time")
    private long endTime = 0L;

    public BannerModel() {
    }

    /**
     * Sets only the id, type and URL, so both times stay 0.
     */
    public BannerModel(String eventId, int type, String bannerUrl) {
        this.eventId = eventId;
        this.type = type;
        this.bannerUrl = bannerUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getEventId() {
        return eventId;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
