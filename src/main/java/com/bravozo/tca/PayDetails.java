/*
 * Shows a priced table of the items picked on the previous screen and passes the payable amount on
 * to the address screen. onCreate reads comma-separated item and name lists from the intent
 * extras. For some purchases it first fetches a discount percentage from the server, keyed on the
 * item count. updateTable then builds the rows, sums the prices, adds tax and any discount, and
 * rewrites totalAmount to the payable figure. The pay button forwards that figure, the tax amounts
 * and the discount to AddressPage. Back navigation goes through callMethod, and the toolbar menu
 * offers a server-confirmed logout.
 */
package com.bravozo.tca;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.OfferModalClass.OnlyOfferModal;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayDetails extends AppCompatActivity {

    /**
     * Comma-separated item entries, each split on '~' in updateTable; the price's position in an
     * entry depends on type.
     */
    String num_string;
    /**
     * Comma-separated titles, matched to num_string entries by index, so it needs at least as many
     * entries as num_string.
     */
    String name_str;
    String type;
    String db_store;
    String intent_preview;
    /**
     * Starts as the running sum of item prices and ends as the payable amount once updateTable
     * finishes.
     */
    int totalAmount = 0;
    String str_common;
    String str_ebook;
    String str_course;
    /**
     * GST rates as whole-number percent strings; onCreate sets both to "0" when neither was
     * supplied.
     */
    String str_cgst, str_sgst;
    /**
     * Rupee amounts worked out from the rates in updateTable; these, not the rates, are sent to
     * AddressPage under "cgst" and "sgst".
     */
    int cgst_amt, sgst_amt;
    String subject_name;
    String user_id_;
    Toolbar tbpd;
    /**
     * Only assigned in logoutStat, when a logout succeeds.
     */
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences_;
    String[] discount_Arr;
    CommonClass commonClass;
    TextView total, gst_tag, over_all_total_amount, total_gst_amount;
    ApiInterfaces apiInterfaces_;
    /**
     * Dialog shown while the logout request runs; progressDialog below covers the discount
     * request.
     */
    ProgressDialog progressDialog_;
    ImageView backbuttonpd, tnpscpd;
    TextView testnamepd, overall_amount;
    Button paybut;
    /**
     * "0" means no discount; a successful discount response replaces it with the response body.
     */
    String discount_value = "0", test_type, video_type, video_sub_type;
    ProgressDialog progressDialog;
    String mobile_no;
    OnlyOfferModal offerModal;
    /**
     * Reused for the header cells and again for each data row's cells; each row keeps its own
     * views once added.
     */
    TextView tv, tv1, tv2;
    String ptit = "Category", pimg = "no-image.png";
    /**
     * dis is copied from discountAmount only on the discounted test path; otherwise it stays 0 and
     * is sent as both the discount and the offer amount.
     */
    int discountAmount, dis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_details);

        // FLAG_SECURE keeps this window's content out of screenshots and non-secure displays, so
        // price details can't be captured that way.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        commonClass = new CommonClass();
        progressDialog_ = new ProgressDialog(this);
        // Both keys fall back to "None" when nothing is stored, which is also the value logoutStat
        // writes back.
        sharedPreferences_ = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        user_id_ = sharedPreferences_.getString("UserId", "None");
        subject_name = sharedPreferences_.getString("SubjectName", "None");

        tbpd = findViewById(R.id.tbpd);
        setSupportActionBar(tbpd);
        // Toolbar menu items are styled and handled by onCreateOptionsMenu and
        // onOptionsItemSelected.
        tbpd.inflateMenu(R.menu.profile_menu);


        total = findViewById(R.id.total);
        overall_amount = findViewById(R.id.overall_amount);
        backbuttonpd = findViewById(R.id.backbuttonpd);
        tnpscpd = findViewById(R.id.tnpscpd);
        testnamepd = findViewById(R.id.testnamepd);
        paybut = findViewById(R.id.paybut);
        progressDialog = new ProgressDialog(this);

        gst_tag = findViewById(R.id.gst_tag);
        over_all_total_amount = findViewById(R.id.over_all_total_amount);
        total_gst_amount = findViewById(R.id.total_gst_amount);


        // With no extras nothing is priced, the table stays empty and only the click listeners
        // below are set up.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            num_string = extras.getString("num_price_details");
            name_str = extras.getString("name_details");
            type = extras.getString("type");
            db_store = extras.getString("db_store");
            video_type = extras.getString("video_type");
            str_common = extras.getString("common_str_name");
            str_ebook = extras.getString("ebook_str");
            str_course = extras.getString("course_str");
            intent_preview = extras.getString("intent_preview");
            str_cgst = extras.getString("cgst");
            str_sgst = extras.getString("sgst");
            video_sub_type = extras.getString("video_sub_type");


            // When both rates are blank they become "0", so the later Integer.parseInt calls get
            // digits, and the tax views are hidden.
            if (TextUtils.isEmpty(str_cgst) && TextUtils.isEmpty(str_sgst)) {
                str_cgst = "0";
                str_sgst = "0";
                gst_tag.setVisibility(View.GONE);
                total_gst_amount.setVisibility(View.GONE);
                over_all_total_amount.setVisibility(View.GONE);
            } else if (str_cgst.equals("0") && str_sgst.equals("0")) {
                str_cgst = "0";
                str_sgst = "0";
                gst_tag.setVisibility(View.GONE);
                total_gst_amount.setVisibility(View.GONE);
                over_all_total_amount.setVisibility(View.GONE);
            }


            // The discount request runs for tests and for weekly tests. Only the "test" type
            // applies the returned discount in updateTable.
            if (type.equals("test") || "weekly_in".equals(video_type)) {
                test_type = extras.getString("test_type");
                // The count of comma-separated entries is sent as a string, so "a~x~100,b~y~200"
                // gives "2".
                String[] ab = num_string.split(",");
                String text = String.valueOf(ab.length);


                progressDialog.setMessage("Loading!...");
                // The dialog stays up until the callback below dismisses it on success, error or
                // failure.
                progressDialog.show();

                SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // The value stored under "UserId" is sent as the first argument of the discount
                // request.
                mobile_no = sh.getString("UserId", "None");

                apiInterfaces_ = ApiClient.getApiClient().create(ApiInterfaces.class);
                Call<String> stringCall_ = apiInterfaces_.getDiscountForCount(mobile_no, text);
                stringCall_.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Retrofit on Android delivers callbacks on the main thread, so the views
                        // can be updated here directly.
                        progressDialog.dismiss();
                        if (response.isSuccessful()) {
                            // Any successful response body becomes the discount percentage
                            // unchecked. An empty body would throw in toString before the table is
                            // built. Without a discount the table can't be priced, so the user is
                            // told and taken back.
                            discount_value = response.body().toString();
                            updateTable(num_string, name_str, type);
                        } else {
                            Toast.makeText(getApplicationContext(), "Oops try again!...", Toast.LENGTH_SHORT).show();
                            // On an HTTP error the user is sent back to the screen chosen by
                            // intent_preview.
                            callMethod();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Oops try again!...", Toast.LENGTH_SHORT).show();
                        callMethod();
                    }
                });

            } else {
                // No discount is fetched on this path, so discount_value stays "0" and the table
                // is built at once.
                updateTable(num_string, name_str, type);
            }


        }
        // The on-screen back arrow takes the same route as the hardware back key.
        backbuttonpd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callMethod();
            }
        });


        paybut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PayDetails.this, AddressPage.class);
                // Ebooks forward db_store under "num_price_details" instead of the item list shown
                // here.
                if (type.equals("ebook")) {
                    i.putExtra("num_price_details", db_store);
                } else {
                    i.putExtra("num_price_details", num_string);
                }
                i.putExtra("discount_amount", String.valueOf(dis));
                i.putExtra("ebook_str", str_ebook);
                i.putExtra("common_str_name", str_common);
                i.putExtra("test_type", test_type);
                i.putExtra("name_details", name_str);
                // By now totalAmount includes discount and tax, because updateTable rewrote it to
                // the payable amount.
                i.putExtra("total", String.valueOf(totalAmount));
                i.putExtra("intent_preview", intent_preview);
                i.putExtra("offer_amount", String.valueOf(dis));
                i.putExtra("video_sub_type", video_sub_type);
                i.putExtra("type", type);
                i.putExtra("course_str", str_course);
                // These are the computed rupee amounts, not the incoming percentage rates.
                i.putExtra("cgst", String.valueOf(cgst_amt));
                i.putExtra("sgst", String.valueOf(sgst_amt));
                i.putExtra("video_type", video_type);
                startActivity(i);
                // Finishing removes this screen, so pressing back from AddressPage does not return
                // here.
                finish();

            }
        });

    }

    /**
     * Picks the screen to return to from intent_preview and finishes this one; unknown values go
     * home, and a null intent_preview starts nothing.
     */
    private void callMethod() {
        if (intent_preview != null) {
            if (intent_preview.equals("course")) {
                Intent courseStaff = new Intent(this, SubjectUnitViceActivity1.class);
                startActivity(courseStaff);
                finish();
            } else if (intent_preview.equals("video")) {
                Intent videos_now = new Intent(getApplicationContext(), PayVideos.class);
                startActivity(videos_now);
                finish();
            } else if (intent_preview.equals("test")) {
                Intent testchange = new Intent(getApplicationContext(), TestActivity.class);
                // The test list is started with "flag" set to "1".
                testchange.putExtra("flag", "1");
                startActivity(testchange);
                finish();
            } else if (intent_preview.equals("ebook")) {
                Intent ebook_inter_ = new Intent(getApplicationContext(), EbookActivity.class);
                startActivity(ebook_inter_);
                finish();
            } else {
                Intent homeIntent = new Intent(getApplicationContext(), HomePage_FL.class);
                startActivity(homeIntent);
                finish();
            }
        }
    }

    /**
     * Back is routed through callMethod first, then the key is passed to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            callMethod();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Colours the full "LOGOUT" title blue by spanning from 0 to its length.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile_menu, menu);

        MenuItem menuItem = menu.findItem(R.id.logoutbt);
        SpannableString spannableString = new SpannableString("LOGOUT");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), 0, spannableString.length(), 0);
        menuItem.setTitle(spannableString);
        return true;
    }

    /**
     * Only the logout item is handled here; every item is still passed on to the default handler
     * afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.logoutbt) {
            // setCancelable(false) means the dialog closes only through Yes or No, not by touching
            // outside it or pressing back.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("Logout");
            alertDialogBuilder
                    .setIcon(R.drawable.logout)
                    .setMessage("Do you want to Logout?")
                    .setCancelable(false)
                    .setPositiveButton(Html.fromHtml("<font color='#1a237e'>Yes</font>"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Shows the logout dialog before the request starts; logoutStat
                            // dismisses it on every outcome.
                            progressDialog_.setMessage("Loading!..");
                            progressDialog_.show();
                            logoutStat();

                        }
                    }).setNegativeButton(Html.fromHtml("<font color='#1a237e'>No</font>"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();

                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the logout for user_id_. Only a body whose status equals "Success", ignoring case,
     * clears the session and opens LoginActivity. Any other status, a null body or a network
     * failure just shows a toast and leaves the user logged in.
     */
    public void logoutStat() {
        apiInterfaces_ = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<Pojo> call_ = apiInterfaces_.getLogout(user_id_);
        call_.enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                Pojo body = response.body();
                if (body != null) {
                    if (body.getUpdateStatus().equalsIgnoreCase("Success")) {
                        editor = sharedPreferences_.edit();
                        // Marks the session as logged out and resets the user keys to the same
                        // "None" defaults onCreate falls back to.
                        editor.putString("sharedPreferenceTCA", "false");
                        editor.putString("UserName", "None");
                        editor.putString("UserId", "None");
                        editor.putString("SubjectName", "None");
                        editor.apply();
                        Intent intent_ = new Intent(PayDetails.this, LoginActivity.class);
                        startActivity(intent_);
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Oops try again!....", Toast.LENGTH_SHORT).show();
                }
                progressDialog_.dismiss();
            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                progressDialog_.dismiss();
                Toast.makeText(getApplicationContext(), "Oops try again!.....", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the price table and sets totalAmount, cgst_amt, sgst_amt, discountAmount and dis. The
     * type parameter isn't read; the branches use the field this.type. Run it after discount_value
     * is final, because the discount is applied only once, at the end.
     */
    public void updateTable(String number, String name, String type) {


        // Entries are matched by index, so entry k's price is shown next to name k.
        String number_string[] = number.split(",");
        String name_split[] = name.split(",");


        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Screen width in pixels drives the default column sizes: at 1080 px, tb_height and
        // ta_width are 180, tb_width is 270 and s_width is 540.
        int width = metrics.widthPixels;

        int tb_height = width / 6;
        int tb_width = width / 4;
        // Masks out just the size class, so it can be compared to SCREENLAYOUT_SIZE_XLARGE.
        int size = getApplicationContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        int pixel = 4;
        int type_height = 14;
        int ta_width = width / 6;
        int st_width = 290;
        int sta_width = 230;
        int start_width = 550;
        int s_width = width / 2;
        int title = 12;

        // Extra-large screens use the fixed sizes declared above instead of fractions of the
        // width, along with larger padding and text.
        if (size == Configuration.SCREENLAYOUT_SIZE_XLARGE) {

            tb_height = 150;
            tb_width = st_width;
            ta_width = sta_width;
            pixel = 7;
            type_height = 19;
            s_width = start_width;
            title = 18;

        }



        TableLayout tableLayout = findViewById(R.id.displayLinear);
        TableRow tableRow = new TableRow(getApplicationContext());
        tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT));
        // Converts the padding from dp to pixels: 4 at density 2.0 gives 8 px, and 7 on an
        // extra-large screen at density 1.5 gives 10.
        pixel = (int) (pixel * getResources().getDisplayMetrics().density);

        tv = new TextView(getApplicationContext());
        tv.setText("SNO");
        tv.setWidth(ta_width);
        tv.setHeight(tb_height);
        tv.setBackground(getResources().getDrawable(R.drawable.border1));
        tv.setTextSize(title);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pixel, pixel, pixel, pixel);

        tv.setTextColor(getResources().getColor(R.color.off_white));
        // This call overrides the setTextSize(title) made above, so type_height is the size that
        // shows.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, type_height);

        tv1 = new TextView(getApplicationContext());
        tv1.setText("Title");
        tv1.setSingleLine(true);
        tv1.setMaxLines(1);
        tv1.setWidth(s_width);
        tv1.setBackground(getResources().getDrawable(R.drawable.border1));
        tv1.setHeight(tb_height);
        tv1.setGravity(Gravity.CENTER);
        tv1.setTextSize(title);
        tv1.setPadding(pixel, pixel, pixel, pixel);
        tv1.setTextColor(getResources().getColor(R.color.off_white));
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, type_height);

        tv2 = new TextView(getApplicationContext());
        tv2.setText("Amount");
        tv2.setWidth(tb_width);
        tv2.setBackground(getResources().getDrawable(R.drawable.border1));
        tv2.setHeight(tb_height);
        tv2.setGravity(Gravity.CENTER);
        tv2.setTextSize(title);
        tv2.setPadding(pixel, pixel, pixel, pixel);
        tv2.setTextColor(getResources().getColor(R.color.off_white));
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, type_height);

        tableRow.addView(tv);
        tableRow.addView(tv1);
        tableRow.addView(tv2);

        // The header goes at index 0, and each data row is inserted at k + 1, so rows follow it in
        // list order.
        tableLayout.addView(tableRow, 0);

        for (int k = 0; k < number_string.length; k++) {

            // Entries are '~'-separated; tests carry the price in the third field, others in the second
            String price_str[] = number_string[k].split("~");
            String price;
            if (this.type.equalsIgnoreCase("test")) {
                // totalAmount is an accumulator that is never reset. A second call to updateTable on
                // the same instance would add onto the previous total.
                totalAmount += Integer.parseInt(price_str[2]);
                // A missing third field or a non-integer price throws here, before the row is
                // added.
                price = price_str[2];
            } else {
                totalAmount += Integer.parseInt(price_str[1]);
                price = price_str[1];
            }

            TableRow tableRow1 = new TableRow(getApplicationContext());
            tableRow1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT));
            tv = new TextView(getApplicationContext());
            tv.setGravity(Gravity.CENTER);
            // The serial-number cell uses tb_height as its width; off extra-large screens that
            // equals ta_width, both being width / 6.
            tv.setWidth(tb_height);
            tv.setHeight(tb_height);
            // Serial numbers start at 1, while k starts at 0.
            tv.setText(String.valueOf(k + 1));
            tv.setTextSize(title);
            tv.setTextColor(getResources().getColor(R.color.off_white));
            tv.setBackground(getResources().getDrawable(R.drawable.border2));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, type_height);


            // If there are fewer names than price entries, this index goes out of bounds for the
            // later entries.
            String txt = name_split[k];
            tv1 = new TextView(getApplicationContext());


            tv1.setWidth(s_width);

            tv1.setText(txt);

            tv1.setTextSize(title);
            tv1.setHeight(tb_height);

            tv1.setTextColor(getResources().getColor(R.color.off_white));

            tv1.setBackground(getResources().getDrawable(R.drawable.border2));
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, type_height);

            tv1.setGravity(Gravity.CENTER);

            tv2 = new TextView(getApplicationContext());
            // Prefixes the rupee sign to the raw price string, so the shown value is the text from
            // the entry.
            tv2.setText("\u20B9" + price);
            tv2.setWidth(tb_width);

            tv2.setHeight(tb_height);

            tv2.setTextSize(title);

            tv2.setBackground(getResources().getDrawable(R.drawable.border2));

            tv2.setTextColor(getResources().getColor(R.color.off_white));
            tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, type_height);
            tv2.setGravity(Gravity.CENTER);

            tableRow1.addView(tv);
            tableRow1.addView(tv1);
            tableRow1.addView(tv2);

            tableLayout.addView(tableRow1, k + 1);

        }

        // Percent of the pre-discount sum, truncated by integer division: totalAmount=199, cgst "9"
        // gives 199*9/100 = 17. Tax is never recomputed on the discounted price, so a discount does not
        // lower it. A non-numeric or null rate throws NumberFormatException.
        cgst_amt = totalAmount * Integer.parseInt(str_cgst) / 100;
        sgst_amt = totalAmount * Integer.parseInt(str_sgst) / 100;

        // Only type "test" can be discounted; every other type, a null discount_value or "0" leads
        // to the plain subtotal-plus-tax path.
        if (this.type.equals("test")) {
            if (discount_value != null) {
                if (!discount_value.equals("0")) {
                    // Discount is a whole-number percentage of the summed prices, truncated:
                    // totalAmount=500, discount_value "10" gives discountAmount=50. A non-numeric
                    // server body throws here.
                    discountAmount = totalAmount * Integer.parseInt(discount_value) / 100;
                    // Stores the undiscounted subtotal, before totalAmount is overwritten two lines
                    // below.
                    commonClass.putSP("discount", String.valueOf(totalAmount), getApplicationContext());

                    // The original subtotal is shown struck through and blinking next to the
                    // discounted total.
                    Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    overall_amount.setText("\u20B9" + totalAmount);
                    overall_amount.setPaintFlags(overall_amount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    overall_amount.setVisibility(View.VISIBLE);
                    overall_amount.startAnimation(anim);
                    dis = discountAmount;


                    // The "Total Amount" line shows the price after discount but before tax.
                    total.setText("Total Amount : \u20B9" + (totalAmount - discountAmount));
                    // totalAmount changes meaning here, from item subtotal to amount payable; the
                    // "total" extra sent to AddressPage is this final figure. Example: 500 - 50 +
                    // (45 + 45) = 540.
                    totalAmount = (totalAmount - discountAmount) + (cgst_amt + sgst_amt);
                    total_gst_amount.setText("\u20B9" + String.valueOf(cgst_amt) + " + \u20B9" + String.valueOf(sgst_amt));
                    over_all_total_amount.setText("Overall Amount : \u20B9" + String.valueOf(totalAmount));
                } else {

                    // No discount: totalAmount=300 with 9% rates gives 27 + 27, so the overall
                    // amount is 354.
                    total.setText("Total Amount : \u20B9" + totalAmount);
                    totalAmount = totalAmount + (cgst_amt + sgst_amt);
                    total_gst_amount.setText("\u20B9" + String.valueOf(cgst_amt) + " + \u20B9" + String.valueOf(sgst_amt));
                    over_all_total_amount.setText("Overall Amount : \u20B9" + String.valueOf(totalAmount));
                }
            } else {
                // Same calculation as the zero-discount case, reached when discount_value is null.
                total.setText("Total Amount : \u20B9" + totalAmount);
                totalAmount = totalAmount + (cgst_amt + sgst_amt);
                total_gst_amount.setText("\u20B9" + String.valueOf(cgst_amt) + " + \u20B9" + String.valueOf(sgst_amt));
                over_all_total_amount.setText("Overall Amount : \u20B9" + String.valueOf(totalAmount));
            }
        } else {
            // Non-test purchases never get a discount. For example, 250 with rates "0" and "0"
            // stays 250, and its tax views were already hidden in onCreate.
            total.setText("Total Amount : \u20B9" + totalAmount);
            totalAmount = totalAmount + (cgst_amt + sgst_amt);
            total_gst_amount.setText("\u20B9" + String.valueOf(cgst_amt) + " + \u20B9" + String.valueOf(sgst_amt));
            over_all_total_amount.setText("Overall Amount : \u20B9" + String.valueOf(totalAmount));
        }

    }
}
