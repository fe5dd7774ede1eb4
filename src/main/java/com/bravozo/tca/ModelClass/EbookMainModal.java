/*
 * Holds one e-book price record as eight strings. Each @SerializedName key matches its field name,
 * so Gson can fill the object from JSON with those keys as well as through the constructor. Prices
 * and tax values stay strings, so callers must parse them before doing any arithmetic.
 */
package com.bravozo.tca.ModelClass;

import com.google.gson.annotations.SerializedName;

public class EbookMainModal {

    @SerializedName("overall_pay")
    String overall_pay;
    @SerializedName("individual_pay")
    String individual_pay;
    @SerializedName("overall_eprice")
    String overall_eprice;
    @SerializedName("title")
    String title;
    @SerializedName("eb_id")
    String eb_id;
    @SerializedName("price")
    String price;
    /**
     * cgst and sgst are kept as two separate strings; nothing here combines them with price.
     */
    @SerializedName("cgst")
    String cgst;
    @SerializedName("sgst")
    String sgst;

    public EbookMainModal(String overall_pay, String individual_pay, String overall_eprice, String title, String eb_id, String price,String cgst,String sgst) {
        this.overall_pay = overall_pay;
        this.individual_pay = individual_pay;
        this.overall_eprice = overall_eprice;
        this.title = title;
        this.eb_id = eb_id;
        this.price = price;
        this.cgst=cgst;
        this.sgst=sgst;
    }

    public String getCgst() {
        return cgst;
    }

    public String getSgst() {
        return sgst;
    }


    public String getOverall_pay() {
        return overall_pay;
    }

    public String getIndividual_pay() {
        return individual_pay;
    }

    public String getOverall_eprice() {
        return overall_eprice;
    }

    public String getTitle() {
        return title;
    }

    public String getEb_id() {
        return eb_id;
    }

    public String getPrice() {
        return price;
    }
}
