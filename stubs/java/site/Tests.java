/*
 * Part of the stand-in site: free, paid, important and weekly tests per course and subject, the
 * categories and offers behind them, attempts with their answers and score against the answer key,
 * and the profile photo and roll number that important tests need.
 */
package site;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class Tests {

    static void register(StubSite site) {
        Store store = site.store;
        site.scripts.put("free-test-n.php", p -> list(store, p.get("mobile_no"), "free"));
        site.scripts.put("paid-test1.php", p -> list(store, p.get("mobile_no"), "paid"));
        site.scripts.put("getImportantTest.php", p -> list(store, p.get("mobile_no"), "important"));
        site.scripts.put("getWeekDaysTest.php", p -> list(store, p.get("mobile_no"), "weekly"));
        site.scripts.put("select-discount.php", p -> {
            if (p.containsKey("type")) return Payments.discount(store, p.get("type"));
            Store.User user = store.userByMobile(p.getOrDefault("mobile_no", ""));
            List<Map<String, Object>> main = new ArrayList<>(), common = new ArrayList<>();
            for (Store.Test t : tests(store, user, "paid")) {
                (t.table.equals("main") ? main : common).add(StubSite.reply("qsid", t.id, "title", t.title, "price", t.price, "table", t.table));
            }
            Map<String, Object> reply = StubSite.reply("main_category", main, "sub_category", common, "offer_array", store.offers);
            List<String> bought = new ArrayList<>();
            if (user != null) for (String item : user.bought) if (item.startsWith("m~") || item.startsWith("c~")) bought.add(item);
            if (!bought.isEmpty()) reply.put("selExamResult", String.join(",", bought));
            return reply;
        });
        site.scripts.put("sample-exam-start-qgen.php", p -> {
            Store.User user = store.userByMobile(p.getOrDefault("mobile_no", ""));
            Store.Test test = store.test(p.get("qsid"));
            if (user == null || test == null || !mayTake(user, test)) return null;
            Store.Attempt attempt = new Store.Attempt();
            attempt.eid = String.valueOf(store.attempts.size() + 1);
            attempt.mobile = user.mobile;
            attempt.test_id = test.id;
            store.attempts.add(attempt);
            return StubSite.reply("eidValue", attempt.eid);
        });
        site.scripts.put("sample-exam-start-qret.php", p -> {
            Store.Attempt attempt = store.attempt(p.get("eid"), p.get("mobile_no"));
            if (attempt == null || attempt.score != null) return null;
            return question(store.test(attempt.test_id), p.get("quesNO"), attempt.eid);
        });
        site.scripts.put("sample-exam-start.php", p -> question(store.test(p.get("qsid")), p.get("quesNO"), null));
        site.scripts.put("sample-questions1.php", p -> {
            Store.Attempt attempt = store.attempt(p.get("eidv"), p.get("mobile_no"));
            if (attempt == null || attempt.score != null) return null;
            List<Store.Question> key = store.test(attempt.test_id).questions;
            attempt.answers = Arrays.asList(p.getOrDefault("ansList[]", "").split(",", -1));
            attempt.marks = Arrays.asList(p.getOrDefault("markList[]", "").split(",", -1));
            int correct = 0;
            for (int i = 0; i < key.size() && i < attempt.answers.size(); i++) {
                if (key.get(i).answer.equals(attempt.answers.get(i))) correct++;
            }
            attempt.score = String.valueOf(correct);
            return StubSite.reply("noOFQUES", attempt.score);
        });
        site.scripts.put("exam-status.php", p -> {
            Store.Attempt attempt = store.attempt(p.get("eid"), p.get("mobile_no"));
            if (attempt == null || attempt.score == null) return null;
            Store.User user = store.userByMobile(attempt.mobile);
            Store.Course course = store.course(user.main_id);
            return StubSite.reply("noOFQUES", attempt.score, "categoryName", pageTitle(store, user),
                    "imagePath", course.course_img, "userName", user.name, "userMail", user.email,
                    "noOfQues", String.valueOf(store.test(attempt.test_id).questions.size()));
        });
        site.scripts.put("updateProfile.php", p -> {
            Store.User user = store.userByMobile(p.getOrDefault("mobile_no", ""));
            if (user == null || p.get("image_filename") == null || p.getOrDefault("roll_no", "").isEmpty()) return "failed";
            user.img = user.mobile + "_" + p.get("image_filename");
            user.roll_no = p.get("roll_no");
            site.uploads.put("upload/users/small/" + user.img, p.get("image").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
            return user.img;
        });
    }

    static String pageTitle(Store store, Store.User user) {
        Store.Course course = store.course(user.main_id);
        return course.course_title + " / " + store.subject(course, user.sub_id).subject_title;
    }

    static List<Store.Test> tests(Store store, Store.User user, String kind) {
        List<Store.Test> list = new ArrayList<>();
        if (user != null) for (Store.Test t : store.tests) {
            if (t.kind.equals(kind) && t.main_id.equals(user.main_id) && t.sub_id.equals(user.sub_id)) list.add(t);
        }
        return list;
    }

    static boolean mayTake(Store.User user, Store.Test test) {
        switch (test.kind) {
            case "free": return true;
            case "important": return user.img != null && user.roll_no != null;
            case "weekly": return user.bought.contains("w~" + test.id) || user.bought.contains("weekly");
            default: return user.bought.contains((test.table.equals("main") ? "m~" : "c~") + test.id)
                    || user.bought.contains(test.table.equals("common") ? "common" : test.etype.equals("1") ? "new" : "old");
        }
    }

    /** The rows of one tab: a row per test, in the keys its screen reads; a header row when there is none. */
    static List<Map<String, Object>> list(Store store, String mobile, String kind) {
        Store.User user = store.userByMobile(mobile == null ? "" : mobile);
        List<Map<String, Object>> rows = new ArrayList<>();
        if (user == null || store.course(user.main_id == null ? "" : user.main_id) == null) return rows;
        String title = pageTitle(store, user), image = store.course(user.main_id).course_img;
        List<Store.Test> tests = tests(store, user, kind);
        String section = "";
        for (Store.Test t : tests) {
            Store.Attempt done = null;
            for (Store.Attempt a : store.attempts) if (a.test_id.equals(t.id) && a.mobile.equals(mobile) && a.score != null) done = a;
            boolean owned = mayTake(user, t);
            Map<String, Object> row = StubSite.reply("testAvail", "1", "pageTitle", title, "imagePath", image,
                    "quesID", t.id, "quesTitle", t.title, "examTime", t.time, "noOfQues", String.valueOf(t.questions.size()),
                    "testStatus", done == null ? "0" : "1", "eidVAl", done == null ? "" : done.eid, "price", t.price,
                    "start_time", "", "end_time", "", "cgst", store.cgst, "sgst", store.sgst);
            if (kind.equals("important")) row.put("paidStatus", "yes");
            if (kind.equals("weekly")) {
                row.put("individual_pay", user.bought.contains("w~" + t.id) ? "yes" : "no");
                row.put("full_pay", user.bought.contains("weekly") ? "yes" : "no");
                row.put("weeklytest_price", store.weekly_price);
            }
            if (kind.equals("free") || kind.equals("paid")) {
                row.put("ttype", kind);
                row.put("table", t.table);
                row.put("etype", t.etype);
                row.put("commmon_pos", section.equals(t.table + t.etype) ? "1" : "0");
                section = t.table + t.etype;
                row.put("paidStatus", owned ? "paid" : "unpaid");
                row.put("fullpaid", user.bought.contains("all") ? "yes" : "no");
                row.put("overall_paid", user.bought.contains("all") ? "1" : "0");
                row.put("new_exam", user.bought.contains("new") ? "1" : "0");
                row.put("old_exam", user.bought.contains("old") ? "1" : "0");
                row.put("common_exam_paid", user.bought.contains("common") ? "1" : "0");
                row.put("individual", user.bought.contains((t.table.equals("main") ? "m~" : "c~") + t.id) ? "1" : "0");
                row.put("new_exam_price", store.bundle_prices.getOrDefault("new", "0"));
                row.put("old_exam_price", store.bundle_prices.getOrDefault("old", "0"));
                row.put("common_exam_amount", store.bundle_prices.getOrDefault("common", "0"));
                row.put("uid", user.cid);
                row.put("important_count", String.valueOf(tests(store, user, "important").size()));
            }
            rows.add(row);
        }
        if (rows.isEmpty() && !kind.equals("important") && !kind.equals("weekly")) {
            rows.add(StubSite.reply("testAvail", "0", "pageTitle", title, "imagePath", image, "paidStatus", "unpaid"));
        }
        return rows;
    }

    static List<Map<String, Object>> question(Store.Test test, String number, String eid) {
        int n = Integer.parseInt(number);
        if (test == null || n < 1 || n > test.questions.size()) return null;
        Store.Question q = test.questions.get(n - 1);
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(StubSite.reply("eid", eid, "qnum", number, "ques", q.ques, "optionA", q.optionA, "optionB", q.optionB,
                "optionC", q.optionC, "optionD", q.optionD, "optionE", q.optionE));
        return rows;
    }
}
