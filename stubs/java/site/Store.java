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
        /** eb_id of each ebook this user has bought. */
        public List<String> ebooks = new ArrayList<>();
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

    public Course course(String id) {
        for (Course c : courses) if (c.course_id.equals(id)) return c;
        return null;
    }

    public Subject subject(Course course, String id) {
        if (course != null) for (Subject s : course.subjects) if (s.subject_id.equals(id)) return s;
        return null;
    }
}
