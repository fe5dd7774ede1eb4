/*
 * Gathers one page's payment details as 24 strings set only through the constructor and read
 * through getters. It covers a title and image path, prices for course material, exam, video,
 * e-book, common video and common test, cgst and sgst pairs for course, test, e-book and video,
 * six prices whose names start with u, and two discount values. Every amount stays a string, so
 * callers must parse it before any arithmetic.
 */
package com.bravozo.tca.ModelClass;

public class PayDetailsMainModal {


    /**
     * Takes 24 positional String arguments in field order: the first seventeen run down to
     * video_sgst, then the six u prices, then common_discountall. A swapped pair still compiles
     * and only shows up as a wrong value.
     */
    public PayDetailsMainModal(String pageTitle, String imagePath, String coursemat_price, String exam_price,
                               String video_price, String discount_all, String ebook_price, String common_video,
                               String commontest_price, String course_cgst, String course_sgst, String test_cgst,
                               String test_sgst, String ebook_cgst, String ebook_sgst, String video_cgst, String video_sgst
            ,String ucoursemat_price,String uexam_price,String ucommon_test_price,String uvideo_price,String ucommon_video_price
    ,String uebook_price,String common_discountall) {
        this.pageTitle = pageTitle;
        this.imagePath = imagePath;
        this.coursemat_price = coursemat_price;
        this.exam_price = exam_price;
        this.video_price = video_price;
        this.discount_all = discount_all;
        this.ebook_price = ebook_price;
        this.common_video=common_video;
        this.commontest_price=commontest_price;
        this.course_cgst=course_cgst;
        this.course_sgst=course_sgst;
        this.test_cgst=test_cgst;
        this.test_sgst=test_sgst;
        this.ebook_cgst=ebook_cgst;
        this.ebook_sgst=ebook_sgst;
        this.video_cgst=video_cgst;
        this.video_sgst=video_sgst;
        this.ucoursemat_price=ucoursemat_price;
        this.uexam_price=uexam_price;
        this.ucommon_test_price=ucommon_test_price;
        this.uvideo_price=uvideo_price;
        this.ucommon_video_price=ucommon_video_price;
        this.uebook_price=uebook_price;
        this.common_discountall=common_discountall;
    }

    public String getCommon_discountall() {
        return common_discountall;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getCoursemat_price() {
        return coursemat_price;
    }

    public String getExam_price() {
        return exam_price;
    }

    public String getVideo_price() {
        return video_price;
    }

    public String getDiscount_all() {
        return discount_all;
    }

    public String getEbook_price() {
        return ebook_price;
    }

    public String getCommon_video() {
        return common_video;
    }

    public String getCommontest_price() {
        return commontest_price;
    }

    public String getCourse_cgst() {
        return course_cgst;
    }

    public String getCourse_sgst() {
        return course_sgst;
    }

    public String getTest_cgst() {
        return test_cgst;
    }

    public String getTest_sgst() {
        return test_sgst;
    }

    public String getEbook_cgst() {
        return ebook_cgst;
    }

    public String getEbook_sgst() {
        return ebook_sgst;
    }

    public String getVideo_cgst() {
        return video_cgst;
    }

    public String getVideo_sgst() {
        return video_sgst;
    }


    public String getUcoursemat_price() {
        return ucoursemat_price;
    }

    public String getUexam_price() {
        return uexam_price;
    }

    public String getUcommon_test_price() {
        return ucommon_test_price;
    }

    public String getUvideo_price() {
        return uvideo_price;
    }

    public String getUcommon_video_price() {
        return ucommon_video_price;
    }

    public String getUebook_price() {
        return uebook_price;
    }

    String pageTitle;
    String imagePath;
    String coursemat_price;
    String exam_price;
    String video_price;
    /**
     * discount_all and common_discountall are separate values; the constructor takes the first as
     * its sixth argument and the second as its last.
     */
    String discount_all;
    String ebook_price;
    String common_video;
    String commontest_price;
    /**
     * Tax strings come in cgst and sgst pairs for each of four sections; common test and common
     * video have no tax pair of their own.
     */
    String course_cgst;
    String course_sgst;
    String test_cgst;
    String test_sgst;
    String ebook_cgst;
    String ebook_sgst;
    String  video_cgst;
    String  video_sgst;
    /**
     * Each u field's name matches one base price field: course material, exam, common test, video,
     * common video and e-book, in that order.
     */
    String ucoursemat_price;
    String uexam_price;
    String ucommon_test_price;
    String uvideo_price;
    String ucommon_video_price;
    String uebook_price;
    String common_discountall;
}
