/*
 * Runs a timed multiple-choice exam screen. It loads one question at a time from the server by
 * number, shows the question and up to five options as HTML in web views, and keeps each
 * question's chosen letter, review mark and grid color in parallel arrays indexed by question
 * number minus one. posval names the question on screen: the option and review checkbox listeners
 * write into its slot, recolor the number grid and refresh the answered and marked totals. The
 * previous and next buttons and grid taps each call getQuestionsList, whose reply moves posval and
 * then restores the checkboxes from the arrays. A countdown sized from the intent's minute count
 * runs alongside, and when it ends, or the user confirms from the back key, the toolbar image or
 * the end button, getUpdateQAns sends every answer and mark and opens the result screen.
 */
package com.bravozo.tca;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravozo.tca.AdapterClass.DemoTestClass;
import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
 * One instance holds all exam state in the fields below. It receives grid taps through
 * onItemClick; the buttons and checkboxes get their own anonymous listeners in onCreate.
 */
public class TestPageActivitySample extends AppCompatActivity implements DemoTestClass.ItemClickListener,View.OnClickListener {


    //retrofit2
     ApiInterfaces apiInterfaces_;
     TextView testnameot,timerot,tquesot,ansquesnumot,unanstxtvalot,ansmarvalot,uansmarvalot,noofquesvalue;
     ImageView backot,tnpscot;
     WebView webvques,webvop1,webvop2,webvop3,webvop4,webvop5;
     DemoTestClass demoTestClass;
     CountDownTimer countDownTimer;
     /**
      * Milliseconds still to run; each tick overwrites it and updateCountDown formats it.
      */
     long mTimeLeftInMillis;
     /**
      * True from countDownTimer.start() until onFinish runs.
      */
     boolean  timerunning;
     RecyclerView rvNumbersot;
     RelativeLayout webvrlques,webvrlop1,webvrlop2,webvrlop3,webvrlop4,webvrlop5;
     Toolbar tbtp;
     CheckBox cbmques,cboa,cbob,cboc,cbod,cboe;
     Button ende,prebut,postbut;
     ScrollView scrollView;
     LinearLayout exam_layout;
     /**
      * One flag per option for the question on screen, and at most one is true once a listener
      * returns. An option listener that sees any flag already true treats the tick as a switch
      * from another option, or as a restore, and unticks the other boxes. With no flag true it is
      * a first pick and only sets its own flag.
      */
     boolean opA=false,opB=false,opC=false,opD=false,opE=false;
     List<Pojo> pojos;
     /**
      * data holds the grid labels "1" to n. colorOptions_ holds each question's grid color: blue
      * for unanswered and unmarked, green for answered and unmarked, yellow for marked but
      * unanswered, and red for marked and answered.
      */
     String data[],colorOptions_[];
     /**
      * Chosen letter per question, "" when none. ansCountOption counts the "" entries, and
      * getUpdateQAns sends the whole array in question order.
      */
     String userOptions_[];
     /**
      * These are Integer rather than int so that Arrays.asList gives a List<Integer> that
      * Collections.frequency can count; an int[] would give a one-element list holding the array.
      * ansmarkOptions_ is 1 for marked and answered, and unansmarkOptions_ is 1 for marked but
      * unanswered.
      */
     Integer ansmarkOptions_[],unansmarkOptions_[];
     /**
      * 1 when the review box is ticked for that question, else 0. It is sent with the answers, and
      * checkcb reads it back to restore the box.
      */
     int markOptions_[];
     /**
      * Values from the launching intent. noOfQues is parsed with Integer.parseInt in many places,
      * so it must hold a plain whole number.
      */
     String qpageTitle,noOfQues,subjectName,quesID,quesname,testtypec;
     CommonClass commonClass;
     ProgressDialog progressDialog;
     SharedPreferences.Editor editor;
     SharedPreferences sharedPreferences_;
     String imagepvalue;
    /**
     * Formats the exam start and end times as year/month/day followed by 24-hour time, using the
     * default locale and time zone.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    /**
     * The switch has no cases, so any click delivered here does nothing. The buttons use the
     * listeners set in onCreate instead.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }

    }


    /**
     * Subject name to logo drawable id, filled in onCreate. A lookup must use the exact key
     * spellings given there.
     */
    Map<String, Integer> map;
    /**
     * Filled from the submit reply's getNoOFQUES and handed to the result screen as anCorrect.
     */
    String user_id_,uACorrect="";
    String examTimeq;
    /**
     * Mirrors the review box for the question on screen. updateMarkQues reads this flag, not the
     * box, so the box listener and checkcb set it before any call to updateMarkQues.
     */
    boolean chbx=false;
    /**
     * posval is the 1-based number of the question on screen and the slot every listener writes
     * into; only a question reply changes it. chva only counts updateMarkQues calls for the log.
     */
    public int posval=1,chva=0;
    /**
     * Exam id taken from the first item of each question reply and sent on submit. It stays ""
     * until a question has loaded.
     */
    String eid="";
    /**
     * eidValue comes from the intent and goes with every question request and to the result
     * screen. testst and testet hold the formatted start and end times.
     */
    String eidValue="",testst,testet;
    /**
     * Becomes 1 when a submit reply arrives, which stops the timer's onFinish from raising its
     * dialog.
     */
    int exitValue=0;




    /**
     * The number of the question last loaded. It is set when a question's reply arrives, and the
     * previous and next buttons step from it.
     */
    int quesGlobalnum=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_page);
        //window to disable screen capture
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        commonClass=new CommonClass();
        progressDialog=new ProgressDialog(this);
        //record start of exam
        // The start time is taken here, once per activity instance, and sent as the exam start.
        testst=sdf.format(new Timestamp(System.currentTimeMillis()));

        //get Shared Preference Values
        sharedPreferences_ = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Falls back to "None" when no user is stored, the same value logoutStat writes on logout.
        user_id_ = sharedPreferences_.getString("UserId","None");
        subjectName = sharedPreferences_.getString("SubjectName","None");


        //Exam Page Initialization
        scrollView=(ScrollView)findViewById(R.id.scvtl);
        backot=(ImageView)findViewById(R.id.backot);
        tnpscot=(ImageView)findViewById(R.id.tnpscot);
        testnameot=(TextView)findViewById(R.id.testnameot);
        timerot=(TextView)findViewById(R.id.timerot);
        tquesot=(TextView)findViewById(R.id.tquesot);
        ansquesnumot=(TextView)findViewById(R.id.ansquesnumot);
        unanstxtvalot=(TextView)findViewById(R.id.unanstxtvalot);
        ansmarvalot=(TextView)findViewById(R.id.ansmarvalot);
        uansmarvalot=(TextView)findViewById(R.id.uansmarvalot);
        webvop1=(WebView)findViewById(R.id.webvop1);
        webvop2=(WebView)findViewById(R.id.webvop2);
        webvop3=(WebView)findViewById(R.id.webvop3);
        webvop4=(WebView)findViewById(R.id.webvop4);
        webvop5=(WebView)findViewById(R.id.webvop5);
        rvNumbersot=(RecyclerView)findViewById(R.id.rvNumbersot);
        webvrlques=(RelativeLayout)findViewById(R.id.webvrlques);
        webvrlop1=(RelativeLayout)findViewById(R.id.webvrlop1);
        webvrlop2=(RelativeLayout)findViewById(R.id.webvrlop2);
        webvrlop3=(RelativeLayout)findViewById(R.id.webvrlop3);
        webvrlop4=(RelativeLayout)findViewById(R.id.webvrlop4);
        webvrlop5=(RelativeLayout)findViewById(R.id.webvrlop5);
        noofquesvalue=(TextView)findViewById(R.id.noofquesvalue);
        webvques=(WebView)findViewById(R.id.webvques);
        cbmques=(CheckBox)findViewById(R.id.cbmques);
        cboa=(CheckBox)findViewById(R.id.cboa);
        cbob=(CheckBox)findViewById(R.id.cbob);
        cboc=(CheckBox)findViewById(R.id.cboc);
        cbod=(CheckBox)findViewById(R.id.cbod);
        cboe=(CheckBox)findViewById(R.id.cboe);
        tbtp=(Toolbar)findViewById(R.id.tbtp);
        setSupportActionBar(tbtp);
        tbtp.inflateMenu(R.menu.profile_menu);
        ende=(Button)findViewById(R.id.ende);
        prebut=(Button)findViewById(R.id.prebut);
        postbut=(Button)findViewById(R.id.postbut);
        map=new HashMap<>();
        // The question view loads the full page width (wide viewport, overview mode, scale 1) with
        // a default font size of 45. The option views keep their own width at size 12. JavaScript
        // is enabled in every view so scripts inside the served HTML can run.
        webvques.getSettings().setJavaScriptEnabled(true);
        webvques.setInitialScale(1);
        webvques.getSettings().setDefaultFontSize(45);
        webvques.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webvques.getSettings().setUseWideViewPort(true);
        webvques.getSettings().setLoadWithOverviewMode(true);
        webvop1.getSettings().setJavaScriptEnabled(true);
        webvop1.getSettings().setDefaultFontSize(12);
        webvop1.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webvop1.getSettings().setUseWideViewPort(false);
        webvop1.getSettings().setLoadWithOverviewMode(true);
        webvop2.getSettings().setJavaScriptEnabled(true);
        webvop2.getSettings().setDefaultFontSize(12);
        webvop2.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webvop2.getSettings().setUseWideViewPort(false);
        webvop2.getSettings().setLoadWithOverviewMode(true);
        webvop3.getSettings().setJavaScriptEnabled(true);
        webvop3.getSettings().setDefaultFontSize(12);
        webvop3.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webvop3.getSettings().setUseWideViewPort(false);
        webvop3.getSettings().setLoadWithOverviewMode(true);
        webvop4.getSettings().setJavaScriptEnabled(true);
        webvop4.getSettings().setDefaultFontSize(12);
        webvop4.getSettings().setUseWideViewPort(false);
        webvop4.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webvop4.getSettings().setLoadWithOverviewMode(true);
        webvop5.getSettings().setJavaScriptEnabled(true);
        webvop5.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webvop5.getSettings().setUseWideViewPort(false);
        webvop5.getSettings().setLoadWithOverviewMode(true);
        // Keys must match the subject names exactly as written here, including their spelling and
        // spaces.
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


        //Exam Details Page Intialization
        Intent i = getIntent();
        // Each value below is read once here. The title must contain a "/" with text after it,
        // because index 1 of the split is read; for example "Group / Paper 2" gives "Paper 2".
        qpageTitle = i.getStringExtra("qpageTitle");
         Log.e("qpt",qpageTitle);

        String examval=qpageTitle.split("/")[1].trim();
        quesID = i.getStringExtra("quesID");
        examTimeq=i.getStringExtra("examTimeq");
        noOfQues=i.getStringExtra("noOfQues");
        eidValue=i.getStringExtra("eidValue");
        testtypec=i.getStringExtra("testype");
        quesname=i.getStringExtra("quesname");
        imagepvalue=i.getStringExtra("imagepvalue");

        // noOfQues sizes every per-question array. Text that is not a whole number makes parseInt
        // throw here, before the screen shows anything.
        userOptions_=new String[Integer.parseInt(noOfQues)];
        markOptions_=new int[Integer.parseInt(noOfQues)];
        ansmarkOptions_=new Integer[Integer.parseInt(noOfQues)];
        unansmarkOptions_=new Integer[Integer.parseInt(noOfQues)];
        colorOptions_=new String[Integer.parseInt(noOfQues)];
        // Every question starts unanswered, unmarked and blue, so the totals start at 0 answered
        // and n unanswered.
        for(int a=0;a<Integer.parseInt(noOfQues);a++){
            userOptions_[a]="";
            markOptions_[a]=0;
            ansmarkOptions_[a]=0;
            unansmarkOptions_[a]=0;
            colorOptions_[a]="blue";
        }

        exam_layout=(LinearLayout)findViewById(R.id.exam_layout);
        // The icon address is the common base URL followed by the intent's image value, resized to
        // 170 by 170 pixels.
        Glide.with(getApplicationContext()).load(commonClass.getIconURL()+imagepvalue).apply(new RequestOptions().override(170, 170)).into(tnpscot);

        // Label j+1 sits at index j, so onItemClick can parse a label straight back into a
        // question number.
        data = new String[Integer.parseInt(noOfQues)];
        for (int j = 0; j < Integer.parseInt(noOfQues); j++) {
            data[j] = String.valueOf(j + 1);
        }

        // The review box listener. Both branches differ only in the value given to chbx. This also
        // fires when checkcb changes the box during a question load, and by then posval already
        // points at the new question.
        cbmques.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (b == true) {
                    chbx = true;
                    // updateMarkQues recolors slot posval from chbx and the stored answer, and
                    // markCountOption then recounts the marked totals from the updated arrays.
                    updateMarkQues(posval);
                    markCountOption();
                } else {
                    chbx = false;
                    updateMarkQues(posval);
                    markCountOption();
                }

            }
        });

        // Listener for option A; the B to E listeners repeat it with their own letter. Checking a
        // box when another option is already set goes through the switch branch. A first pick sets
        // only the flag. Unchecking clears the answer.
        cboa.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {

                    // A flag is already true, either because another option is chosen or because
                    // checklistValidate set opA just before ticking this box during a restore.
                    if (opA | opB | opC | opD | opE) {


                        // Each setChecked(false) that really unticks a box runs that box's
                        // listener. Its else branch clears every flag and sets this slot to "" and
                        // blue, and the lines below then write "A" back.
                        cbob.setChecked(false);
                        cboc.setChecked(false);
                        cbod.setChecked(false);
                        cboe.setChecked(false);
                        userOptions_[posval - 1] = "A";
                        // Set to 1 even when the question is unmarked. updateMarkQues right after
                        // sets it back to 0 when chbx is false.
                        ansmarkOptions_[posval - 1] = 1;
                        unansmarkOptions_[posval - 1] = 0;
                        updateMarkQues(posval);
                        markCountOption();
                        ansCountOption();
                        // Sets opA true again and leaves A as the only ticked box. setChecked with
                        // a box's current state fires no listener, so this does not recurse a
                        // second time.
                        checklistValidate(posval);
                    } else {

                        // No option was set, so only the flag changes. updateListValues writes "A"
                        // and green, and updateMarkQues then turns green into red if the question
                        // is marked.
                        opA = true;
                        opB = false;
                        opC = false;
                        opD = false;
                        opE = false;
                        updateListValues(posval);
                        ansCountOption();
                        updateMarkQues(posval);
                        markCountOption();
                    }
                } else {
                    // Clearing every flag makes updateListValues blank the answer. This path also
                    // runs when another option's listener unticks A, just before that option
                    // writes its own letter.
                    opA = false;
                    opB = false;
                    opC = false;
                    opD = false;
                    opE = false;
                    updateListValues(posval);
                    ansCountOption();
                    updateMarkQues(posval);
                    markCountOption();
                }
            }
        });

        // Same as option A, with "B".
        cbob.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {
                    // Example: question 3 shows A ticked, with opA true and userOptions_[2] = "A",
                    // and the user taps B. This branch runs. cboa.setChecked(false) clears the
                    // flags and sets slot 2 to "" and blue. Slot 2 then becomes "B",
                    // updateMarkQues makes it green or red, and checklistValidate sets opB.
                    if (opA | opB | opC | opD | opE) {



                        cboa.setChecked(false);
                        cboc.setChecked(false);
                        cbod.setChecked(false);
                        cboe.setChecked(false);
                        // Written after the other boxes are unticked, because each of their
                        // listeners blanks this slot.
                        userOptions_[posval - 1] = "B";
                        ansmarkOptions_[posval - 1] = 1;
                        unansmarkOptions_[posval-1]=0;
                        updateMarkQues(posval);
                        markCountOption();
                        ansCountOption();
                        checklistValidate(posval);
                    } else {
                        // First pick: updateListValues writes "B" from the flag, and
                        // updateMarkQues adjusts the color for the review mark.
                        opA = false;
                        opB = true;
                        opC = false;
                        opD = false;
                        opE = false;
                        updateListValues(posval);
                        ansCountOption();
                        updateMarkQues(posval);
                        markCountOption();
                    }
                } else {
                    // Clears the answer. This also runs when another option takes over from B.
                    opA = false;
                    opB = false;
                    opC = false;
                    opD = false;
                    opE = false;
                    updateListValues(posval);
                    ansCountOption();
                    updateMarkQues(posval);
                    markCountOption();
                }
            }
        });

        // Same as option A, with "C".
        cboc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {
                    if (opA | opB | opC | opD | opE) {

                        cboa.setChecked(false);
                        cbob.setChecked(false);
                        cbod.setChecked(false);
                        cboe.setChecked(false);
                        // Written after the other boxes are unticked, because each of their
                        // listeners blanks this slot.
                        userOptions_[posval - 1] =  "C";
                        ansmarkOptions_[posval - 1] = 1;
                        unansmarkOptions_[posval-1]=0;
                        updateMarkQues(posval);
                        markCountOption();
                        ansCountOption();
                        checklistValidate(posval);
                    } else {
                        // First pick: updateListValues writes "C" from the flag.
                        opA = false;
                        opB = false;
                        opC = true;
                        opD = false;
                        opE = false;
                        updateListValues(posval);
                        ansCountOption();
                        updateMarkQues(posval);
                        markCountOption();
                    }
                } else {
                    // Clears the answer. This also runs when another option takes over from C.
                    opA = false;
                    opB = false;
                    opC = false;
                    opD = false;
                    opE = false;
                    updateListValues(posval);
                    ansCountOption();
                    updateMarkQues(posval);
                    markCountOption();
                }
            }
        });

        // Same as option A, with "D".
        cbod.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {
                    if (opA | opB | opC | opD | opE) {
                        cboa.setChecked(false);
                        cboc.setChecked(false);
                        cbob.setChecked(false);
                        cboe.setChecked(false);
                        // Written after the other boxes are unticked, because each of their
                        // listeners blanks this slot.
                        userOptions_[posval - 1] = "D";
                        ansmarkOptions_[posval - 1] = 1;
                        unansmarkOptions_[posval - 1] = 0;
                        updateMarkQues(posval);
                        markCountOption();
                        ansCountOption();
                        checklistValidate(posval);
                    } else {
                        // First pick: updateListValues writes "D" from the flag.
                        opA = false;
                        opB = false;
                        opC = false;
                        opD = true;
                        opE = false;
                        updateListValues(posval);
                        ansCountOption();
                        updateMarkQues(posval);
                        markCountOption();
                    }
                } else {
                    // Clears the answer. This also runs when another option takes over from D.
                    opA = false;
                    opB = false;
                    opC = false;
                    opD = false;
                    opE = false;
                    updateListValues(posval);
                    ansCountOption();
                    updateMarkQues(posval);
                    markCountOption();
                }
            }
        });

        // Same as option A, with "E". The fifth row is hidden when the loaded question has no
        // fifth option.
        cboe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {

                    if (opA | opB | opC | opD | opE) {

                        cboa.setChecked(false);
                        cboc.setChecked(false);
                        cbod.setChecked(false);
                        cbob.setChecked(false);
                        // Written after the other boxes are unticked, because each of their
                        // listeners blanks this slot.
                        userOptions_[posval - 1] = "E";
                        ansmarkOptions_[posval - 1] = 1;
                        unansmarkOptions_[posval - 1] = 0;
                        updateMarkQues(posval);
                        markCountOption();
                        ansCountOption();
                        checklistValidate(posval);
                    } else {
                        // First pick: updateListValues writes "E" from the flag.
                        opA = false;
                        opB = false;
                        opC = false;
                        opD = false;
                        opE = true;
                        updateListValues(posval);
                        ansCountOption();
                        updateMarkQues(posval);
                        markCountOption();
                    }

                } else {
                    // Clears the answer. This also runs when another option takes over from E.
                    opA = false;
                    opB = false;
                    opC = false;
                    opD = false;
                    opE = false;
                    updateListValues(posval);
                    ansCountOption();
                    updateMarkQues(posval);
                    markCountOption();
                }
            }
        });




        // The total is shown as given in the intent.
        tquesot.setText(noOfQues);
        testnameot.setText(qpageTitle);
        // Five grid cells per row, so for example 23 questions fill four full rows and three cells
        // of a fifth.
        rvNumbersot.setLayoutManager(new GridLayoutManager(this, 5));
        // The adapter gets colorOptions_ itself. Later color changes build a new adapter over the
        // same arrays and set it again.
        demoTestClass = new DemoTestClass(this, data,colorOptions_);
        demoTestClass.setClickListener(this);
        rvNumbersot.setAdapter(demoTestClass);

        progressDialog.setMessage("Loading!...");
        progressDialog.show();

        // The first request is for question 1, and the timer starts right away rather than waiting
        // for the reply.
        getQuestionsList(quesID,user_id_,String.valueOf(1),testtypec);
        // examTimeq must be a whole number of minutes.
        Calltimer(examTimeq);


        // The toolbar back image, the end button and the device back key all show the same confirm
        // dialog before submitting.
        backot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(TestPageActivitySample.this)
                        .setTitle("Test Status")
                        .setMessage("Give confirm to complete the test");

                alertDialog.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        progressDialog.setMessage("Loading!...");
                        progressDialog.show();
                        // On a reply with a body, getUpdateQAns opens the result screen and closes
                        // this one. On failure only the progress dialog closes and the exam goes
                        // on.
                        getUpdateQAns();

                    }
                });
                // Cancel does nothing beyond closing the dialog, so the exam and timer carry on.
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialog.create().show();
            }
        });

        prebut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog.setMessage("Loading!...");
                progressDialog.show();
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                // quesGlobalnum only moves when a reply arrives, so taps made before then all ask
                // for the same number. getQuestionsList hides this button on question 1, so after
                // a load it never asks for question 0.
                getQuestionsList(quesID,user_id_,String.valueOf(quesGlobalnum-1),testtypec);

            }
        });

        postbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog.setMessage("Loading!...");
                progressDialog.show();
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                // getQuestionsList hides this button on the last question, so after a load it
                // never asks for n+1.
                getQuestionsList(quesID,user_id_,String.valueOf(quesGlobalnum+1),testtypec);

            }
        });

        ende.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(TestPageActivitySample.this)
                        .setTitle("Test Status")
                        .setMessage("Give confirm to complete the test");

                alertDialog.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        progressDialog.setMessage("Loading!...");
                        progressDialog.show();
                        // Same submit path as the toolbar image.
                        getUpdateQAns();
                    }
                });
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialog.create().show();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity only closes through a completed
        // submit or the logout path. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(TestPageActivitySample.this)
                    .setTitle("Test Status")
                    .setMessage("Give confirm to complete the test");

            alertDialog.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    progressDialog.setMessage("Loading!...");
                    progressDialog.show();
                    // Same submit path as the toolbar image and the end button.
                    getUpdateQAns();
                }
            });
            alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alertDialog.create().show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Requests one question by its 1-based number, given as a string, together with the exam id
     * eidValue and the test type. All screen changes happen in the reply, so posval and the arrays
     * still refer to the old question until it arrives. Callers show progressDialog first, and
     * both callbacks dismiss it.
     */
    public void getQuestionsList( final String quesId,final String mobileId,final String quesnum,final String testtype) {
        Log.e("f10","getQuestionsList");

        Log.e("QEID",eidValue);

        Log.e("TestType",testtype);
        // A fresh interface is created from the shared Retrofit client on each call; the call runs
        // off the main thread, and its callbacks come back on the main thread.
        apiInterfaces_ = ApiClient.getApiClient().create(ApiInterfaces.class);
        apiInterfaces_.getQuestionDetailsWithEid(quesId, mobileId,quesnum,eidValue,testtype).enqueue(new Callback<List<Pojo>>() {
            @SuppressLint("SetJavaScriptEnabled")
            @Override
            public void onResponse(@NonNull Call<List<Pojo>> call, @NonNull Response<List<Pojo>> response) {
                // Retrofit gives a null body for an unsuccessful HTTP status, and that case takes
                // the toast branch.
                pojos=response.body();
                if (pojos != null) {
                    Log.e("LSIZE",String.valueOf(pojos.size()));
                    // posval must change before checklistValidate below. The checkbox listeners it
                    // triggers write into slot posval-1, so the old question's answer is left as
                    // it was.
                    posval=Integer.parseInt(quesnum);
                    // The prev/next base moves with posval, so a failed load leaves it on the
                    // question still shown.
                    quesGlobalnum=posval;
                    // Only the first item of the reply is read. The reply is expected to hold at
                    // least one item.
                    eid=pojos.get(0).getEid();
                    noofquesvalue.setText(pojos.get(0).getQnum());
                  // Only the exact text "font-size: 12pt" is changed, to 28pt. Other sizes or
                  // spacing pass through as sent.
                  if(pojos.get(0).getQues().contains("font-size: 12pt")){
                      pojos.get(0).setQues(pojos.get(0).getQues().replace("font-size: 12pt", "font-size: 28pt"));
                  }
                    Log.d("question_type", " qns as after " + pojos.get(0).getQues());

                    // An empty base URL means relative links in the HTML have no base to resolve
                    // against. The text is treated as UTF-8 HTML.
                    webvques.loadDataWithBaseURL("", pojos.get(0).getQues(), "text/html", "UTF-8", "");
                    webvop1.loadDataWithBaseURL("", pojos.get(0).getOptionA(), "text/html", "UTF-8", "");
                    webvop2.loadDataWithBaseURL("", pojos.get(0).getOptionB(), "text/html", "UTF-8", "");
                    webvop3.loadDataWithBaseURL("", pojos.get(0).getOptionC(), "text/html", "UTF-8", "");
                    webvop4.loadDataWithBaseURL("", pojos.get(0).getOptionD(), "text/html", "UTF-8", "");
                    // The text "None", in any letter case, means there is no fifth option. The
                    // view is cleared here, and its row is hidden below.
                    if(pojos.get(0).getOptionE().equalsIgnoreCase("None")){
                        webvop5.loadDataWithBaseURL("", "", "text/html", "UTF-8", "");
                        Log.e("OPE","None");
                    }
                    else{
                        webvop5.loadDataWithBaseURL("", pojos.get(0).getOptionE(), "text/html", "UTF-8", "");
                    }
                    webvrlop1.setVisibility(View.VISIBLE);
                    webvrlop2.setVisibility(View.VISIBLE);
                    webvrlop3.setVisibility(View.VISIBLE);
                    webvrlop4.setVisibility(View.VISIBLE);
                    if(pojos.get(0).getOptionE().equalsIgnoreCase("None")){
                        webvrlop5.setVisibility(View.GONE);
                        Log.e("OPE","Empty");
                    }
                    else{
                        webvrlop5.setVisibility(View.VISIBLE);
                    }
                    if (posval == Integer.parseInt(noOfQues)) {
                        ende.setVisibility(View.VISIBLE);
                    } else {
                        ende.setVisibility(View.VISIBLE);
                    }

                    // Example: with 25 questions, loading 1 hides previous, loading 25 hides next,
                    // and any number from 2 to 24 shows both.
                    if(quesGlobalnum==1){
                        prebut.setVisibility(View.GONE);
                    }else {
                        prebut.setVisibility(View.VISIBLE);
                    }

                    if(quesGlobalnum==Integer.parseInt(noOfQues)){
                        postbut.setVisibility(View.GONE);
                    }else {
                        postbut.setVisibility(View.VISIBLE);
                    }



                    // Restores the five boxes and the review box from the arrays for the new
                    // question. The setChecked calls it makes can run the listeners, which rewrite
                    // this slot with the same values.
                    checklistValidate(posval);

                    // Totals are recounted after the restore, because the listeners it triggers
                    // may have changed the arrays.
                    ansCountOption();
                    markCountOption();


                } else {
                    Toast.makeText(getApplicationContext(), "Oops try again!...", Toast.LENGTH_SHORT).show();
                }
                // Runs for both a body and a null body, so the spinner never stays up after a
                // reply.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<List<Pojo>> call, @NonNull Throwable t) {
                // On failure nothing else changes, and the previous question stays on screen with
                // its state.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Oops try again!....", Toast.LENGTH_SHORT).show();

            }
        });

    }

    @Override
    public void onItemClick(View view, int position) {
        Log.e("f9","onItemClick");
        // Labels are "1" to n, so position 0 gives question 1.
        int num = Integer.valueOf(demoTestClass.getItem(position));
        progressDialog.setMessage("Loading!...");
        progressDialog.show();
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        // Same load path as the previous and next buttons, but it can jump to any question.
        getQuestionsList(quesID,user_id_,String.valueOf(num),testtypec);

    }

    /**
     * examMinutes is the exam length in whole minutes. For example, "90" gives 5400000 ms, shown as
     * ticks every second.
     */
    private void Calltimer(String examMinutes) {
        // A value that is not a number makes parseLong throw. "0" gives a zero-length timer, which
        // finishes straight away.
        mTimeLeftInMillis = TimeUnit.MINUTES.toMillis(Long.parseLong(examMinutes));
        // Ticks once a second, so the display changes every second.
        countDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDown();
            }
            @Override
            public void onFinish() {
                timerunning = false;
                countDownTimer.cancel();
                // Skipped once a submit has succeeded.
                if(exitValue==0){
                    AlertDialog.Builder alert = new AlertDialog.Builder(TestPageActivitySample.this)
                            .setTitle("Session Completed")
                            .setMessage("Give confirm to go dashboard")
                            .setCancelable(false);

                    alert.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                            progressDialog.setMessage("Loading!...");
                            progressDialog.show();
                            getUpdateQAns();
                        }
                    });
                    AlertDialog dialog = alert.create();
                    dialog.show();

                    // submit automatically if the dialog is still open after 5 seconds
                    final Handler handler  = new Handler();
                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // If Confirm already closed the dialog, this check skips the submit.
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                                progressDialog.setMessage("Loading!...");
                                progressDialog.show();
                                getUpdateQAns();
                            }
                        }
                    };

                    // Confirm also closes the dialog, so removing the callback here stops the
                    // runnable from submitting a second time.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            handler.removeCallbacks(runnable);
                        }
                    });
                    handler.postDelayed(runnable, 5000);   }
            }
        };
        countDownTimer.start();
        // Set after start; onFinish clears it.
        timerunning=true;
    }

    @Override
    protected void onDestroy() {
        // The timer must not finish, and show its dialog, after the screen has gone.
        countDownTimer.cancel();
        // The cancel happens before super.onDestroy, while the activity is still being torn down.
        super.onDestroy();
    }

    private void updateCountDown() {
        long millisInFuture = mTimeLeftInMillis;
        // Example: 3725000 ms is 3725 s, giving 1 hour, 62 % 60 = 2 minutes and 5 seconds, shown
        // as "01:02:05". The hours are not wrapped, so 25 hours shows as "25".
        int hours = (int) ((millisInFuture / 1000) / 60 / 60);
        int minutes = ((int) ((millisInFuture / 1000) / 60)) % 60;
        int seconds = (int) ((millisInFuture / 1000) % 60);
        String newTime = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        timerot.setText(newTime);
    }

    /**
     * Applies the review mark chbx to slot posval together with the stored answer: it sets
     * markOptions_, the marked-answered and marked-unanswered counters and the grid color, then
     * rebuilds the grid adapter. Callers run markCountOption afterwards to refresh the totals.
     */
    public void updateMarkQues(int posval) {
        Log.e("f6","updateMarkQues");
        // Used only in the log below.
        chva=chva+1;
        Log.e("CHVA",String.valueOf(chva));
        if (chbx == true) {
            markOptions_[posval - 1] = 1;
            // Marked and unanswered: counts as marked-unanswered and shows yellow.
            if (userOptions_[posval - 1].equalsIgnoreCase("")) {
                Log.e("YU","HeadAche"+chva);
                unansmarkOptions_[posval - 1] = 1;
                ansmarkOptions_[posval - 1] = 0;
                colorOptions_[posval-1]="yellow";
                // A new adapter over the same arrays makes the grid redraw with the new color.
                demoTestClass = new DemoTestClass(this, data,colorOptions_);
                demoTestClass.setClickListener(this);
                rvNumbersot.setAdapter(demoTestClass);
            } else {
                // Marked and answered: counts as marked-answered and shows red.
                ansmarkOptions_[posval - 1] = 1;
                unansmarkOptions_[posval - 1] = 0;
                colorOptions_[posval-1]="red";
                demoTestClass = new DemoTestClass(this, data,colorOptions_);
                demoTestClass.setClickListener(this);
                rvNumbersot.setAdapter(demoTestClass);
            }
        }else {
            // Unmarked: an unanswered question goes blue and an answered one goes green. Each
            // marked branch above zeroes the other counter of the pair, so after this neither
            // counter is left at 1 for the slot.
            markOptions_[posval-1] = 0;
            if (userOptions_[posval - 1].equalsIgnoreCase("")) {
                unansmarkOptions_[posval - 1] = 0;
                colorOptions_[posval-1]="blue";
                demoTestClass = new DemoTestClass(this, data,colorOptions_);
                demoTestClass.setClickListener(this);
                rvNumbersot.setAdapter(demoTestClass);
            } else {
                ansmarkOptions_[posval - 1] = 0;
                colorOptions_[posval-1]="green";
                demoTestClass = new DemoTestClass(this, data,colorOptions_);
                demoTestClass.setClickListener(this);
                rvNumbersot.setAdapter(demoTestClass);
            }
        }
    }

    /**
     * Writes the letter of the first true flag, checked in order A to E, into slot posval with
     * green, or writes "" with blue when no flag is set. It ignores the review mark. Every caller
     * runs updateMarkQues next, which repaints marked questions yellow or red, so that order must
     * stay.
     */
    public void updateListValues(int posval) {
        Log.e("f5","updateListValues");
        if (opA) {
            userOptions_[posval - 1] = "A";
            colorOptions_[posval-1]="green";
            demoTestClass = new DemoTestClass(this, data,colorOptions_);
            demoTestClass.setClickListener(this);
            rvNumbersot.setAdapter(demoTestClass);
        } else if (opB) {
            userOptions_[posval - 1] = "B";
            colorOptions_[posval-1]="green";
            demoTestClass = new DemoTestClass(this, data,colorOptions_);
            demoTestClass.setClickListener(this);
            rvNumbersot.setAdapter(demoTestClass);
        } else if (opC) {
            userOptions_[posval - 1] = "C";
            colorOptions_[posval-1]="green";
            demoTestClass = new DemoTestClass(this, data,colorOptions_);
            demoTestClass.setClickListener(this);
            rvNumbersot.setAdapter(demoTestClass);
        } else if (opD) {
            userOptions_[posval - 1] = "D";
            colorOptions_[posval-1]="green";
            demoTestClass = new DemoTestClass(this, data,colorOptions_);
            demoTestClass.setClickListener(this);
            rvNumbersot.setAdapter(demoTestClass);
        } else if (opE) {
            userOptions_[posval - 1] = "E";
            colorOptions_[posval-1]="green";
            demoTestClass = new DemoTestClass(this, data,colorOptions_);
            demoTestClass.setClickListener(this);
            rvNumbersot.setAdapter(demoTestClass);
        } else {

            userOptions_[posval - 1] = "";
            colorOptions_[posval-1]="blue";
            demoTestClass = new DemoTestClass(this, data,colorOptions_);
            demoTestClass.setClickListener(this);
            rvNumbersot.setAdapter(demoTestClass);
        }
    }

    /**
     * When the question is marked, this sets chbx itself, because setChecked(true) fires no
     * listener if the box is already ticked. When it is unmarked, chbx is cleared by the box
     * listener, which runs only if the box actually changes.
     */
    public void checkcb(int posval) {
        Log.e("f4","checkcb");
        if (markOptions_[posval-1] == 1) {
            chbx = true;
            cbmques.setChecked(true);
        } else if(markOptions_[posval-1] == 0) {
            cbmques.setChecked(false);
        }
    }

    /**
     * Rebuilds the checkbox state for question posval from userOptions_ and markOptions_. Setting
     * the option flag before setChecked(true) means that, if the box really changes, its listener
     * takes the switch branch, unticks the others and writes the stored letter back into the slot.
     */
    public void checklistValidate(int posval) {
        Log.e("f3","checklistValidate");
        if (userOptions_[posval-1].equalsIgnoreCase("A")) {
            checkcb(posval);
            opA = true;
            cboa.setChecked(true);
            cbob.setChecked(false);
            cboc.setChecked(false);
            cbod.setChecked(false);
            cboe.setChecked(false);
        } else if (userOptions_[posval-1].equalsIgnoreCase("B")) {
            checkcb(posval);
            opB = true;
            cboa.setChecked(false);
            cbob.setChecked(true);
            cboc.setChecked(false);
            cbod.setChecked(false);
            cboe.setChecked(false);
        } else if (userOptions_[posval-1].equalsIgnoreCase("C")) {
            opC = true;
            checkcb(posval);
            cboa.setChecked(false);
            cbob.setChecked(false);
            cboc.setChecked(true);
            cbod.setChecked(false);
            cboe.setChecked(false);
        } else if (userOptions_[posval-1].equalsIgnoreCase("D")) {
            opD = true;
            checkcb(posval);

            cboa.setChecked(false);
            cbob.setChecked(false);
            cboc.setChecked(false);
            cbod.setChecked(true);
            cboe.setChecked(false);
        } else if (userOptions_[posval-1].equalsIgnoreCase("E")) {
            opE = true;
            checkcb(posval);
            cboa.setChecked(false);
            cbob.setChecked(false);
            cboc.setChecked(false);
            cbod.setChecked(false);
            cboe.setChecked(true);
        } else if (userOptions_[posval-1].equalsIgnoreCase("") | userOptions_[posval-1]==null) {
            checkcb(posval);
            cboa.setChecked(false);
            cbob.setChecked(false);
            cboc.setChecked(false);
            cbod.setChecked(false);
            cboe.setChecked(false);
        }
    }

    /**
     * Example: 10 questions with 3 answered gives 7 "" entries, so 3 answered and 7 unanswered are
     * shown.
     */
    public void ansCountOption() {
        Log.e("f2","ansCountOption");
        int unanswered = Collections.frequency(Arrays.asList(userOptions_), "");
        int answered = Integer.parseInt(noOfQues) - unanswered;
        ansquesnumot.setText(String.valueOf(answered));
        unanstxtvalot.setText(String.valueOf(unanswered));
    }

    public void markCountOption() {
        Log.e("f1","markCountOption");
        // Example: with marks on questions 2 and 5, where only 2 is answered, answeredMarked is 1
        // and unansweredMarked is 1.
        int answeredMarked = Collections.frequency(Arrays.asList(ansmarkOptions_), 1);
        int unansweredMarked = Collections.frequency(Arrays.asList(unansmarkOptions_), 1);
        ansmarvalot.setText(String.valueOf(answeredMarked));
        uansmarvalot.setText(String.valueOf(unansweredMarked));
    }

    /**
     * Sends every answer and review mark, in question order, together with eid from the last
     * loaded question and the test type. A reply with a body records the end time and hands the
     * results to the result screen.
     */
    public void getUpdateQAns() {
        List<String> answers = new ArrayList<>();
        // The list keeps "" for unanswered questions, so position k always means question k+1.
        for (String answer : userOptions_) {
            answers.add(answer);
        }
        for(int k=0;k<Integer.parseInt(noOfQues);k++){
            Log.e("ANSOPT "+k,userOptions_[k]);
        }
        List<Integer> marks = new ArrayList<>();
        // Each int mark is autoboxed into the Integer list.
        for (Integer mark : markOptions_) {
            marks.add(mark);
        }
        Log.e("EID",eid);
        apiInterfaces_ = ApiClient.getApiClient().create(ApiInterfaces.class);
        Log.e("TESTTYpe",testtypec);
        Call<Pojo> call=apiInterfaces_.getUpdateQues(user_id_,eid,answers,marks,testtypec);
        // call.request() builds the request for logging without sending it; enqueue below sends
        // it.
        Log.d("url_as", " url " + call.request().url());
        call.enqueue(new Callback<Pojo>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(@NonNull Call<Pojo> call, @NonNull Response<Pojo> response) {
                Pojo result = response.body();
                // A null body leaves the exam open. Only the progress dialog closes, and the user
                // can confirm again.
                if (result != null) {
                    Log.d("url_as", " no of ans " + result.getNoOFQUES());
                    uACorrect=result.getNoOFQUES();
                    Log.e("uACorrect",uACorrect);
                    Log.e("Success", "SSSSS");
                    // Set before leaving, so a timer finish that still comes in shows no dialog.
                    exitValue=1;

                    //Record End of exam
                    testet=sdf.format(new Timestamp(System.currentTimeMillis()));
                    Toast.makeText(getApplicationContext(), "Successfully Completed"  , Toast.LENGTH_SHORT).show();
                    // Passes the user, exam id, duration, start and end times, test type, question
                    // set name and the server's count to the result screen.
                    Intent intent = new Intent(TestPageActivitySample.this,PaybackExamResult.class);
                    intent.putExtra("mobileNo",user_id_);
                    intent.putExtra("eidUser",eidValue);
                    intent.putExtra("examTimeq",examTimeq);
                    intent.putExtra("examst",testst);
                    intent.putExtra("examet",testet);
                    intent.putExtra("testtype",testtypec);
                    intent.putExtra("questit",quesname);
                    intent.putExtra("anCorrect",uACorrect);
                    startActivity(intent);
                    // Closing here runs onDestroy, which cancels the timer.
                    finish();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<Pojo> call, @NonNull Throwable t) {
                progressDialog.dismiss();
                Log.d("url_as", " eroor value as " + t.getMessage());
                Log.e("INFOFAIL",t.getMessage());
                Log.e("Failure", "NNNNNNN");

            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The logout title is drawn in colorBlue through a foreground span over all six
        // characters.
        getMenuInflater().inflate(R.menu.profile_menu, menu);
        MenuItem mi = menu.findItem(R.id.logoutbt);
        SpannableString s = new SpannableString("LOGOUT");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), 0, s.length(), 0);
        mi.setTitle(s);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // Only logout is handled here. Every item, logout included, still goes on to the default
        // handling.
        if (menuItem.getItemId() == R.id.logoutbt) {

            final androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(TestPageActivitySample.this);
            alertDialogBuilder.setTitle("Logout");

            alertDialogBuilder.setIcon(R.drawable.logout);
            // Not cancelable, so the user must choose Yes or No.
            alertDialogBuilder.setMessage("Do you want to Logout?")
                    .setCancelable(false)
                    .setPositiveButton(Html.fromHtml("<font color='#1a237e'>Yes</font>"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            progressDialog.setMessage("Loading!..");
                            progressDialog.show();
                            // The progress dialog stays up until logoutStat's reply or failure
                            // closes it.
                            logoutStat();
                        }
                    })
                    .setNegativeButton(Html.fromHtml("<font color='#1a237e'>No</font>"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
            // show alert
            alertDialog.show();

        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Asks the server to log the user out. Stored login values are cleared, and the login screen
     * opened, only when the reply reports "Success".
     */
    public void logoutStat() {

        apiInterfaces_ = ApiClient.getApiClient().create(ApiInterfaces.class);
        apiInterfaces_.getLogout(user_id_).enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(@NonNull Call<Pojo> call, @NonNull retrofit2.Response<Pojo> response) {
                Pojo logoutResponse = response.body();
                if (logoutResponse != null) {
                    // Any letter case of "Success" is accepted.
                    if (logoutResponse.getUpdateStatus().equalsIgnoreCase("Success")) {

                        // Puts back the same "None" defaults that onCreate falls back to, and sets
                        // sharedPreferenceTCA to "false".
                        editor = sharedPreferences_.edit();
                        editor.putString("sharedPreferenceTCA", "false");
                        editor.putString("UserName", "None");
                        editor.putString("UserId", "None");
                        editor.putString("SubjectName", "None");
                        editor.apply();
                        Intent intent = new Intent(TestPageActivitySample.this, LoginActivity.class);
                        startActivity(intent);
                        // Closing the exam screen here means a running timer is cancelled in
                        // onDestroy.
                        finish();


                    } else {
                        // A reply without "Success" leaves the user logged in and the exam
                        // running.
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Toast.makeText(getApplicationContext(), "Oops try again!....", Toast.LENGTH_SHORT).show();
                }
                // Runs for every reply, so the spinner closes whatever the outcome.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<Pojo> call, @NonNull Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Oops try again!.....", Toast.LENGTH_SHORT).show();
            }
        });

    }

}
