/*
 * Carries the details of one order for a payment screen: the buyer's contact and address data, the
 * order id and date, per-item prices and selections, tax and discount values, a payment history
 * type and a list of InstallMentClass entries. Values enter through the constructor, can be
 * replaced one at a time through setters, and are read back through getters, and no method
 * computes or checks anything. Totalprice is stored as given and is not derived from the component
 * prices.
 */
package com.bravozo.tca.ModelClass;

import java.util.List;

public class PaymentModel {
    /**
     * The fields that start with a capital letter, such as UserName and Totalprice, differ from
     * their constructor and setter parameters only in case, so those assignments need no this.
     * prefix. The lower-case fields share their parameter's exact name and would assign the
     * parameter to itself without it.
     */
    private String pageTitle,UserName,UserMobile,UserEmail,UserAddress,UserCity,UserState,UserCountry,UserPinCode,Orderid,orderDate,
            Coursematprice,Examprice,common_video_english,common_video_tamil,Videoprice,Dailymaterialprice,Totalprice,selexam,selcourse,selvideo,
            exam_str,course_str,video_str,cexam_price,new_exam,old_exam,ebook_price,uebook_price,selebook,main_video,common_video,ebookoth_name,ebookoth_price,payment_his_type;
    /**
     * Unlike the String fields, this list has package access, so other classes in this package can
     * replace it directly without going through setInstallMentClasses.
     */
    List<InstallMentClass> installMentClasses;
    /**
     * These seven fields are declared apart from the main group but are filled by the same
     * constructor and each has its own getter and setter.
     */
    private String discount_price,cgst,sgst,spl_dis,weekly_fullprice,
            selweek_price,selweek;

    /**
     * Forty-three positional parameters, mostly Strings, so an argument in the wrong slot still
     * compiles. The order differs from the field declarations: cgst and sgst come after
     * discount_price, and common_video_tamil comes before common_video_english, the reverse of the
     * fields.
     */
    public PaymentModel(String pageTitle, String userName, String userMobile, String userEmail, String userAddress, String userCity, String userState, String userCountry, String userPinCode, String orderid, String orderDate, String coursematprice, String examprice, String videoprice, String dailymaterialprice, String totalprice, String selexam, String selcourse, String selvideo, String exam_str, String course_str, String video_str, String new_exam, String old_exam, String ebook_price, String uebook_price, String selebook, String main_video, String common_video, String discount_price, String cgst, String sgst, String cexam_price, String ebookoth_name, String ebookoth_price,String payment_his_type,List<InstallMentClass> installMentClasses,String spl_dis,String common_video_tamil,String common_video_english,String weekly_fullprice,String selweek_price,String selweek) {
        // The assignments run in a different order from the parameters. Each one writes its field
        // by name, so reordering these lines changes nothing, while reordering the parameter list
        // changes every call site.
        this.discount_price = discount_price;
        this.cgst = cgst;
        this.sgst = sgst;
        this.pageTitle = pageTitle;
        UserName = userName;
        UserMobile = userMobile;
        UserEmail = userEmail;
        UserAddress = userAddress;
        UserCity = userCity;
        UserState = userState;
        UserCountry = userCountry;
        UserPinCode = userPinCode;
        Orderid = orderid;
        this.orderDate = orderDate;
        Coursematprice = coursematprice;
        Examprice = examprice;
        this.common_video_english = common_video_english;
        this.common_video_tamil = common_video_tamil;
        Videoprice = videoprice;
        Dailymaterialprice = dailymaterialprice;
        Totalprice = totalprice;
        this.selexam = selexam;
        this.selcourse = selcourse;
        this.selvideo = selvideo;
        this.exam_str = exam_str;
        this.course_str = course_str;
        this.video_str = video_str;
        this.cexam_price = cexam_price;
        this.new_exam = new_exam;
        this.old_exam = old_exam;
        this.ebook_price = ebook_price;
        this.uebook_price = uebook_price;
        this.selebook = selebook;
        this.main_video = main_video;
        this.common_video = common_video;
        this.ebookoth_name = ebookoth_name;
        this.ebookoth_price = ebookoth_price;
        this.payment_his_type = payment_his_type;
        // The list reference is stored, not copied, so later additions or removals by the caller
        // show up through getInstallMentClasses, and a null list stays null.
        this.installMentClasses=installMentClasses;
        this.spl_dis=spl_dis;
        this.weekly_fullprice=weekly_fullprice;
        this.selweek_price=selweek_price;
        this.selweek=selweek;

    }

    public String getWeekly_fullprice() {
        return weekly_fullprice;
    }

    public void setPayment_his_type(String payment_his_type) {
        this.payment_his_type = payment_his_type;
    }

    public void setWeekly_fullprice(String weekly_fullprice) {
        this.weekly_fullprice = weekly_fullprice;
    }

    public void setSelweek_price(String selweek_price) {
        this.selweek_price = selweek_price;
    }

    public void setSelweek(String selweek) {
        this.selweek = selweek;
    }

    /**
     * Replaces the stored reference with the given list, null included. The previous list is no
     * longer reachable through this object but is not cleared.
     */
    public void setInstallMentClasses(List<InstallMentClass> installMentClasses) {
        this.installMentClasses = installMentClasses;
    }

    public String getSelweek_price() {
        return selweek_price;
    }

    public String getSelweek() {
        return selweek;
    }

    /**
     * The English and Tamil common video values are kept apart from common_video and main_video,
     * and setting one of them leaves the others unchanged.
     */
    public String getCommon_video_english() {
        return common_video_english;
    }

    public String getCommon_video_tamil() {
        return common_video_tamil;
    }

    public void setCommon_video_english(String common_video_english) {
        this.common_video_english = common_video_english;
    }

    public void setCommon_video_tamil(String common_video_tamil) {
        this.common_video_tamil = common_video_tamil;
    }



    public String getSpl_dis() {
        return spl_dis;
    }

    public void setSpl_dis(String spl_dis) {
        this.spl_dis = spl_dis;
    }

    /**
     * Returns the same list object the model holds, so changes the caller makes through it also
     * change this model's installments.
     */
    public List<InstallMentClass> getInstallMentClasses() {
        return installMentClasses;
    }

    public String getPayment_his_type() {
        return payment_his_type;
    }

    public void setEbookoth_price(String ebookoth_price) {
        this.ebookoth_price = ebookoth_price;
    }

    public String getEbookoth_price() {
        return ebookoth_price;
    }

    public String getEbookoth_name() {
        return ebookoth_name;
    }

    public void setEbookoth_name(String ebookoth_name) {
        this.ebookoth_name = ebookoth_name;
    }

    /**
     * cexam_price is held separately from Examprice, and the class relates the two in no way.
     */
    public String getCexam_price() {
        return cexam_price;
    }

    public void setCexam_price(String cexam_price) {
        this.cexam_price = cexam_price;
    }

    /**
     * Each setter replaces a single field and leaves the rest alone, so related values such as
     * discount_price, cgst, sgst and Totalprice are not kept consistent with each other here.
     */
    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public void setCgst(String cgst) {
        this.cgst = cgst;
    }

    public void setSgst(String sgst) {
        this.sgst = sgst;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getCgst() {
        return cgst;
    }

    public String getSgst() {
        return sgst;
    }

    public String getMain_video() {
        return main_video;
    }

    public String getCommon_video() {
        return common_video;
    }

    public void setMain_video(String main_video) {
        this.main_video = main_video;
    }

    public void setCommon_video(String common_video) {
        this.common_video = common_video;
    }

    public String getSelebook() {
        return selebook;
    }

    public String getNew_exam() {
        return new_exam;
    }

    public String getOld_exam() {
        return old_exam;
    }

    public String getEbook_price() {
        return ebook_price;
    }

    public String getUebook_price() {
        return uebook_price;
    }

    /**
     * Returns the order date as the String it was given. No format is enforced, so parsing it is
     * the caller's job and fails at that point if the text does not match the expected pattern.
     */
    public String getOrderDate() {
        return orderDate;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserMobile() {
        return UserMobile;
    }

    public String getUserEmail() {
        return UserEmail;
    }

    public String getUserAddress() {
        return UserAddress;
    }

    public String getUserCity() {
        return UserCity;
    }

    public String getUserState() {
        return UserState;
    }

    public String getUserCountry() {
        return UserCountry;
    }

    public String getUserPinCode() {
        return UserPinCode;
    }

    public String getOrderid() {
        return Orderid;
    }

    public String getCoursematprice() {
        return Coursematprice;
    }

    public String getExamprice() {
        return Examprice;
    }

    public String getVideoprice() {
        return Videoprice;
    }

    public String getDailymaterialprice() {
        return Dailymaterialprice;
    }

    public String getTotalprice() {
        return Totalprice;
    }

    public String getSelexam() {
        return selexam;
    }

    public String getSelcourse() {
        return selcourse;
    }

    public String getSelvideo() {
        return selvideo;
    }

    public String getCourse_str() {
        return course_str;
    }

    public String getExam_str() {
        return exam_str;
    }

    public String getVideo_str() {
        return video_str;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setUserMobile(String userMobile) {
        UserMobile = userMobile;
    }

    public void setUserEmail(String userEmail) {
        UserEmail = userEmail;
    }

    public void setUserAddress(String userAddress) {
        UserAddress = userAddress;
    }

    public void setUserCity(String userCity) {
        UserCity = userCity;
    }

    public void setUserState(String userState) {
        UserState = userState;
    }

    public void setUserCountry(String userCountry) {
        UserCountry = userCountry;
    }

    public void setUserPinCode(String userPinCode) {
        UserPinCode = userPinCode;
    }

    /**
     * Replaces the order id without any check, so null or an id already used elsewhere is
     * accepted, and nothing here ties it to orderDate.
     */
    public void setOrderid(String orderid) {
        Orderid = orderid;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setCoursematprice(String coursematprice) {
        Coursematprice = coursematprice;
    }

    public void setExamprice(String examprice) {
        Examprice = examprice;
    }

    public void setVideoprice(String videoprice) {
        Videoprice = videoprice;
    }

    public void setDailymaterialprice(String dailymaterialprice) {
        Dailymaterialprice = dailymaterialprice;
    }

    /**
     * Sets only the total, and the component prices keep their values. For example, after
     * setTotalprice("900"), an Examprice of "500" and a Videoprice of "300" are unchanged, and the
     * reverse holds when a component price is set.
     */
    public void setTotalprice(String totalprice) {
        Totalprice = totalprice;
    }

    public void setSelexam(String selexam) {
        this.selexam = selexam;
    }

    public void setSelcourse(String selcourse) {
        this.selcourse = selcourse;
    }

    public void setSelvideo(String selvideo) {
        this.selvideo = selvideo;
    }

    public void setCourse_str(String course_str) {
        this.course_str = course_str;
    }

    public void setExam_str(String exam_str) {
        this.exam_str = exam_str;
    }

    public void setVideo_str(String video_str) {
        this.video_str = video_str;
    }

    public void setNew_exam(String new_exam) {
        this.new_exam = new_exam;
    }

    public void setOld_exam(String old_exam) {
        this.old_exam = old_exam;
    }

    public void setEbook_price(String ebook_price) {
        this.ebook_price = ebook_price;
    }

    public void setUebook_price(String uebook_price) {
        this.uebook_price = uebook_price;
    }

    public void setSelebook(String selebook) {
        this.selebook = selebook;
    }
}
