/*
 * Holds one row of video purchase data as 23 String values fixed at construction and read back
 * through getters, and nothing in the class parses, compares or totals them. Prices, paid flags,
 * tax values and the count all stay text, so a caller that needs numbers must parse them itself
 * and handle null or non-numeric values.
 */
package com.bravozo.tca.ModelClass;

public class PayVideoModelNew {
    /**
     * The fields have package access and the class has no setters, so code outside the package
     * cannot change the values after construction, while classes in this package can still assign
     * them directly.
     */
    String full_paid,mvideo_paid,cvideo_paid,full_video_price,mainvideo_price,commonvideo_price,
            video_id,main_id,sub_id,video_title,vide_img,price,type,paid_status,pageTitle,cgst,sgst,
            cvideot_price,cvideoe_price,cvideot_paid,cvideoe_paid,mctype,video_count;

    /**
     * The parameters run in the same order as the field declarations and all are Strings, so
     * swapping two adjacent arguments such as cvideot_price and cvideoe_price still compiles and
     * silently stores each value under the other's getter.
     */
    public PayVideoModelNew(String full_paid,String  mvideo_paid, String cvideo_paid, String full_video_price,
                            String mainvideo_price, String commonvideo_price, String video_id, String main_id,
                            String sub_id, String video_title, String vide_img, String price, String type,
                            String paid_status,String pageTitle,String cgst,String sgst,String cvideot_price,
                            String cvideoe_price,String cvideot_paid,String cvideoe_paid,String mctype,String video_count) {
        // Each argument is stored as given, null included, so a getter later returns null for any
        // value the caller passed as null.
        this.full_paid = full_paid;
        this.mvideo_paid = mvideo_paid;
        this.cvideo_paid = cvideo_paid;
        this.full_video_price = full_video_price;
        this.mainvideo_price = mainvideo_price;
        this.commonvideo_price = commonvideo_price;
        this.video_id = video_id;
        this.main_id = main_id;
        this.sub_id = sub_id;
        this.video_title = video_title;
        this.vide_img = vide_img;
        this.price = price;
        this.type = type;
        this.paid_status = paid_status;
        this.pageTitle=pageTitle;
        this.cgst=cgst;
        this.sgst=sgst;
        this.cvideot_price=cvideot_price;
        this.cvideoe_price=cvideoe_price;
        this.cvideot_paid=cvideot_paid;
        this.cvideoe_paid=cvideoe_paid;
        this.mctype=mctype;
        this.video_count=video_count;
    }

    /**
     * The count is returned as text, and turning it into a number is left to the caller:
     * Integer.parseInt on "12" gives 12, but on null it throws NumberFormatException.
     */
    public String getVideo_count() {
        return video_count;
    }

    public String getCvideot_price() {
        return cvideot_price;
    }

    public String getCvideoe_price() {
        return cvideoe_price;
    }

    public String getCvideot_paid() {
        return cvideot_paid;
    }

    public String getCvideoe_paid() {
        return cvideoe_paid;
    }

    public String getMctype() {
        return mctype;
    }

    public String getCgst() {
        return cgst;
    }

    public String getSgst() {
        return sgst;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getFull_paid() {
        return full_paid;
    }

    public String getMvideo_paid() {
        return mvideo_paid;
    }

    public String getCvideo_paid() {
        return cvideo_paid;
    }

    public String getFull_video_price() {
        return full_video_price;
    }

    public String getMainvideo_price() {
        return mainvideo_price;
    }

    public String getCommonvideo_price() {
        return commonvideo_price;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getMain_id() {
        return main_id;
    }

    public String getSub_id() {
        return sub_id;
    }

    public String getVideo_title() {
        return video_title;
    }

    public String getVide_img() {
        return vide_img;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public String getPaid_status() {
        return paid_status;
    }
}
