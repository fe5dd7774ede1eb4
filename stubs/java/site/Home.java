/*
 * Part of the stand-in site: the account status behind the feature gate, the one-device check,
 * banners, notifications, the profile and log-out.
 */
package site;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class Home {

    static void register(StubSite site) {
        Store store = site.store;
        site.scripts.put("getLoginStatus.php", p -> {
            Store.User user = store.userByMobile(p.getOrDefault("mobile_no", ""));
            // "success" tells the app that its session is gone.
            if (user == null || !"1".equals(user.log_stat)) return StubSite.reply("response_v", "success");
            return StubSite.reply("response_v", "active", "admin_locked", user.locked ? "0" : "1",
                    "insta_ldate", user.insta_ldate, "insta_type", user.insta_type,
                    "lock_test", user.lock_test, "lock_ebook", user.lock_ebook, "lock_video", user.lock_video);
        });
        site.scripts.put("update_instadate.php", p -> {
            Store.User user = store.userByMobile(p.getOrDefault("mobile_no", ""));
            if (user == null || !p.getOrDefault("insta_date", "").equals(user.insta_ldate)) return "Failure";
            user.insta_seen = user.insta_ldate;
            return "Success";
        });
        site.scripts.put("checkAlreadyLoggedIn.php", p -> {
            Store.User user = store.userByMobile(p.getOrDefault("id", ""));
            return user == null ? StubSite.reply("log_stat", "0", "device_id", "0")
                    : StubSite.reply("log_stat", user.log_stat, "device_id", user.device_id);
        });
        site.scripts.put("getBannerImages.php", p -> store.banners);
        site.scripts.put("select_notification.php", p -> {
            Store.User user = store.userByMobile(p.getOrDefault("userid", ""));
            List<String> read = user == null ? Collections.emptyList() : user.read_notifications;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Notification n : store.notifications) {
                // overall_count: how many of the list this user has read.
                rows.add(StubSite.reply("nid", n.nid, "notification", n.notification, "type", n.type, "date", n.date,
                        "visible_status", read.contains(n.nid) ? "1" : "0", "overall_count", String.valueOf(read.size())));
            }
            return rows;
        });
        site.scripts.put("update_notification.php", p -> {
            Store.User user = store.userByMobile(p.getOrDefault("userid", ""));
            if (user == null) return "Failure";
            if (!user.read_notifications.contains(p.get("nid"))) user.read_notifications.add(p.get("nid"));
            return "Success";
        });
        site.scripts.put("profile.php", p -> profile(store.userByMobile(p.getOrDefault("mobile_no", ""))));
        site.scripts.put("profile-update.php", p -> {
            Store.User user = store.userByMobile(p.getOrDefault("mobile_no", ""));
            if (user != null) {
                user.email = p.get("email");
                user.name = p.get("name");
                user.address = p.get("address");
                user.city = p.get("city");
                user.state = p.get("shop_state");
                user.country = p.get("country");
                user.pincode = p.get("pincode");
            }
            return profile(user);
        });
        site.scripts.put("logout.php", p -> {
            Store.User user = store.userByMobile(p.getOrDefault("mob_no", ""));
            if (user == null) return StubSite.reply("UpdateStatus", "Failure");
            user.log_stat = "0";
            user.device_id = "0";
            return StubSite.reply("UpdateStatus", "Success");
        });
    }

    static List<Map<String, Object>> profile(Store.User user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (user != null) rows.add(StubSite.reply("userMail", user.email, "userName", user.name, "userMN", user.mobile,
                "userAddress", user.address, "userCity", user.city, "userState", user.state,
                "userCountry", user.country, "userPincode", user.pincode));
        return rows;
    }
}
