/*
 * Fills a list of "important" tests, inflating one fresh row per position that shows the title,
 * duration and question count, price and an action button. The constructor reads the user id from
 * default shared preferences and sets status once: the button can appear only when both
 * profile_image and roll_no are non-empty. For a paid test, the button starts a new attempt when
 * the test status is "0" and otherwise opens the report screen. Starting an attempt goes through
 * setQuestionsUser, which asks the server for an eid and only then opens the test page and
 * finishes the host activity.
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

import com.bravozo.tca.ModelClass.ImportantTestModal;
import com.bravozo.tca.QuestionsAns;
import com.bravozo.tca.R;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;
import com.bravozo.tca.TestPageActivitySample;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImportantTestAdapter extends ArrayAdapter<ImportantTestModal> {

    Context context;
    int resource;
    List<ImportantTestModal> importantTestModalList;
    /**
     * mobile_no holds the "UserId" preference, or "None" when that key is unset, and is sent as
     * the user number to the server and to the report screen.
     */
    String mobile_no, roll_no, profile_image;
    /**
     * 1 when both profile_image and roll_no were non-empty at construction, else 0; while it is 0,
     * getView hides every row's button.
     */
    int status = 0;
    SharedPreferences sharedPreferences;
    /**
     * Holds the last eid returned by the server in setQuestionsUser, which is then passed to the
     * test page.
     */
    String eid;


    public ImportantTestAdapter(Context context, int resource, List<ImportantTestModal> importantTestModalList, String profile_image, String roll_no) {
        super(context, resource, importantTestModalList);
        this.context = context;
        this.resource = resource;
        this.importantTestModalList = importantTestModalList;
        this.profile_image = profile_image;
        this.roll_no = roll_no;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        mobile_no = sharedPreferences.getString("UserId", "None");
        if (TextUtils.isEmpty(profile_image) || TextUtils.isEmpty(roll_no)) {
            status = 0;
        } else {
            status = 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call and convertView is not used, so every visibility set
        // below starts from the layout's defaults.
        View rowView = LayoutInflater.from(context).inflate(resource, null, false);
        LinearLayout header_layout = (LinearLayout) rowView.findViewById(R.id.header_layout);
        LinearLayout all_check = (LinearLayout) rowView.findViewById(R.id.all_check);
        LinearLayout common_lay = (LinearLayout) rowView.findViewById(R.id.common_lay);
        CheckBox checkBox = (CheckBox) rowView.findViewById(R.id.check_box);
        TextView title = (TextView) rowView.findViewById(R.id.testSubjectNameta);
        TextView summary = (TextView) rowView.findViewById(R.id.testQnsCountta);
        TextView price = (TextView) rowView.findViewById(R.id.price);
        Button btn = (Button) rowView.findViewById(R.id.viewsumtext);
        all_check.setVisibility(View.GONE);
        common_lay.setVisibility(View.GONE);
        checkBox.setVisibility(View.GONE);

        ImportantTestModal importantTestModal = importantTestModalList.get(position);
        // Only the first row shows the header, which makes it a heading for the whole list.
        if (position == 0) {
            header_layout.setVisibility(View.VISIBLE);
        } else {
            header_layout.setVisibility(View.GONE);
        }
        title.setText(importantTestModal.getQuesTitle());
        // For example, an exam time of "30" and "25" questions gives "[30 Mins]-[25 Questions]".
        summary.setText("[" + importantTestModal.getExamTime() + " Mins]-[" + importantTestModal.getNoOfQues() + " Questions]");
        // An empty price or "0" shows nothing, so free tests carry no price, while "150" shows as
        // "₹150".
        if (!TextUtils.isEmpty(importantTestModal.getPrice())) {
            if (importantTestModal.getPrice().equals("0")) {
                price.setText("");
            } else {
                price.setText("₹" + importantTestModal.getPrice());
            }
        } else {
            price.setText("");
        }
        // When status is 1, getPaidStatus and getTestStatus must be non-null, since equals is
        // called on them.
        if (status == 0) {
            btn.setVisibility(View.GONE);
        } else {
            if (importantTestModal.getPaidStatus().equals("yes")) {
                btn.setVisibility(View.VISIBLE);
                if (importantTestModal.getTestStatus().equals("0")) {
                    btn.setText("Take test");
                } else {
                    btn.setText("Report");
                }

            } else {
                btn.setVisibility(View.GONE);
            }

        }
        // The listener is attached even when the button is hidden, and the test status is read
        // again at click time from the same model.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (importantTestModal.getTestStatus().equals("0")) {
                    setQuestionsUser(mobile_no, importantTestModal.getPageTitle(), importantTestModal.getQuesID(), importantTestModal.getExamTime(), importantTestModal.getNoOfQues(), "important", importantTestModal.getQuesTitle(), importantTestModal.getImagePath());
                } else {
                    // A non-"0" test status means an attempt exists, so its stored eid and its
                    // start and end times go to the report screen.
                    Intent intent = new Intent(context, QuestionsAns.class);
                    intent.putExtra("eidvalue", importantTestModal.getEidVAl());
                    intent.putExtra("testmethod", "important");
                    intent.putExtra("UMnumber", mobile_no);
                    intent.putExtra("eTime", importantTestModal.getExamTime());
                    intent.putExtra("teStartT", importantTestModal.getStart_time());
                    intent.putExtra("teEndT", importantTestModal.getEnd_time());
                    intent.putExtra("quesNAme", importantTestModal.getQuesTitle());
                    context.startActivity(intent);

                }
            }
        });

        return rowView;
    }


    /**
     * Shows the toast before the request is sent, then asks the server asynchronously for an
     * attempt id using the user number, question id and test type. Only a response whose body and
     * eid are both non-null opens the test page, which receives the eid and the test details given
     * here; a network failure shows a retry toast instead.
     */
    private void setQuestionsUser(String mNumber, String qpageTitle, String quesID, String examTimeq, String noOfQues, String ttype, String quesname, String imagevpath) {
        Toast.makeText(context, "Test session launched!..", Toast.LENGTH_LONG).show();
        Log.e("Check", "ENE");
        Log.e("Mn", mNumber);
        Log.e("qid", quesID);
        Log.e("testSta", ttype);
        ApiInterfaces api = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<Pojo> call = api.getQuesTestUpdates(mNumber, quesID, ttype);
        call.enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                Pojo pojo = response.body();
                if (pojo != null && pojo.getEidValue() != null) {
                    eid = pojo.getEidValue();
                    Log.e("VAL", eid);
                    Intent intent = new Intent(getContext(), TestPageActivitySample.class);
                    intent.putExtra("eidValue", eid);
                    intent.putExtra("qpageTitle", qpageTitle);
                    intent.putExtra("quesID", quesID);
                    intent.putExtra("examTimeq", examTimeq);
                    intent.putExtra("noOfQues", noOfQues);
                    intent.putExtra("testype", ttype);
                    intent.putExtra("quesname", quesname);
                    intent.putExtra("imagepvalue", imagevpath);
                    // The finish below casts context to Activity, so the adapter must be built
                    // with an Activity context; finishing removes the list from the back stack.
                    context.startActivity(intent);
                    ((Activity) context).finish();
                } else {
                    // A null body or one without an eid only logs, and the user stays on the list.
                    Log.e("Val", "NO");
                }
            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                Log.e("WR", "WRONG");
                Toast.makeText(context, "Oops try again!...", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
