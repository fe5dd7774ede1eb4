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
        /** The nums of the units and daily-material categories this user has bought. */
        public List<String> bought = new ArrayList<>();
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

    public List<User> users = new ArrayList<>();
    public List<Course> courses = new ArrayList<>();
    public List<Map<String, String>> enquiries = new ArrayList<>();
    public List<String> banners = new ArrayList<>();
    public List<Notification> notifications = new ArrayList<>();
    public List<Materials> materials = new ArrayList<>();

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
