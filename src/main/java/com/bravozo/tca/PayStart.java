/*
 * Shows an order summary, starts a payment SDK screen and reports a successful payment to the
 * server. onCreate reads the buyer's details, item prices and GST parts from the launching Intent
 * and builds two tables in code: one for the buyer and one for the priced items, plus an itemised
 * breakdown parsed from delimited strings. The confirm button calls callAtomGateWay, which stores
 * an order id, a time and a random transaction id in fields and starts the SDK activity with
 * request code 1. onActivityResult scans the returned key/value arrays for a success code and only
 * then calls getAtomPayStatusUpdate, which posts the payment through Retrofit and opens a receipt
 * screen. The back button, the back key and a logout menu action move to other screens.
 */
package com.bravozo.tca;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.atom.mobilepaymentsdk.PayActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps every value it needs in fields, because the Intent extras read in onCreate are used again
 * by the gateway launch, the result handler and the server update, all of which run later.
 */
public class PayStart extends AppCompatActivity {

    Toolbar tbfap;
    /**
     * tnpscfap shows the icon loaded by Glide in onCreate. backbuttonfap runs the same routing,
     * callMethod, as the hardware back key.
     */
    ImageView tnpscfap, backbuttonfap;
    TextView testnamefap;
    RelativeLayout pageHeadfap;
    /**
     * These three views stay visible only when the GST strings are present and not both "0".
     * total_gst_amount then holds text like "₹45 + ₹45" and over_all_total_amount holds the total
     * including tax.
     */
    TextView over_all_total_amount, total_gst_amount, gst_tag;
    /**
     * tlads receives the four buyer rows and tlpds the price rows. Both are filled only in
     * onCreate, so each activity instance builds its tables once.
     */
    TableLayout tlads, tlpds;
    String userName, userEmail, userMobileNumber, userAddress;
    /**
     * Whole-rupee amounts from Intent extras that default to 0 when absent. A value of 0 means
     * that item gets no price row. totalAmount includes GST when GST parts are given, and it is
     * the amount sent to the gateway.
     */
    int courseMaterial, paidExam, dailyMaterial, videoMaterial, totalAmount, ebookMaterial;
    /**
     * Same rule as the amounts above: 0 hides the Common Exam or Common Video row.
     */
    int common_exam, common_video;
    /**
     * orderIDGenerated comes from the ORDERid extra, is checked against "None" before the server
     * update and goes to the receipt screen. transactionID is sent to the SDK as its clientcode
     * extra.
     */
    String orderIDGenerated, transactionID, transactionAM;
    /**
     * These are set only in callAtomGateWay and read in getAtomPayStatusUpdate. They stay null
     * until the confirm button has been pressed in this instance.
     */
    String forderid, ftime, ftid;
    String pageTitl, imgPAth, test_type;
    /**
     * exam_strm, video_str, course_str and ebook_str are comma-separated item lists whose entries
     * hold "~"-separated fields. common_str_name is the matching comma-separated list of item
     * names. str_cgst and str_sgst are the GST parts as whole-number strings.
     */
    String exam_strm, video_str, course_str, common_str_name, ebook_str, subject_name, type, str_cgst, str_sgst, intent_preview;
    Map<String, Integer> map;
    TextView txt_offer, txt_total;
    Button payConfirm;
    CommonClass commonClass;
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    //for api's---------
    ApiInterfaces apiInterfaces_;

    /**
     * 1 only on high-density screens, where the table cells get larger padding. Otherwise it is 0.
     */
    int device_size;
    /**
     * Time of the gateway launch, formatted in callAtomGateWay and forwarded to the receipt
     * screen.
     */
    String formattedDate1;
    /**
     * Pattern is day/month/year followed by 24-hour time with seconds. callAtomGateWay uses it to
     * produce ftime.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_start);
        // FLAG_SECURE blocks screenshots and screen recording of this window and blanks it in the
        // recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        commonClass = new CommonClass();
        progressDialog = new ProgressDialog(PayStart.this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        subject_name = sharedPreferences.getString("SubjectName", "None");

        tbfap = (Toolbar) findViewById(R.id.tbfap);
        // The toolbar becomes the action bar, so the menu built in onCreateOptionsMenu, including
        // the logout item, appears in it.
        setSupportActionBar(tbfap);
        tbfap.inflateMenu(R.menu.profile_menu);

        backbuttonfap = (ImageView) findViewById(R.id.backbuttonfap);
        tnpscfap = (ImageView) findViewById(R.id.tnpscfap);
        pageHeadfap = (RelativeLayout) findViewById(R.id.pageHeadfap);
        testnamefap = (TextView) findViewById(R.id.testnamefap);
        over_all_total_amount = (TextView) findViewById(R.id.over_all_total_amount);
        tlads = (TableLayout) findViewById(R.id.tlads);
        gst_tag = findViewById(R.id.gst_tag);
        total_gst_amount = findViewById(R.id.total_gst_amount);
        tlpds = (TableLayout) findViewById(R.id.tlpds);
        txt_offer = (TextView) findViewById(R.id.txt_offer);
        txt_total = (TextView) findViewById(R.id.txt_total);
        payConfirm = (Button) findViewById(R.id.payConfirm);


        // The extra keys read below must match the ones the launching screen puts in. Missing int
        // extras fall back to 0 and missing string extras come back null.
        Intent in1 = getIntent();
        test_type = in1.getStringExtra("test_type");
        userName = in1.getStringExtra("UName");
        Log.e("UName", userName);
        userEmail = in1.getStringExtra("UEmail");
        Log.e("UEmail", userEmail);
        userMobileNumber = in1.getStringExtra("UMobile");
        Log.e("UMobile", userMobileNumber);
        userAddress = in1.getStringExtra("UADDress");
        Log.e("UADDress", userAddress);
        courseMaterial = in1.getIntExtra("UCmat", 0);
        Log.e("UCmat", String.valueOf(courseMaterial));
        paidExam = in1.getIntExtra("UEp", 0);
        Log.e("UEp", String.valueOf(paidExam));
        dailyMaterial = in1.getIntExtra("UDma", 0);
        Log.e("UDma", String.valueOf(dailyMaterial));
        videoMaterial = in1.getIntExtra("UVc", 0);
        ebookMaterial = in1.getIntExtra("Ueb", 0);
        ebook_str = in1.getStringExtra("ebook_str");
        Log.e("UVc", String.valueOf(videoMaterial));
        totalAmount = in1.getIntExtra("FAmo", 0);
        Log.e("FAmo", String.valueOf(totalAmount));
        orderIDGenerated = in1.getStringExtra("ORDERid");
        Log.e("ORDERid", orderIDGenerated);
        transactionID = in1.getStringExtra("tidU");
        Log.e("tidU", transactionID);
        transactionAM = in1.getStringExtra("TranAM");
        Log.e("TranAM", transactionAM);
        pageTitl = in1.getStringExtra("pageTit");
        imgPAth = in1.getStringExtra("imgPAth");
        exam_strm = in1.getStringExtra("exam_str");
        video_str = in1.getStringExtra("video_str");
        course_str = in1.getStringExtra("course_str");
        common_str_name = in1.getStringExtra("common_str_name");
        str_cgst = in1.getStringExtra("cgst");
        str_sgst = in1.getStringExtra("sgst");
        common_exam = in1.getIntExtra("UCe", 0);
        common_video = in1.getIntExtra("UCv", 0);
        // GST display has three cases. Both strings empty or null hides all three views. Both "0"
        // also hides them. Otherwise, for example with cgst "45" and sgst "45", the tag shows "₹45
        // + ₹45".
        if (TextUtils.isEmpty(str_cgst) && TextUtils.isEmpty(str_sgst)) {
            gst_tag.setVisibility(View.GONE);
            total_gst_amount.setVisibility(View.GONE);
            over_all_total_amount.setVisibility(View.GONE);
        } else {
            if(str_sgst.equals("0") && str_cgst.equals("0")){
                gst_tag.setVisibility(View.GONE);
                total_gst_amount.setVisibility(View.GONE);
                over_all_total_amount.setVisibility(View.GONE);
            }else{
                gst_tag.setVisibility(View.VISIBLE);
                String rp_symbol = "₹";
                String val_tag = rp_symbol + str_cgst + " + " + rp_symbol + str_sgst;
                total_gst_amount.setText(val_tag);
                total_gst_amount.setVisibility(View.VISIBLE);
                over_all_total_amount.setVisibility(View.VISIBLE);
            }

        }

        // type is read here and saved to shared preferences below so that getAtomPayStatusUpdate
        // can send it after the payment screen returns.
        type = in1.getStringExtra("type");
        Log.d("ebook_value", " in pay start " + common_str_name + "  " + ebook_str + "  " + in1.getStringExtra("ebook_str"));
        intent_preview = in1.getStringExtra("intent_preview");
        in1.getStringExtra("offer_amount");
        // The value stays in preferences until the server-update response clears it. A failed
        // update leaves it stored.
        commonClass.putSP("type", type, getApplicationContext());

        Log.d("discount_amount", " total amount in paystart " + totalAmount);

        // When totalAmount is 0, txt_total keeps whatever text the layout gives it and no overall
        // amount is set.
        if (totalAmount != 0) {
            // amount before taxes; without GST values the total is shown as is
            int values = totalAmount;
            if (!TextUtils.isEmpty(str_sgst) && !TextUtils.isEmpty(str_cgst)) {
                // Worked example: totalAmount 590, sgst "45", cgst "45" gives values 500, so the
                // screen shows "Total Amount : ₹500" and "Overall Amount : ₹590". Both strings
                // must be plain integers, since Integer.parseInt throws NumberFormatException on
                // text like "45.50".
                values = totalAmount - (Integer.parseInt(str_sgst) + Integer.parseInt(str_cgst));
            }
            Log.d("discount_amount", " before discout value " + values);
            txt_total.setText("Total Amount : ₹" + String.valueOf(values));
            if (!TextUtils.isEmpty(str_sgst) && !TextUtils.isEmpty(str_cgst)) {
                over_all_total_amount.setText("Overall Amount : ₹" + totalAmount);
            }
        }

        // Reads the discount stored through CommonClass. When it is non-null it is shown with a
        // strike-through line, set by OR-ing STRIKE_THRU_TEXT_FLAG into the current paint flags so
        // other flags are kept.
        String offer_amount_val = commonClass.getSP("discount", getApplicationContext());
        Log.d("offer_amount_value", " as " + offer_amount_val);
        if (offer_amount_val != null) {
            txt_offer.setVisibility(View.VISIBLE);
            txt_offer.setText("₹" + offer_amount_val);
            txt_offer.setPaintFlags(txt_offer.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            txt_offer.setVisibility(View.GONE);
        }

        testnamefap.setText(pageTitl);

        map = new HashMap<>();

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

        // Only DENSITY_HIGH (240 dpi) sets 1. Densities with no case, such as 480 dpi, skip every
        // assignment and keep the field's default 0, so they get the small padding.
        switch (getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                device_size = 0;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                device_size = 0;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                device_size = 1;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                device_size = 0;
                break;
        }

        // The icon URL is CommonClass's base URL with imgPAth appended. override(170, 170) makes
        // Glide decode the image at 170×170 pixels instead of the view's size.
        Glide.with(getApplicationContext()).load(commonClass.getIconURL() + imgPAth)
                .apply(new RequestOptions().override(170, 170)).into(tnpscfap);

        // Each buyer row is a label cell and a value cell, each with its own stroked rectangle
        // background. Rows are added to tlads in the order Name, Email, Mobile Number, Address.
        TableRow trr1 = new TableRow(getApplicationContext());
        TextView t1 = new TextView(getApplicationContext());


        t1.setText(" Name ");

        // Label cells get wide right padding (250 on high density, 50 otherwise) so the value
        // column starts at a similar position in every row.
        if (device_size == 1) {
            t1.setPadding(100, 30, 250, 30);
        } else {
            t1.setPadding(20, 10, 50, 10);
        }
        t1.setTextColor(Color.BLACK);
        // Rectangle border to the cells - START
        ShapeDrawable sd1;
        // Each cell gets its own ShapeDrawable because a Drawable holds a single callback and a
        // single set of bounds, which a view sets to its own size.
        sd1 = new ShapeDrawable(new RectShape());
        // STROKE paints only the outline, so each cell shows a grey border while the white row
        // background shows through.
        sd1.getPaint().setStyle(Paint.Style.STROKE);
        sd1.getPaint().setColor(Color.parseColor("#bdbdbd"));
        t1.setBackground(sd1);
        // Rectangle border to the cells - END
        trr1.addView(t1);
        trr1.setBackgroundColor(Color.parseColor("#FFFFFF"));
        TextView t2 = new TextView(getApplicationContext());
        t2.setText(userName);

        if (device_size == 1) {
            t2.setPadding(80, 30, 100, 30);
        } else {
            t2.setPadding(50, 10, 75, 10);
        }

        t2.setTextColor(Color.BLACK);
        //Rectangle border to the cells - START
        ShapeDrawable sd2;
        sd2 = new ShapeDrawable(new RectShape());
        sd2.getPaint().setStyle(Paint.Style.STROKE);
        sd2.getPaint().setColor(Color.parseColor("#bdbdbd"));
        t2.setBackground(sd2);
        //Rectangle border to the cells - END
        trr1.addView(t2);
        trr1.setBackgroundColor(Color.parseColor("#FFFFFF"));
        tlads.addView(trr1);



        TableRow trr2 = new TableRow(getApplicationContext());
        TextView t5 = new TextView(getApplicationContext());

        t5.setText(" Email ");

        if (device_size == 1) {
            t5.setPadding(100, 30, 250, 30);
        } else {
            t5.setPadding(20, 10, 50, 10);
        }
        t5.setTextColor(Color.BLACK);
        // Rectangle border to the cells - START
        ShapeDrawable sd5;
        sd5 = new ShapeDrawable(new RectShape());
        sd5.getPaint().setStyle(Paint.Style.STROKE);
        sd5.getPaint().setColor(Color.parseColor("#bdbdbd"));
        t5.setBackground(sd5);
        // Rectangle border to the cells - END
        trr2.addView(t5);
        trr2.setBackgroundColor(Color.parseColor("#FFFFFF"));
        TextView t6 = new TextView(getApplicationContext());
        t6.setText(userEmail);

        if (device_size == 1) {
            t6.setPadding(80, 30, 100, 30);
        } else {
            t6.setPadding(50, 10, 75, 10);
        }
        t6.setTextColor(Color.BLACK);
        //Rectangle border to the cells - START
        ShapeDrawable sd6;
        sd6 = new ShapeDrawable(new RectShape());
        sd6.getPaint().setStyle(Paint.Style.STROKE);
        sd6.getPaint().setColor(Color.parseColor("#bdbdbd"));
        t6.setBackground(sd6);
        //Rectangle border to the cells - END
        trr2.addView(t6);
        trr2.setBackgroundColor(Color.parseColor("#FFFFFF"));
        tlads.addView(trr2);

        TableRow trr3 = new TableRow(getApplicationContext());
        TextView t7 = new TextView(getApplicationContext());

        t7.setText(" Mobile Number ");

        if (device_size == 1) {
            t7.setPadding(100, 30, 250, 30);
        } else {
            t7.setPadding(20, 10, 50, 10);
        }

        t7.setTextColor(Color.BLACK);
        // Rectangle border to the cells - START
        ShapeDrawable sd7;
        sd7 = new ShapeDrawable(new RectShape());
        sd7.getPaint().setStyle(Paint.Style.STROKE);
        sd7.getPaint().setColor(Color.parseColor("#bdbdbd"));
        t7.setBackground(sd7);
        // Rectangle border to the cells - END
        trr3.addView(t7);
        trr3.setBackgroundColor(Color.parseColor("#FFFFFF"));
        TextView t8 = new TextView(getApplicationContext());
        t8.setText(userMobileNumber);

        if (device_size == 1) {
            t8.setPadding(80, 30, 100, 30);
        } else {
            t8.setPadding(50, 10, 75, 10);
        }

        t8.setTextColor(Color.BLACK);
        //Rectangle border to the cells - START
        ShapeDrawable sd8;
        sd8 = new ShapeDrawable(new RectShape());
        sd8.getPaint().setStyle(Paint.Style.STROKE);
        sd8.getPaint().setColor(Color.parseColor("#bdbdbd"));
        t8.setBackground(sd8);
        //Rectangle border to the cells - END
        trr3.addView(t8);
        trr3.setBackgroundColor(Color.parseColor("#FFFFFF"));
        tlads.addView(trr3);

        TableRow trr4 = new TableRow(getApplicationContext());
        TextView t9 = new TextView(getApplicationContext());

        t9.setText(" Address ");

        if (device_size == 1) {
            t9.setPadding(100, 30, 250, 30);
        } else {
            t9.setPadding(20, 10, 50, 10);
        }

        t9.setTextColor(Color.BLACK);
        // Rectangle border to the cells - START
        ShapeDrawable sd9;
        sd9 = new ShapeDrawable(new RectShape());
        sd9.getPaint().setStyle(Paint.Style.STROKE);
        sd9.getPaint().setColor(Color.parseColor("#bdbdbd"));
        t9.setBackground(sd9);
        // Rectangle border to the cells - END
        trr4.addView(t9);
        trr4.setBackgroundColor(Color.parseColor("#FFFFFF"));
        TextView t10 = new TextView(getApplicationContext());
        t10.setText(userAddress);
        // setMaxEms(15) limits the cell to about fifteen ems of width, so a long address wraps
        // onto more lines instead of widening the table.
        t10.setMaxEms(15);

        if (device_size == 1) {
            t10.setPadding(80, 30, 100, 30);
        } else {
            t10.setPadding(50, 10, 75, 10);
        }

        t10.setTextColor(Color.BLACK);
        //Rectangle border to the cells - START
        ShapeDrawable sd10;
        sd10 = new ShapeDrawable(new RectShape());
        sd10.getPaint().setStyle(Paint.Style.STROKE);
        sd10.getPaint().setColor(Color.parseColor("#bdbdbd"));
        t10.setBackground(sd10);
        //Rectangle border to the cells - END
        trr4.addView(t10);
        trr4.setBackgroundColor(Color.parseColor("#FFFFFF"));
        tlads.addView(trr4);
        // Price rows go into tlpds in a fixed order: course, test, common exam, common video, paid
        // exam, daily, video, ebook. Each one is added only when its amount is non-zero, or for
        // the test row when test_type is set.
        if (courseMaterial != 0) {


            TableRow trr5c = new TableRow(getApplicationContext());
            TextView t5c = new TextView(getApplicationContext());

            t5c.setText(" Course Material ");

            if (device_size == 1) {
                t5c.setPadding(100, 20, 250, 20);
            } else {
                t5c.setPadding(20, 10, 50, 10);
            }

            t5c.setTextColor(Color.BLACK);
            // Rectangle border to the cells - START
            ShapeDrawable sd5c;
            sd5c = new ShapeDrawable(new RectShape());
            sd5c.getPaint().setStyle(Paint.Style.STROKE);
            sd5c.getPaint().setColor(Color.parseColor("#bdbdbd"));
            t5c.setBackground(sd5c);
            // Rectangle border to the cells - END
            trr5c.addView(t5c);
            trr5c.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView t6c = new TextView(getApplicationContext());
            t6c.setText("₹" + String.valueOf(courseMaterial));

            if (device_size == 1) {
                // Price cells use wider left padding than label cells (150 or 100) to push the
                // amount away from the label.
                t6c.setPadding(150, 20, 130, 20);
            } else {
                t6c.setPadding(100, 10, 75, 10);
            }
            t6c.setTextColor(Color.BLACK);

            //Rectangle border to the cells - START
            ShapeDrawable sd6c;
            sd6c = new ShapeDrawable(new RectShape());
            sd6c.getPaint().setStyle(Paint.Style.STROKE);
            sd6c.getPaint().setColor(Color.parseColor("#bdbdbd"));
            t6c.setBackground(sd6c);
            //Rectangle border to the cells - END
            trr5c.addView(t6c);
            trr5c.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tlpds.addView(trr5c);
        }

        // test_type maps "new" to "Test 2", "old" to "Test 1" and "common" to "Common test". The
        // row's price is the total without GST, for example 590 − (45 + 45) gives "₹500".
        if (test_type != null) {
            String res = null;
            if (test_type.equals("new")) {
                res = "Test 2";
            } else if (test_type.equals("old")) {
                res = "Test 1";
            } else if (test_type.equals("common")) {
                res = "Common test";
            }

            TableRow trr5c = new TableRow(getApplicationContext());
            TextView t5c = new TextView(getApplicationContext());

            if (res.equals("Test 1")) {
                t5c.setText("Test 1 ");
            } else if (res.equals("Test 2")) {
                t5c.setText("Test 2");
            } else if (res.equals("Common test")) {
                t5c.setText("Common test");
            }

            if (device_size == 1) {
                t5c.setPadding(100, 20, 250, 20);
            } else {
                t5c.setPadding(20, 10, 50, 10);
            }

            t5c.setTextColor(Color.BLACK);
            // Rectangle border to the cells - START
            ShapeDrawable sd5c;
            sd5c = new ShapeDrawable(new RectShape());
            sd5c.getPaint().setStyle(Paint.Style.STROKE);
            sd5c.getPaint().setColor(Color.parseColor("#bdbdbd"));
            t5c.setBackground(sd5c);
            // Rectangle border to the cells - END
            trr5c.addView(t5c);
            trr5c.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView t6c = new TextView(getApplicationContext());
            String payment_amount = "";
            // Uses the same GST subtraction as the Total Amount text, so the test row and
            // txt_total show the same figure. Both strings must again parse as integers.
            if (!TextUtils.isEmpty(str_cgst) && !TextUtils.isEmpty(str_sgst)) {
                payment_amount = "₹" + String.valueOf(totalAmount - (Integer.parseInt(str_cgst) + Integer.parseInt(str_sgst)));
            } else {
                payment_amount = "₹" + String.valueOf(totalAmount);
            }

            t6c.setText(payment_amount);

            if (device_size == 1) {
                t6c.setPadding(150, 20, 130, 20);
            } else {
                t6c.setPadding(100, 10, 75, 10);
            }
            t6c.setTextColor(Color.BLACK);

            //Rectangle border to the cells - START
            ShapeDrawable sd6c;
            sd6c = new ShapeDrawable(new RectShape());
            sd6c.getPaint().setStyle(Paint.Style.STROKE);
            sd6c.getPaint().setColor(Color.parseColor("#bdbdbd"));
            t6c.setBackground(sd6c);
            //Rectangle border to the cells - END
            trr5c.addView(t6c);
            trr5c.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tlpds.addView(trr5c);
        }


        Log.d("my_det", " paid exam " + paidExam);
        // common_exam and common_video come from the UCe and UCv extras and follow the same
        // zero-hides-row rule.
        if (common_exam != 0) {


            TableRow trr5c = new TableRow(getApplicationContext());
            TextView t5c = new TextView(getApplicationContext());

            t5c.setText(" Common Exam ");

            if (device_size == 1) {
                t5c.setPadding(100, 20, 250, 20);
            } else {
                t5c.setPadding(20, 10, 50, 10);
            }

            t5c.setTextColor(Color.BLACK);
            // Rectangle border to the cells - START
            ShapeDrawable sd5c;
            sd5c = new ShapeDrawable(new RectShape());
            sd5c.getPaint().setStyle(Paint.Style.STROKE);
            sd5c.getPaint().setColor(Color.parseColor("#bdbdbd"));
            t5c.setBackground(sd5c);
            // Rectangle border to the cells - END
            trr5c.addView(t5c);
            trr5c.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView t6c = new TextView(getApplicationContext());
            t6c.setText("₹" + String.valueOf(common_exam));

            if (device_size == 1) {
                t6c.setPadding(150, 20, 130, 20);
            } else {
                t6c.setPadding(100, 10, 75, 10);
            }
            t6c.setTextColor(Color.BLACK);

            //Rectangle border to the cells - START
            ShapeDrawable sd6c;
            sd6c = new ShapeDrawable(new RectShape());
            sd6c.getPaint().setStyle(Paint.Style.STROKE);
            sd6c.getPaint().setColor(Color.parseColor("#bdbdbd"));
            t6c.setBackground(sd6c);
            //Rectangle border to the cells - END
            trr5c.addView(t6c);
            trr5c.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tlpds.addView(trr5c);
        }

        if (common_video != 0) {


            TableRow trr5c = new TableRow(getApplicationContext());
            TextView t5c = new TextView(getApplicationContext());

            t5c.setText(" Common Video ");

            if (device_size == 1) {
                t5c.setPadding(100, 20, 250, 20);
            } else {
                t5c.setPadding(20, 10, 50, 10);
            }

            t5c.setTextColor(Color.BLACK);
            // Rectangle border to the cells - START
            ShapeDrawable sd5c;
            sd5c = new ShapeDrawable(new RectShape());
            sd5c.getPaint().setStyle(Paint.Style.STROKE);
            sd5c.getPaint().setColor(Color.parseColor("#bdbdbd"));
            t5c.setBackground(sd5c);
            // Rectangle border to the cells - END
            trr5c.addView(t5c);
            trr5c.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView t6c = new TextView(getApplicationContext());
            t6c.setText("₹" + String.valueOf(common_video));

            if (device_size == 1) {
                t6c.setPadding(150, 20, 130, 20);
            } else {
                t6c.setPadding(100, 10, 75, 10);
            }
            t6c.setTextColor(Color.BLACK);

            //Rectangle border to the cells - START
            ShapeDrawable sd6c;
            sd6c = new ShapeDrawable(new RectShape());
            sd6c.getPaint().setStyle(Paint.Style.STROKE);
            sd6c.getPaint().setColor(Color.parseColor("#bdbdbd"));
            t6c.setBackground(sd6c);
            //Rectangle border to the cells - END
            trr5c.addView(t6c);
            trr5c.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tlpds.addView(trr5c);
        }

        // paidExam, dailyMaterial, videoMaterial and ebookMaterial each add one row showing the
        // amount prefixed with "₹".
        if (paidExam != 0) {


            TableRow trr5c = new TableRow(getApplicationContext());
            TextView t5c = new TextView(getApplicationContext());

            t5c.setText(" Paid Exam ");

            if (device_size == 1) {
                t5c.setPadding(100, 20, 250, 20);
            } else {
                t5c.setPadding(20, 10, 50, 10);
            }

            t5c.setTextColor(Color.BLACK);
            // Rectangle border to the cells - START
            ShapeDrawable sd5c;
            sd5c = new ShapeDrawable(new RectShape());
            sd5c.getPaint().setStyle(Paint.Style.STROKE);
            sd5c.getPaint().setColor(Color.parseColor("#bdbdbd"));
            t5c.setBackground(sd5c);
            // Rectangle border to the cells - END
            trr5c.addView(t5c);
            trr5c.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView t6c = new TextView(getApplicationContext());
            t6c.setText("₹" + String.valueOf(paidExam));

            if (device_size == 1) {
                t6c.setPadding(150, 20, 130, 20);
            } else {
                t6c.setPadding(100, 10, 75, 10);
            }
            t6c.setTextColor(Color.BLACK);

            //Rectangle border to the cells - START
            ShapeDrawable sd6c;
            sd6c = new ShapeDrawable(new RectShape());
            sd6c.getPaint().setStyle(Paint.Style.STROKE);
            sd6c.getPaint().setColor(Color.parseColor("#bdbdbd"));
            t6c.setBackground(sd6c);
            //Rectangle border to the cells - END
            trr5c.addView(t6c);
            trr5c.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tlpds.addView(trr5c);
        }
        if (dailyMaterial != 0) {


            TableRow trr5c = new TableRow(getApplicationContext());
            TextView t5c = new TextView(getApplicationContext());

            t5c.setText(" Daily Material ");

            if (device_size == 1) {
                t5c.setPadding(100, 20, 250, 20);
            } else {
                t5c.setPadding(20, 10, 50, 10);
            }

            t5c.setTextColor(Color.BLACK);
            // Rectangle border to the cells - START
            ShapeDrawable sd5c;
            sd5c = new ShapeDrawable(new RectShape());
            sd5c.getPaint().setStyle(Paint.Style.STROKE);
            sd5c.getPaint().setColor(Color.parseColor("#bdbdbd"));
            t5c.setBackground(sd5c);
            // Rectangle border to the cells - END
            trr5c.addView(t5c);
            trr5c.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView t6c = new TextView(getApplicationContext());
            t6c.setText("₹" + String.valueOf(dailyMaterial));

            if (device_size == 1) {
                t6c.setPadding(150, 20, 130, 20);
            } else {
                t6c.setPadding(100, 10, 75, 10);
            }
            t6c.setTextColor(Color.BLACK);

            //Rectangle border to the cells - START
            ShapeDrawable sd6c;
            sd6c = new ShapeDrawable(new RectShape());
            sd6c.getPaint().setStyle(Paint.Style.STROKE);
            sd6c.getPaint().setColor(Color.parseColor("#bdbdbd"));
            t6c.setBackground(sd6c);
            //Rectangle border to the cells - END
            trr5c.addView(t6c);
            trr5c.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tlpds.addView(trr5c);
        }
        if (videoMaterial != 0) {


            TableRow trr5c = new TableRow(getApplicationContext());
            TextView t5c = new TextView(getApplicationContext());

            t5c.setText(" Video Material ");

            if (device_size == 1) {
                t5c.setPadding(100, 20, 250, 20);
            } else {
                t5c.setPadding(20, 10, 50, 10);
            }

            t5c.setTextColor(Color.BLACK);
            // Rectangle border to the cells - START
            ShapeDrawable sd5c;
            sd5c = new ShapeDrawable(new RectShape());
            sd5c.getPaint().setStyle(Paint.Style.STROKE);
            sd5c.getPaint().setColor(Color.parseColor("#bdbdbd"));
            t5c.setBackground(sd5c);
            // Rectangle border to the cells - END
            trr5c.addView(t5c);
            trr5c.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView t6c = new TextView(getApplicationContext());
            t6c.setText("₹" + String.valueOf(videoMaterial));

            if (device_size == 1) {
                t6c.setPadding(150, 20, 130, 20);
            } else {
                t6c.setPadding(100, 10, 75, 10);
            }
            t6c.setTextColor(Color.BLACK);

            //Rectangle border to the cells - START
            ShapeDrawable sd6c;
            sd6c = new ShapeDrawable(new RectShape());
            sd6c.getPaint().setStyle(Paint.Style.STROKE);
            sd6c.getPaint().setColor(Color.parseColor("#bdbdbd"));
            t6c.setBackground(sd6c);
            //Rectangle border to the cells - END
            trr5c.addView(t6c);
            trr5c.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tlpds.addView(trr5c);
        }

        Log.d("ebook_value", " valus " + ebookMaterial);
        if (ebookMaterial != 0) {


            TableRow trr5c = new TableRow(getApplicationContext());
            TextView t5c = new TextView(getApplicationContext());

            t5c.setText(" Ebook Material ");

            if (device_size == 1) {
                t5c.setPadding(100, 20, 250, 20);
            } else {
                t5c.setPadding(20, 10, 50, 10);
            }

            t5c.setTextColor(Color.BLACK);
            // Rectangle border to the cells - START
            ShapeDrawable sd5c;
            sd5c = new ShapeDrawable(new RectShape());
            sd5c.getPaint().setStyle(Paint.Style.STROKE);
            sd5c.getPaint().setColor(Color.parseColor("#bdbdbd"));
            t5c.setBackground(sd5c);
            // Rectangle border to the cells - END
            trr5c.addView(t5c);
            trr5c.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView t6c = new TextView(getApplicationContext());
            t6c.setText("₹" + String.valueOf(ebookMaterial));

            if (device_size == 1) {
                t6c.setPadding(150, 20, 130, 20);
            } else {
                t6c.setPadding(100, 10, 75, 10);
            }
            t6c.setTextColor(Color.BLACK);

            //Rectangle border to the cells - START
            ShapeDrawable sd6c;
            sd6c = new ShapeDrawable(new RectShape());
            sd6c.getPaint().setStyle(Paint.Style.STROKE);
            sd6c.getPaint().setColor(Color.parseColor("#bdbdbd"));
            t6c.setBackground(sd6c);
            //Rectangle border to the cells - END
            trr5c.addView(t6c);
            trr5c.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tlpds.addView(trr5c);
        }

        Log.d("ebook_value", " exam strm " + exam_strm + " common str name " + common_str_name + " eookb str " + ebook_str + " ematerial " + ebookMaterial);
        // Only one list is itemised. The checks run exam, video, course, ebook, and the last one
        // that is non-null and not "0" wins. For example, with both exam_strm and ebook_str set,
        // ebook_str is shown.
        String sample_str = null;
        if (exam_strm != null && !exam_strm.equals("0")) {
            sample_str = exam_strm;

        }

        if (video_str != null && !video_str.equals("0")) {
            sample_str = video_str;

        }
        if (course_str != null && !course_str.equals("0")) {
            sample_str = course_str;
        }
        if (ebook_str != null && !ebook_str.equals("0")) {
            sample_str = ebook_str;
        }
        Log.d("storing_details", "as " + sample_str);
        if (sample_str != null) {
            // A header row with an empty price cell comes first, then one name/price row per entry
            // in the chosen list.
            TableRow trr5c = new TableRow(getApplicationContext());
            TextView t5c = new TextView(getApplicationContext());

            t5c.setText(" Selected Materials details");

            if (device_size == 1) {
                t5c.setPadding(100, 20, 250, 20);
            } else {
                t5c.setPadding(20, 10, 50, 10);
            }

            t5c.setTextColor(Color.BLACK);
            // Rectangle border to the cells - START
            ShapeDrawable sd5c;
            sd5c = new ShapeDrawable(new RectShape());
            sd5c.getPaint().setStyle(Paint.Style.STROKE);
            sd5c.getPaint().setColor(Color.parseColor("#bdbdbd"));
            t5c.setBackground(sd5c);
            // Rectangle border to the cells - END
            trr5c.addView(t5c);
            trr5c.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView t6c = new TextView(getApplicationContext());
            t6c.setText("");

            if (device_size == 1) {
                t6c.setPadding(150, 20, 130, 20);
            } else {
                t6c.setPadding(100, 10, 75, 10);
            }
            t6c.setTextColor(Color.BLACK);

            //Rectangle border to the cells - START
            ShapeDrawable sd6c;
            sd6c = new ShapeDrawable(new RectShape());
            sd6c.getPaint().setStyle(Paint.Style.STROKE);
            sd6c.getPaint().setColor(Color.parseColor("#bdbdbd"));
            t6c.setBackground(sd6c);
            //Rectangle border to the cells - END
            trr5c.addView(t6c);
            trr5c.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tlpds.addView(trr5c);

            // entries are "~"-separated; the price sits at index 2 for exams and index 1 otherwise
            String[] b = sample_str.split(",");
            // naame[v] is indexed by entry position, so common_str_name must hold at least as many
            // comma-separated names as sample_str has entries, or the loop throws
            // ArrayIndexOutOfBoundsException.
            String[] naame = common_str_name.split(",");


            for (int v = 0; v < b.length; v++) {
                String[] a = b[v].split("~");
                String amount = "";
                // Compares text, not identity, so any list whose text equals exam_strm reads index
                // 2. For example, a course list "c1~300,c2~200" gives prices "300" and "200" from
                // index 1, while an exam entry needs at least three "~" fields.
                if (sample_str.equals(exam_strm)) {
                    amount = a[2];
                } else {
                    amount = a[1];
                }


                TableRow trr5cs = new TableRow(getApplicationContext());
                TextView t5cs = new TextView(getApplicationContext());

                t5cs.setText(naame[v]);

                if (device_size == 1) {
                    t5cs.setPadding(100, 20, 250, 20);
                } else {
                    t5cs.setPadding(20, 10, 50, 10);
                }

                t5cs.setTextColor(Color.BLACK);
                // Rectangle border to the cells - START
                ShapeDrawable sd5cs;
                sd5cs = new ShapeDrawable(new RectShape());
                sd5cs.getPaint().setStyle(Paint.Style.STROKE);
                sd5cs.getPaint().setColor(Color.parseColor("#bdbdbd"));
                t5cs.setBackground(sd5cs);
                // Rectangle border to the cells - END
                trr5cs.addView(t5cs);
                trr5cs.setBackgroundColor(Color.parseColor("#FFFFFF"));
                TextView t6cs = new TextView(getApplicationContext());
                t6cs.setText("₹" + amount);

                if (device_size == 1) {
                    t6cs.setPadding(150, 20, 130, 20);
                } else {
                    t6cs.setPadding(100, 10, 75, 10);
                }
                t6cs.setTextColor(Color.BLACK);

                //Rectangle border to the cells - START
                ShapeDrawable sd6cs;
                sd6cs = new ShapeDrawable(new RectShape());
                sd6cs.getPaint().setStyle(Paint.Style.STROKE);
                sd6cs.getPaint().setColor(Color.parseColor("#bdbdbd"));
                t6cs.setBackground(sd6cs);
                //Rectangle border to the cells - END
                trr5cs.addView(t6cs);
                trr5cs.setBackgroundColor(Color.parseColor("#FFFFFF"));
                tlpds.addView(trr5cs);
            }


        }


        // The payment is launched from the stored fields. Its outcome arrives later in
        // onActivityResult, not here.
        payConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long aver = new Date().getTime();
                // The timestamp and transactionAM are passed in as arguments, but the charged
                // amount inside callAtomGateWay comes from totalAmount.
                callAtomGateWay(orderIDGenerated, String.valueOf(aver), transactionAM, userName, userEmail, userMobileNumber, userAddress);

            }
        });

        //BACKBUTTON-----------------

        backbuttonfap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the same routing as the hardware back key, so both exits lead to the same
                // screen.
                callMethod();
            }
        });
    }

    private void callMethod() {
        // intent_preview chooses the destination: "course", "video", "test" or "ebook" open their
        // screens, and any other non-null value opens HomePage_FL. Each branch calls finish so
        // PayStart leaves the back stack. A null value does nothing here.
        if (intent_preview != null) {
            if (intent_preview.equals("course")) {

                Intent intent = new Intent(PayStart.this, SubjectUnitViceActivity1.class);
                startActivity(intent);
                finish();
            } else if (intent_preview.equals("video")) {
                Intent intent = new Intent(getApplicationContext(), PayVideos.class);
                startActivity(intent);
                finish();
            } else if (intent_preview.equals("test")) {
                Intent intent = new Intent(getApplicationContext(), TestActivity.class);
                startActivity(intent);
                finish();
            } else if (intent_preview.equals("ebook")) {
                Intent intent = new Intent(getApplicationContext(), EbookActivity.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(getApplicationContext(), HomePage_FL.class);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // After callMethod, the back key is still passed to the superclass, so the default back
        // handling also runs. When intent_preview is null, that default handling is all that
        // happens.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                callMethod();

                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    //CALL PAYMENT GATEWAY METHOD-------------------------
    private void callAtomGateWay(String orderId, String currentTimeStamp, String textValue, String name, String emailID, String mobileNumber, String address) {
        // The merchant credentials and signature keys defined here are handed to the SDK as extras
        // below.
        String loginId = "YOUR_MERCHANT_ID";
        String transactionType = "0";
        int min = 0;
        int max = 999999;
        Random r = new Random();
        // nextInt(999999) returns 0 to 999998, and adding min (0) leaves it unchanged. For
        // example, 4821 becomes ftid "4821". Nothing here prevents two launches from drawing the
        // same number.
        int i1 = (r.nextInt(max - min) + min);
        Calendar currentTime = Calendar.getInstance();
        java.util.Date date = currentTime.getTime();
        sdf.format(date);

        // ftime is this Timestamp formatted with the static pattern, giving day/month/year and
        // 24-hour time.
        Timestamp obj = new Timestamp(System.currentTimeMillis());

        // These three fields are what getAtomPayStatusUpdate checks and sends, so this method must
        // run before a payment result can be reported.
        forderid = orderId;
        ftime = sdf.format(obj);
        ftid = String.valueOf(i1);
        int amountValue = totalAmount;
        // The gateway amount is totalAmount, including GST, with ".00" appended. For example, 590
        // becomes "590.00".
        String amountText = amountValue + ".00";
        Log.d("payment_amount", " amount as " + amountText);
        String payDeviceName = "CARE";
        String custAccountNo = orderId;
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        // formattedDate1 uses the Calendar captured at the top of the method and a local formatter
        // with the same pattern. It is sent as "date" and later passed to the receipt screen.
        formattedDate1 = sdf.format(currentTime.getTime());
        Intent intent = new Intent(PayStart.this, PayActivity.class);

        intent.putExtra("merchantId", loginId);
        intent.putExtra("txnscamt", transactionType);
        intent.putExtra("loginid", loginId);
        intent.putExtra("password", "YOUR_ATOM_PASSWORD");
        intent.putExtra("prodid", payDeviceName);
        intent.putExtra("txncurr", "INR");
        // clientcode carries the tidU extra and custacc carries the order id, so the gateway
        // record can be matched to this order.
        intent.putExtra("clientcode", transactionID);
        intent.putExtra("custacc", custAccountNo);
        intent.putExtra("amt", amountText);
        intent.putExtra("txnid", ftid);
        intent.putExtra("date", formattedDate1);
        intent.putExtra("discriminator", "All");
        intent.putExtra("signature_request", "YOUR_REQUEST_HASH_KEY");
        intent.putExtra("signature_response", "YOUR_RESPONSE_HASH_KEY");
        intent.putExtra("ru", "https://payment.atomtech.in/mobilesdk/param");

        intent.putExtra("customerEmailID", emailID);
        intent.putExtra("customerName", name);
        intent.putExtra("customerMobileNo", mobileNumber);
        intent.putExtra("billingAddress", address);


        // Reads the ru extra back only to write it to the log.
        String value = intent.getExtras().getString("ru");
        Log.d("result_as", "url value " + value);

        // Request code 1 is the value onActivityResult checks before it reads the response arrays.
        startActivityForResult(intent, 1);
    }

    //CREATING MENU-----------------------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile_menu, menu);

        //UPDATING LOGOUT COLOR FOR MENU------------------------------------------
        MenuItem item = menu.findItem(R.id.logoutbt);
        SpannableString s = new SpannableString("LOGOUT");
        // The span runs from index 0 to the full length of "LOGOUT", so the whole title takes
        // colorBlue from resources.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), 0, s.length(), 0);
        item.setTitle(s);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.logoutbt) {
            // setCancelable(false) means the back key and outside touches do not close the dialog.
            // Only Yes or No dismisses it.
            AlertDialog.Builder a_builder = new AlertDialog.Builder(PayStart.this);
            a_builder.setTitle("Logout");
            a_builder.setIcon(R.drawable.logout);
            a_builder.setMessage("Do you want to Logout?")
                    .setCancelable(false)
                    .setPositiveButton(Html.fromHtml("<font color='#1a237e'>Yes</font>"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The progress dialog is shown before the asynchronous call, and every
                            // callback path in logoutStat dismisses it.
                            progressDialog.setMessage("Loading!..");
                            progressDialog.show();
                            logoutStat();

                        }
                    })
                    .setNegativeButton(Html.fromHtml("<font color='#1a237e'>No</font>"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

            //Creating dialog box
            AlertDialog alert = a_builder.create();
            alert.show();

        }
        return super.onOptionsItemSelected(item);
    }

    public void logoutStat() {
        // A new Retrofit service is created for each call. Retrofit on Android delivers callbacks
        // on the main thread, so they can update views and start activities.
        apiInterfaces_ = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<Pojo> userInfoCall = apiInterfaces_.getLogout(userMobileNumber);
        userInfoCall.enqueue(new Callback<Pojo>() {

            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                Pojo c = response.body();
                if (c != null) {
                    String res = c.getUpdateStatus();
                    // The match ignores case. Logout sets the stored keys to the strings "false"
                    // and "None" rather than removing them, and apply writes them asynchronously
                    // before LoginActivity opens.
                    if (res.equalsIgnoreCase("Success")) {
                        editor = sharedPreferences.edit();
                        editor.putString("sharedPreferenceTCA", "false");
                        editor.putString("UserName", "None");
                        editor.putString("UserId", "None");
                        editor.putString("SubjectName", "None");
                        editor.apply();
                        Intent i = new Intent(PayStart.this, LoginActivity.class);
                        startActivity(i);
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Oops try again!....", Toast.LENGTH_SHORT).show();
                }
                // Reached after either branch, so a non-success status or an empty body also hides
                // the progress dialog.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Oops try again!.....", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1 from callAtomGateWay is handled. A null Intent or null response
        // arrays end the method with no message to the user.
        if (requestCode == 1) {
            if (intent != null) {


                String msg = "";
                String status = intent.getStringExtra("status");
                // key and value are parallel arrays. value must be at least as long as key, since
                // the loop reads value[v] for every key index.
                String[] key = intent.getStringArrayExtra("responseKeyArray");
                String[] value = intent.getStringArrayExtra("responseValueArray");
                StringBuilder loggerResponse = new StringBuilder();
                if (key != null && value != null) {
                    msg = "None";
                    for (int v = 0; v < key.length; v++) {
                        System.out.println("  " + v + " resKey : " + key[v] + " resValue : " + value[v]);

                        // Only values go into loggerResponse, each preceded by " | ". For example,
                        // values "A" and "B" give " | A | B".
                        loggerResponse.append(" | ");
                        loggerResponse.append(value[v]);
                        // msg becomes "success" if any pair has key f_code with value success_00,
                        // ignoring case. A later pair never resets it.
                        if (key[v].equalsIgnoreCase("f_code") && value[v].equalsIgnoreCase("success_00")) {
                            msg = "success";
                        }
                    }

                    if (msg.equalsIgnoreCase("success")) {
                        // The value at index 5 is passed on as simOrderID, and the SDK's status
                        // string becomes the toast text shown after the server update.
                        String atomMsg = value[5];
                        getAtomPayStatusUpdate(atomMsg, loggerResponse.toString(), status);
                    } else {
                        Toast.makeText(getApplicationContext(), "Technical issue please try again", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    public void getAtomPayStatusUpdate(String simOrderID, String loggerResponse, final String atommsg) {
        // The non-short-circuit | evaluates all four calls, so each of the four fields must be
        // non-null. If any of them equals "None", ignoring case, the user sees a toast and no
        // request is sent.
        if (orderIDGenerated.equalsIgnoreCase("None") | forderid.equalsIgnoreCase("None") | ftid.equalsIgnoreCase("None") | ftime.equalsIgnoreCase("None")) {
            Toast.makeText(getApplicationContext(), "Please try again!", Toast.LENGTH_SHORT).show();
        } else {
            // Reads the type saved in onCreate. The amounts that follow are sent as decimal
            // strings, along with the GST parts as received.
            String type = commonClass.getSP("type", getApplicationContext());
            apiInterfaces_ = ApiClient.getApiClient().create(ApiInterfaces.class);
            Call<Pojo> userInfoCall = apiInterfaces_.getAtomPaymentUpdate(orderIDGenerated, simOrderID, ftid, ftime, loggerResponse, String.valueOf(courseMaterial), String.valueOf(videoMaterial), String.valueOf(dailyMaterial), String.valueOf(paidExam), userName, userEmail, userMobileNumber, String.valueOf(totalAmount), type, str_cgst, str_sgst);
            userInfoCall.enqueue(new Callback<Pojo>() {

                @Override
                public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                    // Runs for any HTTP response, because the body is never inspected. It clears
                    // the stored type first, then moves to the receipt screen.
                    commonClass.putSP("type", null, getApplicationContext());

                    Toast.makeText(getApplicationContext(), atommsg, Toast.LENGTH_SHORT).show();
                    // The receipt screen receives the buyer details, order id, total and formatted
                    // launch time. finish removes PayStart so back does not return to the paid
                    // order.
                    Intent ia = new Intent(PayStart.this, PaybackPayment.class);
                    ia.putExtra("ppUsername", userName);
                    ia.putExtra("ppUseremail", userEmail);
                    ia.putExtra("ppUsermobile", userMobileNumber);
                    ia.putExtra("ppUseradd", userAddress);
                    ia.putExtra("ppOrderid", orderIDGenerated);
                    ia.putExtra("ppTotalam", String.valueOf(totalAmount));
                    ia.putExtra("fdatev", String.valueOf(formattedDate1));
                    ia.putExtra("pageTitdata", pageTitl);
                    ia.putExtra("imgPathv", imgPAth);
                    startActivity(ia);
                    finish();

                }


                @Override
                public void onFailure(Call<Pojo> call, Throwable t) {
                    // On a network failure the user stays on this screen and the stored type is
                    // kept, so a later successful update can still read it.
                    Toast.makeText(getApplicationContext(), "Oops try again!....", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }
}
