/*
 * Part of the stand-in site: the payment history of a user's paid orders, with the items, prices,
 * discount, GST and any instalments, and the invoice page of one order.
 */
package site;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class History {

    static void register(StubSite site) {
        Store store = site.store;
        site.scripts.put("payment-history.php", p -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Order o : store.orders) {
                if (o.mobile.equals(p.get("mobile_no")) && o.payment != null) rows.add(row(store, o));
            }
            // An id the site doesn't know has no rows at all.
            if (rows.isEmpty() && store.userByMobile(p.getOrDefault("mobile_no", "")) != null) rows.add(StubSite.reply("payStart", "no"));
            return rows;
        });
        site.scripts.put("download_invoice_mobile.php", p -> {
            for (Store.Order o : store.orders) {
                if (!o.orderID.equals(p.get("oid")) || !o.mobile.equals(p.get("login_userid")) || o.payment == null) continue;
                StringBuilder page = new StringBuilder("<html><body><h1>Invoice " + o.orderID + "</h1><p>" + o.date + ", "
                        + o.fields.get("name") + ", " + o.mobile + "</p><ul>");
                for (String item : o.items) page.append("<li>").append(name(store, store.userByMobile(o.mobile), item)).append("</li>");
                return page.append("</ul><p>Total: ").append(o.fields.get("total_amt")).append("</p></body></html>").toString();
            }
            return null;
        });
    }

    /** One history card, in the keys PaymentHistoryClass reads; items by the kind of order. */
    static Map<String, Object> row(Store store, Store.Order o) {
        Map<String, String> f = o.fields;
        Store.User user = store.userByMobile(o.mobile);
        Map<String, Object> row = StubSite.reply("payStart", "yes", "cTitle", Tests.pageTitle(store, user),
                "userName", f.get("name"), "userMobile", f.get("mob"), "userEmail", f.get("email"), "userAddress", f.get("address"),
                "userCity", f.get("city"), "userState", f.get("shop_state"), "userCountry", f.get("country"), "userPincode", f.get("pincode"),
                "orderID", o.orderID, "orderDate", o.date, "totalPrice", f.get("total_amt"), "discount_price", f.get("discount"),
                "cgst", f.get("cgst"), "sgst", f.get("sgst"), "payment_his_type", f.get("type"), "installment_type", o.installments,
                // The whole sets, as PayDetailsMain (or UserAddress) priced them.
                "courseMaterialPrice", f.getOrDefault("course", f.get("coursemat_price")), "examPrice", f.getOrDefault("paid_exam", f.get("exam_price")),
                "videoPrice", f.getOrDefault("paid_video", f.get("video_price")), "dailyMaterialPrice", f.get("dailymat_price"),
                "ebook_price", f.getOrDefault("ebook_price", f.get("ebook")), "common_video", f.get("common_video"), "cexam_price", f.get("common_exam"));
        // Every amount and item list the card reads is sent, "0" when the order has none.
        for (String key : new String[]{"courseMaterialPrice", "examPrice", "videoPrice", "dailyMaterialPrice", "ebook_price", "common_video",
                "cexam_price", "new_exam", "old_exam", "main_video", "common_video_tamil", "common_video_english", "ebookoth_price",
                "selexam", "selcourse", "selvideo", "selweek", "selweek_price", "selebook", "uebook_price", "discount_price", "spl_dis"}) {
            if (row.get(key) == null) row.put(key, "0");
        }
        String sell = f.get("sell"), type = f.getOrDefault("type", ""), video = f.getOrDefault("video_type", "");
        if (sell == null && !f.containsKey("course") && !f.containsKey("coursemat_price")) {
            // A test set bought as a whole: "new" (Test 2), "old" (Test 1) or "common".
            row.put(type.equals("new") ? "new_exam" : type.equals("old") ? "old_exam" : "cexam_price", f.get("total_amt"));
        } else if (sell == null) {
            return row;
        } else if (type.equals("test")) {
            row.put("selexam", sell);
            row.put("exam_str", names(store, user, o, "bought:"));
        } else if (type.equals("course")) {
            row.put("selcourse", sell);
            row.put("course_str", names(store, user, o, "bought:"));
        } else if (type.equals("ebook")) {
            row.put("selebook", sell);
            row.put("uebook_price", names(store, user, o, "ebooks:"));
        } else if (video.equals("weekly_in")) {
            row.put("selweek", sell);
            row.put("selweek_price", names(store, user, o, "bought:"));
        } else if (video.equals("weekly_full")) {
            row.put("weekly_fullprice", sell.split("~")[1]);
        } else if (video.equals("main") || video.equals("common")) {
            String set = video.equals("main") ? "main_video" : "common_video" + (f.containsKey("sub_video_str") ? "_" + f.get("sub_video_str") : "");
            row.put(set, sell.split("~")[1]);
        } else {
            row.put("selvideo", sell);
            row.put("video_str", names(store, user, o, "videos:"));
        }
        return row;
    }

    /** The titles of an order's items of one list, comma-separated in item order. */
    static String names(Store store, Store.User user, Store.Order o, String list) {
        StringBuilder names = new StringBuilder();
        for (String item : o.items) if (item.startsWith(list)) names.append(name(store, user, item)).append(',');
        return names.toString();
    }

    /** The title of one item, "list:key", as the history card and the invoice name it. */
    static String name(Store store, Store.User user, String item) {
        String list = item.substring(0, item.indexOf(':') + 1), key = item.substring(list.length()), name = key;
        if (key.contains("~")) {
            Store.Test test = store.test(key.substring(key.indexOf('~') + 1));
            if (test != null) name = test.title;
        }
        Store.Materials m = Materials.of(store, user);
        if (m != null) {
            for (Store.Pdf u : m.units) if (u.num.equals(key)) name = u.unit + " " + u.title;
            if (key.equals(m.daily_num)) name = "Daily materials";
        }
        for (Store.Ebook b : store.ebooks) if (list.equals("ebooks:") && b.eb_id.equals(key)) name = b.title;
        for (Store.VideoCategory c : store.course(user.main_id).videos.categories) {
            if (list.equals("videos:") && c.video_id.equals(key)) name = c.video_title;
        }
        return name;
    }
}
