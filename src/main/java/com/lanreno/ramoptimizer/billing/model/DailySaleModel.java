/*
 * A Gson-mapped daily sale holding its title, description, call-to-action text, banner URL and a
 * timeout in hours.
 */
package com.lanreno.ramoptimizer.billing.model;

import com.google.gson.annotations.SerializedName;

public class DailySaleModel extends SaleModelAbs {

    @SerializedName("saleTitle") private String saleTitle;
    @SerializedName("saleDesc") private String saleDesc;
    @SerializedName("saleCta") private String saleCta;
    @SerializedName("bannerUrl") private String bannerUrl;
    /**
     * The JSON key is time_out_in_hour, so the value is in hours. It stays 0 when the key is
     * missing. The text fields have no initial values and stay null when their keys are missing.
     */
    @SerializedName("time_out_in_hour") private int timeOut = 0;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getSaleCta() {
        return saleCta;
    }

    public String getSaleDesc() {
        return saleDesc;
    }

    public String getSaleTitle() {
        return saleTitle;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setSaleCta(String saleCta) {
        this.saleCta = saleCta;
    }

    public void setSaleDesc(String saleDesc) {
        this.saleDesc = saleDesc;
    }

    public void setSaleTitle(String saleTitle) {
        this.saleTitle = saleTitle;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }
}
