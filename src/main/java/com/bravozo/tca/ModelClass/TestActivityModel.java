/*
 * Holds the data of one test entry as 28 String values: identifiers, title, timing, question
 * count, status and paid flags, exam prices, tax values and an image value. The constructor fills
 * all of them, getters read each one back, and a subset can be replaced through setters. Nothing
 * here parses the times or prices or checks that start_time comes before end_time.
 */
package com.bravozo.tca.ModelClass;

public class TestActivityModel {

    /**
     * The fields have package access, so classes in this package can change any of them directly,
     * including those that have no setter.
     */
    String pageTitle,quesID,quesTitle,examTime,noOfQues,ftest,testStatus,paidStatus,testType,eidVall,
            imagevalue,table,uid,start_time,end_time,fullpaid,etype,commmon_pos,overall_paid,
            new_exam,old_exam,individual,new_exam_price,old_exam_price,cgst,sgst,
            common_exam_paid,common_exam_amount;


    /**
     * The parameters follow the field order, with cgst and sgst after old_exam_price and
     * common_exam_paid before common_exam_amount. Because every parameter is a String, a swapped
     * pair still compiles and stores each value under the other's getter.
     */
    public TestActivityModel(String pageTitle, String quesID, String quesTitle, String examTime, String noOfQues, String ftest, String testStatus, String paidStatus, String testType, String eidVall, String imagevalue, String table, String uid, String start_time, String end_time, String fullpaid, String etype, String commmon_pos, String overall_paid, String new_exam, String old_exam, String individual, String new_exam_price, String old_exam_price,String cgst,String sgst,
                             String common_exam_paid,String common_exam_amount)

    {
        this.pageTitle = pageTitle;
        this.quesID = quesID;
        this.quesTitle = quesTitle;
        this.examTime = examTime;
        this.noOfQues = noOfQues;
        this.ftest = ftest;
        this.testStatus = testStatus;
        this.paidStatus = paidStatus;
        this.testType = testType;
        this.eidVall = eidVall;
        this.imagevalue = imagevalue;
        this.table = table;
        this.uid = uid;
        // The order of these assignments differs from the parameter order but has no effect, since
        // each line writes a different field from its own parameter.
        this.cgst = cgst;
        this.sgst = sgst;
        // start_time and end_time are kept as text, so comparing them or computing a duration is
        // left to the caller, which must parse them first.
        this.start_time = start_time;
        this.end_time = end_time;
        this.fullpaid = fullpaid;
        this.etype = etype;
        this.commmon_pos = commmon_pos;
        this.overall_paid = overall_paid;
        this.new_exam = new_exam;
        this.old_exam = old_exam;
        this.individual = individual;
        this.new_exam_price = new_exam_price;
        this.old_exam_price = old_exam_price;
        this.common_exam_amount=common_exam_amount;
        this.common_exam_paid=common_exam_paid;
    }

    public String getCommon_exam_paid() {
        return common_exam_paid;
    }

    public String getCommon_exam_amount() {
        return common_exam_amount;
    }

    public String getCgst() {
        return cgst;
    }

    public String getSgst() {
        return sgst;
    }

    public String getNew_exam_price() {
        return new_exam_price;
    }

    public String getOld_exam_price() {
        return old_exam_price;
    }

    public String getOverall_paid() {
        return overall_paid;
    }

    public String getNew_exam() {
        return new_exam;
    }

    public String getOld_exam() {
        return old_exam;
    }

    public String getIndividual() {
        return individual;
    }

    /**
     * Only pageTitle, quesID, quesTitle, examTime, noOfQues, ftest, overall_paid, new_exam,
     * old_exam, individual, new_exam_price and old_exam_price have setters. The rest keep their
     * constructor values unless code in the same package assigns the field.
     */
    public void setNew_exam_price(String new_exam_price) {
        this.new_exam_price = new_exam_price;
    }

    public void setOld_exam_price(String old_exam_price) {
        this.old_exam_price = old_exam_price;
    }

    /**
     * Returns commmon_pos as stored text, and any numeric use of it needs parsing by the caller.
     */
    public String getCommmon_pos() {
        return commmon_pos;
    }

    public String getEtype() {
        return etype;
    }

    public String getFullpaid() {
        return fullpaid;
    }

    public String getTable() {
        return table;
    }

    public String getUid() {
        return uid;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getImagevalue() {
        return imagevalue;
    }

    public String getEidVall() {
        return eidVall;
    }

    public String getTestType() {
        return testType;
    }

    public String getTestStatus() {
        return testStatus;
    }

    public String getPaidStatus() {
        return paidStatus;
    }

    public String getFtest() {
        return ftest;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getQuesID() {
        return quesID;
    }

    public void setQuesID(String quesID) {
        this.quesID = quesID;
    }

    public String getQuesTitle() {
        return quesTitle;
    }

    public void setQuesTitle(String quesTitle) {
        this.quesTitle = quesTitle;
    }

    public String getExamTime() {
        return examTime;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    /**
     * noOfQues is text, so a caller that uses it as a count must parse it: "25" parses to 25,
     * while null makes Integer.parseInt throw NumberFormatException.
     */
    public String getNoOfQues() {
        return noOfQues;
    }

    public void setNoOfQues(String noOfQues) {
        this.noOfQues = noOfQues;
    }

    public void setFtest(String ftest) {
        this.ftest = ftest;
    }

    public void setOverall_paid(String overall_paid) {
        this.overall_paid = overall_paid;
    }

    public void setNew_exam(String new_exam) {
        this.new_exam = new_exam;
    }

    public void setOld_exam(String old_exam) {
        this.old_exam = old_exam;
    }

    public void setIndividual(String individual) {
        this.individual = individual;
    }
}
