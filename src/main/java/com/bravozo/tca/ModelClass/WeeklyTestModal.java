/*
 * Holds one weekly test entry as 17 Strings that are fixed at construction and read back through
 * getters, with no parsing of the times, counts or prices.
 */
package com.bravozo.tca.ModelClass;

public class WeeklyTestModal {
    /**
     * The fields have package access, so code in the same package can still overwrite them even
     * though the class has no setters.
     */
    String testAvail,quesID,quesTitle,examTime,noOfQues,testStatus,start_time,end_time,price,eidVAl,imagePath,pageTitle,individual_pay,full_pay,sgst,cgst,weeklytest_price;

    /**
     * cgst comes before sgst in the parameters but after it in the field list. Both are Strings,
     * so swapping them at a call site compiles and stores each value under the other's getter.
     */
    public WeeklyTestModal(String testAvail, String quesID, String quesTitle, String examTime, String noOfQues, String testStatus, String start_time, String end_time, String price, String eidVAl, String imagePath, String pageTitle, String individual_pay,String full_pay,String cgst,String sgst,String weeklytest_price) {
        this.testAvail = testAvail;
        this.quesID = quesID;
        this.quesTitle = quesTitle;
        this.examTime = examTime;
        this.noOfQues = noOfQues;
        this.testStatus = testStatus;
        this.start_time = start_time;
        this.end_time = end_time;
        this.price = price;
        this.eidVAl = eidVAl;
        this.imagePath = imagePath;
        this.pageTitle = pageTitle;
        this.individual_pay=individual_pay;
        this.full_pay=full_pay;
        // price, individual_pay, full_pay and weeklytest_price are stored as separate values, and
        // the class derives none of them from another.
        this.sgst=sgst;
        this.weeklytest_price=weeklytest_price;
        this.cgst=cgst;
    }

    public String getWeeklytest_price() {
        return weeklytest_price;
    }

    public String getCgst() {
        return cgst;
    }

    public String getSgst() {
        return sgst;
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

    public String getEidVAl() {
        return eidVAl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getIndividual_pay() {
        return individual_pay;
    }

    public String getFull_pay() {
        return full_pay;
    }
}
