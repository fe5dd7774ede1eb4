/*
 * Holds one list entry: a unit or subject name, a PDF name, an Integer id and an image path, all
 * set once by the constructor and read through getters.
 */
package com.bravozo.tca.ModelClass;

public class DailyBytesModel {
    private String unitSubjectName;
    private String pdfName;
    private Integer intid;
    private String imageVpath;

    public DailyBytesModel(String unitSubjectName, String pdfName,Integer intid,String imageVpath) {
        this.unitSubjectName = unitSubjectName;
        this.pdfName = pdfName;
        this.intid=intid;
        this.imageVpath=imageVpath;
    }

    public String getImageVpath() {
        return imageVpath;
    }

    /**
     * Boxed Integer, so the id can be null and getIntid then returns null.
     */
    public Integer getIntid() {
        return intid;
    }

    public String getPdfName() {
        return pdfName;
    }

    public String getUnitSubjectName() {
        return unitSubjectName;
    }

}
