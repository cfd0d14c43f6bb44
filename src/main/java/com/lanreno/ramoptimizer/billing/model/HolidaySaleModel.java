/*
 * A Gson-mapped holiday sale holding its texts, a percentage and its start and end days as
 * dd-MM-yyyy strings. getStartTime and getEndTime turn those strings into epoch milliseconds
 * covering the whole of both days, in the device's default time zone.
 */
package com.lanreno.ramoptimizer.billing.model;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HolidaySaleModel extends SaleModelAbs {
    @SerializedName("salePercent") private int salePercent;
    @SerializedName("bannerUrl") private String bannerSale;
    @SerializedName("saleTitle") private String title;
    @SerializedName("saleDesc") private String desc;
    @SerializedName("saleCta") private String saleCta;
    @SerializedName("start_date_string") private String startDateString;
    @SerializedName("end_date_string") private String endDateString;


    public String getBannerSale() {
        return bannerSale;
    }

    public String getDesc() {
        return desc;
    }

    public String getEndDateString() {
        return endDateString;
    }

    /**
     * Adds 11:59:59 PM to the end date, so a dd-MM-yyyy value becomes dd-MM-yyyy 11:59:59 PM, the
     * last whole second of that day. A null or malformed string fails to parse and returns 0.
     */
    public long getEndTime() {
        long timeEndLong = 0;
        try {
            String timeEnd = this.endDateString + " 11:59:59 " + "PM";
            // Locale.ENGLISH is needed for the AM/PM marker to parse on devices with other
            // languages. A new formatter is made on each call because SimpleDateFormat is not
            // thread-safe.
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.ENGLISH);
            Date date = format.parse(timeEnd);
            if (date != null) {
                timeEndLong = date.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeEndLong;
    }

    public String getSaleCta() {
        return saleCta;
    }

    public int getSalePercent() {
        return salePercent;
    }

    public String getStartDateString() {
        return startDateString;
    }

    /**
     * Adds 00:00:00 AM to the start date, which lenient parsing reads as midnight at the start of
     * that day. A null start string becomes "null 00:00:00 AM", fails to parse and returns 0. A
     * returned 0 cannot be told apart from the epoch.
     */
    public long getStartTime() {
        long timeStartLong = 0;

        try {
            String timeStart = startDateString + " 00:00:00 " + "AM";
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.ENGLISH);
            timeStartLong = format.parse(timeStart).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStartLong;
    }

    public String getTitle() {
        return title;
    }

    public void setSaleCta(String saleCta) {
        this.saleCta = saleCta;
    }

    /**
     * Lists only the raw fields, not the computed start and end times.
     */
    @Override
    public String toString() {
        return "HolidaySaleModel{" +
                "salePercent=" + salePercent +
                ", bannerSale='" + bannerSale + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", saleCta='" + saleCta + '\'' +
                ", startDateString='" + startDateString + '\'' +
                ", endDateString='" + endDateString + '\'' +
                '}';
    }
}
