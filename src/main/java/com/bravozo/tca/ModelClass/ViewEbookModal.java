/*
 * Holds an ebook title and burl, and Gson's @SerializedName maps the JSON keys "title" and "burl"
 * onto these fields.
 */
package com.bravozo.tca.ModelClass;

import com.google.gson.annotations.SerializedName;

public class ViewEbookModal
{
    @SerializedName("title")
    String title;
    @SerializedName("burl")
    String burl;

    public ViewEbookModal(String title, String burl) {
        this.title = title;
        this.burl = burl;
    }

    public String getTitle() {
        return title;
    }

    public String getBurl() {
        return burl;
    }
}
