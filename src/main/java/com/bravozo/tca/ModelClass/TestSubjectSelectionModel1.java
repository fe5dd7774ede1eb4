/*
 * Holds one unit entry with its names, a pdf name, an Integer id, an image path, an amount, paid
 * flags and tax values. Only the two name fields can be changed after construction.
 */
package com.bravozo.tca.ModelClass;

public class TestSubjectSelectionModel1 {
    private String unitName,unitSubjectName,pdfName,imagepathvalue,amount,paid_status,num,fullpaid,cgst,sgst ;
    /**
     * This field is an Integer rather than an int, so the id can be null, and unboxing a null id
     * into an int throws NullPointerException.
     */
    private Integer intid;

    /**
     * intid comes fourth here, between pdfName and imagepathvalue, rather than where it sits among
     * the field declarations.
     */
    public TestSubjectSelectionModel1(String unitName, String unitSubjectName, String pdfName, Integer intid, String imagepathvalue, String amount, String paid_status,String num,String fullpaid,String cgst,String sgst) {
        this.unitName = unitName;
        this.unitSubjectName = unitSubjectName;
        this.pdfName = pdfName;
        this.intid = intid;
        this.imagepathvalue = imagepathvalue;
        this.amount = amount;
        this.paid_status=paid_status;
        this.num=num;
        this.fullpaid=fullpaid;
        this.cgst=cgst;
        this.sgst=sgst;
    }

    public String getCgst() {
        return cgst;
    }

    public String getSgst() {
        return sgst;
    }

    public String getNum() {
        return num;
    }

    public String getPaid_status() {
        return paid_status;
    }

    /**
     * The amount stays a String and is not combined with cgst or sgst anywhere in this class.
     */
    public String getAmount() {
        return amount;
    }

    public String getImagepathvalue() {
        return imagepathvalue;
    }

    public Integer getIntid() {
        return intid;
    }

    public String getPdfName() {
        return pdfName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitSubjectName() {
        return unitSubjectName;
    }

    public void setUnitSubjectName(String unitSubjectName) {
        this.unitSubjectName = unitSubjectName;
    }

    public String getFullpaid() {
        return fullpaid;
    }
}
