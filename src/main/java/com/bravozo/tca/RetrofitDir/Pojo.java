/*
 * Holds one decoded JSON reply as a set of text fields, each bound to a JSON key by Gson's
 * @SerializedName. It also holds one nested OnlyOfferModal object and lists of
 * Main_Sub_category_modal and InstallMentClass entries. Gson fills the fields directly by
 * reflection, so a reply sets only the keys it carries and every other field stays null. The same
 * class can therefore decode replies that carry only a few of these keys. Callers read values back
 * through the getters, which return the stored references unchanged, and can overwrite the name,
 * question and option fields through the setters at the end. No method validates, converts or
 * combines values.
 */
package com.bravozo.tca.RetrofitDir;

import com.google.gson.annotations.SerializedName;
import com.bravozo.tca.ModelClass.InstallMentClass;
import com.bravozo.tca.OfferModalClass.Main_Sub_category_modal;
import com.bravozo.tca.OfferModalClass.OnlyOfferModal;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new Pojo starts with every field null. Gson
 * leaves a field untouched when its key is absent from the JSON, and skips JSON keys that match no
 * field. Callers must null-check any getter result before calling equals on it, parsing it or
 * iterating it.
 */
public class Pojo {
    /**
     * Gson matches keys case-sensitively. "usermail" here and "userMail" further down are two
     * fields with two getters, getUsermail and getUserMail, and a reply that sends one leaves the
     * other null. The annotation, not the field name, fixes the key, so a field can be renamed
     * without changing parsing, but the string must stay exact.
     */
    @SerializedName("usermail")
    private String usermail;

    /**
     * Every String field accepts a JSON string, number or boolean, stored as text. A JSON object
     * or array under one of these keys makes Gson throw a JsonSyntaxException, and then the whole
     * reply fails to parse rather than only that field.
     */
    @SerializedName("registerResponse")
    private String registerResponse;

    @SerializedName("mobnoverifyresponse")
    private String mobnoverifyresponse;

    @SerializedName("resendOtp")
    private String resendOtp;

    @SerializedName("verify_num")
    private String verify_num;

    @SerializedName("resend")
    private String resend;

    @SerializedName("username")
    private String username;

    @SerializedName("user_id")
    private String user_id;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    /**
     * The JSON key differs from the field name: "mobile" fills mobileNumber, read through
     * getMobileNumber. The keys "mob", "mobile_no", "userMN" and "userMobile" each bind to their
     * own field, so reading the wrong getter yields null rather than the value sent.
     */
    @SerializedName("mobile")
    private String mobileNumber;

    /**
     * Both the field and its key start with a capital letter; getLoggedIn returns it. A reply that
     * sends "loggedIn" in lower case would leave this field null.
     */
    @SerializedName("LoggedIn")
    private String LoggedIn;

    @SerializedName("cid")
    private String cid;

    @SerializedName("msg")
    private String msg;

    @SerializedName("coursename")
    private String coursename;

    @SerializedName("mob")
    private String mob;

    @SerializedName("course_title")
    private String course_title;

    /**
     * "course_id" is separate from "cid", read through getCid. "Course_Title" and "course_title"
     * likewise bind to two fields because of their case.
     */
    @SerializedName("course_id")
    private String course_id;

    @SerializedName("subject_title")
    private String subject_title;

    @SerializedName("subject_id")
    private String subject_id;
	
	@SerializedName("pdfName")
    private String pdfName;

    /**
     * Capitalised key, like "LoggedIn". It is unrelated to the plain "status" key bound further
     * down.
     */
    @SerializedName("UpdateStatus")
    private String UpdateStatus;
	
	@SerializedName("categoryName")
    private String categoryName;
	
	 @SerializedName("mobile_no")
    private String mobile_no;
    @SerializedName("pdfTitle")
    private String pdfTitle;

    @SerializedName("loginResponse")
    private String loginResponse;

    @SerializedName("mailResponse")
    private String mailResponse;

    @SerializedName("loginOTPResend")
    private String loginOTPResend;

    @SerializedName("unitTitle")
    private String unitTitle;

    /**
     * "sub_id", "subject_id" and "subID" are three distinct keys with three getters: getSub_id,
     * getSubject_id and getSubID. Each is filled only from its own key.
     */
    @SerializedName("sub_id")
    private String sub_id;
	
	@SerializedName("vid_name")
    private String vid_name;
	
	@SerializedName("youtube_url")
    private String youtube_url;
	
	@SerializedName("hptitle")
    private String hptitle;
	
	/**
	 * "videoURL", "youtube_url" and "vid_name" are separate keys; nothing here derives one from
	 * another.
	 */
	@SerializedName("videoURL")
    private String videoURL;
	
	@SerializedName("pageTitle")
    private String pageTitle;
	
	@SerializedName("videoTitle")
    private String videoTitle;
	
	@SerializedName("videoThumbnail")
    private String videoThumbnail;

    @SerializedName("payResult")
    private String payResult;

    /**
     * "noOfQues" here and "noOFQUES" below differ only in case, so Gson treats them as two keys.
     * getNoOfQues and getNoOFQUES each return only their own field.
     */
    @SerializedName("noOfQues")
    private String noOfQues;

    @SerializedName("examTime")
    private String examTime;

    @SerializedName("quesTitle")
    private String quesTitle;

    @SerializedName("quesID")
    private String quesID;

    @SerializedName("ques")
    private String ques;

    /**
     * admin_ans has a getter but no setter, unlike ques, qnum and the options, so only Gson can
     * fill it.
     */
    @SerializedName("admin_ans")
    private String admin_ans;

    @SerializedName("optionE")
    private String optionE;

    @SerializedName("optionD")
    private String optionD;

    @SerializedName("optionC")
    private String optionC;

    @SerializedName("optionB")
    private String optionB;

    @SerializedName("optionA")
    private String optionA;

    @SerializedName("qnum")
    private String qnum;

    @SerializedName("eid")
    private String eid;

    /**
     * "eid", "eidValue" and the later "eidVAl" are three case-sensitive keys bound to three
     * fields. getEidValue and getEidVAl return different fields and cannot stand in for each
     * other.
     */
    @SerializedName("eidValue")
    private String eidValue;

    @SerializedName("examStat")
    private String examStat;

    @SerializedName("userPincode")
    private String userPincode;

    @SerializedName("userCountry")
    private String userCountry;

    @SerializedName("userState")
    private String userState;

    @SerializedName("userCity")
    private String userCity;

    @SerializedName("userAddress")
    private String userAddress;

    @SerializedName("userMN")
    private String userMN;

    @SerializedName("userName")
    private String userName;

    @SerializedName("userMail")
    private String userMail;

    @SerializedName("paidStatus")
    private String paidStatus;

    @SerializedName("testStatus")
    private String testStatus;

    @SerializedName("testAvail")
    private String testAvail;

    /**
     * Every price arrives as a String, not a number. Gson stores a JSON number's text, so 250
     * becomes "250" and 99.5 becomes "99.5". Arithmetic needs the caller to parse.
     * Integer.parseInt would throw on "99.5" or on null, while Double.parseDouble("99.5") gives
     * 99.5.
     */
    @SerializedName("udailymat_price")
    private String udailymat_price;

    @SerializedName("uvideo_price")
    private String uvideo_price;

    @SerializedName("uexam_price")
    private String uexam_price;

    @SerializedName("ucoursemat_price")
    private String ucoursemat_price;

    @SerializedName("dailymat_price")
    private String dailymat_price;

    @SerializedName("video_price")
    private String video_price;

    @SerializedName("exam_price")
    private String exam_price;

    @SerializedName("coursemat_price")
    private String coursemat_price;

    @SerializedName("ttype")
    private String ttype;

    @SerializedName("payStat")
    private String payStat;

    @SerializedName("orderID")
    private String orderID;

    @SerializedName("vidAvail")
    private String vidAvail;

    @SerializedName("onvcAvail")
    private String onvcAvail;

    @SerializedName("payStart")
    private String payStart;

    @SerializedName("cTitle")
    private String cTitle;

    @SerializedName("userMobile")
    private String userMobile;

    @SerializedName("userEmail")
    private String userEmail;

    @SerializedName("orderDate")
    private String orderDate;

    /**
     * The camel-case price keys here are distinct from the underscore ones above, so getExamPrice
     * and getExam_price read different fields.
     */
    @SerializedName("courseMaterialPrice")
    private String courseMaterialPrice;

    @SerializedName("examPrice")
    private String examPrice;

    @SerializedName("videoPrice")
    private String videoPrice;

    @SerializedName("dailyMaterialPrice")
    private String dailyMaterialPrice;

    @SerializedName("totalPrice")
    private String totalPrice;

    /**
     * "main_id" and "mainID" are two keys with two getters, getMain_id and getMainID.
     */
    @SerializedName("main_id")
    private String main_id;

    @SerializedName("ansCorrect")
    private String ansCorrect;

    @SerializedName("eidVAl")
    private String eidVAl;

    @SerializedName("main_name")
    private String main_name;

    @SerializedName("sub_name")
    private String sub_name;

    /**
     * The key "vlansCorrectV" fills this field. Both getVlansCorrectV and getAnsCorrectV return
     * it, while getAnsCorrect returns the separate "ansCorrect" field.
     */
    @SerializedName("vlansCorrectV")
    private String vlansCorrectV;

    @SerializedName("noOFQUES")
    private String noOFQUES;

    @SerializedName("imagePath")
    private String imagePath;

    @SerializedName("subject_img")
    private String subject_img;

    @SerializedName("vcatnum")
    private String vcatnum;

    @SerializedName("mainID")
    private String mainID;

    @SerializedName("subID")
    private String subID;

    @SerializedName("selvideo")
    private String selvideo;

    @SerializedName("selcourse")
    private String selcourse;

    @SerializedName("selexam")
    private String selexam;

    @SerializedName("num")
    private String num;

    @SerializedName("price")
    private String price;

    /**
     * "status" is independent of the other status-like keys, such as "paidStatus", "testStatus",
     * "payStat" and "examStat".
     */
    @SerializedName("status")
    private String status;

    @SerializedName("table")
    private String table;

    @SerializedName("video_str")
    private String video_str;

    @SerializedName("course_str")
    private String course_str;

    @SerializedName("exam_str")
    private String exam_str;

    /**
     * Unlike the fields above, the fields from here on have no access modifier, so any class in
     * this package can read or assign them directly without the getters. "offer_array" must hold a
     * JSON object to map onto one OnlyOfferModal. A JSON array under this key makes Gson throw;
     * JSON null leaves the field null.
     */
    @SerializedName("offer_array")
    OnlyOfferModal offerModal;

    /**
     * Gson builds an ArrayList of Main_Sub_category_modal from a JSON array here. An empty array
     * gives an empty list, while a missing key or JSON null leaves the field null, so callers must
     * handle both cases.
     */
    @SerializedName("sub_category")
    List<Main_Sub_category_modal> subcategory;

    /**
     * Uses the same element type as subcategory, so one model class holds entries from both keys.
     * Each list is filled only from its own key and never merged with the other.
     */
    @SerializedName("main_category")
    List<Main_Sub_category_modal> maincategory;
    /**
     * end_time and start_time are kept as the raw text sent; nothing in this class parses them
     * into times.
     */
    @SerializedName("end_time")
    String end_time;
    @SerializedName("start_time")
    String start_time;

    @SerializedName("fullpaid")
    String fullpaid;

    @SerializedName("uid")
    String uid;

    @SerializedName("selExamResult")
    String selExamResult;

    @SerializedName("discount_all")
    String discount_all;

    @SerializedName("etype")
    String etype;

    @SerializedName("eb_price")
    String eb_price;

    @SerializedName("eb_id")
    String eb_id;


    /**
     * From here on each getter sits above the field it returns. The order matters neither to Gson,
     * which binds by annotation, nor to Java field access.
     */
    public String getLog_stat() {
        return log_stat;
    }

    @SerializedName("log_stat")
    String log_stat;

    public String getDevice_id() {
        return device_id;
    }

    @SerializedName("device_id")
    String device_id;

    public String getProfile_img() {
        return profile_img;
    }

    @SerializedName("profile_img")
    String profile_img;

    /**
     * "roll_num" and "roll_no" are separate keys, read through getRoll_num and getRoll_no.
     */
    public String getRoll_num() {
        return roll_num;
    }

    @SerializedName("roll_num")
    String roll_num;

    public String getWeekly_fullprice() {
        return weekly_fullprice;
    }

    @SerializedName("weekly_fullprice")
    String weekly_fullprice;

    public String getSelweek_price() {
        return selweek_price;
    }

    @SerializedName("selweek_price")
    String selweek_price;

    public String getSelweek() {
        return selweek;
    }

    @SerializedName("selweek")
    String selweek;

    public String getImg() {
        return img;
    }

    @SerializedName("img")
    String img;

    public String getRoll_no() {
        return roll_no;
    }

    @SerializedName("roll_no")
    String roll_no;

    public String getInsta_type() {
        return insta_type;
    }

    @SerializedName("insta_type")
    String insta_type;


    public String getInsta_ldate() {
        return insta_ldate;
    }

    @SerializedName("insta_ldate")
    String insta_ldate;

    public String getResponse_v() {
        return response_v;
    }

    @SerializedName("response_v")
    String response_v;

    public String getImportant_count() {
        return important_count;
    }

    @SerializedName("important_count")
    String important_count;
    /**
     * The getter for payment_his_type appears further down as getPayment_his_type.
     */
    @SerializedName("payment_his_type")
    String payment_his_type;

    public String getCommon_video_tamil() {
        return common_video_tamil;
    }

    public String getCommon_video_english() {
        return common_video_english;
    }

    /**
     * common_video_tamil, common_video_english, common_video and main_video are four separate
     * keys, each with its own getter.
     */
    @SerializedName("common_video_tamil")
    String common_video_tamil;
    @SerializedName("common_video_english")
    String common_video_english;


    public String getSpl_dis() {
        return spl_dis;
    }

    @SerializedName("spl_dis")
    String spl_dis;

    public String getOverall_paid() {
        return overall_paid;
    }

    @SerializedName("overall_paid")
    String overall_paid;


    /**
     * Returns the list Gson built, not a copy. Changes a caller makes to it show through every
     * later call on this Pojo. The result is null when "installment_type" was absent.
     */
    public List<InstallMentClass> getInstallMentClasses() {
        return installMentClasses;
    }

    /**
     * The key "installment_type" fills the field installMentClasses. It must be a JSON array of
     * objects for Gson to build InstallMentClass entries.
     */
    @SerializedName("installment_type")
    List<InstallMentClass> installMentClasses;


    public String getPayment_his_type() {
        return payment_his_type;
    }


    public String getEbookoth_price() {
        return ebookoth_price;
    }

    public String getEbookoth_name() {
        return ebookoth_name;
    }

    public String getCexam_price() {
        return cexam_price;
    }

    public String getCommon_exam_paid() {
        return common_exam_paid;
    }

    public String getCommon_exam_amount() {
        return common_exam_amount;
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

    /**
     * cgst and sgst are stored as text like the prices above, so callers must parse them before
     * any arithmetic.
     */
    @SerializedName("cgst")
    String cgst;

    public String getMain_video() {
        return main_video;
    }
    @SerializedName("main_video")
    String main_video;

    @SerializedName("sgst")
    String sgst;
    @SerializedName("discount_price")
    String discount_price;
    /**
     * common_ebook_price, common_exam_paid, common_exam_amount and cexam_price are declared here,
     * but their getters sit above and below this block.
     */
    @SerializedName("common_ebook_price")
    String common_ebook_price;
    @SerializedName("common_exam_paid")
    String common_exam_paid;
    @SerializedName("common_exam_amount")
    String common_exam_amount;
    @SerializedName("cexam_price")
    String cexam_price;

    public String getEbook_price() {
        return ebook_price;
    }

    public String getUebook_price() {
        return uebook_price;
    }

    public String getCommon_ebook_price() {
        return common_ebook_price;
    }

    @SerializedName("ebookoth_price")
    String ebookoth_price;

    public String getCommon_video() {
        return common_video;
    }

    @SerializedName("common_video")
    String common_video;

    @SerializedName("ebookoth_name")
    String ebookoth_name;

    public String getCourse_Title() {
        return Course_Title;
    }

    public String getCourse_Img() {
        return Course_Img;
    }

    @SerializedName("Course_Title")
    String Course_Title;
    @SerializedName("Course_Img")
    String Course_Img;

    public String getNew_exam_price() {
        return new_exam_price;
    }

    public String getOld_exam_price() {
        return old_exam_price;
    }

    /**
     * new_exam_price and old_exam_price are separate from the new_exam and old_exam fields
     * declared later.
     */
    @SerializedName("new_exam_price")
    String new_exam_price;

    public String getSelebook() {
        return selebook;
    }

    @SerializedName("old_exam_price")
    String old_exam_price;

    @SerializedName("selebook")
    String selebook;

    public String getNew_exam() {
        return new_exam;
    }

    public String getOld_exam() {
        return old_exam;
    }

    @SerializedName("ebook_price")
    String ebook_price;

    public String getIndividual() {
        return individual;
    }

    @SerializedName("uebook_price")
    String uebook_price;

    /**
     * The getter name keeps the three m's of the key "commmon_pos". The annotation string is what
     * must match the JSON.
     */
    public String getCommmon_pos() {
        return commmon_pos;
    }

    @SerializedName("individual")
    String individual;

    /**
     * Returns the same field as getAnsCorrectV below, so the two getters always agree.
     */
    public String getVlansCorrectV() {
        return vlansCorrectV;
    }

    @SerializedName("commmon_pos")
    String commmon_pos;

    public String getEb_id() {
        return eb_id;
    }

    public String getEb_price() {
        return eb_price;
    }

    public String getEtype() {
        return etype;
    }

    @SerializedName("new_exam")
    String new_exam;

    public String getDiscount_all() {
        return discount_all;
    }

    @SerializedName("old_exam")
    String old_exam;


    public String getSelExamResult() {
        return selExamResult;
    }

    public String getUid() {
        return uid;
    }


    public String getFullpaid() {
        return fullpaid;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    /**
     * Returns the list Gson built for "main_category", or null when that key was absent; an empty
     * JSON array gives an empty list.
     */
    public List<Main_Sub_category_modal> getMaincategory() {
        return maincategory;
    }

    public List<Main_Sub_category_modal> getSubcategory() {
        return subcategory;
    }

    /**
     * Returns the single OnlyOfferModal built from the "offer_array" object, or null if that key
     * was absent or null.
     */
    public OnlyOfferModal getOfferModal() {
        return offerModal;
    }

    public String getExam_str() {
        return exam_str;
    }

    public String getCourse_str() {
        return course_str;
    }

    public String getVideo_str() {
        return video_str;
    }

    public String getTable() {
        return table;
    }

    public String getStatus() {
        return status;
    }

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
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

    public String getSubID() {
        return subID;
    }

    public String getMainID() {
        return mainID;
    }

    public String getVcatnum() {
        return vcatnum;
    }

    public String getSubject_img() {
        return subject_img;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getNoOFQUES() {
        return noOFQUES;
    }

    /**
     * Reads vlansCorrectV, not ansCorrect, so it matches getVlansCorrectV rather than
     * getAnsCorrect.
     */
    public String getAnsCorrectV() {
        return vlansCorrectV;
    }

    public String getSub_name() {
        return sub_name;
    }

    public String getMain_name() {
        return main_name;
    }

    public String getEidVAl() {
        return eidVAl;
    }

    public String getAnsCorrect() {
        return ansCorrect;
    }

    public String getMain_id() {
        return main_id;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getDailyMaterialPrice() {
        return dailyMaterialPrice;
    }

    public String getVideoPrice() {
        return videoPrice;
    }

    public String getExamPrice() {
        return examPrice;
    }

    public String getCourseMaterialPrice() {
        return courseMaterialPrice;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserMobile() {
        return userMobile;
    }

    /**
     * The lower-case c in getcTitle follows the field cTitle, bound to the key "cTitle".
     */
    public String getcTitle() {
        return cTitle;
    }

    public String getPayStart() {
        return payStart;
    }

    public String getOnvcAvail() {
        return onvcAvail;
    }

    public String getVidAvail() {
        return vidAvail;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getPayStat() {
        return payStat;
    }

    /**
     * Reads the lower-case "usermail" key. getUserMail further down reads "userMail".
     */
    public String getUsermail() {
        return usermail;
    }

    public String getTtype() {
        return ttype;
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

    public String getDailymat_price() {
        return dailymat_price;
    }

    public String getUcoursemat_price() {
        return ucoursemat_price;
    }

    public String getUexam_price() {
        return uexam_price;
    }

    public String getUvideo_price() {
        return uvideo_price;
    }

    public String getUdailymat_price() {
        return udailymat_price;
    }

    public String getTestAvail() {
        return testAvail;
    }

    public String getTestStatus() {
        return testStatus;
    }

    public String getPaidStatus() {
        return paidStatus;
    }

    public String getUserMail() {
        return userMail;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserMN() {
        return userMN;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getUserCity() {
        return userCity;
    }

    public String getUserState() {
        return userState;
    }

    public String getUserCountry() {
        return userCountry;
    }

    public String getUserPincode() {
        return userPincode;
    }

    public String getExamStat() {
        return examStat;
    }

    public String getEidValue() {
        return eidValue;
    }

    public String getEid() {
        return eid;
    }

    public String getQnum() {
        return qnum;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getOptionE() {
        return optionE;
    }

    public String getAdmin_ans() {
        return admin_ans;
    }

    public String getQues() {
        return ques;
    }

    public String getQuesID() {
        return quesID;
    }


    public String getQuesTitle() {
        return quesTitle;
    }


    public String getExamTime() {
        return examTime;
    }


    public String getNoOfQues() {
        return noOfQues;
    }


    public String getPayResult() {
        return payResult;
    }


    public String getVideoThumbnail() {
        return videoThumbnail;
    }


    public String getVideoTitle() {
        return videoTitle;
    }


    public String getPageTitle() {
        return pageTitle;
    }



    public String getVideoURL() {
        return videoURL;
    }


    public String getHptitle() {
        return hptitle;
    }

    public String getYoutube_url() {
        return youtube_url;
    }


    public String getVid_name() {
        return vid_name;
    }


    public String getSub_id() {
        return sub_id;
    }


    public String getUnitTitle() {
        return unitTitle;
    }


    public String getPdfTitle() {
        return pdfTitle;
    }


    public String getMobile_no() {
        return mobile_no;
    }


    public String getCategoryName() {
        return categoryName;
    }


    public String getPdfName() {
        return pdfName;
    }

    /**
     * Reads the capitalised "UpdateStatus" key.
     */
    public String getUpdateStatus() {
        return UpdateStatus;
    }


    public String getSubject_id() {
        return subject_id;
    }

    public String getSubject_title() {
        return subject_title;
    }


    public String getCourse_id() {
        return course_id;
    }

    public String getCourse_title() {
        return course_title;
    }


    public String getMob() {
        return mob;
    }


    public String getCoursename() {
        return coursename;
    }


    public String getMsg() {
        return msg;
    }


    public String getMailResponse() {
        return mailResponse;
    }


    public String getLoginOTPResend() {
        return loginOTPResend;
    }


    public String getResend() {
        return resend;
    }


    public String getUsername() {
        return username;
    }


    public String getLoggedIn() {
        return LoggedIn;
    }


    public String getCid() {
        return cid;
    }


    public String getLoginResponse() {
        return loginResponse;
    }


    public String getResendOtp() {
        return resendOtp;
    }


    public String getVerify_num() {
        return verify_num;
    }



    public String getUser_id() {
        return user_id;
    }


    public String getName() {
        return name;
    }


    public String getEmail() {
        return email;
    }


    /**
     * Returns the value sent under "mobile", not under "mob" or "mobile_no".
     */
    public String getMobileNumber() {
        return mobileNumber;
    }


    public String getRegisterResponse() {
        return registerResponse;
    }


    public String getMobnoverifyresponse() {
        return mobnoverifyresponse;
    }

    /**
     * These setters are the only ones in the class. They overwrite name, ques, qnum and optionA
     * through optionE after parsing, or fill them on a Pojo created with new. Other fields can be
     * changed only by Gson or, for the package-private ones, by code in this package.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Replaces the question text only; quesID, quesTitle and admin_ans stay as parsed.
     */
    public void setQues(String ques) {
        this.ques = ques;
    }

    public void setQnum(String qnum) {
        this.qnum = qnum;
    }


    /**
     * Each option setter replaces only its own field and accepts null, which clears it. Readers of
     * getOptionA through getOptionE must therefore handle null.
     */
    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    /**
     * optionE has the same setter as the other options, so code that fills options A through D
     * must also set or clear E, or a value from an earlier parse remains.
     */
    public void setOptionE(String optionE) {
        this.optionE = optionE;
    }

	
}
