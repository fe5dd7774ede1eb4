/*
 * Renders the weekly test list, and for each test decides whether its button starts the test,
 * opens its report, or leads to payment. This depends on the test's full-payment flag,
 * individual-payment flag, status and price. Checkbox clicks add tests to two maps shared by the
 * adapter, and the pay-for-selected button sums those maps into one payment request. A separate
 * button buys the whole week as a single item. Starting a test goes through setQuestionsUser,
 * which asks the server for a session id before opening the test screen and finishing the host
 * activity. Every purchase path opens PayDetails with id~price strings and the row's tax values.
 */
package com.bravozo.tca.AdapterClass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravozo.tca.ModelClass.WeeklyTestModal;
import com.bravozo.tca.OfferModalClass.OnlyOfferModal;
import com.bravozo.tca.PayDetails;
import com.bravozo.tca.QuestionsAns;
import com.bravozo.tca.R;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;
import com.bravozo.tca.TestPageActivitySample;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeeklyAdapter extends ArrayAdapter<WeeklyTestModal> {
    Context context;
    String str_video_name, str_video_price, str_cgst, str_sgst;
    int resource;
    List<WeeklyTestModal> weeklyTestModalList;
    OnlyOfferModal offerModal;
    /**
     * selectedPay maps each chosen test's QuesID to its price string, and selectPayNames maps the
     * same ids to titles. Because they belong to the adapter, entries made from any row are seen
     * by every row's pay button.
     */
    Map<String, String> selectedPay;
    Map<String, String> selectPayNames;

    /**
     * tot holds the total last computed by the pay-for-selected button. The single-test and
     * whole-week paths send its current value, which is 0 until that button has run.
     */
    int tot;
    String mobile_no;
    SharedPreferences sharedPreferences;

    String check_string;
    /**
     * count is shared by all getView calls and is never reset, so it grows each time an
     * individually paid row is drawn.
     */
    int count = 0;

    public WeeklyAdapter(Context context, int resource, List<WeeklyTestModal> weeklyTestModalList, OnlyOfferModal offerModal, String check_string) {
        super(context, resource, weeklyTestModalList);
        this.context = context;
        this.resource = resource;
        this.weeklyTestModalList = weeklyTestModalList;
        this.offerModal = offerModal;
        this.selectedPay = new HashMap<>();
        this.selectPayNames = new HashMap<>();
        this.check_string = check_string;
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // When no UserId is stored, mobile_no is the string "None", and that value is what gets
        // sent as the user number for sessions and reports.
        this.mobile_no = sharedPreferences.getString("UserId", "None");
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(resource, null,false);
        LinearLayout header_layout = view.findViewById(R.id.header_layout);
        LinearLayout all_check = view.findViewById(R.id.all_check);
        LinearLayout common_lay = view.findViewById(R.id.common_lay);
        CheckBox check_box = view.findViewById(R.id.check_box);
        TextView testSubjectNameta = view.findViewById(R.id.testSubjectNameta);
        TextView testQnsCountta = view.findViewById(R.id.testQnsCountta);
        TextView price = view.findViewById(R.id.price);
        Button viewsumtext = view.findViewById(R.id.viewsumtext);
        TextView check_all = view.findViewById(R.id.check_all);
        TextView uncheck_all = view.findViewById(R.id.uncheck_all);
        Button pforexam = view.findViewById(R.id.pforexam);
        Button buy_btn = view.findViewById(R.id.overall_pay);

        // Position 0 gets the header, and the last position gets common_lay and the select-all
        // bar. In a one-item list position 0 is also the last, but the first branch wins, so those
        // footer controls stay hidden.
        if(position == 0){
            header_layout.setVisibility(View.VISIBLE);
            common_lay.setVisibility(View.GONE);
            all_check.setVisibility(View.GONE);
        }else if(position == weeklyTestModalList.size()-1){
            header_layout.setVisibility(View.GONE);
            common_lay.setVisibility(View.VISIBLE);
            all_check.setVisibility(View.VISIBLE);
        }else{
            header_layout.setVisibility(View.GONE);
            common_lay.setVisibility(View.GONE);
            all_check.setVisibility(View.GONE);
        }
        testSubjectNameta.setText(weeklyTestModalList.get(position).getQuesTitle());
        // With ExamTime "30" and NoOfQues "25" this reads "[30 Min],[25 Questions]".
        testQnsCountta.setText("["
                +weeklyTestModalList.get(position).getExamTime()
                +" Min],["
                +weeklyTestModalList.get(position).getNoOfQues()
                +" Questions]");

        // A full payment covers the row: buy_btn, the checkbox and pforexam are hidden, and the
        // button reads "Take test" while TestStatus is "0", or "Report" otherwise.
        if(weeklyTestModalList.get(position).getFull_pay().equals("yes")){
            buy_btn.setVisibility(View.GONE);
            check_box.setVisibility(View.GONE);
            pforexam.setVisibility(View.GONE);

            if(weeklyTestModalList.get(position).getTestStatus().equals("0")){
                viewsumtext.setText("Take test");
            }else{
                viewsumtext.setText("Report");
            }
        }else{
            if(weeklyTestModalList.get(position).getIndividual_pay().equals("yes")){
                // Individually paid rows get the same labels as fully paid ones but keep pforexam.
                // Each time such a row is drawn it bumps count, which hides buy_btn below. Unpaid
                // rows keep their checkbox and read "BuyNow".
                count++;
                check_box.setVisibility(View.GONE);
                if(weeklyTestModalList.get(position).getTestStatus().equals("0")){
                    viewsumtext.setText("Take test");
                }else{
                    viewsumtext.setText("Report");
                }
            }else{
                viewsumtext.setText("BuyNow");
            }
        }

        // An empty price hides the price, the checkbox and the action button. A price of "0" hides
        // the price and checkbox but shows the button again for fully paid rows. Any other value
        // is shown with a rupee sign, so "50" becomes "₹50".
        if(TextUtils.isEmpty(weeklyTestModalList.get(position).getPrice())){
            price.setVisibility(View.GONE);
            check_box.setVisibility(View.GONE);
            viewsumtext.setVisibility(View.GONE);
        }else{
            if(weeklyTestModalList.get(position).getPrice().equals("0")){
                price.setVisibility(View.GONE);
                check_box.setVisibility(View.GONE);
                if(weeklyTestModalList.get(position).getFull_pay().equals("yes")){
                    viewsumtext.setVisibility(View.VISIBLE);
                }
            }else{
                price.setText("₹"+weeklyTestModalList.get(position).getPrice());
            }
        }

        if(weeklyTestModalList.get(position).getWeeklytest_price().equals("0")){
            buy_btn.setVisibility(View.GONE);
        }

        // An empty check_string empties both selection maps on every getView call, so earlier
        // checkbox choices are cleared whenever any row is drawn.
        if(TextUtils.isEmpty(check_string)){
            selectedPay.clear();
            selectPayNames.clear();
        }else{
                selectedPay.clear();
                for(int i=0;i<weeklyTestModalList.size();i++){
                    if(check_box.getVisibility() == View.VISIBLE){
                        if(!weeklyTestModalList.get(i).getPrice().equals("0")){
                            selectedPay.put(weeklyTestModalList.get(i).getQuesID(), weeklyTestModalList.get(i).getPrice());
                            selectPayNames.put(weeklyTestModalList.get(i).getQuesID(), weeklyTestModalList.get(i).getQuesTitle());
                        }

                    }
                }
        }

        // By the time onClick runs, the CheckBox has already toggled, so isChecked() is the new
        // state. Checking it records the row's id, price and title, and unchecking it removes them
        // if they are present. The setChecked calls set the same state again.
        check_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(check_box.isChecked()){
                    selectedPay.put(weeklyTestModalList.get(position).getQuesID(), weeklyTestModalList.get(position).getPrice());
                    selectPayNames.put(weeklyTestModalList.get(position).getQuesID(), weeklyTestModalList.get(position).getQuesTitle());
                    check_box.setChecked(true);
                }else{
                    if(selectedPay.containsKey(weeklyTestModalList.get(position).getQuesID())){
                        selectedPay.remove(weeklyTestModalList.get(position).getQuesID());
                        selectPayNames.remove(weeklyTestModalList.get(position).getQuesID());
                        check_box.setChecked(false);
                    }
                }
            }
        });

        // buy_btn can be hidden here, by full payment, or by a Weeklytest_price of "0". Once count
        // is above zero, every row drawn afterwards hides it, whatever its own flags are.
        if(count != 0){
            buy_btn.setVisibility(View.GONE);
        }

        pforexam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, only a toast is shown. For example, selections
                // {"12"→"100", "15"→"50"} give tot 150 and num_price_details "12~100,15~50,", with
                // entries in HashMap order and a trailing comma. A price that is not an integer
                // makes Integer.parseInt throw NumberFormatException.
                if(selectedPay.size() != 0){
                    tot = 0;
                    str_video_name = "";
                    str_video_price = "";
                    for(Map.Entry m :selectedPay.entrySet()){
                        String id = m.getKey().toString();
                        String price = m.getValue().toString();

                        tot = tot + Integer.parseInt(price);
                        str_video_price = str_video_price +id+"~"+price+",";
                    }

                    for (Map.Entry n :selectPayNames.entrySet()){
                        String video_name = n.getValue().toString();
                        str_video_name = str_video_name+video_name+",";
                    }

                    Intent intent = new Intent(context, PayDetails.class);
                    // common_str_name and name_details both carry the same comma-joined list of
                    // titles.
                    intent.putExtra("common_str_name", str_video_name);
                    intent.putExtra("num_price_details", str_video_price);
                    intent.putExtra("name_details", str_video_name);
                    intent.putExtra("type", "video");
                    intent.putExtra("video_type", "weekly_in");
                    // The tax values come from the row whose pay button was tapped, not from each
                    // selected test.
                    intent.putExtra("cgst",weeklyTestModalList.get(position).getCgst());
                    intent.putExtra("sgst",weeklyTestModalList.get(position).getSgst());
                    intent.putExtra("total",tot);
                    context.startActivity(intent);
                }else{
                    Toast.makeText(getContext(), "Please select test to pay", Toast.LENGTH_SHORT).show();
                }
            }
        });

        buy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = "Weekly Test Price,";
                // The whole-week purchase is sent as one line item with id "1" and the row's
                // Weeklytest_price, for example "1~200", under video_type "weekly_full".
                String num = "1~"+weeklyTestModalList.get(position).getWeeklytest_price();
                Intent intent = new Intent(context, PayDetails.class);
                intent.putExtra("common_str_name", name);
                intent.putExtra("num_price_details", num);
                intent.putExtra("name_details", name);
                intent.putExtra("type", "video");
                intent.putExtra("video_type", "weekly_full");
                intent.putExtra("cgst",weeklyTestModalList.get(position).getCgst());
                intent.putExtra("sgst",weeklyTestModalList.get(position).getSgst());
                intent.putExtra("total",tot);
                context.startActivity(intent);
            }
        });

        viewsumtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A paid row, whether paid individually or in full, starts a new session when
                // TestStatus is "0", and otherwise opens QuestionsAns with the stored eid and
                // start and end times.
                if(weeklyTestModalList.get(position).getIndividual_pay().equals("yes") || weeklyTestModalList.get(position).getFull_pay().equals("yes")){


                    if(weeklyTestModalList.get(position).getTestStatus().equals("0")){

                        // "weekly" is sent both as the test type for the server update and as the
                        // testype extra for the test screen.
                        setQuestionsUser(mobile_no, weeklyTestModalList.get(position).getPageTitle(),
                                weeklyTestModalList.get(position).getQuesID(),
                                weeklyTestModalList.get(position).getExamTime(),
                                weeklyTestModalList.get(position).getNoOfQues(),
                                "weekly", weeklyTestModalList.get(position).getQuesTitle(),
                                weeklyTestModalList.get(position).getImagePath());
                    }else{
                        Intent intent = new Intent(context, QuestionsAns.class);
                        intent.putExtra("eidvalue", weeklyTestModalList.get(position).getEidVAl());
                        intent.putExtra("testmethod", "weekly");
                        intent.putExtra("UMnumber", mobile_no);
                        intent.putExtra("eTime", weeklyTestModalList.get(position).getExamTime());
                        intent.putExtra("teStartT", weeklyTestModalList.get(position).getStart_time());
                        intent.putExtra("teEndT", weeklyTestModalList.get(position).getEnd_time());
                        intent.putExtra("quesNAme", weeklyTestModalList.get(position).getQuesTitle());
                        context.startActivity(intent);
                    }

                }else{
                    // An unpaid row goes straight to PayDetails for this one test, in the same
                    // id~price form as the multi-select path but without a trailing comma, for
                    // example "12~100".
                    str_video_name = weeklyTestModalList.get(position).getQuesTitle();
                    str_video_price = weeklyTestModalList.get(position).getQuesID()+"~"+weeklyTestModalList.get(position).getPrice();
                    Intent intent = new Intent(context, PayDetails.class);
                    intent.putExtra("common_str_name", str_video_name);
                    intent.putExtra("num_price_details", str_video_price);
                    intent.putExtra("name_details", str_video_name);
                    intent.putExtra("type", "video");
                    intent.putExtra("video_type", "weekly_in");
                    intent.putExtra("cgst",weeklyTestModalList.get(position).getCgst());
                    intent.putExtra("sgst",weeklyTestModalList.get(position).getSgst());
                    intent.putExtra("total",tot);
                    context.startActivity(intent);
                }

            }
        });
        return view;
    }

    /**
     * Shows a toast, then asks the server through Retrofit to record a test session for this user
     * and question id. The call is asynchronous, so the toast appears before the result is known.
     * When the body is not null, the returned eid and the details passed in are handed to
     * TestPageActivitySample. A null body or a network failure is only logged.
     */
    private void setQuestionsUser(String mNumber, String qpageTitle, String qid,  String examTimeq, String noOfQues, String testSta, String quesname, String imageepath) {
        Toast.makeText(context, "Test session launched!..", Toast.LENGTH_LONG).show();
        Log.e("Check", "ENE");
        Log.e("Mn", mNumber);
        Log.e("qid", qid);
        Log.e("testSta", testSta);
        ApiInterfaces apiInterfaces = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<Pojo> call = apiInterfaces.getQuesTestUpdates(mNumber, qid, testSta);

        call.enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                Pojo pojo = response.body();
                if(pojo != null){
                    String eid = pojo.getEidValue();
                    // Log.e throws if eid is null.
                    Log.e("VAL", eid);

                    Intent intent = new Intent(getContext(), TestPageActivitySample.class);
                    intent.putExtra("eidValue", eid);
                    intent.putExtra("qpageTitle", qpageTitle);
                    intent.putExtra("quesID", qid);
                    intent.putExtra("examTimeq", examTimeq);
                    intent.putExtra("noOfQues", noOfQues);
                    intent.putExtra("testype", testSta);
                    intent.putExtra("quesname", quesname);
                    intent.putExtra("imagepvalue", imageepath);
                    // The host is finished right after the test screen starts, which requires the
                    // adapter's context to be an Activity; any other Context makes the cast throw
                    // ClassCastException.
                    context.startActivity(intent);
                    ((Activity)context).finish();
                }else{
                    Log.e("Val", "NO");
                }
            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                // On failure nothing is launched and the user sees nothing beyond the earlier
                // toast.
                Log.e("WR", "WRONG");
            }
        });
    }
}
