/*
 * Part of the stand-in site: ebook categories, the books of a category with the user's paid state,
 * and the files of a book (served from /upload/pdf/).
 */
package site;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class Ebooks {

    static void register(StubSite site) {
        Store store = site.store;
        site.scripts.put("select_ebook_main_cat.php", p -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.EbookCategory c : store.ebook_categories) {
                rows.add(StubSite.reply("meb_id", c.meb_id, "title", c.title, "img", c.img));
            }
            return rows;
        });
        site.scripts.put("ebook.php", p -> {
            Store.User user = store.userByMobile(p.getOrDefault("mobile_no", ""));
            List<String> bought = user == null ? Collections.emptyList() : user.ebooks;
            String meb_id = p.getOrDefault("meb_id", "");
            Store.EbookCategory category = null;
            for (Store.EbookCategory c : store.ebook_categories) if (c.meb_id.equals(meb_id)) category = c;
            List<Map<String, Object>> rows = new ArrayList<>();
            if (category == null) return rows;
            // overall_pay "1": every priced book of the category is bought.
            String overall = "1";
            for (Store.Ebook b : store.ebooks) {
                if (b.meb_id.equals(meb_id) && !"0".equals(b.price) && !bought.contains(b.eb_id)) overall = "0";
            }
            for (Store.Ebook b : store.ebooks) {
                if (b.meb_id.equals(meb_id)) rows.add(StubSite.reply("overall_pay", overall,
                        "individual_pay", bought.contains(b.eb_id) ? "1" : "0", "overall_eprice", category.overall_eprice,
                        "title", b.title, "eb_id", b.eb_id, "price", b.price, "cgst", category.cgst, "sgst", category.sgst));
            }
            return rows;
        });
        site.scripts.put("get_pdf_url.php", p -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Ebook b : store.ebooks) {
                if (b.eb_id.equals(p.get("ebook_id"))) for (Store.EbookFile f : b.files) {
                    rows.add(StubSite.reply("title", f.title, "burl", f.burl));
                }
            }
            return rows;
        });
    }
}
