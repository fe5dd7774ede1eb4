/*
 * Describes one video item as eleven private strings: title and thumbnail, category, main and sub
 * category numbers, a pay amount, a page title, an image path, a price, a status and a fullpaid
 * value. Each is set only through the constructor and read through its getter.
 */
package com.bravozo.tca.ModelClass;

public class PayVideoModel {

    private String videoTitle;
    private  String videoThumbnail;
    private String vcategoryNo;
    private String mainCatNo;
    private String subCatNo;
    /**
     * payAmount and price are stored separately; nothing here relates one to the other.
     */
    private String payAmount;
    private String pageTitlev;
    private String imageVPAth;
    private String price;
    private String status;
    private String fullpaid;

    /**
     * The argument order matches the field order. All eleven arguments are Strings, so swapping
     * two of them still compiles and only shows up as a wrong value.
     */
    public PayVideoModel(String videoTitle, String videoThumbnail,String vcategoryNo,
                         String mainCatNo,String subCatNo,String payAmount,String pageTitlev,
                         String imageVPAth,String price,String status,String fullpaid) {
        this.videoTitle = videoTitle;
        this.videoThumbnail=videoThumbnail;
        this.vcategoryNo=vcategoryNo;
        this.mainCatNo=mainCatNo;
        this.subCatNo=subCatNo;
        this.payAmount=payAmount;
        this.pageTitlev=pageTitlev;
        this.imageVPAth=imageVPAth;
        this.price=price;
        this.status=status;
        this.fullpaid=fullpaid;

    }

    public String getFullpaid() {
        return fullpaid;
    }

    public String getImageVPAth() {
        return imageVPAth;
    }

    public String getPageTitlev() {
        return pageTitlev;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getSubCatNo() {
        return subCatNo;
    }

    public String getMainCatNo() {
        return mainCatNo;
    }

    public String getVcategoryNo() {
        return vcategoryNo;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }
}
