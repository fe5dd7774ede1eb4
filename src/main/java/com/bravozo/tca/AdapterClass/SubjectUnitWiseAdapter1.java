/*
 * Binds one row per course unit in a ListView, showing its name, price, PDF button, pay button and
 * tick box, and collects ticked unpaid units for a combined payment. Each bind inflates a fresh
 * row and recounts the paid units of the whole list. That count decides whether the last row's pay
 * bar offers the selected-units button or the full-course button. Ticks write into two maps keyed
 * by unit number, one of amounts and one of subject names, and the selected-units button turns
 * both into the strings handed to PayDetails. The check-all and uncheck-all links store a mode in
 * shared preferences and replace the list's adapter with a new one, whose binds read that mode to
 * tick or clear unpaid units.
 */
package com.bravozo.tca.AdapterClass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.CourseMaterialView;
import com.bravozo.tca.ModelClass.TestSubjectSelectionModel1;
import com.bravozo.tca.PayDetails;
import com.bravozo.tca.PayDetailsMain;
import com.bravozo.tca.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SubjectUnitWiseAdapter1 extends ArrayAdapter<TestSubjectSelectionModel1> {
    Context context;
    /**
     * tot is rebuilt from zero by each pay click; paidCount and paidAny are recomputed on every
     * bind and always hold the same count.
     */
    int resource, tot = 0, paidCount = 0,paidAny=0;
    List<TestSubjectSelectionModel1> modelList;
    ListView listView;
    /**
     * map holds unit number to amount and name_arr holds unit number to subject name for each
     * ticked unit; both share the same keys, so a unit added or removed must change both.
     */
    Map<String, String> map, name_arr;
    /** Unit numbers already ticked in check-all mode; a later bind leaves their selection. */
    Set<String> checkedOnBind = new HashSet<>();

    SharedPreferences sharedPreferences;
    CommonClass commonClass;

    public SubjectUnitWiseAdapter1(@NonNull Context context, int resource, @NonNull List<TestSubjectSelectionModel1> objects, ListView listView) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.modelList = objects;
        this.listView = listView;
        this.map = new HashMap<String, String>();
        this.name_arr = new HashMap<String, String>();
        // Opens the private preferences file named check_list, from which getView reads the key
        // check_list to learn the current mode.
        sharedPreferences = context.getSharedPreferences("check_list", Context.MODE_PRIVATE);
        commonClass = new CommonClass();

    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no view state
        // survives between binds; a row's tick comes back only from map.
        convertView = LayoutInflater.from(context).inflate(resource, null, false);
        LinearLayout header_layout = convertView.findViewById(R.id.header_layout);
        Button payNow = convertView.findViewById(R.id.paynow);
        Button befr = convertView.findViewById(R.id.befr);
        TextView price = convertView.findViewById(R.id.price);
        Button paycm = convertView.findViewById(R.id.paycm);
        TextView unit_name = convertView.findViewById(R.id.unitName);
        TextView unitsubject_name = convertView.findViewById(R.id.unitSubjectName);
        CheckBox check_box = convertView.findViewById(R.id.check_box);
        TextView check_all = convertView.findViewById(R.id.check_all);
        TextView uncheck_all = convertView.findViewById(R.id.uncheck_all);
        Button pforexam = convertView.findViewById(R.id.pforexam);
        LinearLayout pay_layout = convertView.findViewById(R.id.pay_layout);

        // Only the first row carries the column header.
        if (position == 0) {
            header_layout.setVisibility(View.VISIBLE);
        } else {
            header_layout.setVisibility(View.GONE);
        }


        // The paid units of the whole list, however often rows are bound.
        paidCount = 0;
        // Scans the whole list on each bind; with 3 units of which 1 is paid, paidCount and
        // paidAny both become 1.
        for (TestSubjectSelectionModel1 unit : modelList) if (unit.getPaid_status().equals("paid")) paidCount++;
        paidAny = paidCount;
        // The pay bar lives only on the last row; every other row hides it.
        if (position == modelList.size() - 1) {
            pay_layout.setVisibility(View.VISIBLE);

            // Once any unit is paid, the full-course button gives way to the selected-units
            // button, centred with 30-pixel side margins; with no paid unit only the full-course
            // button is shown.
            if(paidAny!=0)

            {
                LinearLayout.LayoutParams lp_forexam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp_forexam.setMargins(30, 0, 30, 0);
                pforexam.setVisibility(View.VISIBLE);
                pforexam.setLayoutParams(lp_forexam);
                pforexam.setGravity(Gravity.CENTER_HORIZONTAL);
                paycm.setVisibility(View.GONE);
            }
            else{
                paycm.setVisibility(View.VISIBLE);
            }
        } else {
            pay_layout.setVisibility(View.GONE);
        }
        final TestSubjectSelectionModel1 model = modelList.get(position);
        unit_name.setText(model.getUnitName());
        unitsubject_name.setText(model.getUnitSubjectName());

        // A zero amount leaves the price text as the layout sets it rather than showing ₹0.
        if (!model.getAmount().equals("0")) {
            price.setText("₹" + model.getAmount());

        }

        // Rows without a PDF name lose the View pdf button entirely.
        if (TextUtils.isEmpty(model.getPdfName())) {
            befr.setEnabled(false);
            befr.setVisibility(View.GONE);
        } else {
            befr.setText("View pdf ");
            befr.setEnabled(true);
        }

        // INVISIBLE keeps the space of the pay button and tick box for free units while hiding
        // both, so the column stays aligned.
        if (model.getAmount().equalsIgnoreCase("0")) {
            payNow.setVisibility(View.INVISIBLE);
            check_box.setVisibility(View.INVISIBLE);
        }

        // A fully paid unit disables its pay button and hides its tick box and pay bar, skipping
        // all selection handling.
        if (model.getFullpaid().equals("yes")) {
            payNow.setEnabled(false);
            payNow.setText("paid");
            pay_layout.setVisibility(View.GONE);
            check_box.setVisibility(View.GONE);
        } else {
            // "check" / "uncheck" is stored by the check-all / uncheck-all links
            if (sharedPreferences.getString("check_list", null) != null)
                if (sharedPreferences.getString("check_list", null).equals("check")) {
                    // Unpaid units are ticked and marked payable; paid ones get a disabled Paid
                    // button and no tick box.
                    if (!model.getPaid_status().equals("paid")) {
                        check_box.setChecked(true);
                        payNow.setText("Paynow");
                        // Each unit is ticked on its first bind only, so one the user unticks
                        // stays unticked when it is bound again.
                        if (checkedOnBind.add(model.getNum())) {
                            map.put(model.getNum(), model.getAmount());
                            name_arr.put(model.getNum(), model.getUnitSubjectName());
                        }
                    } else {
                        payNow.setText("Paid");
                        payNow.setEnabled(false);
                        check_box.setVisibility(View.GONE);
                    }
                } else {
                    // The uncheck-all link has already emptied the maps; units ticked since stay
                    // in them.
                    check_box.setChecked(false);
                }
            // Whatever the mode did, map has the last word: a unit shows ticked exactly when its
            // number is in map.
            if (map.containsKey(model.getNum()))
                check_box.setChecked(true);
            else
                check_box.setChecked(false);
            // Paid units never show a tick box, whichever branch ran above.
            if (model.getPaid_status().equals("paid")) {
                check_box.setVisibility(View.GONE);
                payNow.setEnabled(false);
                payNow.setText("paid");
            }
        }

        if (paidCount != 0) {

            // The pay bar hides only when every unit is paid, for example 3 of 3.
            if (paidCount == modelList.size()) {
                pay_layout.setVisibility(View.GONE);
            } else {
                // With some but not all units paid, the selected-units button is kept centred and
                // the full-course button hidden, matching the last-row setup.
                LinearLayout.LayoutParams lp_forexam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp_forexam.setMargins(30, 0, 30, 0);
                paycm.setVisibility(View.GONE);
                pforexam.setLayoutParams(lp_forexam);
                pforexam.setGravity(Gravity.CENTER);
            }
        }


        befr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the unit's PDF viewer with its titles, file name, id and image path, then
                // finishes the host; context must be an Activity or the cast throws
                // ClassCastException.
                Intent intent = new Intent(getContext(), CourseMaterialView.class);
                intent.putExtra("unitTitle", model.getUnitName());
                intent.putExtra("pdfTitle", model.getUnitSubjectName());
                intent.putExtra("pdfName", model.getPdfName());
                intent.putExtra("IntId", model.getIntid());
                intent.putExtra("imgPath", model.getImagepathvalue());
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });

        check_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already flipped by the time this runs, so isChecked gives the new
                // state; ticking adds the unit to both maps and unticking removes it from both.
                if (model.getPaid_status().equals("paid")) {
                    check_box.setVisibility(View.GONE);
                } else if (check_box.isChecked()) {
                    map.put(model.getNum(), model.getAmount());
                    name_arr.put(model.getNum(), model.getUnitSubjectName());
                    check_box.setChecked(true);
                } else if (map.containsKey(model.getNum())) {
                    map.remove(model.getNum());
                    name_arr.remove(model.getNum());
                    check_box.setChecked(false);
                }
            }
        });

        payNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pays for this one unit alone, ignoring the maps: unit 7 at 250 sends 7~250 and a
                // total of 250; the amount must be a whole-number string, or Integer.parseInt
                // throws NumberFormatException.
                if (!model.getPaid_status().equals("paid")) {
                    tot = 0;
                    String num_price_str = model.getNum() + "~" + model.getAmount(), name_str = model.getUnitSubjectName() + ",";
                    tot += Integer.parseInt(model.getAmount());

                    Intent intent = new Intent(context, PayDetails.class);
                    intent.putExtra("num_price_details", num_price_str);
                    intent.putExtra("name_details", name_str);
                    intent.putExtra("type", "course");
                    intent.putExtra("intent_preview", "course");

                    intent.putExtra("common_str_name", name_str);
                    intent.putExtra("course_str", num_price_str);
                    intent.putExtra("total", tot);
                    intent.putExtra("cgst", model.getCgst());
                    intent.putExtra("sgst", model.getSgst());
                    context.startActivity(intent);

                }
            }
        });


        check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears this adapter's selection, stores check, then puts a fresh adapter on the
                // list; its empty checkedOnBind lets every unpaid unit be ticked as it is bound.
                map.clear();
                name_arr.clear();

                commonClass.putSP("check_list", "check", context);
                SubjectUnitWiseAdapter1 subjectUnitWiseAdapter = new SubjectUnitWiseAdapter1(context, R.layout.course_table_row, modelList, listView);
                subjectUnitWiseAdapter.notifyDataSetChanged();
                listView.setAdapter(subjectUnitWiseAdapter);
            }
        });

        uncheck_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores uncheck and swaps in a fresh adapter whose maps start empty, so every
                // tick box comes up clear.
                map.clear();
                name_arr.clear();

                commonClass.putSP("check_list", "uncheck", context);
                SubjectUnitWiseAdapter1 subjectUnitWiseAdapter = new SubjectUnitWiseAdapter1(context, R.layout.course_table_row, modelList, listView);
                subjectUnitWiseAdapter.notifyDataSetChanged();
                listView.setAdapter(subjectUnitWiseAdapter);
            }
        });

        pforexam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored mode is reset before anything else, even when nothing is selected.
                commonClass.putSP("check_list", null, context);
                // An empty selection only shows a toast; no screen opens.
                if (map.size() == 0) {
                    Toast.makeText(context, "Please select material before payment", Toast.LENGTH_SHORT).show();
                } else {
                    tot=0;
                    String num_price_str = "", name_str = "";
                    // HashMap order is not fixed, so pairs can appear in any order. num_price_str
                    // and name_str are built from two separate maps, so their orders need not match.
                    // For example, amounts 100 and 250 give a total of 350.
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        tot += Integer.parseInt(value);
                        // Each pair ends with a comma, so unit 3 at 100 and unit 5 at 250 give
                        // 3~100,5~250, in whichever order the map yields them.
                        num_price_str = num_price_str + key + "~" + value + ",";
                    }

                    for (Map.Entry<String, String> entry : name_arr.entrySet()) {
                        name_str = name_str + entry.getValue() + ",";
                    }

                    Intent intent = new Intent(context, PayDetails.class);
                    intent.putExtra("intent_preview", "course");
                    intent.putExtra("num_price_details", num_price_str);
                    intent.putExtra("name_details", name_str);
                    intent.putExtra("common_str_name", name_str);
                    intent.putExtra("course_str", num_price_str);
                    intent.putExtra("type", "course");
                    // Tax values come from the model of the row whose button was tapped, which is
                    // the last row, since only it shows the pay bar.
                    intent.putExtra("cgst", model.getCgst());
                    intent.putExtra("sgst", model.getSgst());
                    intent.putExtra("total", tot);
                    context.startActivity(intent);
                }
            }
        });

        paycm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the main payment screen with no unit or amount extras, so the current
                // selection is not passed on.
                Intent intent = new Intent(context, PayDetailsMain.class);
                intent.putExtra("intent_preview", "course");
                intent.putExtra("spinner_type", "main");
                context.startActivity(intent);
            }
        });

        return convertView;
    }
}
