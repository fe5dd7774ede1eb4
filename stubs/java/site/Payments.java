/*
 * Part of the stand-in site: the discount tiers, the prices of the whole sets, orders with their
 * items, amounts, GST, discount and address, and the payment reports that mark an order paid and
 * its items bought. Nothing becomes bought without a report of a paid answer.
 */
package site;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class Payments {

    static final int[] TIERS = {51, 50, 45, 40, 35, 30, 25, 20, 15, 10, 5, 3};

    static void register(StubSite site) {
        Store store = site.store;
        site.scripts.put("pay-details-temp.php", p -> {
            Store.User user = store.userByMobile(p.getOrDefault("mobile_no", ""));
            List<Map<String, Object>> rows = new ArrayList<>();
            if (user == null || store.course(user.main_id == null ? "" : user.main_id) == null) return rows;
            Store.Course course = store.course(user.main_id);
            Store.Materials materials = Materials.of(store, user);
            int units = 0;
            boolean allUnits = true;
            if (materials != null) for (Store.Pdf u : materials.units) {
                units += Integer.parseInt(u.price);
                allUnits &= user.bought.contains(u.num) || "0".equals(u.price);
            }
            Store.EbookCategory ebooks = null;
            for (Store.EbookCategory c : store.ebook_categories) if (c.meb_id.equals("1")) ebooks = c;
            String ebookPrice = ebooks == null ? "0" : ebooks.overall_eprice;
            boolean allEbooks = true;
            for (Store.Ebook b : store.ebooks) if (b.meb_id.equals("1") && !"0".equals(b.price)) allEbooks &= user.ebooks.contains(b.eb_id);
            // u*: "yes" while the set can still be bought.
            rows.add(StubSite.reply("pageTitle", Tests.pageTitle(store, user), "imagePath", course.course_img,
                    "coursemat_price", String.valueOf(units), "ucoursemat_price", allUnits ? "no" : "yes",
                    "exam_price", store.bundle_prices.getOrDefault("all", "0"), "uexam_price", user.bought.contains("all") ? "no" : "yes",
                    "video_price", course.videos.mainvideo_price, "uvideo_price", user.videos_bought.contains("main") ? "no" : "yes",
                    "ebook_price", ebookPrice, "uebook_price", allEbooks ? "no" : "yes",
                    "commontest_price", store.bundle_prices.getOrDefault("common", "0"), "ucommon_test_price", user.bought.contains("common") ? "no" : "yes",
                    "common_video", course.videos.commonvideo_price, "ucommon_video_price", user.videos_bought.contains("common") ? "no" : "yes",
                    "discount_all", store.discount_all, "common_discountall", store.common_discountall,
                    "course_cgst", store.cgst, "course_sgst", store.sgst, "test_cgst", store.cgst, "test_sgst", store.sgst,
                    "video_cgst", store.cgst, "video_sgst", store.sgst, "ebook_cgst", store.cgst, "ebook_sgst", store.sgst));
            return rows;
        });
        // Without a type (UserAddress), the amounts name the whole sets bought.
        site.scripts.put("payment-address1.php", p -> order(store, p, p.containsKey("type") ? p.get("type") : "set", p.get("sell")));
        site.scripts.put("payment-addressetype.php", p -> order(store, p, "test", null));
        site.scripts.put("payment-address-main.php", p -> order(store, p, "set", null));
        site.scripts.put("responce-atom1.php", p -> paid(store, p.get("orderID"), p.get("atomTID")));
        site.scripts.put("response-instamojo.php", p -> paid(store, p.get("orderID"), p.get("payMOJO")));
    }

    /** The discount percent for buying count tests at once. */
    static String discount(Store store, String count) {
        int n = Integer.parseInt(count);
        for (int tier : TIERS) if (n >= tier) return store.offers.getOrDefault("up" + tier, "0");
        return "0";
    }

    static Map<String, Object> order(Store store, Map<String, String> p, String type, String sell) {
        Store.User user = store.userByMobile(p.getOrDefault("mobile_no", ""));
        if (user == null || p.getOrDefault("total_amt", "").isEmpty()) return StubSite.reply("payStat", "Failure");
        Store.Order order = new Store.Order();
        order.orderID = "TCA" + (1000 + store.orders.size() + 1);
        order.mobile = user.mobile;
        order.date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        order.fields = p;
        // payment-address1.php carries no discount: the order's is its items' prices and GST less its total.
        if (sell != null && !p.containsKey("discount")) {
            double full = Double.parseDouble(p.getOrDefault("cgst", "0")) + Double.parseDouble(p.getOrDefault("sgst", "0"));
            for (String entry : sell.split(",")) if (!entry.isEmpty()) full += Double.parseDouble(entry.substring(entry.lastIndexOf('~') + 1));
            p.put("discount", String.valueOf(Math.round(full - Double.parseDouble(p.get("total_amt")))));
        }
        order.items = items(store, user, type, sell, p);
        store.orders.add(order);
        System.out.println("Order " + order.orderID + " for " + user.mobile + ": " + order.items + ", total " + p.get("total_amt"));
        return StubSite.reply("payStat", "Success", "orderID", order.orderID);
    }

    /** What an order buys, as "list:key" for the user's bought, videos_bought and ebooks lists. */
    static List<String> items(Store store, Store.User user, String type, String sell, Map<String, String> p) {
        List<String> items = new ArrayList<>();
        if (type.equals("set")) {
            Store.Materials materials = Materials.of(store, user);
            if (has(p, "course", "coursemat_price") && materials != null) for (Store.Pdf u : materials.units) items.add("bought:" + u.num);
            if (has(p, "dailymat_price", "dailymat_price") && materials != null) items.add("bought:" + materials.daily_num);
            if (has(p, "paid_exam", "exam_price")) items.add("bought:all");
            if (has(p, "common_exam", "common_exam")) items.add("bought:common");
            if (has(p, "paid_video", "video_price")) items.add("videos:main");
            if (has(p, "common_video", "common_video")) items.add("videos:common");
            if (has(p, "ebook", "ebook")) for (Store.Ebook b : store.ebooks) if (b.meb_id.equals("1")) items.add("ebooks:" + b.eb_id);
            return items;
        }
        if (sell == null) {
            items.add("bought:" + p.get("type"));
            return items;
        }
        String video = p.getOrDefault("video_type", "");
        if (video.equals("weekly_full")) items.add("bought:weekly");
        else if (video.equals("main")) items.add("videos:main");
        else if (video.equals("common")) items.add("videos:common" + (p.containsKey("sub_video_str") ? "-" + p.get("sub_video_str") : ""));
        else for (String entry : sell.split(",")) {
            if (entry.isEmpty()) continue;
            String[] parts = entry.split("~");
            switch (type) {
                case "test": items.add("bought:" + parts[0] + "~" + parts[1]); break;
                case "ebook": items.add("ebooks:" + parts[0]); break;
                case "video": items.add(video.equals("weekly_in") ? "bought:w~" + parts[0] : "videos:" + parts[0]); break;
                default: items.add("bought:" + parts[0]);
            }
        }
        return items;
    }

    /** Whether the amount sent under name (or, from UserAddress, under other) is not zero. */
    static boolean has(Map<String, String> p, String name, String other) {
        return !"0".equals(p.getOrDefault(name, p.getOrDefault(other, "0")));
    }

    static Map<String, Object> paid(Store store, String orderID, String payment) {
        for (Store.Order order : store.orders) {
            if (!order.orderID.equals(orderID) || order.payment != null) continue;
            order.payment = payment;
            Store.User user = store.userByMobile(order.mobile);
            for (String item : order.items) {
                String key = item.substring(item.indexOf(':') + 1);
                List<String> list = item.startsWith("videos:") ? user.videos_bought : item.startsWith("ebooks:") ? user.ebooks : user.bought;
                if (!list.contains(key)) list.add(key);
            }
            return StubSite.reply("payStat", "Success");
        }
        return StubSite.reply("payStat", "Failure");
    }
}
