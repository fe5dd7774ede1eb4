/*
 * Part of the stand-in site: its in-memory store, loaded from stubs/seed.json. Field names are the
 * seed file's keys.
 */
package site;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Store {

    public static class User {
        public String cid, name, email, mobile, otp, img, roll_no, main_id, sub_id;
        public boolean verified, locked;
        /** log_stat "1" while the account is logged in on the device device_id ("0" when none). */
        public String log_stat = "0", device_id = "0";
        public String address = "", city = "", state = "", country = "", pincode = "";
        /** An account on instalments has its next due date; each lock flag "0" lets that section open anyway. */
        public String insta_ldate = "", insta_type = "", insta_seen, lock_test = "1", lock_ebook = "1", lock_video = "1";
        public List<String> read_notifications = new ArrayList<>();
        /**
         * What the user has bought: "m~<test>" / "c~<test>" (main and common tests), "w~<test>" (weekly), the test
         * bundles "new", "old", "common", "all", "weekly", and the nums of units and daily-material categories.
         */
        public List<String> bought = new ArrayList<>();
        /** Video category ids bought one by one, and the bundles "full", "main", "common", "common-tamil", "common-english". */
        public List<String> videos_bought = new ArrayList<>();
        /** eb_id of each ebook this user has bought. */
        public List<String> ebooks = new ArrayList<>();
    }

    public static class Question {
        public String ques, optionA, optionB, optionC, optionD, optionE = "None", answer;
    }

    /** kind: free, paid, important or weekly; table main or common; etype "0" (Test 1) or "1" (Test 2). */
    public static class Test {
        public String id, kind, main_id, sub_id, title, table = "main", etype = "0", price = "0", time = "10";
        public List<Question> questions = new ArrayList<>();
    }

    public static class Attempt {
        public String eid, mobile, test_id, score;
        public List<String> answers, marks;
    }

    /** A PDF of a course and subject: a unit (num, unit, title, price) or a daily material (title). */
    public static class Pdf {
        public String num, unit, title, pdf, price;
    }

    /** What one course and subject offers; daily_num and daily_price sell its daily materials. */
    public static class Materials {
        public String course_id, subject_id, syllabus, notification, daily_num, daily_price, cgst = "0", sgst = "0";
        public List<Pdf> units = new ArrayList<>();
        public List<Pdf> daily = new ArrayList<>();
    }

    /** fields: the order as the app sent it (amounts, GST, discount, address); items: what it buys; payment: set once paid. */
    public static class Order {
        public String orderID, mobile, date, payment;
        public Map<String, String> fields;
        public List<String> items;
        /** Instalments paid so far, each {install_amount, date}. */
        public List<Map<String, String>> installments = new ArrayList<>();
    }

    public static class Notification {
        public String nid, notification, type, date;
    }

    public static class Subject {
        public String subject_id, subject_title, subject_img;
    }

    public static class Course {
        public String course_id, course_title, course_img;
        public List<Subject> subjects = new ArrayList<>();
        public CourseVideos videos = new CourseVideos();
    }

    /** A course's paid videos: bundle prices ("0" when not sold) and tax rates in %, categories, free samples. */
    public static class CourseVideos {
        public String full_video_price = "0", mainvideo_price = "0", commonvideo_price = "0", cvideot_price = "0",
                cvideoe_price = "0", cgst = "0", sgst = "0";
        public List<VideoCategory> categories = new ArrayList<>();
        /** YouTube embed addresses. */
        public List<String> samples = new ArrayList<>();
    }

    /** type "0" main, "1" common; a common category's mctype is "0" Tamil, "1" English. */
    public static class VideoCategory {
        public String video_id, video_title, vide_img, price = "0", type = "0", mctype = "";
        public List<Video> videos = new ArrayList<>();
    }

    /** url: a file under /upload/video/; thumbnail: under /upload/video/small/. */
    public static class Video {
        public String url, title, thumbnail;
    }

    /** An ebook category; overall_eprice is the price of all its books together, cgst/sgst rates in %. */
    public static class EbookCategory {
        public String meb_id, title, img, overall_eprice, cgst, sgst;
    }

    /** A file of an ebook: burl is its name under /upload/pdf/. */
    public static class EbookFile {
        public String title, burl;
    }

    public static class Ebook {
        public String eb_id, meb_id, title, price;
        public List<EbookFile> files = new ArrayList<>();
    }

    public List<User> users = new ArrayList<>();
    public List<Course> courses = new ArrayList<>();
    public List<Map<String, String>> enquiries = new ArrayList<>();
    public List<String> banners = new ArrayList<>();
    public List<Notification> notifications = new ArrayList<>();
    public List<Test> tests = new ArrayList<>();
    public List<Attempt> attempts = new ArrayList<>();
    /** Offer percentages by number of tests (up3 ... up51), bundle prices and GST rates in percent. */
    public Map<String, String> offers = new java.util.LinkedHashMap<>(), bundle_prices = new java.util.HashMap<>();
    public String cgst = "9", sgst = "9", weekly_price = "0", discount_all = "0", common_discountall = "0";
    public List<Order> orders = new ArrayList<>();
    public List<Materials> materials = new ArrayList<>();
    public List<EbookCategory> ebook_categories = new ArrayList<>();
    public List<Ebook> ebooks = new ArrayList<>();

    public User userByMobile(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    public User userByCid(String cid) {
        for (User u : users) if (u.cid.equals(cid)) return u;
        return null;
    }

    public Test test(String id) {
        for (Test t : tests) if (t.id.equals(id)) return t;
        return null;
    }

    public Attempt attempt(String eid, String mobile) {
        for (Attempt a : attempts) if (a.eid.equals(eid) && a.mobile.equals(mobile)) return a;
        return null;
    }

    public Course course(String id) {
        for (Course c : courses) if (c.course_id.equals(id)) return c;
        return null;
    }

    public Subject subject(Course course, String id) {
        if (course != null) for (Subject s : course.subjects) if (s.subject_id.equals(id)) return s;
        return null;
    }
}
