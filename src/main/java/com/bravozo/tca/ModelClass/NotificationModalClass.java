/*
 * Holds one notification as six strings. @SerializedName maps the JSON keys nid, notification,
 * type, date, visible_status and overall_count onto the fields, and the constructor can also set
 * them directly.
 */
package com.bravozo.tca.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationModalClass {

    @Expose
    @SerializedName("nid")
    String nid;
    @Expose
    @SerializedName("notification")
    String notification;
    @Expose
    @SerializedName("type")
    String type;
    @Expose
    @SerializedName("date")
    String date;
    @Expose
    @SerializedName("visible_status")
    String visible_status;
    /**
     * overall_count is stored on each entry as a string and is never parsed here.
     */
    @Expose
    @SerializedName("overall_count")
    String overall_count;

    public NotificationModalClass(String nid, String notification, String type, String date,String visible_status,String overall_count) {
        this.nid = nid;
        this.notification = notification;
        this.type = type;
        this.date = date;
        this.visible_status=visible_status;
        this.overall_count=overall_count;
    }

    public String getOverall_count() {
        return overall_count;
    }

    public String getNid() {
        return nid;
    }

    public String getNotification() {
        return notification;
    }

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public String getVisible_status() {
        return visible_status;
    }
}
