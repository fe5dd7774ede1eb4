/*
 * Part of the stand-in site: the course-material units, the daily materials, and the syllabus and
 * notification PDFs of the user's course and subject. The files themselves are under
 * stubs/upload/pdf/.
 */
package site;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Materials {

    static void register(StubSite site) {
        Store store = site.store;
        site.scripts.put("course-material-price.php", p -> {
            Store.User user = store.userByMobile(p.getOrDefault("mobile_no", ""));
            Store.Materials m = of(store, user);
            List<Map<String, Object>> rows = new ArrayList<>();
            if (m == null) return rows;
            boolean full = true;
            for (Store.Pdf u : m.units) full &= user.bought.contains(u.num) || "0".equals(u.price);
            for (Store.Pdf u : m.units) {
                // An unbought unit's file is named only when it is free.
                boolean paid = user.bought.contains(u.num);
                rows.add(header(store, m, "unitTitle", u.unit, "pdfTitle", u.title,
                        "pdfName", paid || "0".equals(u.price) ? u.pdf : "", "price", u.price, "num", u.num,
                        "paidStatus", paid ? "paid" : "unpaid", "fullpaid", full ? "yes" : "no"));
            }
            if (rows.isEmpty()) rows.add(header(store, m, "pdfName", "None"));
            return rows;
        });
        site.scripts.put("common-daily-material.php", p -> {
            Store.User user = store.userByMobile(p.getOrDefault("mobile_no", ""));
            Store.Materials m = of(store, user);
            List<Map<String, Object>> rows = new ArrayList<>();
            if (m == null) return rows;
            // Unpaid: one row naming the category's price, no files.
            if (!user.bought.contains(m.daily_num)) {
                rows.add(header(store, m, "paidStatus", "unpaid", "num", m.daily_num, "price", m.daily_price));
                return rows;
            }
            for (Store.Pdf d : m.daily) rows.add(header(store, m, "paidStatus", "paid", "pdfTitle", d.title, "pdfName", d.pdf));
            if (rows.isEmpty()) rows.add(header(store, m, "paidStatus", "paid", "pdfName", "None"));
            return rows;
        });
        site.scripts.put("syllabus.php", p -> {
            Store.Materials m = of(store, store.userByMobile(p.getOrDefault("mobile_no", "")));
            return m == null ? StubSite.reply() : StubSite.reply("pdfName", m.syllabus);
        });
        site.scripts.put("notification.php", p -> {
            Store.Materials m = of(store, store.userByMobile(p.getOrDefault("mobile_no", "")));
            return m == null ? StubSite.reply() : StubSite.reply("pdfName", m.notification);
        });
    }

    /** The materials of the user's course and subject, or null. */
    static Store.Materials of(Store store, Store.User user) {
        if (user != null) for (Store.Materials m : store.materials) {
            if (m.course_id.equals(user.main_id) && m.subject_id.equals(user.sub_id)) return m;
        }
        return null;
    }

    /** A row with the category ("Course / Subject"), its icon and tax rates, then the given pairs. */
    static Map<String, Object> header(Store store, Store.Materials m, Object... pairs) {
        Store.Course course = store.course(m.course_id);
        Store.Subject subject = store.subject(course, m.subject_id);
        Map<String, Object> row = StubSite.reply("categoryName", course.course_title + " / " + subject.subject_title,
                "imagePath", subject.subject_img, "cgst", m.cgst, "sgst", m.sgst);
        row.putAll(StubSite.reply(pairs));
        return row;
    }
}
