/*
 * Binds each EbookMainModal as a row of an ebook purchase list: a title, a price, a selection
 * checkbox and a View or Paynow button. The first row carries a category header. The last row
 * carries the pay buttons and the select-all and unselect-all controls. Purchase controls appear
 * only when str_meb_id is "1", and otherwise nearly everything is hidden. Ticking rows records
 * them in name_array and price_array, which every row of one adapter instance shares. The
 * pay-for-selected button turns those maps into comma-separated strings and a summed total before
 * starting PayDetails. Check-all and uncheck-all swap in a new adapter instance carrying "yes" or
 * "no".
 */
package com.bravozo.tca.AdapterClass;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.ModelClass.EbookMainModal;
import com.bravozo.tca.PayDetails;
import com.bravozo.tca.PayDetailsMain;
import com.bravozo.tca.R;
import com.bravozo.tca.ViewEbookPDFActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All flags and prices are compared as strings, so "1", "0" and a price of "0" must match exactly;
 * a value such as "00" counts as priced.
 */
public class EbookActivityAdapter extends ArrayAdapter<EbookMainModal> {
    Context context;
    int resourse;
    List<EbookMainModal> ebookMainModals;
    /**
     * name_array maps eb_id to "title~price" and price_array maps eb_id to "eb_id~price". Both are
     * keyed by eb_id, so selecting the same ebook again replaces its entry, and the two are always
     * filled and emptied together.
     */
    Map<String, String> name_array;
    Map<String, String> price_array;
    /** eb_ids whose row has had select_all applied; a later bind of the row leaves its selection. */
    Set<String> checkedOnBind = new HashSet<>();
    CommonClass commonClass;
    SharedPreferences sharedPreferences;
    String mobile_no, str_meb_id;
    /**
     * The ListView showing this adapter; check_all and uncheck_all install a replacement adapter
     * on it.
     */
    ListView rlistov;
    /**
     * When null, getView skips the select-all step entirely and selection comes only from checkbox
     * taps.
     */
    String select_all;
    /**
     * When non-zero for a member, this hides full-ebook payment; when it equals the list size,
     * pay-for-selected is hidden as well.
     */
    int itemLimit;
    /**
     * ownedCount grows on each getView call and is never reset, so rebinding rows (for example
     * while scrolling) keeps raising it. paidCount is counted again over the whole list when the
     * last row is bound.
     */
    int paidCount = 0;
    int ownedCount = 0;

    /**
     * Each new instance starts with empty maps and an empty checkedOnBind, which is why swapping
     * in a new adapter drops all earlier ticks. The maps are filled again only when select_all is
     * "yes". mobile_no comes from the default SharedPreferences key "UserId" and defaults to
     * "None".
     */
    public EbookActivityAdapter(Context context, int resourse, List<EbookMainModal> ebookMainModals, String select_all, ListView rlistov, int itemLimit, String str_meb_id) {
        super(context, resourse, ebookMainModals);
        this.context = context;
        this.ebookMainModals = ebookMainModals;
        this.resourse = resourse;
        name_array = new HashMap<>();
        price_array = new HashMap<>();
        commonClass = new CommonClass();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        mobile_no = sharedPreferences.getString("UserId", "None");
        this.rlistov = rlistov;
        this.select_all = select_all;
        this.str_meb_id = str_meb_id;
        this.itemLimit = itemLimit;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // A new row is inflated on every call, so all visibility and listener setup below starts
        // from the layout's defaults each time.
        View view = layoutInflater.inflate(resourse, null, false);

        final EbookMainModal ebookMainModal = ebookMainModals.get(position);
        final Button overall_pay = view.findViewById(R.id.overall_pay);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.getString("UserId", "None");

        final TextView testSubjectNameta = view.findViewById(R.id.testSubjectNameta);
        final TextView testQnsCountta = view.findViewById(R.id.testQnsCountta);
        TextView price = view.findViewById(R.id.price);
        price.setVisibility(View.GONE);
        LinearLayout linearLayout = view.findViewById(R.id.befrta);
        LinearLayout common_lay = view.findViewById(R.id.common_lay);
        Button viewsumbutton = view.findViewById(R.id.viewsumtext);
        LinearLayout pay_layout = view.findViewById(R.id.pay_layout);
        LinearLayout header_layout = view.findViewById(R.id.header_layout);
        final CheckBox check_box = view.findViewById(R.id.check_box);
        // The tick state is restored from name_array, so a row rebuilt after scrolling still shows
        // whether its eb_id is selected.
        check_box.setChecked(name_array.containsKey(ebookMainModal.getEb_id()));
        final Button pforexambutton = view.findViewById(R.id.pforexam);
        TextView check_all = view.findViewById(R.id.check_all);
        TextView uncheck_all = view.findViewById(R.id.uncheck_all);
        LinearLayout all_check = view.findViewById(R.id.all_check);
        TextView cat_title = view.findViewById(R.id.cat_title);

        overall_pay.setText("  Pay for full ebook  ");
        pforexambutton.setText("  Pay for selected ebook  ");

        // An overall_pay of "1" makes the row viewable. For members this hides the checkbox and
        // both pay buttons and leaves the View button.
        if (ebookMainModal.getOverall_pay().equals("1")) {
            viewsumbutton.setText("View");
            if (str_meb_id.equals("1")) {
                check_box.setVisibility(View.INVISIBLE);
                viewsumbutton.setVisibility(View.VISIBLE);
                pforexambutton.setVisibility(View.GONE);
                overall_pay.setVisibility(View.GONE);
                ownedCount++;
            }
        } else {

            // For members without overall_pay, full-ebook pay shows unless overall_eprice is "0".
            // If individual_pay is "0", a free item hides the checkbox and button, while a priced
            // one shows Paynow. Any other individual_pay shows View, with an INVISIBLE checkbox
            // that still keeps its space in the row.
            if (str_meb_id.equals("1")) {
                check_box.setVisibility(View.VISIBLE);
                viewsumbutton.setVisibility(View.VISIBLE);
                viewsumbutton.setText("Paynow");
                if (ebookMainModal.getOverall_eprice().equals("0")) {
                    overall_pay.setVisibility(View.GONE);
                } else {
                    overall_pay.setVisibility(View.VISIBLE);
                }
                if (ebookMainModal.getIndividual_pay().equals("0")) {
                    if (ebookMainModal.getPrice().equals("0")) {
                        check_box.setVisibility(View.GONE);
                        viewsumbutton.setVisibility(View.GONE);
                    } else {
                        check_box.setVisibility(View.VISIBLE);
                        viewsumbutton.setText("Paynow");
                    }
                } else {
                    paidCount++;
                    check_box.setVisibility(View.INVISIBLE);
                    viewsumbutton.setText("View");
                }
            }
        }

        // Only position 0 shows the header, and its title is fixed text.
        if (position == 0) {
            cat_title.setText("Ebook Category");
            header_layout.setVisibility(View.VISIBLE);
        } else {
            header_layout.setVisibility(View.GONE);
        }
        // The pay controls exist only in the last row's view, so they can be used only when the
        // list is scrolled to its end.
        if (position == ebookMainModals.size() - 1) {
            if (str_meb_id.equals("1")) {
                pay_layout.setVisibility(View.VISIBLE);
                all_check.setVisibility(View.VISIBLE);
                // The overall_pay and overall_eprice used here are those of the last item only.
                if (ebookMainModal.getOverall_pay().equals("0")) {
                    overall_pay.setVisibility(View.VISIBLE);
                    if (ebookMainModal.getOverall_eprice().equals("0")) {
                        overall_pay.setVisibility(View.GONE);
                    } else {
                        overall_pay.setVisibility(View.VISIBLE);
                    }
                } else {
                    overall_pay.setVisibility(View.GONE);
                }
                // Once any item is paid or free, full-ebook payment is hidden. If all are, selected
                // payment is hidden too. They are counted over the whole list, whatever was bound.
                paidCount = 0;
                for (EbookMainModal item : ebookMainModals) {
                    if (item.getIndividual_pay().equals("1") || item.getPrice().equals("0")) paidCount++;
                }
                // Example: with 4 items, one with individual_pay "1" and another with price "0",
                // paidCount is 2, so full payment hides but pay-for-selected stays. If all 4
                // qualify, both hide.
                if (paidCount != 0) {
                    overall_pay.setVisibility(View.GONE);
                    if (paidCount == ebookMainModals.size()) {
                        pforexambutton.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Every non-last row hides all pay and select-all controls, including any overall_pay
            // that an earlier branch made visible.
            all_check.setVisibility(View.GONE);
            pay_layout.setVisibility(View.GONE);
            pforexambutton.setVisibility(View.GONE);
            overall_pay.setVisibility(View.GONE);
        }
        // This runs after the last-row logic, so a non-zero itemLimit overrides it. Example:
        // itemLimit 3 with 5 items hides only full payment, while itemLimit 5 hides both.
        if (str_meb_id.equals("1")) {
            if (itemLimit != 0) {
                overall_pay.setVisibility(View.GONE);
                if (itemLimit == ebookMainModals.size()) {
                    pforexambutton.setVisibility(View.GONE);
                }
            }
        }
        // Non-members get no checkbox or pay controls, and the View button comes back only for
        // rows with overall_pay "1".
        if (!str_meb_id.equals("1")) {
            check_box.setVisibility(View.GONE);
            viewsumbutton.setVisibility(View.GONE);
            pay_layout.setVisibility(View.GONE);
            common_lay.setVisibility(View.GONE);
            if (ebookMainModal.getOverall_pay().equals("1")) {
                viewsumbutton.setVisibility(View.VISIBLE);
            }
        }
        testSubjectNameta.setText(ebookMainModal.getTitle());
        // The price text shows the raw price string, and it is hidden for free items.
        if (str_meb_id.equals("1")) {
            if (ebookMainModal.getPrice() != null) {
                if (!ebookMainModal.getPrice().equals("0")) {
                    testQnsCountta.setVisibility(View.VISIBLE);
                    testQnsCountta.setText(ebookMainModal.getPrice());
                } else {
                    testQnsCountta.setVisibility(View.GONE);
                    paidCount++;
                }
            }
        }
        // select_all is "yes" or "no" only for adapters rebuilt by check_all or uncheck_all. "yes"
        // pre-selects every unpaid priced row the first time it binds; "no" leaves it unselected.
        if (select_all != null && checkedOnBind.add(ebookMainModal.getEb_id())) {
            if (select_all.equals("yes")) {
                if (ebookMainModal.getIndividual_pay().equals("0")) {
                    if (!ebookMainModal.getPrice().equals("0")) {
                        // Same entry formats as the checkbox listener below, so pforexambutton
                        // reads select-all entries and tapped entries alike.
                        name_array.put(ebookMainModal.getEb_id(), (ebookMainModal.getTitle() + "~" + ebookMainModal.getPrice()));
                        price_array.put(ebookMainModal.getEb_id(), (ebookMainModal.getEb_id() + "~" + ebookMainModal.getPrice()));
                        check_box.setChecked(true);
                    }
                }
            } else if (select_all.equals("no")) {
                name_array.remove(ebookMainModal.getEb_id());
                price_array.remove(ebookMainModal.getEb_id());
                check_box.setChecked(false);
            }
        }


        // Android toggles the checkbox before onClick runs, so isChecked is already the new state.
        // Ticking a paid or free item adds nothing to the maps. Unticking removes the entry only
        // while its stored "title~price" still matches this row's title and price.
        check_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (check_box.getVisibility() == View.VISIBLE) {
                    if (check_box.isChecked()) {
                        if (ebookMainModal.getIndividual_pay().equals("0")) {
                            if (!ebookMainModal.getPrice().equals("0")) {
                                name_array.put(ebookMainModal.getEb_id(), (ebookMainModal.getTitle() + "~" + ebookMainModal.getPrice()));
                                price_array.put(ebookMainModal.getEb_id(), (ebookMainModal.getEb_id() + "~" + ebookMainModal.getPrice()));
                                check_box.setChecked(true);
                            }
                        }
                    } else {
                        check_box.setChecked(false);
                        if (name_array.containsKey(ebookMainModal.getEb_id())) {
                            if (name_array.containsValue(ebookMainModal.getTitle() + "~" + ebookMainModal.getPrice())) {
                                name_array.remove(ebookMainModal.getEb_id());
                                price_array.remove(ebookMainModal.getEb_id());
                            }
                        }
                    }
                }
            }
        });
        pforexambutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (name_array.size() != 0) {
                    // Both arrays are one slot longer than the map, and the loop below stops one
                    // short, so the spare null slot is never read.
                    String[] name_s = new String[name_array.size() + 1];
                    String[] price_s = new String[name_array.size() + 1];


                    Iterator<Map.Entry<String, String>> iterator = name_array.entrySet().iterator();
                    int loop = 0;
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> mapElement = iterator.next();
                        name_s[loop] = mapElement.getValue();
                        loop++;
                    }

                    Iterator<Map.Entry<String, String>> iterator_price = price_array.entrySet().iterator();

                    int loop_price = 0;
                    while (iterator_price.hasNext()) {
                        Map.Entry<String, String> mapElement_price = iterator_price.next();
                        price_s[loop_price] = mapElement_price.getValue();
                        loop_price++;
                    }


                    String combined_str = "";
                    String combined_str_name = "";
                    String db_store = "";
                    String num_price_str = "";
                    int final_price = 0;

                    // Entries follow HashMap iteration order. Example: "Algebra~100" and
                    // "Physics~50" give ebook_str "Algebra~100,Physics~50,", name_details
                    // "Algebra,Physics," and total 150, and each string keeps a trailing comma.
                    // Integer.parseInt throws if a price is not an integer.
                    for (int i = 0; i < name_s.length - 1; i++) {
                        combined_str = combined_str + name_s[i] + ",";
                        db_store = db_store + price_s[i] + ",";
                        String[] send = name_s[i].split("~");
                        num_price_str = num_price_str + send[1] + ",";
                        combined_str_name = combined_str_name + send[0] + ",";
                        final_price = final_price + Integer.parseInt(send[1]);
                    }


                    // num_price_details and ebook_str carry the same "title~price" list, and
                    // name_details and common_str_name carry the same titles. cgst and sgst come
                    // from the row whose button was tapped, which is always the last row.
                    Intent i = new Intent(context, PayDetails.class);
                    i.putExtra("intent_preview", "ebook");
                    i.putExtra("num_price_details", combined_str);
                    i.putExtra("name_details", combined_str_name);
                    i.putExtra("type", "ebook");
                    i.putExtra("db_store", db_store);
                    i.putExtra("total", final_price);
                    i.putExtra("common_str_name", combined_str_name);
                    i.putExtra("ebook_str", combined_str);
                    i.putExtra("cgst", ebookMainModal.getCgst());
                    i.putExtra("sgst", ebookMainModal.getSgst());
                    context.startActivity(i);

                } else {
                    Toast.makeText(context, "Please select ebook ", Toast.LENGTH_SHORT).show();
                }
            }
        });


        overall_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Full-ebook payment hands off to PayDetailsMain with only spinner_type "common",
                // and no item data is passed.
                Intent i = new Intent(context, PayDetailsMain.class);
                i.putExtra("spinner_type", "common");
                context.startActivity(i);
            }
        });

        viewsumbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either paid flag opens the reader with this eb_id and the category id; any other
                // case pays for this one ebook alone.
                if (ebookMainModal.getIndividual_pay().equals("1") || ebookMainModal.getOverall_pay().equals("1")) {
                    Intent i = new Intent(context, ViewEbookPDFActivity.class);
                    i.putExtra("intent_preview", "ebook");
                    i.putExtra("ebook_id", ebookMainModal.getEb_id());
                    i.putExtra("meb_id", str_meb_id);
                    context.startActivity(i);
                } else {
                    // On this path num_price_details and ebook_str hold "eb_id~price", whereas the
                    // multi-select path sends "title~price" for them. total is this single price
                    // parsed as an int.
                    String num_price_str = ebookMainModal.getEb_id() + "~" + ebookMainModal.getPrice() + ",";
                    String db_store = ebookMainModal.getEb_id() + "~" + ebookMainModal.getPrice() + ",";
                    String common_str_name = ebookMainModal.getTitle() + ",";
                    int final_price = Integer.parseInt(ebookMainModal.getPrice());
                    Intent i = new Intent(context, PayDetails.class);
                    i.putExtra("intent_preview", "ebook");
                    i.putExtra("num_price_details", num_price_str);
                    i.putExtra("name_details", common_str_name);
                    i.putExtra("type", "ebook");
                    i.putExtra("db_store", db_store);
                    i.putExtra("common_str_name", common_str_name);
                    i.putExtra("ebook_str", num_price_str);
                    i.putExtra("total", final_price);
                    i.putExtra("cgst", ebookMainModal.getCgst());
                    i.putExtra("sgst", ebookMainModal.getSgst());
                    context.startActivity(i);


                }
            }
        });

        check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds a fresh adapter on the same list with "yes" and layout
                // R.layout.table_row_layout. Its maps start empty, and each row adds itself as it
                // is bound. Rows not yet bound are therefore not in name_array until they scroll
                // into view.
                EbookActivityAdapter adapter = new EbookActivityAdapter(context, R.layout.table_row_layout, ebookMainModals, "yes", rlistov, itemLimit, str_meb_id);
                rlistov.setAdapter(adapter);

            }
        });

        uncheck_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With "no", the fresh adapter's maps are already empty, so every row comes up
                // unticked.
                EbookActivityAdapter adapter = new EbookActivityAdapter(context, R.layout.table_row_layout, ebookMainModals, "no", rlistov, itemLimit, str_meb_id);
                rlistov.setAdapter(adapter);

            }
        });


        return view;
    }
}
