/*
 * Part of the stand-in site: admission enquiries, the course and subject lists, and a user's
 * course choice. The mail the real site would send for an enquiry is printed to the console.
 */
package site;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Courses {

    static void register(StubSite site) {
        Store store = site.store;
        site.scripts.put("admission_enquiry.php", p -> {
            for (String field : new String[]{"name", "email", "mob", "coursename", "msg"}) {
                if (p.getOrDefault(field, "").isEmpty()) return StubSite.reply("mailResponse", "Failure");
            }
            store.enquiries.add(p);
            System.out.println("Mail to admissions: enquiry from " + p.get("name") + " <" + p.get("email") + ">, "
                    + p.get("mob") + ", course " + p.get("coursename") + ": " + p.get("msg"));
            return StubSite.reply("mailResponse", "Success");
        });
        site.scripts.put("check-course.php", p -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Course c : store.courses) {
                rows.add(StubSite.reply("course_id", c.course_id, "course_title", c.course_title));
            }
            return rows;
        });
        site.scripts.put("check-subject.php", p -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            Store.Course course = store.course(p.getOrDefault("main_id", ""));
            if (course != null) for (Store.Subject s : course.subjects) {
                rows.add(StubSite.reply("subject_id", s.subject_id, "subject_title", s.subject_title, "subject_img", s.subject_img));
            }
            return rows;
        });
        site.scripts.put("user-course-update.php", p -> {
            Store.User user = store.userByMobile(p.getOrDefault("mob_no", ""));
            Store.Course course = store.course(p.getOrDefault("main_id", ""));
            if (user == null || store.subject(course, p.get("sub_id")) == null) {
                return StubSite.reply("UpdateStatus", "Failure");
            }
            user.main_id = course.course_id;
            user.sub_id = p.get("sub_id");
            return StubSite.reply("UpdateStatus", "Success");
        });
    }
}
