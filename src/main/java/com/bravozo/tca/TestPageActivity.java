/*
 * Runs a timed multiple-choice test screen. One question at a time is fetched from the server by
 * its 1-based number and shown as HTML in web views, with up to five options chosen through
 * checkboxes that act as a single choice. Answers and mark flags live in parallel arrays indexed
 * by question number minus one, and posval holds the question that checkbox events write to.
 * Checkbox listeners update those arrays and refresh the answered and marked counters. Loading a
 * question writes its stored state back into the checkboxes, which fires the same listeners. A
 * numbered grid jumps between questions, and a countdown shows the time left.
 */
package com.bravozo.tca;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravozo.tca.AdapterClass.TestRecyclerViewAdapter;
import com.bravozo.tca.ModelClass.TestActivityModel;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives grid clicks through the adapter's ItemClickListener; onCreate hands this activity to
 * the adapter as that listener.
 */
public class TestPageActivity extends AppCompatActivity implements TestRecyclerViewAdapter.ItemClickListener{
    RecyclerView rvNumbersot;
    TestRecyclerViewAdapter testRecyclerViewAdapter;
    String[] data;
    RelativeLayout webvrlques,webvrlop1,webvrlop2,webvrlop3,webvrlop4,webvrlop5;
    TextView noofquesvalue;
    CheckBox cbmques,cboa,cbob,cboc,cbod,cboe;
    ImageView backot,tnpscot;
    TextView testnameot,timerot,tquesot,ansquesnumot,unanstxtvalot,ansmarvalot,uansmarvalot;
    /**
     * Read once in onCreate from shared preferences and the launching intent; noOfQues must parse
     * as an int, since every array and loop is sized from it.
     */
    String user_id_,quesID,noOfQues,examTimeq,subjectName;
    String qpageTitle;
    /**
     * Option flags: the listeners leave at most one of opA to opE true, and updateListValues turns
     * them into the stored letter. chbx mirrors the mark checkbox.
     */
    boolean opA = false, opB = false, opC = false, opD = false, opE = false, chbx = false;
    /**
     * Answer letter per question, where an empty string means unanswered; elements must stay
     * non-null because they are compared with equalsIgnoreCase and counted as empty strings.
     */
    String [] userOptions_;
    /**
     * 1 when the question is marked, else 0.
     */
    int [] markOptions_;
    /**
     * Split of marked questions: 1 in the first array means marked and answered, 1 in the second
     * means marked and unanswered. They are boxed so markCountOption can count them with
     * Collections.frequency.
     */
    Integer [] ansmarkOptions_,unansmarkOptions_;
    CountDownTimer countDownTimer;
    /**
     * Remaining exam time in milliseconds, overwritten on every tick.
     */
    long mTimeLeftInMillis;
    boolean timerunning;
    ApiInterfaces apiInterfaces_;
    /**
     * posval is the 1-based question number that checkbox listeners write to; it changes only when
     * a question's response arrives.
     */
    public int posval = 1,ansText = 0,nonansText = 0,ansmarktext = 0,nonansmarktext = 0;
    WebView webvques,webvop1,webvop2,webvop3,webvop4,webvop5;
    TextView triviaQuestion,titleot;
    Button buttonAot,buttonBot,buttonCot,buttonDot,buttonEot;
    List<Pojo> pojos,pojos1;
    Map<String, Integer> map;
    SharedPreferences sharedPreferences_;
    ProgressDialog progressDialog;
    TestActivityModel testActivityModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_page);

        // The secure flag keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // One dialog serves every request: it is shown before each question fetch and dismissed in
        // the callbacks.
        progressDialog = new ProgressDialog(this);

        //for sharedPreference
        sharedPreferences_ = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Both values default to "None" when the key is absent; a subject of "None" matches no
        // logo below, so the default logo is used.
        user_id_ = sharedPreferences_.getString("UserId","None");
        subjectName = sharedPreferences_.getString("SubjectName","None");

        Intent intent = getIntent();
        qpageTitle = intent.getStringExtra("qpageTitle");
        quesID = intent.getStringExtra("quesID");
        examTimeq = intent.getStringExtra("examTimeq");
        noOfQues = intent.getStringExtra("noOfQues");

        // A missing or non-numeric noOfQues extra fails here with a NumberFormatException before
        // any view is looked up.
        userOptions_ = new String[Integer.parseInt(noOfQues)];
        markOptions_ = new int[Integer.parseInt(noOfQues)];
        ansmarkOptions_ = new Integer[Integer.parseInt(noOfQues)];
        unansmarkOptions_ = new Integer[Integer.parseInt(noOfQues)];

        // Answers start as empty strings, which is exactly what ansCountOption counts as
        // unanswered.
        for (int p = 0; p < Integer.parseInt(noOfQues); p++) {
            userOptions_[p] = "";
        }
        for (int p = 0; p < Integer.parseInt(noOfQues); p++) {
            markOptions_[p] = 0;
        }
        // The boxed arrays start with null elements, so they are filled with 0 explicitly.
        for (int p = 0; p < Integer.parseInt(noOfQues); p++){
            ansmarkOptions_[p] = 0;
        }
        for (int p = 0; p < Integer.parseInt(noOfQues); p++){
            unansmarkOptions_[p] = 0;
        }

        backot = findViewById(R.id.backot);
        tnpscot = findViewById(R.id.tnpscot);
        testnameot = findViewById(R.id.testnameot);
        timerot = findViewById(R.id.timerot);
        tquesot = findViewById(R.id.tquesot);
        ansquesnumot = findViewById(R.id.ansquesnumot);
        unanstxtvalot = findViewById(R.id.unanstxtvalot);
        ansmarvalot = findViewById(R.id.ansmarvalot);
        uansmarvalot = findViewById(R.id.uansmarvalot);
        webvop1 = findViewById(R.id.webvop1);
        webvop2 = findViewById(R.id.webvop2);
        webvop3 = findViewById(R.id.webvop3);
        webvop4 = findViewById(R.id.webvop4);
        webvop5 = findViewById(R.id.webvop5);
        rvNumbersot = findViewById(R.id.rvNumbersot);
        webvrlques = findViewById(R.id.webvrlques);
        webvrlop1 = findViewById(R.id.webvrlop1);
        webvrlop2 = findViewById(R.id.webvrlop2);
        webvrlop3 = findViewById(R.id.webvrlop3);
        webvrlop4 = findViewById(R.id.webvrlop4);
        webvrlop5 = findViewById(R.id.webvrlop5);
        noofquesvalue = findViewById(R.id.noofquesvalue);
        webvques = findViewById(R.id.webvques);
        cbmques = findViewById(R.id.cbmques);
        cboa = findViewById(R.id.cboa);
        cbob = findViewById(R.id.cbob);
        cboc = findViewById(R.id.cboc);
        cbod = findViewById(R.id.cbod);
        cboe = findViewById(R.id.cboe);

        map = new HashMap<>();

        // The question view starts at the smallest scale with overview mode so wide HTML fits the
        // screen width; the option views use the same setup with a smaller default font.
        webvques.getSettings().setJavaScriptEnabled(true);
        webvques.setInitialScale(1);
        webvques.getSettings().setDefaultFontSize(45);
        webvques.getSettings().setUseWideViewPort(true);
        webvques.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webvques.getSettings().setLoadWithOverviewMode(true);

        webvop1.getSettings().setJavaScriptEnabled(true);
        webvop1.setInitialScale(1);
        webvop1.getSettings().setDefaultFontSize(12);
        webvop1.getSettings().setUseWideViewPort(true);
        webvop1.getSettings().setLoadWithOverviewMode(true);
        webvop1.getSettings().setTextSize(WebSettings.TextSize.NORMAL);

        webvop2.getSettings().setJavaScriptEnabled(true);
        webvop2.setInitialScale(1);
        webvop2.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webvop2.getSettings().setDefaultFontSize(12);
        webvop2.getSettings().setUseWideViewPort(true);
        webvop2.getSettings().setLoadWithOverviewMode(true);

        webvop3.getSettings().setJavaScriptEnabled(true);
        webvop3.setInitialScale(1);
        webvop3.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webvop3.getSettings().setDefaultFontSize(12);
        webvop3.getSettings().setUseWideViewPort(true);
        webvop3.getSettings().setLoadWithOverviewMode(true);

        webvop4.getSettings().setJavaScriptEnabled(true);
        webvop4.setInitialScale(1);
        webvop4.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webvop4.getSettings().setDefaultFontSize(12);
        webvop4.getSettings().setUseWideViewPort(true);
        webvop4.getSettings().setLoadWithOverviewMode(true);

        webvop5.getSettings().setJavaScriptEnabled(true);
        webvop5.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webvop5.setInitialScale(1);
        webvop5.getSettings().setUseWideViewPort(true);
        webvop5.getSettings().setLoadWithOverviewMode(true);

        // Subject names map to header logos; the lookup below matches the stored name exactly,
        // including case.
        map.put("Tamil", R.drawable.tamillogo2);
        map.put("English", R.drawable.englishlogo2);
        map.put("Mathematics", R.drawable.mathslogo2);
        map.put("Physcis", R.drawable.physicslogo2);
        map.put("Chemistry", R.drawable.chemistrylogo2);
        map.put("Zoology", R.drawable.zoologylogo2);
        map.put("Botany", R.drawable.botonylogo2);
        map.put("History", R.drawable.historylogo2);
        map.put("Commerce Tamil Medium", R.drawable.commercelogo2);
        map.put("Commerce English Medium", R.drawable.commercelogo2);
        map.put("Economics", R.drawable.economicslogo2);
        map.put("GK and Psychology", R.drawable.gklogo2);

        if (map != null && subjectName != null){
        Log.e("SubjName", subjectName);
        // A subject not in the map gives null and falls back to the default logo.
        Integer subjectLogo = map.get(subjectName);
        tnpscot.setImageResource(subjectLogo != null ? subjectLogo : R.drawable.tnpsc);
        } else {
            tnpscot.setImageResource(R.drawable.tnpsc);
        }

        // Grid labels run from "1" to n; onItemClick parses a label back into its question number.
        data = new String[Integer.parseInt(noOfQues)];
        for(int i = 0; i < Integer.parseInt(noOfQues); i++)
            data[i] = String.valueOf(i+1);

        // Marking touches only the mark arrays for posval; the stored answer is left unchanged.
        cbmques.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    chbx = true;
                    updateMarkQues( posval);
                    markCountOption();
                } else  {
                    chbx = false;
                    updateMarkQues( posval);
                    markCountOption();
                }
            }
        });

        // Each option box runs the same steps with its own letter. A tick unticks the others and
        // records its letter, and an untick clears the answer. Then the counters and the mark
        // split for posval are refreshed, because a mark moves between answered and unanswered
        // when the answer changes.
        cboa.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    // The other boxes are cleared first. Their listeners blank the answer, which
                    // is then set from this box, so only one box stays ticked and a restored
                    // answer is kept.
                    cbob.setChecked(false);
                    cboc.setChecked(false);
                    cbod.setChecked(false);
                    cboe.setChecked(false);
                    opA = true;
                    opB = false;
                    opC = false;
                    opD = false;
                    opE = false;
                    updateListValues( posval);
                    ansCountOption();
                    updateMarkQues( posval);
                    markCountOption();
                } else {
                    opA = false;
                    opB = false;
                    opC = false;
                    opD = false;
                    opE = false;
                    updateListValues( posval);
                    ansCountOption();
                    updateMarkQues( posval);
                    markCountOption();
                }
            }
        });

        cbob.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    cboa.setChecked(false);
                    cboc.setChecked(false);
                    cbod.setChecked(false);
                    cboe.setChecked(false);
                    opA = false;
                    opB = true;
                    opC = false;
                    opD = false;
                    opE = false;
                    updateListValues( posval);
                    ansCountOption();
                    updateMarkQues( posval);
                    markCountOption();
                } else {
                    opA = false;
                    opB = false;
                    opC = false;
                    opD = false;
                    opE = false;
                    updateListValues( posval);
                    ansCountOption();
                    updateMarkQues( posval);
                    markCountOption();
                }
            }
        });

        cboc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    cboa.setChecked(false);
                    cbob.setChecked(false);
                    cbod.setChecked(false);
                    cboe.setChecked(false);
                    opA = false;
                    opB = false;
                    opC = true;
                    opD = false;
                    opE = false;
                    updateListValues( posval);
                    ansCountOption();
                    updateMarkQues( posval);
                    markCountOption();
                } else {
                    opA = false;
                    opB = false;
                    opC = false;
                    opD = false;
                    opE = false;
                    updateListValues( posval);
                    ansCountOption();
                    updateMarkQues( posval);
                    markCountOption();
                }
            }
        });

        cbod.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    cboa.setChecked(false);
                    cbob.setChecked(false);
                    cboc.setChecked(false);
                    cboe.setChecked(false);
                    opA = false;
                    opB = false;
                    opC = false;
                    opD = true;
                    opE = false;
                    updateListValues( posval);
                    ansCountOption();
                    updateMarkQues( posval);
                    markCountOption();
                } else {
                    opA = false;
                    opB = false;
                    opC = false;
                    opD = false;
                    opE = false;
                    updateListValues( posval);
                    ansCountOption();
                    updateMarkQues( posval);
                    markCountOption();
                }
            }
        });

        cboe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    cboa.setChecked(false);
                    cbob.setChecked(false);
                    cboc.setChecked(false);
                    cbod.setChecked(false);
                    opA = false;
                    opB = false;
                    opC = false;
                    opD = false;
                    opE = true;
                    updateListValues( posval);
                    ansCountOption();
                    updateMarkQues( posval);
                    markCountOption();
                } else {
                    opA = false;
                    opB = false;
                    opC = false;
                    opD = false;
                    opE = false;
                    updateListValues( posval);
                    ansCountOption();
                    updateMarkQues( posval);
                    markCountOption();
                }
            }
        });

        // Shows the total question count exactly as passed in the intent.
        tquesot.setText(noOfQues);
        testnameot.setText(qpageTitle);
        //setting up layout manager
        rvNumbersot.setLayoutManager(new GridLayoutManager(this, 5));

        //for adapter
        testRecyclerViewAdapter = new TestRecyclerViewAdapter(this, data);
        testRecyclerViewAdapter.setClickListener(this);
        //assign adapter
        rvNumbersot.setAdapter(testRecyclerViewAdapter);

        progressDialog.setMessage("Loading!...");
        progressDialog.show();
        // The request is asynchronous, so the calls below run before the response arrives. They
        // act on question 1 with no flag set, which leaves question 1 unanswered and unmarked and
        // every box clear.
        getQuestionsList(quesID,user_id_,String.valueOf(1));
        updateListValues(posval);
        checklistValidate(posval);
        updateMarkQues(posval);
        checkcb(posval);

        // The countdown starts when the screen is created, without waiting for the first question.
        Calltimer(examTimeq);
    }

    /**
     * Fetches the full question list. The progress dialog is dismissed only when a body arrives,
     * and the body is not read; a failure also shows a toast.
     */
    public void getQAResult(){
        apiInterfaces_ = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<List<Pojo>> call = apiInterfaces_.getQAList();
        call.enqueue(new Callback<List<Pojo>>() {
            @Override
            public void onResponse(Call<List<Pojo>> call, Response<List<Pojo>> response) {
                if (response.body() != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<List<Pojo>> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(),"Oops try again!....", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * index is the 1-based question number as a string; it must parse to a value from 1 to
     * noOfQues, because it becomes posval and indexes the arrays.
     */
    public void getQuestionsList(String quesID,String user_id,String index){
        Log.e("UUID",index);
        apiInterfaces_ = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<List<Pojo>> call = apiInterfaces_.getQuestionDetails(quesID,user_id,index);
        call.enqueue(new Callback<List<Pojo>>() {
            @Override
            public void onResponse(Call<List<Pojo>> call, Response<List<Pojo>> response) {
                // Only the first element of the body is used; a null body leaves posval and the
                // checkboxes on the previous question.
                pojos = response.body();
                if (pojos != null) {

                    // posval moves to the new question only here, so option changes made while a
                    // request is pending still apply to the previous question.
                    posval = Integer.parseInt(index);

                    noofquesvalue.setText(pojos.get(0).getQnum());
                    Log.e("O5C",pojos.get(0).getOptionE()+"K");
                    System.out.println(pojos.get(0).getOptionE());
                    // Every inline 12pt font size in the question HTML is replaced with 28pt by
                    // plain text substitution.
                    if (pojos.get(0).getQues().contains("font-size: 12pt")){
                        pojos.get(0).setQues(pojos.get(0).getQues().replace("font-size: 12pt","font-size: 28pt"));
                    }
                    // Each part is loaded as UTF-8 HTML with an empty base URL.
                    webvques.loadDataWithBaseURL("", pojos.get(0).getQues(), "text/html", "UTF-8", "");
                    webvop1.loadDataWithBaseURL("", pojos.get(0).getOptionA(), "text/html", "UTF-8", "");
                    webvop2.loadDataWithBaseURL("", pojos.get(0).getOptionB(), "text/html", "UTF-8", "");
                    webvop3.loadDataWithBaseURL("", pojos.get(0).getOptionC(), "text/html", "UTF-8", "");
                    webvop4.loadDataWithBaseURL("", pojos.get(0).getOptionD(), "text/html", "UTF-8", "");

                    // An option E of "None" in any letter case means the question has four
                    // options; any other option E is loaded.
                    if (!pojos.get(0).getOptionE().equalsIgnoreCase("None")){
                        webvop5.loadDataWithBaseURL("", pojos.get(0).getOptionE(), "text/html", "UTF-8", "");
                    }

                    // Options A to D are always shown; option E is shown under the same condition
                    // as its load above and hidden otherwise.
                    webvrlop1.setVisibility(View.VISIBLE);
                    webvrlop2.setVisibility(View.VISIBLE);
                    webvrlop3.setVisibility(View.VISIBLE);
                    webvrlop4.setVisibility(View.VISIBLE);

                    if (!pojos.get(0).getOptionE().equalsIgnoreCase("None")) {
                        webvrlop5.setVisibility(View.VISIBLE);
                    } else {
                        webvrlop5.setVisibility(View.GONE);
                    }

                    // Restores the stored mark and then the answer for this question into the
                    // checkboxes, so the answer listeners see this question's mark; then refreshes
                    // both counters.
                    checkcb(posval);
                    checklistValidate(posval);
                    ansCountOption();
                    markCountOption();
                }  else {
                    Toast.makeText(getApplicationContext(),"Oops try again!...", Toast.LENGTH_SHORT).show();
                }
                // The dialog is dismissed whether the body was present or null.
                progressDialog.dismiss();
                String op = String.valueOf(userOptions_[0]);
                Log.e("UOP",op);
            }

            @Override
            public void onFailure(Call<List<Pojo>> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(),"Oops try again!....", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // The label is parsed rather than the position used directly; with the labels built in
        // onCreate the result is position + 1.
        int questionNumber = Integer.valueOf(testRecyclerViewAdapter.getItem(position));
        progressDialog.setMessage("Loading!...");
        progressDialog.show();
        getQuestionsList(quesID,user_id_,String.valueOf(questionNumber));
    }
    /**
     * examTime is a whole number of minutes; for example "90" becomes 5,400,000 ms. The timer
     * ticks every second, and on finish it only clears timerunning.
     */
    private void Calltimer(String examTime) {
        mTimeLeftInMillis = TimeUnit.MINUTES.toMillis(Long.parseLong(examTime));

        countDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDown();
            }

            @Override
            public void onFinish() {
                timerunning = false;
            }
        }.start();

        timerunning = true;
    }

    private void updateCountDown() {
        // The cast applies to whole seconds before the divisions. For example, 5,399,400 ms gives
        // 5399 s, which is 1 hour, 89 % 60 = 29 minutes and 59 seconds, shown as 01:29:59.
        int hours = (int)(mTimeLeftInMillis/1000)/60/ 60;
        int minutes = (int)(mTimeLeftInMillis/1000)/60 % 60;
        int seconds = (int)(mTimeLeftInMillis/1000)%60;

        // Uses the default locale, so the digits follow the device's locale.
        String timeleftText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours,minutes,seconds);
        timerot.setText(timeleftText);
    }

    //QuesMaskFunctions
    public void updateMarkQues(int posvalget) {
        // Keeps the mark split for question posvalget in step with its answer. When the question
        // is marked, exactly one split entry is 1, chosen by whether an answer is stored. For
        // example, marking unanswered question 4 sets the unanswered entry [3] to 1; choosing B
        // then reruns this method and moves the 1 to the answered entry.
        if (chbx) {
            markOptions_[posvalget - 1] = 1;
            if (userOptions_[posvalget - 1].equalsIgnoreCase("")) {
                unansmarkOptions_[posvalget - 1] = 1;
                ansmarkOptions_[posvalget - 1] = 0;
            } else {
                ansmarkOptions_[posvalget - 1] = 1;
                unansmarkOptions_[posvalget - 1] = 0;
            }
        } else {
            // Unmarking clears only the split entry that matches the current answer state; the
            // option listeners rerun this method after every answer change, so the other entry is
            // already 0.
            markOptions_[posvalget - 1] = 0;
            if (userOptions_[posvalget - 1].equalsIgnoreCase("")) {
                unansmarkOptions_[posvalget - 1] = 0;
            } else {
                ansmarkOptions_[posvalget - 1] = 0;
            }
        }
    }
    //UpdateAnswer
    public void updateListValues(int posvalget) {
        Log.e("OPOO", String.valueOf(posval));
        // Flags are checked in order from A to E; with none set the answer becomes empty, which is
        // how an untick clears it.
        if (opA) {
            userOptions_[posvalget - 1] = "A";
        } else if (opB) {
            userOptions_[posvalget - 1] = "B";
        } else if (opC) {
            userOptions_[posvalget - 1] = "C";
        } else if (opD) {
            userOptions_[posvalget - 1] = "D";
        } else if (opE) {
            userOptions_[posvalget - 1] = "E";
        } else {
            userOptions_[posvalget - 1] = "";
        }
    }

    public void checkcb(int posvalget){
        // setChecked fires the mark listener only when the state changes, and that listener writes
        // to posval rather than posvalget. Callers therefore set posval first, as onCreate and
        // getQuestionsList do.
        if (markOptions_[posvalget - 1] == 1){
            cbmques.setChecked(true);
        } else if(markOptions_[posvalget - 1] == 0){
            cbmques.setChecked(false);
        }
    }
    public void checklistValidate(int posvalget) {
        // Restores a stored answer into the option boxes. Each setChecked that changes a box fires
        // its listener against posval, so the entry is briefly blanked and then rewritten. For
        // example, moving from a question answered A to one stored as C, unticking A blanks the
        // entry and ticking C writes C back. Letters are compared ignoring case.
        if (userOptions_[posvalget - 1].equalsIgnoreCase("A")) {
            cboa.setChecked(true);
            cbob.setChecked(false);
            cboc.setChecked(false);
            cbod.setChecked(false);
            cboe.setChecked(false);
        } else if (userOptions_[posvalget - 1].equalsIgnoreCase("B")) {
            cboa.setChecked(false);
            cbob.setChecked(true);
            cboc.setChecked(false);
            cbod.setChecked(false);
            cboe.setChecked(false);
        } else if (userOptions_[posvalget - 1].equalsIgnoreCase("C")) {
            cboa.setChecked(false);
            cbob.setChecked(false);
            cboc.setChecked(true);
            cbod.setChecked(false);
            cboe.setChecked(false);
        } else if (userOptions_[posvalget - 1].equalsIgnoreCase("D")) {
            cboa.setChecked(false);
            cbob.setChecked(false);
            cboc.setChecked(false);
            cbod.setChecked(true);
            cboe.setChecked(false);
        } else if (userOptions_[posvalget - 1].equalsIgnoreCase("E")) {
            cboa.setChecked(false);
            cbob.setChecked(false);
            cboc.setChecked(false);
            cbod.setChecked(false);
            cboe.setChecked(true);
        } else if (userOptions_[posvalget - 1].equalsIgnoreCase("") |  userOptions_[posvalget - 1]== null) {
            cboa.setChecked(false);
            cbob.setChecked(false);
            cboc.setChecked(false);
            cbod.setChecked(false);
            cboe.setChecked(false);
        }
    }
    public void ansCountOption(){
        // Unanswered is the number of empty entries and answered is the rest; for example, 10
        // questions with 7 empty show 3 answered and 7 unanswered.
        int unanswered = Collections.frequency(Arrays.asList(userOptions_), "");
        int answered = Integer.parseInt(noOfQues) - unanswered;
        ansquesnumot.setText(String.valueOf(answered));
        unanstxtvalot.setText(String.valueOf(unanswered));
    }
    public void markCountOption(){
        // The literal 1 is boxed to Integer, so each count is the number of entries equal to 1 in
        // that split array.
        int answeredMarked = Collections.frequency(Arrays.asList(ansmarkOptions_), 1);
        int unansweredMarked = Collections.frequency(Arrays.asList(unansmarkOptions_), 1);
        ansmarvalot.setText(String.valueOf(answeredMarked));
        uansmarvalot.setText(String.valueOf(unansweredMarked));
    }
}
