/*
 * Gson-mapped record of one purchase, holding a price string, a purchase time and an integer type,
 * each read and written through plain getters and setters.
 */
package com.lanreno.ramoptimizer.feature.iap.model;

import com.google.gson.annotations.SerializedName;

public class PuchaseInfo {
    @SerializedName("price")
    private String price;

    @SerializedName("purchaseTime")
    private long purchaseTime = 0l;

    @SerializedName("type")
    private int type;

    public String getPrice() {
        return price;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getType() {
        return type;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
