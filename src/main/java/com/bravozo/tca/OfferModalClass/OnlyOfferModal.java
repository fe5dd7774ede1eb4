/*
 * Holds twelve offer values as strings, set once through the constructor and read through getters,
 * with no setters. Nothing here parses or checks them, so callers must convert them and handle
 * null or non-numeric values.
 */
package com.bravozo.tca.OfferModalClass;

/**
 * Offer percentages by number of tests bought (select-discount.php "offer_array"); keys are the field names.
 */
public class OnlyOfferModal {

    private String up3;
    private String up5;
    private String up10;
    private String up15;
    private String up20;
    private String up25;
    private String up30;
    private String up35;
    private String up40;
    private String up45;
    private String up50;
    private String up51;

    /**
     * All parameters are Strings, so swapping two arguments still compiles; the order must match
     * the fields one for one.
     */
    public OnlyOfferModal(String up3, String up5, String up10, String up15, String up20, String up25, String up30, String up35, String up40, String up45, String up50, String up51) {
        this.up3 = up3;
        this.up5 = up5;
        this.up10 = up10;
        this.up15 = up15;
        this.up20 = up20;
        this.up25 = up25;
        this.up30 = up30;
        this.up35 = up35;
        this.up40 = up40;
        this.up45 = up45;
        this.up50 = up50;
        this.up51 = up51;
    }

    public String getUp3() {
        return up3;
    }

    public String getUp5() {
        return up5;
    }

    public String getUp10() {
        return up10;
    }

    public String getUp15() {
        return up15;
    }

    public String getUp20() {
        return up20;
    }

    public String getUp25() {
        return up25;
    }

    public String getUp30() {
        return up30;
    }

    public String getUp35() {
        return up35;
    }

    public String getUp40() {
        return up40;
    }

    public String getUp45() {
        return up45;
    }

    public String getUp50() {
        return up50;
    }

    public String getUp51() {
        return up51;
    }
}
