/*
 * Part of the stand-in site: the paid video catalogue of a user's course with what the user has
 * bought, a category's videos, the free sample videos and the older video-course list.
 */
package site;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Videos {

    static void register(StubSite site) {
        Store store = site.store;
        // Main and common categories together; the app filters them by type and mctype itself.
        site.scripts.put("payVideoCourses2.php", p -> {
            Store.User user = store.userByMobile(p.getOrDefault("mobile_no", ""));
            Store.Course course = course(store, user);
            List<Map<String, Object>> rows = new ArrayList<>();
            if (course == null) return "null"; // JSON null: no list at all
            Store.CourseVideos v = course.videos;
            List<String> bought = user.videos_bought;
            for (Store.VideoCategory c : v.categories) {
                rows.add(StubSite.reply("full_paid", yes(bought, "full"), "mvideo_paid", yes(bought, "main"),
                        "cvideo_paid", yes(bought, "common"), "full_video_price", v.full_video_price,
                        "mainvideo_price", v.mainvideo_price, "commonvideo_price", v.commonvideo_price,
                        "video_id", c.video_id, "main_id", course.course_id, "sub_id", user.sub_id,
                        "video_title", c.video_title, "vide_img", c.vide_img, "price", c.price, "type", c.type,
                        "paid_status", owns(bought, c) ? "yes" : "no", "pageTitle", title(store, course, user),
                        "cgst", v.cgst, "sgst", v.sgst, "cvideot_price", v.cvideot_price, "cvideoe_price", v.cvideoe_price,
                        "cvideot_paid", yes(bought, "common-tamil"), "cvideoe_paid", yes(bought, "common-english"),
                        "mctype", c.mctype, "video_count", String.valueOf(c.videos.size())));
            }
            return rows;
        });
        // The request names no user, so any caller gets the category's videos.
        site.scripts.put("onlinePayVid.php", p -> {
            Store.Course course = store.course(p.getOrDefault("mcat", ""));
            List<Map<String, Object>> rows = new ArrayList<>();
            if (course != null) for (Store.VideoCategory c : course.videos.categories) {
                if (c.video_id.equals(p.get("vcat"))) rows = videoRows(c.videos);
            }
            return rows;
        });
        site.scripts.put("sample-videos.php", p -> {
            Store.User user = store.userByMobile(p.getOrDefault("mobile_no", ""));
            Store.Course course = course(store, user);
            List<Map<String, Object>> rows = new ArrayList<>();
            if (course == null) return rows;
            for (String url : course.videos.samples) rows.add(StubSite.reply("youtube_url", url));
            if (rows.isEmpty()) rows.add(StubSite.reply("vidAvail", "0"));
            rows.get(0).put("hptitle", title(store, course, user));
            rows.get(0).put("imagePath", course.course_img);
            rows.get(0).putIfAbsent("vidAvail", "1");
            return rows;
        });
        // The main categories' videos; their addresses only for a user who owns them all (payResult "1").
        site.scripts.put("video-courses.php", p -> {
            Store.User user = store.userByMobile(p.getOrDefault("mobile_no", ""));
            if (user == null) return null;
            Store.Course course = course(store, user);
            if (course == null) return new ArrayList<>();
            List<Store.Video> videos = new ArrayList<>();
            for (Store.VideoCategory c : course.videos.categories) if ("0".equals(c.type)) videos.addAll(c.videos);
            List<Map<String, Object>> rows = videoRows(videos);
            boolean paid = user.videos_bought.contains("full") || user.videos_bought.contains("main");
            if (!paid) for (Map<String, Object> row : rows) row.replace("videoURL", "");
            rows.get(0).put("pageTitle", title(store, course, user));
            rows.get(0).put("imagePath", course.course_img);
            rows.get(0).put("payResult", paid ? "1" : "0");
            return rows;
        });
    }

    static Store.Course course(Store store, Store.User user) {
        return user == null || user.main_id == null ? null : store.course(user.main_id);
    }

    static String title(Store store, Store.Course course, Store.User user) {
        Store.Subject subject = store.subject(course, user.sub_id);
        return course.course_title + (subject == null ? "" : " / " + subject.subject_title);
    }

    static String yes(List<String> bought, String item) {
        return bought.contains(item) ? "yes" : "no";
    }

    /** Bought by itself, or through a bundle that covers it. */
    static boolean owns(List<String> bought, Store.VideoCategory c) {
        if (bought.contains(c.video_id) || bought.contains("full")) return true;
        if ("0".equals(c.type)) return bought.contains("main");
        return bought.contains("common") || bought.contains("1".equals(c.mctype) ? "common-english" : "common-tamil");
    }

    /** One row per video, the availability flag on the first; a single row saying "0" when there are none. */
    static List<Map<String, Object>> videoRows(List<Store.Video> videos) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Video v : videos) {
            rows.add(StubSite.reply("videoURL", v.url, "videoTitle", v.title, "videoThumbnail", v.thumbnail));
        }
        if (rows.isEmpty()) rows.add(StubSite.reply());
        rows.get(0).put("onvcAvail", videos.isEmpty() ? "0" : "1");
        return rows;
    }
}
