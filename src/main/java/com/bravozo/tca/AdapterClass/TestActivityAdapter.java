/*
 * Shows one row per test of an exam and decides, for each row, whether the user can take the test,
 * open its report, tick it for payment or buy a bundle. It then opens the payment, report or
 * test-start screen. getView rebuilds every row from scratch out of several sources: the row
 * model's paid flags, the price and title at the same index in main_category, the comma-separated
 * purchase list selExamResult, and the ticks held in price_arr and name_arr. Ticks live in the
 * adapter's own maps and sets, so they survive scrolling. Check-all and uncheck-all swap in a
 * fresh adapter and use the "test_list" preference to decide whether rows are preselected. Only
 * the last non-free row shows the payment controls, and their visibility depends on selected_rows
 * and purchased_rows as filled by the rows bound before it. Starting a test goes through
 * setQuestionsUser, which asks the server for an exam id and opens the test screen only when one
 * comes back.
 */
package com.bravozo.tca.AdapterClass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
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

import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.ModelClass.TestActivityModel;
import com.bravozo.tca.OfferModalClass.Main_Sub_category_modal;
import com.bravozo.tca.OfferModalClass.OnlyOfferModal;
import com.bravozo.tca.PayDetails;
import com.bravozo.tca.PayDetailsMain;
import com.bravozo.tca.QuestionsAns;
import com.bravozo.tca.R;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;
import com.bravozo.tca.TestPageActivitySample;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rows are indexed by position in three places at once: testActivityModels, main_category and the
 * keys of the selection maps. The two lists must therefore have the same length and order, or
 * prices and titles land on the wrong row or an index throws.
 */
public class TestActivityAdapter extends ArrayAdapter<TestActivityModel> {

    /**
     * Used to inflate rows, read preferences and start every activity; setQuestionsUser also casts
     * it to Activity to finish the hosting screen.
     */
    Context context_;
    /**
     * Layout inflated for each row; the check-all and uncheck-all rebuilds pass
     * R.layout.table_row_layout instead of this value.
     */
    int resource;
    List<TestActivityModel> testActivityModels;
    ListView listView;
    /**
     * Parallel to testActivityModels: supplies the price and title shown at the same index, and
     * the table and question id read by the bundle buttons.
     */
    List<Main_Sub_category_modal> main_category;
    SharedPreferences sharedPreferences;
    OnlyOfferModal offerModal;
    String mobile_no;
    /**
     * The user's current selection, keyed "<quesID>~<position>" with the price string as value,
     * for example "12~3" to "150". pay_button turns exactly these entries into the payment
     * request.
     */
    Map<String, String> price_arr;
    /**
     * Companion to price_arr, keyed "m~<position>" for main-table rows or "c~<position>"
     * otherwise, with the title as value. A tick is restored only when both maps hold the row; at
     * payment time this map is only logged.
     */
    Map<String, String> name_arr;
    /**
     * Holds the "test_list" flag that check-all sets and uncheck-all clears.
     */
    CommonClass commonClass;
    /**
     * Positions of the rows counted as selected (checked, or bought and not yet taken) and of the
     * rows already bought. A row's selected entry is renewed each time it is bound, so redrawing
     * rows, for example on scrolling, does not count them twice.
     */
    Set<Integer> selected_rows = new HashSet<>();
    int zero_count = 0;
    Set<Integer> purchased_rows = new HashSet<>();
    /**
     * Exam id last returned by the server in setQuestionsUser; it is passed on to the test screen.
     */
    String eid = "";
    ApiInterfaces apiInterfaces;
    /**
     * Comma-separated list of purchased tests, each "prefix~quesID"; null when none was handed in,
     * which switches several branches to the model's own paid flags.
     */
    String selExamResult;
    int old_test = 0;
    /**
     * Re-split from selExamResult on every bind; it stays null when selExamResult is null, and
     * that skips the purchased-row pass.
     */
    String[] purchased_test;
    /**
     * Rows with individual "1" for etype "0" and for etype "1". These are added to each time the
     * last row binds with no bundle bought, so only whether they are zero is tested.
     */
    int old_individual_count = 0;
    int new_individual_count = 0;
    /**
     * Copied from row 0 when it binds and sent as tax extras with every payment intent; they are
     * null until row 0 has been bound.
     */
    String str_cgst, str_sgst;

    public TestActivityAdapter(Context context_, int resource, List<TestActivityModel> testActivityModels, ListView listView, List<Main_Sub_category_modal> main_category, OnlyOfferModal offerModal, String selExamResult) {
        super(context_, resource, testActivityModels);

        this.context_ = context_;
        this.resource = resource;
        this.testActivityModels = testActivityModels;
        this.main_category = main_category;
        this.listView = listView;
        this.offerModal = offerModal;
        this.selExamResult = selExamResult;
        price_arr = new HashMap<>();
        name_arr = new HashMap<>();
        commonClass = new CommonClass();

        price_arr.clear();
        name_arr.clear();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context_);
        // Falls back to "None" when no user is stored; passed to the report screen as "UMnumber".
        mobile_no = sharedPreferences.getString("UserId", "None");

    }

    /**
     * Builds one row through a fixed sequence of stages: section header, payment bar on the last
     * row, paid or free state, tick restore, check-all preselect, purchased-list pass, and
     * last-row bundle button. It then wires the click handlers. Later stages overwrite visibility
     * set by earlier ones, so reordering them changes what the user sees.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Log.d("url_tca", " modal list size " + testActivityModels.size());

        LayoutInflater layoutInflater = LayoutInflater.from(context_);
        // convertView is ignored and a new row is inflated every time. Each widget state, such as
        // the tick, the labels and visibility, therefore has to be set again from the maps and the
        // model on every bind.
        convertView = layoutInflater.inflate(resource, null, false);

        final TestActivityModel testActivityModel = testActivityModels.get(position);
        selected_rows.remove(position);

        // entries look like "m~<quesID>" or "c~<quesID>"
        if (selExamResult != null) {

            // Re-split on each bind because the array is shared by all rows and read in the
            // purchased-row pass further down.
            purchased_test = selExamResult.split(",");

        }
        Log.d("purchaed_string", "as" + testActivityModel.getTestStatus());

        LinearLayout common_layout = (LinearLayout) convertView.findViewById(R.id.common_lay1);
        Button ptest_button = (Button) convertView.findViewById(R.id.pfornewtest);
        Button ptest1_button = (Button) convertView.findViewById(R.id.pforoldtest);
        Button pforpsyco_button = (Button) convertView.findViewById(R.id.pforpsyco);
        Button overall_pay_button = (Button) convertView.findViewById(R.id.overall_pay);

        // Read here so that the click handlers below can capture it as a final local when they
        // start a test.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context_);
        final String user_id = sharedPreferences.getString("UserId", "None");


        TextView testSubjectName = (TextView) convertView.findViewById(R.id.testSubjectNameta);
        TextView testQnsCount = (TextView) convertView.findViewById(R.id.testQnsCountta);
        TextView ques_price = (TextView) convertView.findViewById(R.id.price);
        LinearLayout lay1 = (LinearLayout) convertView.findViewById(R.id.befrta);
        Button viewsumtext = (Button) convertView.findViewById(R.id.viewsumtext);
        LinearLayout pay_layout = (LinearLayout) convertView.findViewById(R.id.pay_layout);
        LinearLayout header_layout = (LinearLayout) convertView.findViewById(R.id.header_layout);
        final CheckBox check_box = (CheckBox) convertView.findViewById(R.id.check_box);
        Button pay_button = (Button) convertView.findViewById(R.id.pforexam);
        TextView check_all = (TextView) convertView.findViewById(R.id.check_all);
        TextView uncheck_all = (TextView) convertView.findViewById(R.id.uncheck_all);
        LinearLayout all_check = (LinearLayout) convertView.findViewById(R.id.all_check);

        LinearLayout etype_layout = (LinearLayout) convertView.findViewById(R.id.etype_layout);
        TextView etype_name = (TextView) convertView.findViewById(R.id.etype_name);

        LinearLayout e1type_layout = (LinearLayout) convertView.findViewById(R.id.e1type_layout);
        TextView e1type_name = (TextView) convertView.findViewById(R.id.e1type_name);


        testSubjectName.setText(testActivityModel.getQuesTitle());
        testQnsCount.setText("[" + testActivityModel.getExamTime() + " Min], [" + testActivityModel.getNoOfQues() + " Questions]");

        Log.d("etype_value", " etype status as " + testActivityModel.getEtype());
        Log.d("ebook_my", " index of a string " + testActivityModels.indexOf(testActivityModel.getEtype()) + " e type " + testActivityModel.getEtype());
        // Only row 0 shows the column header, and the tax rates are taken from it for the whole
        // list.
        if (position == 0) {
            header_layout.setVisibility(View.VISIBLE);
            str_cgst = testActivityModel.getCgst();
            str_sgst = testActivityModel.getSgst();
            Log.d("gst_amount", " in text adaptr " + str_cgst + "  " + str_sgst);
        } else {
            header_layout.setVisibility(View.GONE);
        }


        // A non-free row whose commmon_pos is "0" always opens a section. Etype "0" gives "Test 1"
        // and "1" gives "Test 2", while table "main" gives Main Exam and "common" gives Psychology
        // Exam; any other table leaves the label text unchanged.
        if (!testActivityModel.getFtest().equalsIgnoreCase("free") && testActivityModel.getCommmon_pos().equalsIgnoreCase("0") && testActivityModel.getEtype().equalsIgnoreCase("0")) {

            etype_layout.setVisibility(View.VISIBLE);
            if (testActivityModel.getTable().equals("main")) {
                etype_name.setText("Test 1" + " Main Exam");
            } else if (testActivityModel.getTable().equals("common")) {
                etype_name.setText("Test 1" + " Psychology Exam");
            }
        } else if (!testActivityModel.getFtest().equalsIgnoreCase("free") && testActivityModel.getCommmon_pos().equalsIgnoreCase("0") && testActivityModel.getEtype().equalsIgnoreCase("1")) {

            etype_layout.setVisibility(View.VISIBLE);
            if (testActivityModel.getTable().equals("main")) {
                etype_name.setText("Test 2" + " Main Exam");
            } else if (testActivityModel.getTable().equals("common")) {
                etype_name.setText("Test 2" + " Psychology Exam");

            }


        } else {
            // show a section header when the table changes from the previous row
            final int p1 = position - 1;
            Log.d("my_position", " as " + p1);
            // p1 is always below the list size here, so this guard only rules out position 0,
            // which has no previous row to compare.
            if (p1 >= 0 && p1 <= testActivityModels.size() - 1) {
                Log.d("my_position", " current position " + testActivityModel.getTable() + "   get pos " + testActivityModels.get(p1).getTable());
                if (!testActivityModel.getTable().equals(testActivityModels.get(p1).getTable())) {
                    Log.d("my_position", " condition true ");
                    etype_layout.setVisibility(View.VISIBLE);

                    // Unlike the branches above, any table other than "main" is labelled
                    // Psychology, and any etype other than "1" is Test 1. Example: row 4 in
                    // "common" after row 3 in "main", with etype "0", reads "Test 1 Psychology
                    // Exam".
                    if (testActivityModel.getTable().equals("main")) {
                        if (testActivityModel.getEtype().equalsIgnoreCase("1")) {
                            etype_name.setText("Test 2" + " Main Exam");
                        } else {
                            etype_name.setText("Test 1" + " Main Exam");
                        }
                    } else {
                        if (testActivityModel.getEtype().equalsIgnoreCase("1")) {
                            etype_name.setText("Test 2" + " Psychology Exam");
                        } else {
                            etype_name.setText("Test 1" + " Psychology Exam");

                        }

                    }

                } else {
                    Log.d("my_position", " condition false ");
                    etype_layout.setVisibility(View.GONE);
                }

            } else {
                etype_layout.setVisibility(View.GONE);
            }

        }


        // Payment controls live only on the last row, and only when that row is not a free test.
        if (position == testActivityModels.size() - 1 && !testActivityModel.getFtest().equalsIgnoreCase("free")) {
            Log.d("ccatch_log", " viewde pos " + position + " test type " + testActivityModel.getFtest());
            pay_layout.setVisibility(View.VISIBLE);
            common_layout.setVisibility(View.VISIBLE);

            // The psychology bundle button appears only when that bundle has a non-"0" price.
            if (!testActivityModel.getCommon_exam_amount().equals("0")) {
                pforpsyco_button.setVisibility(View.VISIBLE);
            } else {
                pforpsyco_button.setVisibility(View.GONE);
            }
            // With overall_paid null, none of the bundle buttons below are touched and they keep
            // the visibility they were inflated with.
            if (testActivityModel.getOverall_paid() != null) {

                // Everything is bought, so no purchase button of any kind is left.
                if (testActivityModel.getOverall_paid().equalsIgnoreCase("1")) {
                    Log.d("test_one", " come to overall amount pay ");

                    ptest_button.setVisibility(View.GONE);
                    ptest1_button.setVisibility(View.GONE);
                    overall_pay_button.setVisibility(View.GONE);
                    pay_button.setVisibility(View.GONE);

                } else {

                    // Once the Test 2 bundle is owned, its button and the overall one go, and the
                    // single-test pay button stays for the other rows.
                    if (testActivityModel.getNew_exam().equalsIgnoreCase("1")) {
                        Log.d("test_one", " come to new exam as 1");
                        ptest_button.setVisibility(View.GONE);
                        overall_pay_button.setVisibility(View.GONE);
                        pay_button.setVisibility(View.VISIBLE);

                    }
                    if (testActivityModel.getOld_exam().equalsIgnoreCase("1")) {
                        Log.d("test_one", " come to old exam as 1");
                        ptest1_button.setVisibility(View.GONE);
                        overall_pay_button.setVisibility(View.GONE);
                        pay_button.setVisibility(View.VISIBLE);

                    }

                    // An owned psychology bundle hides that bundle button and also the Test 1,
                    // Test 2 and overall buttons.
                    if (testActivityModel.getCommon_exam_paid().equals("1")) {
                        pforpsyco_button.setVisibility(View.GONE);
                        ptest_button.setVisibility(View.GONE);
                        ptest1_button.setVisibility(View.GONE);
                        overall_pay_button.setVisibility(View.GONE);
                    }

                    // No bundle is owned: hide whichever bundle is priced "0". Example: new price
                    // "0" and old price "250" hide only the Test 2 button, leaving Test 1 for
                    // sale.
                    if (testActivityModel.getNew_exam().equalsIgnoreCase("0") && testActivityModel.getOld_exam().equalsIgnoreCase("0") && testActivityModel.getCommon_exam_paid().equals("0")) {
                        Log.d("test_one", " come to individual pay ");

                        if (testActivityModel.getNew_exam_price().equals("0")) {
                            ptest_button.setVisibility(View.GONE);
                            if (testActivityModel.getOld_exam_price().equals("0")) {
                                ptest1_button.setVisibility(View.GONE);
                            }
                        } else if (testActivityModel.getOld_exam_price().equals("0")) {
                            ptest1_button.setVisibility(View.GONE);
                            if (testActivityModel.getNew_exam_price().equals("0")) {
                                ptest_button.setVisibility(View.GONE);
                            }
                        }

                        // Counts rows bought one by one in each exam; if any row of an exam was
                        // bought individually, that exam's bundle button and the overall button
                        // are hidden.
                        for (int i = 0; i < testActivityModels.size(); i++) {

                            if (testActivityModels.get(i).getEtype().equals("0") && testActivityModels.get(i).getIndividual().equals("1")) {
                                old_individual_count++;
                            }
                            if (testActivityModels.get(i).getEtype().equals("1") && testActivityModels.get(i).getIndividual().equals("1")) {
                                new_individual_count++;
                            }
                        }
                        Log.d("test_one", " m and m1 " + old_individual_count + " " + new_individual_count);
                        if (new_individual_count != 0) {
                            overall_pay_button.setVisibility(View.GONE);
                            ptest_button.setVisibility(View.GONE);
                        }
                        if (old_individual_count != 0) {
                            overall_pay_button.setVisibility(View.GONE);
                            ptest1_button.setVisibility(View.GONE);
                        }

                    }
                }
            }


        } else {

            // Every row but the last non-free one hides the bar and its buttons; layoutParams1 is
            // built but never applied.
            pay_layout.setVisibility(View.GONE);
            overall_pay_button.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams1.setMargins(30, 0, 30, 0);
            pay_button.setGravity(Gravity.CENTER_HORIZONTAL);
            pay_button.setVisibility(View.GONE);
        }


        // Free tests can always be started directly and are never ticked for payment.
        if (testActivityModel.getFtest().equalsIgnoreCase("free")) {
            pay_layout.setVisibility(View.GONE);
            check_box.setVisibility(View.INVISIBLE);
            viewsumtext.setText("Take test");
        } else {

            // Fully paid rows offer only Take test, or Report once the test status is "1".
            if (testActivityModel.getFullpaid().equals("yes")) {
                pay_layout.setVisibility(View.GONE);
                pay_button.setVisibility(View.GONE);
                pforpsyco_button.setVisibility(View.GONE);
                all_check.setVisibility(View.GONE);

                if (testActivityModel.getTestStatus().equals("1")) {
                    viewsumtext.setText("Report");

                } else
                    viewsumtext.setText("Take test");

                check_box.setVisibility(View.GONE);
            } else {


                Log.d("test_one", " old exam as " + testActivityModel.getOld_exam() + "  " + testActivityModel.getNew_exam());

                // Only the first non-null of old_exam and new_exam is examined; the
                // psychology-paid check runs only when both are null.
                if (testActivityModel.getOld_exam() != null) {
                    if (testActivityModel.getOld_exam().equals("1") && testActivityModel.getEtype().equals("0")) {
                        viewsumtext.setText("Take test");
                        check_box.setVisibility(View.GONE);
                        viewsumtext.setVisibility(View.VISIBLE);
                    }
                } else if (testActivityModel.getNew_exam() != null) {
                    if (testActivityModel.getNew_exam().equals("1") && testActivityModel.getEtype().equals("1")) {


                        viewsumtext.setText("Take test");
                        viewsumtext.setVisibility(View.VISIBLE);
                        check_box.setVisibility(View.GONE);
                    }
                } else if (testActivityModel.getCommon_exam_paid().equals("1") && testActivityModel.getTable().equals("common")) {
                    viewsumtext.setText("Take test");
                    viewsumtext.setVisibility(View.VISIBLE);
                    check_box.setVisibility(View.GONE);
                }

                // Rows priced "0" keep the layout's own text in the price field.
                if (!main_category.get(position).getPrice().equals("0")) {
                    ques_price.setText("₹" + main_category.get(position).getPrice());

                }
                // Restores the tick that the fresh row lost, and counts the row as selected.
                // Example: main row 3 with id "12" is ticked only if price_arr has "12~3" and
                // name_arr has "m~3".
                if (price_arr.size() != 0) {
                    if (testActivityModel.getTable().equals("main")) {

                        if (price_arr.containsKey(testActivityModel.getQuesID() + "~" + String.valueOf(position)) && name_arr.containsKey("m~" + String.valueOf(position))) {
                            selected_rows.add(position);
                            check_box.setChecked(true);
                        } else {
                            check_box.setChecked(false);
                        }
                    } else {
                        if (price_arr.containsKey(testActivityModel.getQuesID() + "~" + String.valueOf(position)) && name_arr.containsKey("c~" + String.valueOf(position))) {
                            check_box.setChecked(true);
                            selected_rows.add(position);
                        } else {
                            check_box.setChecked(false);
                        }
                    }
                }

                // When overall_paid is "1", every row becomes startable; otherwise a row is
                // startable if its own exam bundle is owned or it was bought individually.
                if (testActivityModel.getOverall_paid() != null) {

                    if (testActivityModel.getOverall_paid().equals("1")) {
                        Log.d("test_one", " fully paid ");
                        check_box.setVisibility(View.INVISIBLE);

                        if (testActivityModel.getTestStatus().equals("0")) {
                            viewsumtext.setText("Take test");
                            viewsumtext.setVisibility(View.VISIBLE);
                        } else {
                            viewsumtext.setText("Report");
                            viewsumtext.setVisibility(View.VISIBLE);
                        }

                    } else {
                        Log.d("test_one", " not fully paid  etype " + testActivityModel.getEtype() + " old exam " + testActivityModel.getOld_exam() + "new  exam " + testActivityModel.getNew_exam());
                        if (testActivityModel.getEtype().equals("1") && testActivityModel.getNew_exam().equals("1")) {

                            Log.d("test_one", "check box gone ");
                            check_box.setVisibility(View.INVISIBLE);

                            if (testActivityModel.getTestStatus().equals("0")) {
                                viewsumtext.setText("Take test");
                                viewsumtext.setVisibility(View.VISIBLE);
                            } else {
                                viewsumtext.setText("Report");
                                viewsumtext.setVisibility(View.VISIBLE);
                            }
                        } else if (testActivityModel.getEtype().equals("0") && testActivityModel.getOld_exam().equals("1")) {
                            Log.d("test_one", "check box gone  test activity modal etype 0");
                            check_box.setVisibility(View.INVISIBLE);
                            if (testActivityModel.getTestStatus().equals("0")) {
                                viewsumtext.setText("Take test");
                                viewsumtext.setVisibility(View.VISIBLE);
                            } else {
                                viewsumtext.setText("Report");
                                viewsumtext.setVisibility(View.VISIBLE);
                            }
                        } else if (testActivityModel.getIndividual().equals("1")) {

                            Log.d("test_one", "check box gone testActivityModel.getIndividual()");
                            check_box.setVisibility(View.INVISIBLE);
                            if (testActivityModel.getTestStatus().equals("0")) {
                                viewsumtext.setText("Take test");
                                viewsumtext.setVisibility(View.VISIBLE);

                            } else {
                                viewsumtext.setText("Report");
                                viewsumtext.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                }


                // "check all" was pressed: preselect every unpaid, untaken test
                if (commonClass.getSP("test_list", context_) != null) {
                    // The tick is set even on rows that later stages hide or turn into Take test
                    // rows; only rows added to price_arr count at payment.
                    check_box.setChecked(true);
                    if (!main_category.get(position).getPrice().equals("0")) {
                        if (!testActivityModel.getTestStatus().equals("1")) {

                            // Free of charge and already taken rows are skipped; the rest are
                            // added unless the purchase list shows them as bought.
                            if (selExamResult != null) {
                                String[] my_value = selExamResult.split(",");

                                for (int j = 0; j < my_value.length; j++) {


                                    String[] my_arr = my_value[j].split("~");

                                    // Stops at an entry for this very test (its id, with "m" for
                                    // main and any other prefix for common). The row is added only
                                    // when no entry matched, on reaching the last one.
                                    if (my_arr[1].equalsIgnoreCase(testActivityModel.getQuesID()) && my_arr[0].equalsIgnoreCase("m") == testActivityModel.getTable().equalsIgnoreCase("main")) {
                                        break;
                                    }
                                    if (j == my_value.length - 1) {

                                        selected_rows.add(position);

                                        price_arr.put(testActivityModel.getQuesID() + "~" + String.valueOf(position), main_category.get(position).getPrice());
                                        if (testActivityModel.getTable().equalsIgnoreCase("main")) {
                                            name_arr.put("m~" + String.valueOf(position), main_category.get(position).getTitle());
                                        } else
                                            name_arr.put("c~" + String.valueOf(position), main_category.get(position).getTitle());
                                    }
                                }
                            } else {
                                // Without a purchase list the row goes into the maps but not into
                                // selected_rows here; the restore step earlier in getView adds it
                                // there on the row's next bind.
                                price_arr.put(testActivityModel.getQuesID() + "~" + String.valueOf(position), main_category.get(position).getPrice());
                                if (testActivityModel.getTable().equalsIgnoreCase("main")) {
                                    name_arr.put("m~" + String.valueOf(position), main_category.get(position).getTitle());
                                } else
                                    name_arr.put("c~" + String.valueOf(position), main_category.get(position).getTitle());
                            }

                        }

                    }
                }
                Log.d("test_one", " get price from main category " + main_category.get(position).getPrice() + testActivityModel.getPaidStatus());
                // A zero-priced row cannot be ticked. It still shows its action button when the
                // list is fully paid or the row's own exam bundle is owned; otherwise it shows no
                // action at all.
                if (main_category.get(position).getPrice().equals("0")) {
                    Log.d("test_one", "check box gone ");
                    if (testActivityModel.getFullpaid().equals("yes")) {
                        check_box.setVisibility(View.GONE);
                        viewsumtext.setVisibility(View.VISIBLE);

                    } else if (!testActivityModel.getOld_exam().equals("1") || !testActivityModel.getEtype().equals("0")) {
                        if (!testActivityModel.getNew_exam().equals("1") || !testActivityModel.getEtype().equals("1")) {
                            zero_count++;
                            check_box.setVisibility(View.GONE);
                            viewsumtext.setVisibility(View.GONE);
                        } else {

                            check_box.setVisibility(View.GONE);
                            viewsumtext.setVisibility(View.VISIBLE);
                        }
                    } else {
                        check_box.setVisibility(View.GONE);
                        viewsumtext.setVisibility(View.VISIBLE);
                    }
                }


                // The purchase list has the final say over the flags above for any row it names.
                if (purchased_test != null) {

                    overall_pay_button.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    layoutParams1.setMargins(30, 0, 30, 0);
                    pay_button.setGravity(Gravity.CENTER_HORIZONTAL);

                    // Example: list "m~12,c~7" with common row id "7". Entry 0 fails, since 12 is
                    // not 7, and sets Pay now. Entry 1 matches on prefix c and table "common",
                    // which marks the row purchased and replaces Pay now with Take test or Report.
                    for (int j = 0; j < purchased_test.length; j++) {


                        String[] my_arr = purchased_test[j].split("~");
                        if (my_arr[0].equalsIgnoreCase("m")) {
                            Log.d("test_one", "purchased coondition mmain " + my_arr[1] + "  " + testActivityModel.getQuesID() + " table " + testActivityModel.getTable());
                            if (my_arr[1].equals(testActivityModel.getQuesID()) && testActivityModel.getTable().equals("main")) {

                                purchased_rows.add(position);
                                Log.d("test_one", "check box gone ");
                                check_box.setVisibility(View.GONE);
                                if (testActivityModel.getTestStatus().equals("0")) {
                                    // A purchased but untaken test also counts as selected,
                                    // which later keeps the bundle button hidden.
                                    selected_rows.add(position);
                                    viewsumtext.setText("Take test");
                                    viewsumtext.setVisibility(View.VISIBLE);
                                } else {
                                    viewsumtext.setText("Report");
                                    viewsumtext.setVisibility(View.VISIBLE);
                                }
                                break;
                            } else {
                                if (!main_category.get(position).getPrice().equals("0")) {
                                    check_box.setVisibility(View.VISIBLE);
                                    viewsumtext.setText("Pay now");
                                    viewsumtext.setVisibility(View.VISIBLE);

                                }
                            }
                        } else {
                            Log.d("test_one", "purchased coondition common " + my_arr[1] + "  " + testActivityModel.getQuesID() + " table " + testActivityModel.getTable());

                            if (my_arr[1].equals(testActivityModel.getQuesID()) && testActivityModel.getTable().equals("common")) {

                                purchased_rows.add(position);
                                Log.d("test_one", "check box gone ");
                                check_box.setVisibility(View.GONE);
                                if (testActivityModel.getTestStatus().equals("0")) {
                                    viewsumtext.setText("Take test");
                                    viewsumtext.setVisibility(View.VISIBLE);
                                    selected_rows.add(position);

                                } else {
                                    viewsumtext.setText("Report");
                                    viewsumtext.setVisibility(View.VISIBLE);
                                }
                                break;
                            } else {
                                if (!main_category.get(position).getPrice().equals("0")) {
                                    check_box.setVisibility(View.VISIBLE);
                                    viewsumtext.setText("Pay now");
                                    viewsumtext.setVisibility(View.VISIBLE);

                                }
                            }
                        }
                    }
                }


                // Runs after the purchased-list pass, so an owned psychology bundle overrides any
                // Pay now set there.
                if (testActivityModel.getCommon_exam_paid().equals("1") && testActivityModel.getTable().equals("common")) {
                    check_box.setVisibility(View.GONE);
                    if (testActivityModel.getTestStatus().equals("0")) {
                        viewsumtext.setText("Take test");
                    } else {
                        viewsumtext.setText("Report");
                    }
                    viewsumtext.setVisibility(View.VISIBLE);
                }


                Log.d("old_exam", " price " + main_category.get(position).getPrice());


            }
        }


        Log.d("test_one", "as l " + purchased_rows.size() + " testactivity size " + testActivityModels.size());

        // purchased_rows is a set of positions, so it equals the list size only once every row has
        // been bound and found purchased; until then this branch is not taken.
        if (purchased_rows.size() == testActivityModels.size()) {
            pay_layout.setVisibility(View.GONE);
            Log.d("test_one", "check box gone ");
            check_box.setVisibility(View.GONE);
        } else {


            // Whenever some row is not yet known as purchased, the overall bundle button is hidden
            // on this row.
            overall_pay_button.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams1.setMargins(30, 0, 30, 0);
            pay_button.setGravity(Gravity.CENTER);

        }

        Log.d("array_size", "k1 value as " + selected_rows.size());

        // selected_rows still holds rows that scrolled out of view and were not rebound, so this
        // tests every row bound so far, not only the visible ones. No tick and no untaken purchase
        // means the overall bundle can be offered.
        if (selected_rows.isEmpty() && position == testActivityModels.size() - 1 && !testActivityModel.getFtest().equals("free")) {
            pay_layout.setVisibility(View.VISIBLE);
            if (testActivityModel.getFullpaid().equals("yes")) {
                overall_pay_button.setVisibility(View.GONE);
                pforpsyco_button.setVisibility(View.GONE);
            } else {


                // "1".equals guards overall_paid against null, while new_exam and old_exam are
                // called on directly.
                if (testActivityModel.getNew_exam().equals("1") || "1".equals(testActivityModel.getOverall_paid()) || testActivityModel.getOld_exam().equals("1")) {

                    overall_pay_button.setVisibility(View.GONE);
                } else {
                    if (testActivityModel.getCommon_exam_paid().equals("0")) {
                        overall_pay_button.setVisibility(View.VISIBLE);

                    }
                }
            }

        }


        // Clears this adapter's selection, sets the "test_list" flag and swaps in a fresh adapter.
        // The fresh one starts with empty maps and sets and rebuilds the ticks row by row through
        // the preselect stage of getView.
        check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                price_arr.clear();
                name_arr.clear();
                commonClass.putSP("test_list", "checked", context_);

                TestActivityAdapter testActivityAdapter = new TestActivityAdapter(context_, R.layout.table_row_layout, testActivityModels, listView, main_category, offerModal, selExamResult);
                listView.setAdapter(testActivityAdapter);
                testActivityAdapter.notifyDataSetChanged();
            }


        });

        // Stores null under "test_list" and swaps in a fresh adapter, which drops every tick and
        // every set entry held by this one.
        uncheck_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                price_arr.clear();
                name_arr.clear();
                commonClass.putSP("test_list", null, context_);

                TestActivityAdapter testActivityAdapter = new TestActivityAdapter(context_, R.layout.table_row_layout, testActivityModels, listView, main_category, offerModal, selExamResult);
                listView.setAdapter(testActivityAdapter);
                testActivityAdapter.notifyDataSetChanged();
            }


        });

        // Only price_arr and name_arr change here; selected_rows and the last row's buttons update
        // on the next bind.
        check_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on a box that is not visible are ignored, and the maps stay unchanged.
                if (check_box.getVisibility() == View.VISIBLE) {

                    if (check_box.isChecked()) {

                        // The containsKey check keeps an existing entry, so ticking twice cannot
                        // duplicate or overwrite a row.
                        if (!price_arr.containsKey(testActivityModel.getQuesID() + "~" + String.valueOf(position))) {

                            price_arr.put(testActivityModel.getQuesID() + "~" + String.valueOf(position), main_category.get(position).getPrice());
                            if (testActivityModel.getTable().equalsIgnoreCase("main")) {
                                name_arr.put("m~" + String.valueOf(position), main_category.get(position).getTitle());
                            } else
                                name_arr.put("c~" + String.valueOf(position), main_category.get(position).getTitle());
                        }
                    } else {
                        // Unticking removes both keys for this position; removing absent keys does
                        // nothing.
                        price_arr.remove(testActivityModel.getQuesID() + "~" + String.valueOf(position));
                        if (testActivityModel.getTable().equalsIgnoreCase("main")) {
                            name_arr.remove("m~" + String.valueOf(position));
                        } else
                            name_arr.remove("c~" + String.valueOf(position));
                    }
                }
            }
        });


        pforpsyco_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires the bundle amount to be a plain integer string; anything else throws
                // NumberFormatException.
                int com_amount = Integer.parseInt(testActivityModel.getCommon_exam_amount());


                // The bundle is sent as a single pseudo item; an amount of "300" gives
                // "m~test~300" with total 300.
                String array_num_price = "m" + "~" + "test" + "~" + com_amount;

                Intent intent = new Intent(context_, PayDetails.class);
                intent.putExtra("intent_preview", "test");
                intent.putExtra("common_str_name", "Common test,");
                intent.putExtra("num_price_details", array_num_price);
                intent.putExtra("name_details", "Common test,");
                intent.putExtra("type", "test");
                intent.putExtra("test_type", "common");
                intent.putExtra("cgst", str_cgst);
                intent.putExtra("sgst", str_sgst);
                intent.putExtra("total", com_amount);
                context_.startActivity(intent);

            }
        });


        ptest_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Gathers the Test 2 rows in maps of its own; the intent below sends only the bundle
                // price, and the user's own selection stays as it was.
                Map<String, String> price_arr = new HashMap<>(), name_arr = new HashMap<>();
                int new_test_p = 0;
                for (int i = 0; i < testActivityModels.size(); i++) {

                    // Picks Test 2 rows that are untaken and not free, plus any row bought
                    // individually, fully paid or covered by the Test 2 bundle.
                    if ((testActivityModels.get(i).getEtype().equals("1") && testActivityModels.get(i).getTestStatus().equals("0") && !testActivityModels.get(i).getFtest().equalsIgnoreCase("free")) || testActivityModels.get(i).getIndividual().equals("1") || "1".equals(testActivityModels.get(i).getOverall_paid()) || testActivityModels.get(i).getNew_exam().equals("1")) {

                        if (main_category.get(i).getTable().equals("main")) {
                            name_arr.put("m~" + String.valueOf(i), main_category.get(i).getTitle());
                            price_arr.put(main_category.get(i).getQsid() + "~" + String.valueOf(i), main_category.get(i).getPrice());
                        } else {
                            name_arr.put("c~" + String.valueOf(i), main_category.get(i).getTitle());
                            price_arr.put(main_category.get(i).getQsid() + "~" + String.valueOf(i), main_category.get(i).getPrice());
                        }
                    }

                }

                // A null bundle price leaves the total at 0; a non-null value must parse as an
                // integer.
                if (testActivityModel.getNew_exam_price()!=null)
                {
                    new_test_p=Integer.parseInt(testActivityModel.getNew_exam_price());
                }

                // Example: new exam price "400" sends "m~test~400" with total 400 and test_type
                // "new".
                String array_num_price = "m" + "~" + "test" + "~" + new_test_p;

                Intent intent = new Intent(context_, PayDetails.class);
                intent.putExtra("intent_preview", "test");
                intent.putExtra("common_str_name", "Test 2,");
                intent.putExtra("num_price_details", array_num_price);
                intent.putExtra("name_details", "Test 2,");
                intent.putExtra("type", "test");
                intent.putExtra("test_type", "new");
                intent.putExtra("cgst", str_cgst);
                intent.putExtra("sgst", str_sgst);
                intent.putExtra("total", new_test_p);
                context_.startActivity(intent);
            }
        });

        ptest1_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the Test 2 button for etype "0" and the old-exam bundle; these local
                // maps likewise hide the adapter's selection maps.
                Map<String, String> price_arr = new HashMap<>(), name_arr = new HashMap<>();
                int old_test_p = 0;
                for (int i = 0; i < testActivityModels.size(); i++) {

                    if ((testActivityModels.get(i).getEtype().equals("0")
                            && testActivityModels.get(i).getTestStatus().equals("0") && !testActivityModels.get(i).getFtest().equalsIgnoreCase("free")) || testActivityModels.get(i).getIndividual().equals("1") || "1".equals(testActivityModels.get(i).getOverall_paid()) || testActivityModels.get(i).getOld_exam().equals("1")) {
                        if (main_category.get(i).getTable().equals("main")) {
                            name_arr.put("m~" + String.valueOf(i), main_category.get(i).getTitle());
                            price_arr.put(main_category.get(i).getQsid() + "~" + String.valueOf(i), main_category.get(i).getPrice());
                        } else {
                            name_arr.put("c~" + String.valueOf(i), main_category.get(i).getTitle());
                            price_arr.put(main_category.get(i).getQsid() + "~" + String.valueOf(i), main_category.get(i).getPrice());
                        }
                    }

                }

                if (testActivityModel.getOld_exam_price()!=null)
                {
                    old_test_p=Integer.parseInt(testActivityModel.getOld_exam_price());
                }
                // Example: old exam price "250" sends "m~test~250" with total 250 and test_type
                // "old".
                String array_num_price = "m" + "~" + "test" + "~" + old_test_p;


                Intent intent = new Intent(context_, PayDetails.class);
                intent.putExtra("intent_preview", "test");
                intent.putExtra("num_price_details", array_num_price);
                intent.putExtra("name_details", "Test 1,");
                intent.putExtra("common_str_name", "Test 1,");
                intent.putExtra("type", "test");
                intent.putExtra("test_type", "old");
                intent.putExtra("cgst", str_cgst);
                intent.putExtra("sgst", str_sgst);
                intent.putExtra("total", old_test_p);
                context_.startActivity(intent);
            }
        });


        // One button serves several actions, chosen from the model and the purchase list: start
        // the test, open the report, or pay for this single test.
        viewsumtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Log
                        .d("etype_value", " as " + testActivityModel.getEtype() + "  " + testActivityModel.getNew_exam() + "  " + testActivityModel.getOld_exam() + "   " + testActivityModel.getTestStatus());

                // Free tests start at once whatever their status.
                if (testActivityModel.getFtest().equalsIgnoreCase("free")) {
                    setQuestionsUser(user_id, testActivityModel.getPageTitle(), testActivityModel.getQuesID(), testActivityModel.getExamTime(),
                            testActivityModel.getNoOfQues(), testActivityModel.getTestType(),
                            testActivityModel.getQuesTitle(), testActivityModel.getImagevalue());
                } else if (testActivityModel.getFullpaid().equals("yes")) {

                    if (testActivityModel.getTestStatus().equals("0")) {
                        setQuestionsUser(user_id, testActivityModel.getPageTitle(), testActivityModel.getQuesID(), testActivityModel.getExamTime(),
                                testActivityModel.getNoOfQues(), testActivityModel.getTestType(),
                                testActivityModel.getQuesTitle(), testActivityModel.getImagevalue());

                    } else {
                        // A taken test opens its report, identified by the exam id stored in the
                        // model together with the start and end times.
                        Intent intent = new Intent(context_, QuestionsAns.class);
                        intent.putExtra("eidvalue", testActivityModel.getEidVall());
                        intent.putExtra("testmethod", testActivityModel.getTestType());
                        intent.putExtra("UMnumber", mobile_no);
                        intent.putExtra("eTime", testActivityModel.getExamTime());
                        intent.putExtra("teStartT", testActivityModel.getStart_time());
                        intent.putExtra("teEndT", testActivityModel.getEnd_time());
                        intent.putExtra("quesNAme", testActivityModel.getQuesTitle());
                        context_.startActivity(intent);

                    }
                } else {

                    Log.d("test_actiivty_a", " material paid " + testActivityModel.getTestStatus());
                    // Status "0" means untaken, and the row then either starts or is sent to
                    // payment; any other status opens the report.
                    if (testActivityModel.getTestStatus().equalsIgnoreCase("0")) {

                        if (selExamResult != null) {
                            boolean status = false;
                            String[] my_value = selExamResult.split(",");

                            for (int j = 0; j < my_value.length; j++) {


                                String[] my_arr = my_value[j].split("~");

                                // Unlike the preselect stage, only the prefixes "m" and "c" match
                                // here, each against its own table; an entry with any other prefix
                                // cannot start the test.
                                if (my_arr[0].equalsIgnoreCase("m") && my_arr[1].equalsIgnoreCase(testActivityModel.getQuesID()) && testActivityModel.getTable().equalsIgnoreCase("main")) {
                                    status = true;
                                    setQuestionsUser(user_id, testActivityModel.getPageTitle(), testActivityModel.getQuesID(), testActivityModel.getExamTime(),
                                            testActivityModel.getNoOfQues(), testActivityModel.getTestType(),
                                            testActivityModel.getQuesTitle(), testActivityModel.getImagevalue());
                                    break;
                                } else if (my_arr[0].equalsIgnoreCase("c") && my_arr[1].equalsIgnoreCase(testActivityModel.getQuesID()) && testActivityModel.getTable().equalsIgnoreCase("common")) {
                                    status = true;
                                    setQuestionsUser(user_id, testActivityModel.getPageTitle(), testActivityModel.getQuesID(), testActivityModel.getExamTime(),
                                            testActivityModel.getNoOfQues(), testActivityModel.getTestType(),
                                            testActivityModel.getQuesTitle(), testActivityModel.getImagevalue());
                                    break;
                                }

                            }
                            // Not in the purchase list, so the user pays for this one test.
                            if (!status) {

                                String array_num_price_ar = "";
                                int amount_to_pay_s = 0;
                                String array_names_sing = "";
                                String en_type = "";

                                if (testActivityModel.getTable().equalsIgnoreCase("main")) {
                                    en_type = "m";
                                } else {
                                    en_type = "c";
                                }
                                // Example: main row id "12", price "150", title "Algebra" gives
                                // "m~12~150," with names "Algebra," and total 150; the trailing
                                // comma matches the multi-test format of pay_button.
                                array_num_price_ar = array_num_price_ar + en_type + "~" + testActivityModel.getQuesID() + "~" + main_category.get(position).getPrice() + ",";

                                array_names_sing = array_names_sing + main_category.get(position).getTitle() + ",";
                                amount_to_pay_s = Integer.parseInt(main_category.get(position).getPrice());


                                Log.d("selected_data", " num price " + array_num_price_ar + " names " + array_names_sing + " tota " + amount_to_pay_s);
                                Intent intent = new Intent(context_, PayDetails.class);
                                intent.putExtra("intent_preview", "test");
                                intent.putExtra("common_str_name", array_names_sing);
                                intent.putExtra("num_price_details", array_num_price_ar);
                                intent.putExtra("name_details", array_names_sing);
                                intent.putExtra("type", "test");
                                intent.putExtra("total", amount_to_pay_s);
                                intent.putExtra("cgst", str_cgst);
                                intent.putExtra("sgst", str_sgst);
                                context_.startActivity(intent);
                            }
                        } else {

                            // Without a purchase list, ownership comes from the bundle flags: the
                            // row's own exam bundle or, for common rows, the psychology bundle.
                            if ((testActivityModel.getEtype().equals("1") && testActivityModel.getNew_exam().equals("1")) || (testActivityModel.getEtype().equals("0") && testActivityModel.getOld_exam().equals("1"))) {
                                setQuestionsUser(user_id, testActivityModel.getPageTitle(), testActivityModel.getQuesID(), testActivityModel.getExamTime(),
                                        testActivityModel.getNoOfQues(), testActivityModel.getTestType(),
                                        testActivityModel.getQuesTitle(), testActivityModel.getImagevalue());

                            } else if (testActivityModel.getCommon_exam_paid().equals("1") && testActivityModel.getTable().equals("common")) {
                                setQuestionsUser(user_id, testActivityModel.getPageTitle(), testActivityModel.getQuesID(), testActivityModel.getExamTime(),
                                        testActivityModel.getNoOfQues(), testActivityModel.getTestType(),
                                        testActivityModel.getQuesTitle(), testActivityModel.getImagevalue());

                            } else {
                                String array_num_price_ar = "";
                                int amount_to_pay_s = 0;
                                String array_names_sing = "";
                                String en_type = "";

                                if (testActivityModel.getTable().equalsIgnoreCase("main")) {
                                    en_type = "m";
                                } else {
                                    en_type = "c";
                                }
                                array_num_price_ar = array_num_price_ar + en_type + "~" + testActivityModel.getQuesID() + "~" + main_category.get(position).getPrice() + ",";

                                array_names_sing = array_names_sing + main_category.get(position).getTitle() + ",";
                                amount_to_pay_s = Integer.parseInt(main_category.get(position).getPrice());


                                Log.d("selected_data", " num price " + array_num_price_ar + " names " + array_names_sing + " tota " + amount_to_pay_s);

                                Intent intent = new Intent(context_, PayDetails.class);
                                intent.putExtra("intent_preview", "test");
                                intent.putExtra("num_price_details", array_num_price_ar);
                                intent.putExtra("common_str_name", array_names_sing);
                                intent.putExtra("name_details", array_names_sing);
                                intent.putExtra("type", "test");
                                intent.putExtra("total", amount_to_pay_s);
                                intent.putExtra("cgst", str_cgst);
                                intent.putExtra("sgst", str_sgst);
                                context_.startActivity(intent);

                            }
                        }
                    } else {


                        // Same report launch as for fully paid rows.
                        Intent intent = new Intent(context_, QuestionsAns.class);
                        intent.putExtra("eidvalue", testActivityModel.getEidVall());
                        intent.putExtra("testmethod", testActivityModel.getTestType());
                        intent.putExtra("UMnumber", mobile_no);
                        intent.putExtra("eTime", testActivityModel.getExamTime());
                        intent.putExtra("teStartT", testActivityModel.getStart_time());
                        intent.putExtra("teEndT", testActivityModel.getEnd_time());
                        intent.putExtra("quesNAme", testActivityModel.getQuesTitle());
                        context_.startActivity(intent);
                    }

                }


            }
        });

        // Sends every ticked row in one payment; with nothing in price_arr it only shows a toast.
        pay_button.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {


                if (price_arr.size() != 0) {
                    Log.d("check_box_visibility", " price size " + price_arr.size());

                    // Builds parallel arrays from price_arr, with the m/c prefix from the table of
                    // the row at the stored position.
                    String[] names_array = new String[price_arr.size()];
                    String[] price_array = new String[price_arr.size()];
                    String[] name_ques = new String[price_arr.size()];
                    String[] id_ques = new String[price_arr.size()];
                    int n = 0;
                    int total_amount = 0;
                    // price_arr keys are "<quesID>~<position>"
                    for (Map.Entry<String, String> entry : price_arr.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();

                        // The key splits into the question id and the row position; the position
                        // indexes main_category for the title and testActivityModels for the
                        // table.
                        id_ques[n] = key.split("~")[0];
                        int pos = Integer.parseInt(key.split("~")[1]);

                        name_ques[n] = main_category.get(pos).getTitle();
                        // names_array receives the m/c prefix; for example a row in "common" gives
                        // "c".
                        names_array[n] = testActivityModels.get(pos).getTable().equalsIgnoreCase("main") ? "m" : "c";
                        price_array[n++] = value;
                        Log.d("check_box_visibility", "are " + key + " va;lue " + value);
                        // Each price must parse as an integer. Example: "150" plus "200" gives
                        // total 350.
                        total_amount += Integer.parseInt(value);
                    }
                    String array_names = "";
                    Log.d("get_table_data", " name arr size " + name_arr.size() + " names arra " + names_array.length + " name le " + name_ques.length);
                    // name_arr is only logged; titles come from main_category at each stored
                    // position instead.
                    for (Map.Entry<String, String> entry : name_arr.entrySet()) {
                        Log.d("check_box_visibility", " key " + entry.getKey() + " value " + entry.getValue());

                    }

                    String array_num_price = "";

                    // Produces strings such as "m~12~150,c~7~200," and "Algebra,Memory,". The
                    // order follows HashMap iteration, which is unspecified but the same for both
                    // strings.
                    for (int i = 0; i < name_ques.length; i++) {
                        array_num_price += names_array[i] + "~" + id_ques[i] + "~" + price_array[i] + ",";
                        array_names += name_ques[i] + ",";
                    }
                    Intent intent = new Intent(context_, PayDetails.class);
                    intent.putExtra("intent_preview", "test");
                    intent.putExtra("common_str_name", array_names);
                    intent.putExtra("num_price_details", array_num_price);
                    intent.putExtra("name_details", array_names);
                    intent.putExtra("type", "test");
                    intent.putExtra("total", total_amount);
                    intent.putExtra("cgst", str_cgst);
                    intent.putExtra("sgst", str_sgst);
                    context_.startActivity(intent);

                } else {
                    Toast.makeText(context_, "Please select test for payment", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Opens the separate bundle screen with the main spinner type; nothing from this adapter's
        // selection is passed.
        overall_pay_button.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context_, PayDetailsMain.class);
                intent.putExtra("intent_preview", "test");
                intent.putExtra("spinner_type", "main");
                context_.startActivity(intent);

            }
        });
        return convertView;

    }

    /**
     * Registers a test session for the user on the server and opens the test screen with the
     * returned exam id. The toast appears before the request completes, whatever the outcome.
     */
    private void setQuestionsUser(final String user_id, final String qpageTitle, final String quesID, final String examTimeq, final String noOfQues, final String ttype, final String quesname, final String imagevalue) {

        Log.d("parameters_are", " " + user_id + " " + qpageTitle + " " + quesID + " " + examTimeq + " " + noOfQues + " " + ttype + " " + quesname + " " + imagevalue);

        Toast.makeText(context_, "Test session launched!..", Toast.LENGTH_LONG).show();

        Log.e("Check", "ENE");

        Log.e("Mn", user_id);
        Log.e("qid", quesID);

        Log.e("testSta", ttype);
        // A new ApiInterfaces proxy is built on every call and kept in the field.
        apiInterfaces = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<Pojo> call = apiInterfaces.getQuesTestUpdates(user_id, quesID, ttype);
        // enqueue runs asynchronously; on Android, Retrofit delivers these callbacks on the main
        // thread, so they may touch views and start activities.
        call.enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                Pojo pojo = response.body();
                // An empty body, for example from an error response, or one without an eid only
                // logs "NO". The user sees the launch toast but no test opens.
                if (pojo != null && pojo.getEidValue() != null) {

                    eid = pojo.getEidValue();
                    Log.e("VAL", eid);
                    // getContext() returns the context handed to the ArrayAdapter constructor, the
                    // same one stored in context_.
                    Intent intent = new Intent(getContext(), TestPageActivitySample.class);

                    intent.putExtra("eidValue", eid);
                    intent.putExtra("qpageTitle", qpageTitle);
                    intent.putExtra("quesID", quesID);
                    intent.putExtra("examTimeq", examTimeq);
                    intent.putExtra("noOfQues", noOfQues);
                    intent.putExtra("testype", ttype);
                    intent.putExtra("quesname", quesname);
                    intent.putExtra("imagepvalue", imagevalue);
                    // After launching, the hosting screen is finished by casting context_ to
                    // Activity; any other kind of Context here would throw ClassCastException.
                    context_.startActivity(intent);
                    ((Activity) context_).finish();


                } else {
                    Log.e("Val", "NO");
                }
            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                // A network or conversion failure only logs and asks the user to retry; no state
                // is changed.
                Log.e("WR", "WRONG");
                Toast.makeText(context_, "Oops try again!...", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
