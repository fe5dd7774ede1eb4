/*
 * Declares the app's backend HTTP endpoints as one Retrofit service interface, covering
 * registration and login, tests and questions, videos, ebooks, payments, profile and
 * notifications. Retrofit builds an implementation from these annotations, and each relative path
 * such as "login.php" resolves against the base URL of the Retrofit instance that created it.
 * Calling a method only builds a Call; nothing goes over the network until the caller runs
 * execute() or enqueue() on it. The interface keeps no state, so any order between calls is up to
 * the callers.
 */
package com.bravozo.tca.RetrofitDir;

import com.bravozo.tca.ModelClass.EbookMainCatModal;
import com.bravozo.tca.ModelClass.EbookMainModal;
import com.bravozo.tca.ModelClass.LoginStatusModal;
import com.bravozo.tca.ModelClass.NotificationModalClass;
import com.bravozo.tca.ModelClass.PayDetailsMainModal;
import com.bravozo.tca.ModelClass.PayVideoModelNew;
import com.bravozo.tca.ModelClass.ViewEbookModal;
import com.bravozo.tca.ModelClass.WeeklyTestModal;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiInterfaces {


    /**
     * For New Login
     */

    //1 -- register new user
    @POST("register_new.php")
    Call<Pojo> registerUser(@Query("name")String name,
                                    @Query("email")String email,
                                    @Query("mob")String mob);


    //2 -- OTP Verification
    @FormUrlEncoded
    @POST("mobile-verification.php")
    Call<Pojo> mobileNumberVerify(@Field("user_id") String user_id,
                                         @Field("verify_num") String verify_num);

    //3 --resend
    @FormUrlEncoded
    @POST("resend-otp-verify.php")
    Call<Pojo> resendOtpVerify(@Field("user_id") String user_id,
                                      @Field("resend") String resend);


    //4 -- Retrieve PDF
    @FormUrlEncoded
    @POST("notification.php")
    Call<Pojo> pdfRetrival(@Field("mobile_no") String mobile_no);

    //5 -- Retrieve Syllabus
    @FormUrlEncoded
    @POST("syllabus.php")
    Call<Pojo> syllabusRetrival(@Field("mobile_no") String mobile_no);


    //6 -- checkAlreadyLoggedIn.php
    @GET("checkAlreadyLoggedIn.php")
    Call<Pojo> checkAlreadyLoggedIn(@Query("id") String id);


    /*
    Login Functionality
     */
    //1 -- login page
    @GET("login.php")
    Call<Pojo> loginPage(@Query("mob") String mob);

    //2 --login confirm
    @FormUrlEncoded
    @POST("loginmn-verifyid.php")
    Call<Pojo> loginConfirm(@Field("mobi_very") String mobi_very,
                                   @Field("cid") String cid,
                                    @Field("device_id") String device_id);

    //3 --resend otp
    @FormUrlEncoded
    @POST("login-resend-otp.php")
    Call<Pojo> loginOTPResend(@Field("resend") String resend,
                                  @Field("cid") String cid);


    //to Get Online Videos Category
    @GET("video-courses.php")
    Call<List<Pojo>> getOnlineVideos(@Query("mobile_no") String mobile_no);

    //to Get Online Videos URLs
    @GET("onlinePayVid.php")
    Call<List<Pojo>> getVideosURLLinks(@Query("mcat") String mcat,
                                       @Query("scat") String scat,
                                       @Query("vcat") String vcat);


    //to Get Sample Videos
    @FormUrlEncoded
    @POST("sample-videos.php")
    Call<List<Pojo>> getSampleVideosURL(@Field("mobile_no") String mobile_no);

    //to Get Selected Discount
    @GET("select-discount.php")
    Call<Pojo> getSelectedDiscount(@Query("mobile_no") String mobile_no);

    //Get Selected Discount
    @GET("select-discount.php")
    Call<String> getDiscountForCount(@Query("mobile_no") String mobile_no,
                                      @Query("type") String type);


    //Get Payment Details
    @GET("pay-details-temp.php")
    Call<List<PayDetailsMainModal>> getPayDetails(@Query("mobile_no") String mobile_no);


    //to Update Course Status of a User
    @FormUrlEncoded
    @POST("user-course-update.php")
    Call<Pojo> updateUserStatus(@Field("main_id") String main_id,
                                   @Field("sub_id") String sub_id,
                               @Field("mob_no") String mob_no);

    //get ebook PDF URL
    @GET("get_pdf_url.php")
    Call<List<ViewEbookModal>> getEbookPdfUrls(@Query("ebook_id") String ebook_id);

    /**
     * Code for Free Test Module
     */
    //to Get Free Test Module Details
    @GET("free-test-n.php")
    Call<List<Pojo>> getFreeTestList(@Query("mobile_no") String mobile_no);


    /**
     * Code for Important Test Module
     */



    //to Get Question Details for Important Test
    @FormUrlEncoded
    @POST("sample-exam-start.php")
    Call<List<Pojo>> getQuestionDetails(@Field("qsid") String qsid,
                                    @Field("mobile_no") String mobile_no,
                                    @Field("quesNO") String quesNO);

    //to Get Question Details with WRTE
    @GET("sample-exam-start-qret.php")
    Call<List<Pojo>> getQuestionDetailsWithEid(@Query("qsid") String qsid,
                                   @Query("mobile_no") String mobile_no,
                                   @Query("quesNO") String quesNO,
                                   @Query("eid") String eid,
                                   @Query("tetype") String tetype);


    //to Get Question Details Important Test when click on Next
    //get Question valuation
    @GET("sample-questions2.php")
    Call<Pojo> getUpdateQues1(@Query("mobile_no") String mobile_no,
                              @Query("eidv") String eidv,
                              @Query("ansList") String ansList,
                              @Query("markList") String markList,
                              @Query("testtypev") String testtypev);


    /**
     * Code for WeekDays Module
     */
    //to Get WeekDays test Into List
    @GET("getWeekDaysTest.php")
    Call<List<WeeklyTestModal>> getWeeklyList(@Query("mobile_no") String mobile_no);


    /**
     * Code for Profile Module
     */
    //to Get Profile Details
    @FormUrlEncoded
    @POST("profile.php")
    Call<List<Pojo>> getUserProfile(@Field("mobile_no") String mobile_no);

    //to Update Profile Details
    @FormUrlEncoded
    @POST("profile-update.php")
    Call<List<Pojo>> getUpdateUserProfile(@Field("mobile_no") String mobile_no,
                                          @Field("email") String email,
                                          @Field("name") String name,
                                          @Field("address") String address,
                                          @Field("city") String city,
                                          @Field("shop_state") String shop_state,
                                          @Field("country") String country,
                                          @Field("pincode") String pincode);

    /**
     * Code for Online Payment
     */

    //to Update Payment Details
    @FormUrlEncoded
    @POST("response-instamojo.php")
    Call<Pojo> getPaymentUpdate(@Field("orderID") String orderID,
                                      @Field("payMOJO") String payMOJO,
                                      @Field("responVal") String responVal,
                                      @Field("couresematPrice") String couresematPrice,
                                      @Field("videomatPrice") String videomatPrice,
                                      @Field("dailymatPrice") String dailymatPrice,
                                      @Field("paidexamPrice") String paidexamPrice);

    /**
     * Code for Payment History Module
     */

    //to Get Payment History Deatils
    @GET("payment-history.php")
    Call<List<Pojo>> getPaymentHistoryData(@Query("mobile_no") String mobile_no);

    //to Update Atom Payment Details
    @FormUrlEncoded
    @POST("responce-atom1.php")
    Call<Pojo> getAtomPaymentUpdate(@Field("orderID") String orderID,
                                          @Field("atomTID") String atomTID,
                                          @Field("tidUser") String tidUser,
                                          @Field("pTime") String pTime,
                                          @Field("responseAtom") String responseAtom,
                                          @Field("couresematPrice") String couresematPrice,
                                          @Field("videomatPrice") String videomatPrice,
                                          @Field("dailymatPrice") String dailymatPrice,
                                          @Field("paidexamPrice") String paidexamPrice,
                                          @Field("name") String name,
                                          @Field("email") String email,
                                          @Field("mobile") String mobile,
                                          @Field("tamount") String tamount,
                                          @Field("type") String type,
                                          @Field("cgst") String cgst,
                                          @Field("sgst") String sgst);

    //to Send Payment Address Details
    @GET("payment-address-main.php")
    Call<Pojo> getAddressUpMain(@Query("mobile_no") String mobile_no,
                            @Query("tid") String tid,
                            @Query("course") String course,
                            @Query("paid_exam") String paid_exam,
                            @Query("paid_video") String paid_video,
                            @Query("ebook") String ebook,
                            @Query("common_exam") String common_exam,
                            @Query("common_video") String common_video,
                            @Query("total_amt") String total_amt,
                            @Query("name") String name,
                            @Query("email") String email,
                            @Query("mob") String mob,
                            @Query("address") String address,
                            @Query("city") String city,
                            @Query("shop_state") String shop_state,
                            @Query("country") String country,
                            @Query("pincode") String pincode,
                            @Query("discount") String discount,
                            @Query("cgst") String cgst,
                            @Query("sgst") String sgst);


    //get Course details
    @POST("check-course.php")
    Call<List<Pojo>> getCourseList();

    //get subject details
    @FormUrlEncoded
    @POST("check-subject.php")
    Call<List<Pojo>> getSubjectList(@Field("main_id") String main_id);

    /**
     * Code for New Update
     */

    //to Send Payment Address Details
    @GET("payment-address1.php")
    Call<Pojo> getAddressUp(@Query("mobile_no") String mobile_no,
                                  @Query("tid") String tid,
                                  @Query("coursemat_price") String coursemat_price,
                                  @Query("exam_price") String exam_price,
                                  @Query("video_price") String video_price,
                                  @Query("dailymat_price") String dailymat_price,
                                  @Query("ebook_price") String ebook_price,
                                  @Query("total_amt") String total_amt,
                                  @Query("name") String name,
                                  @Query("email") String email,
                                  @Query("mob") String mob,
                                  @Query("address") String address,
                                  @Query("city") String city,
                                  @Query("shop_state") String shop_state,
                                  @Query("country") String country,
                                  @Query("pincode") String pincode,
                                  @Query("type") String type,
                                  @Query("sell") String sell,
                                  @Query("ebook") String ebook,
                                  @Query("video_type") String video_type,
                                  @Query("cgst") String cgst,
                                  @Query("sgst") String sgst,
                                  @Query("sub_video_str") String sub_video_str);

    //to Send Payment Address Details
    @GET("payment-addressetype.php")
    Call<Pojo> getAddressUpByType(@Query("mobile_no") String mobile_no,
                            @Query("tid") String tid,
                            @Query("type") String type,
                            @Query("total_amt") String total_amt,
                            @Query("name") String name,
                            @Query("email") String email,
                            @Query("mob") String mob,
                            @Query("address") String address,
                            @Query("city") String city,
                            @Query("shop_state") String shop_state,
                            @Query("country") String country,
                            @Query("pincode") String pincode,
                            @Query("discount") String discount,
                            @Query("cgst") String cgst,
                            @Query("sgst") String sgst);

    /*-------------------------Code for New Update-------------------------*/
    @FormUrlEncoded
    @POST("admission_enquiry.php")
    Call<Pojo> admissionEnquiry(@Field("name") String name,
                                        @Field("email") String email,
                                        @Field("mob") String mob,
                                        @Field("coursename") String coursename,
                                        @Field("msg") String msg);



    /**
     * Sends both values as URL query parameters on a GET and returns the raw body as a String, not
     * a parsed model. This works only if the Retrofit instance has a converter that can produce
     * String. For example, arguments "98xxxxxx" and "2020-01-01" give
     * update_instadate.php?mobile_no=98xxxxxx&insta_date=2020-01-01.
     */
    @GET("update_instadate.php")
    Call<String> updateInstallmentStatus(@Query("mobile_no") String mobile_no,
                                         @Query("insta_date") String insta_date);

    /**
     * The Java parameter is named mobileNumber, but the request sends it under the key
     * "mobile_no". The response is parsed into a LoginStatusModal, so a change to that class's
     * fields changes what is read from the reply.
     */
    @GET("getLoginStatus.php")
    Call<LoginStatusModal> getLoginDetails(@Query("mobile_no")String mobileNumber);

    /**
     * Logs out by posting a form field. Unlike most endpoints here, which send "mobile_no", this
     * one uses the key "mob_no", so callers must not swap it for the common key name.
     */
    @FormUrlEncoded
    @POST("logout.php")
    Call<Pojo> getLogout(@Field("mob_no") String mob_no);


    /**
     * Form-encoded POST carrying only mobile_no, sent under that key even though the Java
     * parameter is named mobileNumber. The reply is expected to be a JSON array, and each element
     * becomes a Pojo. A null mobile number means the field is left out of the body entirely.
     */
    @FormUrlEncoded
    @POST("common-daily-material.php")
    Call<List<Pojo>> getCommonDailyBites(@Field("mobile_no") String mobileNumber);

    /**
     * Same request shape as getCommonDailyBites: one "mobile_no" form field and a list of Pojo
     * back, but aimed at the course-material price script. Callers tell the two replies apart only
     * by which method they called.
     */
    @FormUrlEncoded
    @POST("course-material-price.php")
    Call<List<Pojo>> getCourseMaterial(@Field("mobile_no") String mobileNumber);


    /**
     * Takes no parameters and expects the body to be an array of strings, each turned into one
     * list element. An empty array gives an empty list, not null, once the converter parses it.
     */
    @GET("getBannerImages.php")
    Call<List<String>> getImageList();

    /**
     * Plain GET with mobile_no in the query string. Each element of the returned array becomes a
     * Pojo, the same holder type that most list endpoints in this interface share.
     */
    @GET("getImportantTest.php")
    Call<List<Pojo>> getImportantTestList(@Query("mobile_no") String mobile_no);

    /**
     * Code for Paid Exam Module
     */
    //to Get Paid Test Details into Module
    @GET("paid-test1.php")
    Call<List<Pojo>> getPaidTestModules(@Query("mobile_no") String mobile_no);


    /**
     * All three arguments travel as query parameters: mobile_no, testm and eid. Any argument
     * passed as null is left out of the URL, so the server sees only the keys that were given
     * values.
     */
    @GET("exam-status.php")
    Call<Pojo> getExamDetailsShown(@Query("mobile_no") String mobile_no,
                                         @Query("testm") String testm,
                                         @Query("eid") String eid);

    /**
     * Form-encoded POST whose body carries mobile_no, qsid and tetype. Retrofit encodes the fields
     * in the order the parameters are declared. The single Pojo reply is the only result, since no
     * list is returned.
     */
    @FormUrlEncoded
    @POST("sample-exam-start-qgen.php")
    Call<Pojo> getQuesTestUpdates(@Field("mobile_no") String mobile_no,
                                        @Field("qsid") String qsid,
                                        @Field("tetype") String tetype);

    //get Question valuation
    @GET("sample-questions1.php")
    Call<Pojo> getUpdateQues(@Query("mobile_no") String mobile_no,
                                   @Query("eidv") String eidv,
                                   @Query("ansList[]") List<String> ansList,
                                    @Query("markList[]") List<Integer> markList,
                                   @Query("testtypev") String testtypev);

    /**
     * GET with mobile_no in the query, returning a list of Pojo. It is the category-level
     * counterpart of getPayVideosList, which takes an extra type value and parses into a dedicated
     * model.
     */
    @GET("payVideoCourses.php")
    Call<List<Pojo>> getPayVideoCategory(@Query("mobile_no") String mobile_no);


    /**
     * The Java parameter type_data is sent under the query key "type". Each element of the reply
     * is parsed into PayVideoModelNew rather than Pojo, so that class's fields decide which JSON
     * keys are read.
     */
    @GET("payVideoCourses2.php")
    Call<List<PayVideoModelNew>> getPayVideosList(@Query("mobile_no") String mobile_no,
                                                  @Query("type") String type_data
    );

    //update notification
    @GET("update_notification.php")
    Call<String> updateNotification(@Query("userid")String userId, @Query("nid") String nid);


    //get notifications
    @GET("select_notification.php")
    Call<List<NotificationModalClass>> getNotificationList(@Query("userid")String userId);


    @Multipart
    @POST("updateProfile.php")
    Call<String> updateProfile(@Part MultipartBody.Part body,
                               @Query("roll_no") String roll_no,
                               @Query("mobile_no") String mobileNumber);


    /**
     * Sends mobile_no and meb_id as query parameters; the second comes from the Java parameter
     * m_eb_id. Each array element of the reply is parsed into EbookMainModal.
     */
    @GET("ebook.php")
    Call<List<EbookMainModal>> getEbookDetails(@Query("mobile_no") String mobileNumber, @Query("meb_id") String m_eb_id);

    //get ebook main categories
    @GET("select_ebook_main_cat.php")
    Call<List<EbookMainCatModal>> getEbookMainCat();


    /**
     * POST with no parameters and no declared body. The reply is parsed as a JSON array of Pojo,
     * the same as the other parameterless list call getCourseList.
     */
    @POST("temp-file.php")
    Call<List<Pojo>> getQAList();


}
