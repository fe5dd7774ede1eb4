/*
 * Shows a read-only summary of one payment order, taken from string extras on the launching
 * Intent, as a bordered two-column table built in code under a title and a subject icon loaded
 * with Glide. The home button, the header back button and the hardware back key each start
 * HomePage_FL and finish this activity. The toolbar's logout item asks for confirmation and then
 * calls logoutStat, which sends the mobile number to the server. On a "Success" status, logoutStat
 * resets the stored login keys and replaces this screen with LoginActivity. The shared
 * progressDialog is shown before that request and dismissed in every callback path.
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
import android.text.style.ForegroundColorSpan;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaybackPayment extends AppCompatActivity {
    /**
     * backbuttonpsp is the header back control; tnpscpsp receives the icon that Glide loads from
     * the server.
     */
    ImageView backbuttonpsp, tnpscpsp;
    RelativeLayout pageHeadpsp;
    Map<String, Integer> map;
    /**
     * Both come from Intent extras: pageTitdata becomes the heading text and imgpval is the icon
     * path appended to the icon base URL.
     */
    String pageTitdata, imgpval;
    TextView testnamepsp;
    TableLayout tlpp;
    /**
     * Filled from Intent extras in onCreate; userMobileNumber is shown in the table and is also
     * the key sent to the logout endpoint.
     */
    String userName, userEmail, userMobileNumber, userAddress;
    String orderIDGenerated, totalAmount, formattedDate1;
    /**
     * Rebuilt from ApiClient on every logoutStat call rather than once in onCreate.
     */
    ApiInterfaces apiInterfaces_;
    /**
     * Created once in onCreate and shared by the confirm dialog's Yes handler, which shows it, and
     * the Retrofit callbacks, which dismiss it.
     */
    ProgressDialog progressDialog;
    Button pbhp;
    CommonClass commonClass;
    String subject_name;
    SharedPreferences sharedPreferences;
    /**
     * Only obtained inside the successful logout branch, so it stays null until then.
     */
    SharedPreferences.Editor editor;

    Toolbar tbpsp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payback_payment);

        // FLAG_SECURE stops screenshots and screen recording and blanks the window in the
        // recent-apps view, keeping the personal and order details shown here off captured images.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        commonClass = new CommonClass();

        progressDialog = new ProgressDialog(PaybackPayment.this);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Missing keys read as "None", the same sentinel that logoutStat writes back on a
        // successful logout.
        subject_name = sharedPreferences.getString("SubjectName", "None");

        tbpsp = findViewById(R.id.tbpsp);
        // The toolbar must be set as the support action bar for onCreateOptionsMenu and
        // onOptionsItemSelected to drive its logout item.
        setSupportActionBar(tbpsp);
        tbpsp.inflateMenu(R.menu.profile_menu);

        backbuttonpsp = findViewById(R.id.backbuttonpsp);
        tnpscpsp = findViewById(R.id.tnpscpsp);
        pageHeadpsp = findViewById(R.id.pageHeadpsp);
        testnamepsp = findViewById(R.id.testnamepsp);
        tlpp = findViewById(R.id.tlpp);
        pbhp = findViewById(R.id.pbhp);

        // Every extra is read as a String; a missing key yields null, and TextView.setText shows
        // null as empty text, so an absent value leaves a blank cell rather than failing.
        Intent intent = getIntent();

        userName = intent.getStringExtra("ppUsername");
        userEmail = intent.getStringExtra("ppUseremail");
        userMobileNumber = intent.getStringExtra("ppUsermobile");
        userAddress = intent.getStringExtra("ppUseradd");
        orderIDGenerated = intent.getStringExtra("ppOrderid");
        totalAmount = intent.getStringExtra("ppTotalam");
        formattedDate1 = intent.getStringExtra("fdatev");
        pageTitdata = intent.getStringExtra("pageTitdata");
        imgpval = intent.getStringExtra("imgPathv");

        testnamepsp.setText(pageTitdata);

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

        // The URL is the CommonClass icon base plus imgpval joined by plain string concatenation,
        // so a null imgpval becomes the literal text "null" at the end; override(170, 170) makes
        // Glide decode the image at 170 by 170 pixels.
        Glide.with(getApplicationContext())
                .load(commonClass.getIconURL() + imgpval)
                .apply(new RequestOptions().override(170, 170))
                .into(tnpscpsp);

        // The address row gets extra bottom padding, 70 for the label and 38 for the value,
        // against 10 on other rows, leaving room below a wrapped multi-line address.
        int addressLabelPadBottom = 70;
        int addressValuePadBottom = 38;

        // setPadding takes raw pixels, so these values are not scaled for screen density; values
        // get wider horizontal padding (50 and 75) than labels (20 and 50).
        int padLeft = 20;
        int padRight = 50;
        int padTop = 10;
        int padBottom = 10;

        int valuePadLeft = 50;
        int valuePadRight = 75;

        int tableTextColor = Color.BLACK;
        String rowBgColor = "#FFFFFF";
        // tableBgColor is the stroke colour of each cell's outline, while rowBgColor fills the row
        // behind the cells.
        String tableBgColor = "#bdbdbd";

        //TextView Programmatically For Name

        final TableRow tableRowus = new TableRow(getApplicationContext());

        // Each row is a label cell followed by a value cell, each with its own stroked RectShape
        // so every cell draws a grey outline; a Drawable holds one set of bounds, so each view
        // gets a fresh instance.
        TextView nameLabelTextView = new TextView(getApplicationContext());
        nameLabelTextView.setText(" Name ");
        nameLabelTextView.setPadding(padLeft, padTop, padRight, padBottom);
        nameLabelTextView.setTextColor(tableTextColor);
        ShapeDrawable shapeDrawable5 = new ShapeDrawable(new RectShape());
        shapeDrawable5.getPaint().setStyle(Paint.Style.STROKE);
        shapeDrawable5.getPaint().setColor(Color.parseColor(tableBgColor));
        nameLabelTextView.setBackground(shapeDrawable5);
        tableRowus.addView(nameLabelTextView);
        tableRowus.setBackgroundColor(Color.parseColor(rowBgColor));


        TextView nameValueTextView = new TextView(getApplicationContext());
        nameValueTextView.setText(userName);
        nameValueTextView.setPadding(valuePadLeft, padTop, valuePadRight, padBottom);
        nameValueTextView.setTextColor(tableTextColor);
        ShapeDrawable shapeDrawable6 = new ShapeDrawable(new RectShape());
        shapeDrawable6.getPaint().setStyle(Paint.Style.STROKE);
        shapeDrawable6.getPaint().setColor(Color.parseColor(tableBgColor));
        nameValueTextView.setBackground(shapeDrawable6);
        tableRowus.addView(nameValueTextView);
        tableRowus.setBackgroundColor(Color.parseColor(rowBgColor));
        // Rows appear in the order they are added: name, email, mobile number, order ID, amount,
        // date, then address.
        tlpp.addView(tableRowus);


        // The email row repeats the name row's pattern with the userEmail extra as its value.
        final TableRow tableRowus2 = new TableRow(getApplicationContext());


        TextView emailLabelTextView = new TextView(getApplicationContext());
        emailLabelTextView.setText(" Email ");
        emailLabelTextView.setPadding(padLeft, padTop, padRight, padBottom);
        emailLabelTextView.setTextColor(tableTextColor);
        ShapeDrawable shapeDrawable7 = new ShapeDrawable(new RectShape());
        shapeDrawable7.getPaint().setStyle(Paint.Style.STROKE);
        shapeDrawable7.getPaint().setColor(Color.parseColor(tableBgColor));
        emailLabelTextView.setBackground(shapeDrawable7);
        tableRowus2.addView(emailLabelTextView);
        tableRowus2.setBackgroundColor(Color.parseColor(rowBgColor));


        TextView emailValueTextView = new TextView(getApplicationContext());
        emailValueTextView.setText(userEmail);
        emailValueTextView.setPadding(valuePadLeft, padTop, valuePadRight, padBottom);
        emailValueTextView.setTextColor(tableTextColor);
        ShapeDrawable shapeDrawable8 = new ShapeDrawable(new RectShape());
        shapeDrawable8.getPaint().setStyle(Paint.Style.STROKE);
        shapeDrawable8.getPaint().setColor(Color.parseColor(tableBgColor));
        emailValueTextView.setBackground(shapeDrawable8);
        tableRowus2.addView(emailValueTextView);
        tableRowus2.setBackgroundColor(Color.parseColor(rowBgColor));
        tlpp.addView(tableRowus2);


        // The mobile row shows the same number that logoutStat later sends to the server.
        final TableRow tableRowus3 = new TableRow(getApplicationContext());

        TextView mobileLabelTextView = new TextView(getApplicationContext());
        mobileLabelTextView.setText(" Mobile Number ");
        mobileLabelTextView.setPadding(padLeft, padTop, padRight, padBottom);
        mobileLabelTextView.setTextColor(tableTextColor);
        ShapeDrawable shapeDrawable9 = new ShapeDrawable(new RectShape());
        shapeDrawable9.getPaint().setStyle(Paint.Style.STROKE);
        shapeDrawable9.getPaint().setColor(Color.parseColor(tableBgColor));
        mobileLabelTextView.setBackground(shapeDrawable9);
        tableRowus3.addView(mobileLabelTextView);
        tableRowus3.setBackgroundColor(Color.parseColor(rowBgColor));


        TextView mobileValueTextView = new TextView(getApplicationContext());
        mobileValueTextView.setText(userMobileNumber);
        mobileValueTextView.setPadding(valuePadLeft, padTop, valuePadRight, padBottom);
        mobileValueTextView.setTextColor(tableTextColor);
        ShapeDrawable shapeDrawable10 = new ShapeDrawable(new RectShape());
        shapeDrawable10.getPaint().setStyle(Paint.Style.STROKE);
        shapeDrawable10.getPaint().setColor(Color.parseColor(tableBgColor));
        mobileValueTextView.setBackground(shapeDrawable10);
        tableRowus3.addView(mobileValueTextView);
        tableRowus3.setBackgroundColor(Color.parseColor(rowBgColor));
        tlpp.addView(tableRowus3);


        // The order ID is shown exactly as received in the ppOrderid extra; nothing here creates
        // or checks it.
        final TableRow tableRowus4 = new TableRow(getApplicationContext());

        TextView orderIdLabelTextView = new TextView(getApplicationContext());
        orderIdLabelTextView.setText(" Order ID ");
        orderIdLabelTextView.setPadding(padLeft, padTop, padRight, padBottom);
        orderIdLabelTextView.setTextColor(tableTextColor);
        ShapeDrawable shapeDrawable11 = new ShapeDrawable(new RectShape());
        shapeDrawable11.getPaint().setStyle(Paint.Style.STROKE);
        shapeDrawable11.getPaint().setColor(Color.parseColor(tableBgColor));
        orderIdLabelTextView.setBackground(shapeDrawable11);
        tableRowus4.addView(orderIdLabelTextView);
        tableRowus4.setBackgroundColor(Color.parseColor(rowBgColor));


        TextView orderIdValueTextView = new TextView(getApplicationContext());
        orderIdValueTextView.setText(orderIDGenerated);
        orderIdValueTextView.setPadding(valuePadLeft, padTop, valuePadRight, padBottom);
        orderIdValueTextView.setTextColor(tableTextColor);
        ShapeDrawable shapeDrawable12 = new ShapeDrawable(new RectShape());
        shapeDrawable12.getPaint().setStyle(Paint.Style.STROKE);
        shapeDrawable12.getPaint().setColor(Color.parseColor(tableBgColor));
        orderIdValueTextView.setBackground(shapeDrawable12);
        tableRowus4.addView(orderIdValueTextView);
        tableRowus4.setBackgroundColor(Color.parseColor(rowBgColor));
        tlpp.addView(tableRowus4);


        // The amount is the raw ppTotalam string, with no number parsing or currency formatting
        // applied.
        final TableRow tableRowus5 = new TableRow(getApplicationContext());

        TextView amountLabelTextView = new TextView(getApplicationContext());
        amountLabelTextView.setText(" Amount ");
        amountLabelTextView.setPadding(padLeft, padTop, padRight, padBottom);
        amountLabelTextView.setTextColor(tableTextColor);
        ShapeDrawable shapeDrawable13 = new ShapeDrawable(new RectShape());
        shapeDrawable13.getPaint().setStyle(Paint.Style.STROKE);
        shapeDrawable13.getPaint().setColor(Color.parseColor(tableBgColor));
        amountLabelTextView.setBackground(shapeDrawable13);
        tableRowus5.addView(amountLabelTextView);
        tableRowus5.setBackgroundColor(Color.parseColor(rowBgColor));


        TextView amountValueTextView = new TextView(getApplicationContext());
        amountValueTextView.setText(totalAmount);
        amountValueTextView.setPadding(valuePadLeft, padTop, valuePadRight, padBottom);
        amountValueTextView.setTextColor(tableTextColor);
        ShapeDrawable shapeDrawable14 = new ShapeDrawable(new RectShape());
        shapeDrawable14.getPaint().setStyle(Paint.Style.STROKE);
        shapeDrawable14.getPaint().setColor(Color.parseColor(tableBgColor));
        amountValueTextView.setBackground(shapeDrawable14);
        tableRowus5.addView(amountValueTextView);
        tableRowus5.setBackgroundColor(Color.parseColor(rowBgColor));
        tlpp.addView(tableRowus5);


        // The date value is the fdatev extra as passed in, already formatted by the sender.
        final TableRow tableRowus6 = new TableRow(getApplicationContext());

        TextView dateLabelTextView = new TextView(getApplicationContext());
        dateLabelTextView.setText(" DATE ");
        dateLabelTextView.setPadding(padLeft, padTop, padRight, padBottom);
        dateLabelTextView.setTextColor(tableTextColor);
        ShapeDrawable shapeDrawable15 = new ShapeDrawable(new RectShape());
        shapeDrawable15.getPaint().setStyle(Paint.Style.STROKE);
        shapeDrawable15.getPaint().setColor(Color.parseColor(tableBgColor));
        dateLabelTextView.setBackground(shapeDrawable15);
        tableRowus6.addView(dateLabelTextView);
        tableRowus6.setBackgroundColor(Color.parseColor(rowBgColor));


        TextView dateValueTextView = new TextView(getApplicationContext());
        dateValueTextView.setText(formattedDate1);
        dateValueTextView.setPadding(valuePadLeft, padTop, valuePadRight, padBottom);
        dateValueTextView.setTextColor(tableTextColor);
        ShapeDrawable shapeDrawable16 = new ShapeDrawable(new RectShape());
        shapeDrawable16.getPaint().setStyle(Paint.Style.STROKE);
        shapeDrawable16.getPaint().setColor(Color.parseColor(tableBgColor));
        dateValueTextView.setBackground(shapeDrawable16);
        tableRowus6.addView(dateValueTextView);
        tableRowus6.setBackgroundColor(Color.parseColor(rowBgColor));
        tlpp.addView(tableRowus6);


        final TableRow tableRowus7 = new TableRow(getApplicationContext());

        TextView addressLabelTextView = new TextView(getApplicationContext());
        addressLabelTextView.setText(" Address ");
        // The label uses addressLabelPadBottom so its cell grows to match the taller value cell
        // beside it.
        addressLabelTextView.setPadding(padLeft, padTop, padRight, addressLabelPadBottom);
        addressLabelTextView.setTextColor(tableTextColor);
        ShapeDrawable shapeDrawable17 = new ShapeDrawable(new RectShape());
        shapeDrawable17.getPaint().setStyle(Paint.Style.STROKE);
        shapeDrawable17.getPaint().setColor(Color.parseColor(tableBgColor));
        tableRowus7.addView(addressLabelTextView);
        tableRowus7.setBackgroundColor(Color.parseColor(rowBgColor));


        TextView addressValueTextView = new TextView(getApplicationContext());
        addressValueTextView.setText(userAddress);
        // setMaxEms(15) caps the value cell at about fifteen character widths, so a long address
        // wraps onto several lines instead of widening the column.
        addressValueTextView.setMaxEms(15);
        addressValueTextView.setPadding(valuePadLeft, padTop, valuePadRight, addressValuePadBottom);
        addressValueTextView.setTextColor(tableTextColor);
        ShapeDrawable shapeDrawable18 = new ShapeDrawable(new RectShape());
        shapeDrawable18.getPaint().setStyle(Paint.Style.STROKE);
        shapeDrawable18.getPaint().setColor(Color.parseColor(tableBgColor));
        addressValueTextView.setBackground(shapeDrawable18);
        tableRowus7.addView(addressValueTextView);
        tableRowus7.setBackgroundColor(Color.parseColor(rowBgColor));
        tlpp.addView(tableRowus7);


        // The home button opens HomePage_FL and finishes this screen, so going back from the home
        // page does not return to this summary.
        pbhp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent in = new Intent(PaybackPayment.this, HomePage_FL.class);
                startActivity(in);
                finish();
            }
        });

        // The header back arrow behaves the same as the home button, going forward to HomePage_FL
        // rather than popping the back stack.
        backbuttonpsp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(PaybackPayment.this, HomePage_FL.class);
                startActivity(in);
                finish();
            }
        });
    }


    @Override

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware back key is redirected the same way, opening HomePage_FL and finishing this
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Intent in = new Intent(PaybackPayment.this, HomePage_FL.class);
            startActivity(in);
            finish();
        }

        // Every key, including back, still reaches the superclass handler, whose return value is
        // passed on.
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The same profile_menu is inflated here for the action bar; the logout item's title is
        // then replaced with a styled string.
        getMenuInflater().inflate(R.menu.profile_menu, menu);
        MenuItem logbt = menu.findItem(R.id.logoutbt);
        SpannableString s = new SpannableString("LOGOUT");
        // The ForegroundColorSpan covers indexes 0 to s.length(), so the whole "LOGOUT" title is
        // drawn in colorBlue; flag 0 sets no special span behaviour.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), 0, s.length(), 0);
        logbt.setTitle(s);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {

        // Only the logout item is handled here; any other item id falls through to the superclass
        // call below.
        switch (mi.getItemId()) {
            case R.id.logoutbt:

                AlertDialog.Builder builder = new AlertDialog.Builder(PaybackPayment.this);
                builder.setTitle("Logout");
                builder.setIcon(R.drawable.logout);

                // setCancelable(false) means the back key or a touch outside cannot dismiss the
                // dialog, so the user must pick Yes or No.
                builder.setMessage("Do you want to Logout?")
                        .setCancelable(false)
                        .setPositiveButton(Html.fromHtml("<font color='#1a237e'>Yes</font>"), new DialogInterface.OnClickListener() {
                            public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {

                                // The progress dialog is shown before the asynchronous request
                                // starts and is dismissed in each of logoutStat's callback paths.
                                progressDialog.setMessage("Loading!..");
                                progressDialog.show();
                                logoutStat();
                            }
                        })
                        .setNegativeButton(Html.fromHtml("<font color='#1a237e'>No</font>"), new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                // No only closes the dialog; nothing is sent and nothing stored
                                // changes.
                                dialog.cancel();
                            }
                        });

                final AlertDialog alert = builder.create();

                alert.show();

                break;

        }

        // Returning the superclass result means a handled logout click still reports whatever the
        // default handler decides.
        return super.onOptionsItemSelected(mi);
    }

    public void logoutStat() {
        // A new Retrofit service proxy is created from ApiClient on each call and used once for
        // the logout request.
        apiInterfaces_ = ApiClient.getApiClient().create(ApiInterfaces.class);
        // The logout request is keyed only by the mobile number received through the Intent.
        Call<Pojo> logoutCall = apiInterfaces_.getLogout(userMobileNumber);
        // enqueue runs the request off the main thread; on Android, Retrofit delivers onResponse
        // and onFailure back on the main thread, so the views and Toasts below can be used
        // directly.
        logoutCall.enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {

                // Retrofit returns a null body for non-2xx responses or when nothing could be
                // converted, which lands in the "Oops try again!...." branch.
                Pojo pojo = response.body();

                if (pojo != null) {
                    // The status compare ignores case, so "SUCCESS" or "success" also counts as a
                    // successful logout.
                    if (pojo.getUpdateStatus().equalsIgnoreCase("Success")) {

                        editor = sharedPreferences.edit();
                        // Resetting these keys marks the user as signed out: the login flag
                        // becomes the string "false" and the identity keys return to the "None"
                        // default used when reading them.
                        editor.putString("sharedPreferenceTCA", "false");
                        editor.putString("UserName", "None");
                        editor.putString("UserId", "None");
                        editor.putString("SubjectName", "None");
                        // apply writes the changes in memory at once and saves them to disk in the
                        // background, so LoginActivity already sees the cleared values.
                        editor.apply();

                        // LoginActivity is started and this activity finished, so back from the
                        // login screen does not return here.
                        Intent intent = new Intent(PaybackPayment.this, LoginActivity.class);
                        startActivity(intent);
                        finish();

                    } else {
                        // A body with any other status keeps the user logged in and stored values
                        // unchanged, asking them to retry.
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Oops try again!....", Toast.LENGTH_SHORT).show();
                }
                // Dismissal runs after every onResponse branch, success or not, so the progress
                // dialog never stays open after a reply.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                // onFailure covers network errors and response conversion failures; the dialog is
                // dismissed and nothing stored changes.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Oops try again!.....", Toast.LENGTH_SHORT).show();

            }
        });
    }
}
