/*
 * Carries one test's details as thirteen strings: availability, question id and title, exam time,
 * question count, status, start and end times, price, paid status, an eidVAl value, page title and
 * image path. All are set by the constructor. Nine have setters that change the object in place,
 * so any list holding it sees the new values. paidStatus, eidVAl, pageTitle and imagePath can only
 * be set through the constructor.
 */
package com.bravozo.tca.ModelClass;

public class ImportantTestModal {

    String paidStatus;
    String testAvail;
    String quesID;
    String quesTitle;
    String examTime;
    /**
     * The question count is kept as a string and is never parsed here.
     */
    String noOfQues;
    String testStatus;
    /**
     * start_time and end_time are stored exactly as given; no format is checked or parsed.
     */
    String start_time;
    String end_time;
    String price;
    String eidVAl;
    String pageTitle;
    String imagePath;

    /**
     * The argument order differs from the field order: paidStatus is declared first but passed
     * tenth, after price, so positional callers must follow this signature.
     */
    public ImportantTestModal(String testAvail, String quesID, String quesTitle, String examTime,
                              String noOfQues, String testStatus, String start_time,
                              String end_time, String price,String paidStatus,String eidVAl,String pageTitle,String imagePath) {
        this.testAvail = testAvail;
        this.quesID = quesID;
        this.quesTitle = quesTitle;
        this.examTime = examTime;
        this.noOfQues = noOfQues;
        this.testStatus = testStatus;
        this.start_time = start_time;
        this.end_time = end_time;
        this.price = price;
        this.eidVAl=eidVAl;
        this.pageTitle=pageTitle;
        this.imagePath=imagePath;
        this.paidStatus=paidStatus;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getPaidStatus() {
        return paidStatus;
    }

    public String getEidVAl() {
        return eidVAl;
    }

    public String getTestAvail() {
        return testAvail;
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

    public String getTestStatus() {
        return testStatus;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getPrice() {
        return price;
    }

    public void setTestAvail(String testAvail) {
        this.testAvail = testAvail;
    }

    public void setQuesID(String quesID) {
        this.quesID = quesID;
    }

    public void setQuesTitle(String quesTitle) {
        this.quesTitle = quesTitle;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    public void setNoOfQues(String noOfQues) {
        this.noOfQues = noOfQues;
    }

    public void setTestStatus(String testStatus) {
        this.testStatus = testStatus;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
