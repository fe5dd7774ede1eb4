/*
 * Binds a list of PaymentModel orders into RecyclerView cards, each showing the buyer's contact
 * details, an invoice button, an installment summary and a price table built in code row by row.
 * The constructor fixes, once, a padding scale from screen density and the stored user id. Each
 * holder builds the table's header row in its own constructor and records how many rows come
 * before the item rows. Each bind trims the table back to that header, appends numbered rows for
 * the priced items it finds, then the selected-item groups, and ends with discount, CGST, SGST and
 * total rows. A private dialog helper loads the invoice in a WebView, and a WebChromeClient
 * subclass moves a fullscreen custom view onto the activity's window and back.
 */
package com.bravozo.tca.AdapterClass;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.ModelClass.PaymentModel;
import com.bravozo.tca.R;

import java.util.List;

/**
 * Holds the state every bind reads: the context used to inflate and build views, the activity
 * whose window the fullscreen client changes, the order list, the padding scale and the user id
 * added to invoice URLs.
 */
public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.PaymentViewHolder> {
    /**
     * Used to inflate cards, build every table row and cell, start the invoice intent and create
     * the nested installment adapter.
     */
    Context context;
    /**
     * Only the window and orientation calls in MyChrome use this; all views are built from context
     * instead.
     */
    Activity activity;
    /**
     * Held by reference, not copied, so the adapter reads the caller's own list. The RecyclerView
     * learns of changes to it only through the adapter's notify calls.
     */
    List<PaymentModel> paymentModels;
    /**
     * Padding scale chosen in the constructor: 1 selects the wider padding set for every cell, and
     * any other value selects the narrower one.
     */
    int device_size;
    /**
     * Supplies the invoice base URL for both the download button and the invoice dialog.
     */
    CommonClass commonClass;
    /**
     * Read once at construction, so this adapter instance never sees a later change to the stored
     * id. It becomes the first query parameter of every invoice URL.
     */
    String user_id;

    /**
     * Stores its arguments and derives the two values every later bind depends on. The density is
     * read only here, so a holder built later uses the same device_size for its header row as
     * onBindViewHolder uses for its item rows.
     */
    public PaymentAdapter(Context context, List<PaymentModel> paymentModels, Activity activity) {
        this.context = context;
        this.activity = activity;
        this.paymentModels = paymentModels;
        // Only DENSITY_HIGH (240 dpi) sets device_size to 1. The medium, low and extra-high cases
        // set 0. Any other density, such as 480 dpi, falls to the empty default and leaves the
        // field at Java's default of 0.
        switch (context.getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_HIGH:
                device_size = 1;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                device_size = 0;
                break;
            case DisplayMetrics.DENSITY_LOW:
                device_size = 0;
                break;
            // No break follows this case, so control runs on into the empty default. The field
            // ends at 0 either way.
            case DisplayMetrics.DENSITY_XHIGH:
                device_size = 0;
            default:
        }
        // Created here and kept for the adapter's lifetime. Click handlers and the dialog ask it
        // for the invoice base URL each time they build a URL.
        commonClass = new CommonClass();
        // Reads the "UserId" entry from the default shared preferences. When there is no such
        // entry, the literal "None" is used and goes into the invoice URL as is.
        user_id = PreferenceManager.getDefaultSharedPreferences(context).getString("UserId", "None");
    }

    /**
     * Creates one card per call. Everything that varies per order is filled in onBindViewHolder,
     * and the fixed table header is added by the holder's constructor.
     */
    @NonNull
    @Override
    public PaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the root element's layout attributes are not applied here. The
        // RecyclerView gives the view its layout params when it adds it.
        View view = LayoutInflater.from(context).inflate(R.layout.payment_card, null, false);
        return new PaymentViewHolder(view);
    }

    /**
     * Fills one card for the order at position. Holders are reused, so every value must be set on
     * every path: the text fields, the invoice listener, the installment views in both branches,
     * and the price table, which is reset to its header before rows are appended.
     */
    @Override
    public void onBindViewHolder(@NonNull PaymentViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Running serial number for the single-item rows. Each such row shows txtCount + 1 and
        // then increments it, so numbers stay consecutive whatever items are skipped. For example,
        // with both common-video fields at "0" and a weekly price of "300", the weekly row is
        // numbered 1.
        int txtCount = 0;
        PaymentModel pay = paymentModels.get(position);
        // Joins the five address parts with single spaces. Java string concatenation turns a null
        // part into the text "null", and an empty part leaves a double space.
        String Address = pay.getUserAddress() + " " + pay.getUserCity() + " " + pay.getUserState() + " " + pay.getUserPinCode() + " " + pay.getUserCountry();

        // Each setText replaces whatever the previous order left on this recycled card, and the
        // values are shown exactly as the model returns them.
        holder.nameFieldValue.setText(pay.getUserName());
        holder.mobileFieldValue.setText(pay.getUserMobile());
        holder.emailFieldValue.setText(pay.getUserEmail());
        holder.AddressFieldValue.setText(Address);
        holder.orderIDFieldValue.setText(pay.getOrderid());
        holder.dateFieldValue.setText(pay.getOrderDate());

        // A new listener replaces the old one on each bind and captures this bind's pay, so a
        // recycled card opens the invoice of the order it now shows.
        holder.downoad_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invoice URL is built by plain string concatenation. The base from
                // getInvoiceURL must already end where a query parameter can follow. The user id
                // and order id are inserted without URL encoding.
                String url = commonClass.getInvoiceURL() + "login_userid=" + user_id + "&oid=" + pay.getOrderid();
                // ACTION_VIEW with the parsed URL hands the invoice to whichever app handles the
                // link. If no app does, startActivity throws ActivityNotFoundException.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                // No FLAG_ACTIVITY_NEW_TASK is set, so the context given to the adapter has to be
                // an Activity context for this call to start an activity.
                context.startActivity(i);

            }
        });
        // Set on every bind; nothing in this adapter hides the button.
        holder.downoad_invoice.setVisibility(View.VISIBLE);




        // A non-empty installment list switches the card into installment mode. The list is read
        // directly, so it must not be null.
        if ((pay.getInstallMentClasses().size()) != 0) {
            holder.txt_s_no.setText("Yes");

            holder.installment_layout.setVisibility(View.VISIBLE);


            // Sums every installment amount as an int. Integer.parseInt throws
            // NumberFormatException on any amount that is not a whole number, such as "1500.50" or
            // an empty string.
            int total_paid_amount = 0;
            for (int i = 0; i < pay.getInstallMentClasses().size(); i++) {
                total_paid_amount = total_paid_amount + Integer.parseInt(pay.getInstallMentClasses().get(i).getInstall_amount());
            }
            int remaining_balance = 0;
            // Example: a total price of "5000" with installments "2000" and "1500" gives 5000 -
            // 3500 = 1500, shown as "₹1500". If the installments add up to more than the total,
            // the negative result is shown as is.
            remaining_balance = Integer.parseInt(pay.getTotalprice()) - total_paid_amount;
            holder.remaining_balance.setText("₹" + String.valueOf(remaining_balance));
            // A fresh InstallMentAdapter is attached on every bind, so the nested list shows this
            // order's installments. The holder's constructor has already given installment_rv a
            // single-column grid layout manager.
            InstallMentAdapter adapter = new InstallMentAdapter(context, pay.getInstallMentClasses());
            holder.installment_rv.setAdapter(adapter);

        } else {
            // Without installments the whole block is hidden. remaining_balance and the nested
            // adapter keep whatever a previous order set, but they stay out of sight while the
            // layout is GONE.
            holder.txt_s_no.setText("No");
            holder.installment_layout.setVisibility(View.GONE);
        }

        // keep the header row, drop rows left over from a recycled item
        holder.tlph.removeViews(holder.headerRowCount, holder.tlph.getChildCount() - holder.headerRowCount);

        // Rows are appended in a fixed order: the single-item rows numbered by txtCount, then the
        // selection groups, then the discount, CGST, SGST and total rows. For example, if the
        // header left tlph with 1 child and the previous order added 9 rows, removeViews drops 9
        // rows from index 1 and this bind starts from the header alone. This check and many later
        // ones call equals on the getter's result directly, so those values must not be null.
        if (!(pay.getCommon_video_tamil()).equals("0")) {
            // Every row here has three cells: serial number, label and price. Each cell is a
            // TextView with its own padding, black text and outline drawable. They are added in
            // that order so the columns line up with the header's SI.No, Details and Price.
            TableRow tr = new TableRow(context);
            TextView textView = new TextView(context);
            textView.setText(String.valueOf(txtCount + 1));
            // When device_size is 1, each cell gets wider padding in pixels: for example, 100 left
            // and 250 right on the number cell, against 20 and 50 otherwise. The same pairing is
            // repeated for every cell of every row.
            if (device_size == 1) {
                textView.setPadding(100, 20, 250, 20);
            } else {
                textView.setPadding(20, 10, 50, 10);
            }
            textView.setTextColor(Color.BLACK);
            // A stroke-only RectShape draws just the cell's outline, so the row's background
            // colour shows through inside it. Each cell needs its own ShapeDrawable because a
            // drawable keeps one set of bounds for the view it is drawn in.
            final ShapeDrawable border = new ShapeDrawable(new RectShape());
            final Paint paint = border.getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#bdbdbd"));
            textView.setBackground(border);
            tr.addView(textView);
            // The row colour is set again after each cell is added. Every call sets the same
            // colour, so the last call decides.
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView1 = new TextView(context);
            textView1.setText("Psycology(Common) Tamil Video");
            if (device_size == 1) {
                textView1.setPadding(150, 20, 100, 20);
            } else {
                textView1.setPadding(100, 10, 75, 10);
            }
            textView1.setTextColor(Color.BLACK);

            final ShapeDrawable border1 = new ShapeDrawable(new RectShape());
            final Paint paint1 = border1.getPaint();
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setColor(Color.parseColor("#bdbdbd"));
            textView1.setBackground(border1);

            tr.addView(textView1);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView2 = new TextView(context);
            textView2.setText("₹" + pay.getCommon_video_tamil());
            if (device_size == 1) {
                textView2.setPadding(60, 20, 40, 20);
            } else {
                textView2.setPadding(40, 10, 20, 10);
            }
            textView2.setTextColor(Color.BLACK);

            final ShapeDrawable border2 = new ShapeDrawable(new RectShape());
            final Paint paint2 = border2.getPaint();
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setColor(Color.parseColor("#bdbdbd"));
            textView2.setBackground(border2);

            tr.addView(textView2);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tlph.addView(tr);
            // Incremented only after the row is in the table, so the next item row shows the
            // following number.
            txtCount += 1;
        }


        // Same three-cell layout as the Tamil row; shown when the English common-video price is
        // anything but the text "0".
        if (!(pay.getCommon_video_english()).equals("0")) {
            TableRow tr = new TableRow(context);
            TextView textView = new TextView(context);
            textView.setText(String.valueOf(txtCount + 1));
            if (device_size == 1) {
                textView.setPadding(100, 20, 250, 20);
            } else {
                textView.setPadding(20, 10, 50, 10);
            }
            textView.setTextColor(Color.BLACK);
            final ShapeDrawable border = new ShapeDrawable(new RectShape());
            final Paint paint = border.getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#bdbdbd"));
            textView.setBackground(border);
            tr.addView(textView);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView1 = new TextView(context);
            textView1.setText("Psycology(Common) English Video");
            if (device_size == 1) {
                textView1.setPadding(150, 20, 100, 20);
            } else {
                textView1.setPadding(100, 10, 75, 10);
            }
            textView1.setTextColor(Color.BLACK);

            final ShapeDrawable border1 = new ShapeDrawable(new RectShape());
            final Paint paint1 = border1.getPaint();
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setColor(Color.parseColor("#bdbdbd"));
            textView1.setBackground(border1);

            tr.addView(textView1);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView2 = new TextView(context);
            textView2.setText("₹" + pay.getCommon_video_english());
            if (device_size == 1) {
                textView2.setPadding(60, 20, 40, 20);
            } else {
                textView2.setPadding(40, 10, 20, 10);
            }
            textView2.setTextColor(Color.BLACK);

            final ShapeDrawable border2 = new ShapeDrawable(new RectShape());
            final Paint paint2 = border2.getPaint();
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setColor(Color.parseColor("#bdbdbd"));
            textView2.setBackground(border2);

            tr.addView(textView2);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tlph.addView(tr);
            txtCount += 1;
        }


        // Unlike most checks, a weekly price of "0" still produces a row. Only a null or empty
        // value hides it, since TextUtils.isEmpty treats null as empty.
        if (!TextUtils.isEmpty(pay.getWeekly_fullprice())) {
            // Debug log only; it does not change what is shown.
            Log.d("getting_ebook", " weekly test as " + pay.getWeekly_fullprice());

            TableRow tr = new TableRow(context);
            TextView textView = new TextView(context);
            textView.setText(String.valueOf(txtCount + 1));
            if (device_size == 1) {
                textView.setPadding(100, 20, 250, 20);
            } else {
                textView.setPadding(20, 10, 50, 10);
            }
            textView.setTextColor(Color.BLACK);
            final ShapeDrawable border = new ShapeDrawable(new RectShape());
            final Paint paint = border.getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#bdbdbd"));
            textView.setBackground(border);
            tr.addView(textView);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView1 = new TextView(context);
            textView1.setText("Weekly Paid Test");
            if (device_size == 1) {
                textView1.setPadding(150, 20, 100, 20);
            } else {
                textView1.setPadding(100, 10, 75, 10);
            }
            textView1.setTextColor(Color.BLACK);

            final ShapeDrawable border1 = new ShapeDrawable(new RectShape());
            final Paint paint1 = border1.getPaint();
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setColor(Color.parseColor("#bdbdbd"));
            textView1.setBackground(border1);

            tr.addView(textView1);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView2 = new TextView(context);
            textView2.setText("₹" + pay.getWeekly_fullprice());
            if (device_size == 1) {
                textView2.setPadding(60, 20, 40, 20);
            } else {
                textView2.setPadding(40, 10, 20, 10);
            }
            textView2.setTextColor(Color.BLACK);

            final ShapeDrawable border2 = new ShapeDrawable(new RectShape());
            final Paint paint2 = border2.getPaint();
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setColor(Color.parseColor("#bdbdbd"));
            textView2.setBackground(border2);

            tr.addView(textView2);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tlph.addView(tr);
            txtCount += 1;
        }


        // The price is compared to "0" as text, so a value such as "0.00" is not equal to it and
        // still produces a row.
        if (!(pay.getCoursematprice()).equals("0")) {
            TableRow tr = new TableRow(context);
            TextView textView = new TextView(context);
            textView.setText(String.valueOf(txtCount + 1));
            if (device_size == 1) {
                textView.setPadding(100, 20, 250, 20);
            } else {
                textView.setPadding(20, 10, 50, 10);
            }
            textView.setTextColor(Color.BLACK);
            final ShapeDrawable border = new ShapeDrawable(new RectShape());
            final Paint paint = border.getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#bdbdbd"));
            textView.setBackground(border);
            tr.addView(textView);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView1 = new TextView(context);
            textView1.setText(" Course Material ");
            if (device_size == 1) {
                textView1.setPadding(150, 20, 100, 20);
            } else {
                textView1.setPadding(100, 10, 75, 10);
            }
            textView1.setTextColor(Color.BLACK);

            final ShapeDrawable border1 = new ShapeDrawable(new RectShape());
            final Paint paint1 = border1.getPaint();
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setColor(Color.parseColor("#bdbdbd"));
            textView1.setBackground(border1);

            tr.addView(textView1);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView2 = new TextView(context);
            textView2.setText("₹" + pay.getCoursematprice());
            if (device_size == 1) {
                textView2.setPadding(60, 20, 40, 20);
            } else {
                textView2.setPadding(40, 10, 20, 10);
            }
            textView2.setTextColor(Color.BLACK);

            final ShapeDrawable border2 = new ShapeDrawable(new RectShape());
            final Paint paint2 = border2.getPaint();
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setColor(Color.parseColor("#bdbdbd"));
            textView2.setBackground(border2);

            tr.addView(textView2);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tlph.addView(tr);
            txtCount += 1;
        }

        // Exam price row. It is added after course material, so the serial numbers follow that
        // order.
        if (!(pay.getExamprice()).equals("0")) {
            TableRow tr = new TableRow(context);
            TextView textView = new TextView(context);
            textView.setText(String.valueOf(txtCount + 1));
            if (device_size == 1) {
                textView.setPadding(100, 20, 250, 20);
            } else {
                textView.setPadding(20, 10, 50, 10);
            }
            textView.setTextColor(Color.BLACK);
            final ShapeDrawable border = new ShapeDrawable(new RectShape());
            final Paint paint = border.getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#bdbdbd"));
            textView.setBackground(border);
            tr.addView(textView);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView1 = new TextView(context);
            textView1.setText(" Exam Price ");
            if (device_size == 1) {
                textView1.setPadding(150, 20, 100, 20);
            } else {
                textView1.setPadding(100, 10, 75, 10);
            }
            textView1.setTextColor(Color.BLACK);

            final ShapeDrawable border1 = new ShapeDrawable(new RectShape());
            final Paint paint1 = border1.getPaint();
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setColor(Color.parseColor("#bdbdbd"));
            textView1.setBackground(border1);

            tr.addView(textView1);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView2 = new TextView(context);
            textView2.setText("₹" + pay.getExamprice());
            if (device_size == 1) {
                textView2.setPadding(60, 20, 40, 20);
            } else {
                textView2.setPadding(40, 10, 20, 10);
            }
            textView2.setTextColor(Color.BLACK);

            final ShapeDrawable border2 = new ShapeDrawable(new RectShape());
            final Paint paint2 = border2.getPaint();
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setColor(Color.parseColor("#bdbdbd"));
            textView2.setBackground(border2);

            tr.addView(textView2);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tlph.addView(tr);
            txtCount += 1;
        }

        // Video price row, shown for any value other than the text "0".
        if (!(pay.getVideoprice()).equals("0")) {
            TableRow tr = new TableRow(context);
            TextView textView = new TextView(context);
            textView.setText(String.valueOf(txtCount + 1));
            if (device_size == 1) {
                textView.setPadding(100, 20, 250, 20);
            } else {
                textView.setPadding(20, 10, 50, 10);
            }
            textView.setTextColor(Color.BLACK);
            final ShapeDrawable border = new ShapeDrawable(new RectShape());
            final Paint paint = border.getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#bdbdbd"));
            textView.setBackground(border);
            tr.addView(textView);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView1 = new TextView(context);
            textView1.setText(" Video Price ");
            if (device_size == 1) {
                textView1.setPadding(150, 20, 100, 20);
            } else {
                textView1.setPadding(100, 10, 75, 10);
            }
            textView1.setTextColor(Color.BLACK);

            final ShapeDrawable border1 = new ShapeDrawable(new RectShape());
            final Paint paint1 = border1.getPaint();
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setColor(Color.parseColor("#bdbdbd"));
            textView1.setBackground(border1);

            tr.addView(textView1);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView2 = new TextView(context);
            textView2.setText("₹" + pay.getVideoprice());
            if (device_size == 1) {
                textView2.setPadding(60, 20, 40, 20);
            } else {
                textView2.setPadding(40, 10, 20, 10);
            }
            textView2.setTextColor(Color.BLACK);

            final ShapeDrawable border2 = new ShapeDrawable(new RectShape());
            final Paint paint2 = border2.getPaint();
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setColor(Color.parseColor("#bdbdbd"));
            textView2.setBackground(border2);

            tr.addView(textView2);
            // Color.WHITE has the same ARGB value as the "#FFFFFF" parsed in the other rows, so
            // this row looks like the rest.
            tr.setBackgroundColor(Color.WHITE);
            holder.tlph.addView(tr);
            txtCount += 1;

        }
        // Daily material row, placed after the video price row. Its price cell shows the raw text
        // with a rupee sign in front.
        if (!(pay.getDailymaterialprice()).equals("0")) {
            TableRow tr = new TableRow(context);
            TextView textView = new TextView(context);
            textView.setText(String.valueOf(txtCount + 1));
            if (device_size == 1) {
                textView.setPadding(100, 20, 250, 20);
            } else {
                textView.setPadding(20, 10, 50, 10);
            }
            textView.setTextColor(Color.BLACK);
            final ShapeDrawable border = new ShapeDrawable(new RectShape());
            final Paint paint = border.getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#bdbdbd"));
            textView.setBackground(border);
            tr.addView(textView);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView1 = new TextView(context);
            textView1.setText(" Daily Material ");
            if (device_size == 1) {
                textView1.setPadding(150, 20, 100, 20);
            } else {
                textView1.setPadding(100, 10, 75, 10);
            }
            textView1.setTextColor(Color.BLACK);

            final ShapeDrawable border1 = new ShapeDrawable(new RectShape());
            final Paint paint1 = border1.getPaint();
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setColor(Color.parseColor("#bdbdbd"));
            textView1.setBackground(border1);

            tr.addView(textView1);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView2 = new TextView(context);
            textView2.setText("₹" + pay.getDailymaterialprice());
            if (device_size == 1) {
                textView2.setPadding(60, 20, 40, 20);
            } else {
                textView2.setPadding(40, 10, 20, 10);
            }
            textView2.setTextColor(Color.BLACK);

            final ShapeDrawable border2 = new ShapeDrawable(new RectShape());
            final Paint paint2 = border2.getPaint();
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setColor(Color.parseColor("#bdbdbd"));
            textView2.setBackground(border2);

            tr.addView(textView2);
            tr.setBackgroundColor(Color.WHITE);
            holder.tlph.addView(tr);
            txtCount += 1;

        }
        // The ebook row has two gates: TextUtils.isEmpty rejects null or empty, and the inner test
        // rejects "0". So "250" gives a row, while "" and "0" do not. The log line runs for any
        // non-empty value, including "0".
        if (!TextUtils.isEmpty(pay.getEbook_price())) {
            Log.d("getting_ebook", " ebook value as " + pay.getEbook_price());


            if (!pay.getEbook_price().equals("0") && pay.getEbook_price().length() > 0) {

                TableRow tr = new TableRow(context);
                TextView textView = new TextView(context);
                textView.setText(String.valueOf(txtCount + 1));
                if (device_size == 1) {
                    textView.setPadding(100, 20, 250, 20);
                } else {
                    textView.setPadding(20, 10, 50, 10);
                }
                textView.setTextColor(Color.BLACK);
                final ShapeDrawable border = new ShapeDrawable(new RectShape());
                final Paint paint = border.getPaint();
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.parseColor("#bdbdbd"));
                textView.setBackground(border);
                tr.addView(textView);
                tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
                TextView textView1 = new TextView(context);
                textView1.setText(" Ebook ");
                if (device_size == 1) {
                    textView1.setPadding(150, 20, 100, 20);
                } else {
                    textView1.setPadding(100, 10, 75, 10);
                }
                textView1.setTextColor(Color.BLACK);

                final ShapeDrawable border1 = new ShapeDrawable(new RectShape());
                final Paint paint1 = border1.getPaint();
                paint1.setStyle(Paint.Style.STROKE);
                paint1.setColor(Color.parseColor("#bdbdbd"));
                textView1.setBackground(border1);

                tr.addView(textView1);
                tr.setBackgroundColor(Color.WHITE);
                TextView textView2 = new TextView(context);
                textView2.setText("₹" + pay.getEbook_price());
                if (device_size == 1) {
                    textView2.setPadding(60, 20, 40, 20);
                } else {
                    textView2.setPadding(40, 10, 20, 10);
                }
                textView2.setTextColor(Color.BLACK);

                final ShapeDrawable border2 = new ShapeDrawable(new RectShape());
                final Paint paint2 = border2.getPaint();
                paint2.setStyle(Paint.Style.STROKE);
                paint2.setColor(Color.parseColor("#bdbdbd"));
                textView2.setBackground(border2);

                tr.addView(textView2);
                tr.setBackgroundColor(Color.WHITE);
                holder.tlph.addView(tr);
                txtCount += 1;
            }

        }
        // The main video and common video rows follow the ebook row and use the same layout. Their
        // getters are also called without a null check.
        if (!(pay.getMain_video()).equals("0")) {
            TableRow tr = new TableRow(context);
            TextView textView = new TextView(context);
            textView.setText(String.valueOf(txtCount + 1));
            if (device_size == 1) {
                textView.setPadding(100, 20, 250, 20);
            } else {
                textView.setPadding(20, 10, 50, 10);
            }
            textView.setTextColor(Color.BLACK);
            final ShapeDrawable border = new ShapeDrawable(new RectShape());
            final Paint paint = border.getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#bdbdbd"));
            textView.setBackground(border);
            tr.addView(textView);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView1 = new TextView(context);
            textView1.setText(" Main Video ");
            if (device_size == 1) {
                textView1.setPadding(150, 20, 100, 20);
            } else {
                textView1.setPadding(100, 10, 75, 10);
            }
            textView1.setTextColor(Color.BLACK);

            final ShapeDrawable border1 = new ShapeDrawable(new RectShape());
            final Paint paint1 = border1.getPaint();
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setColor(Color.parseColor("#bdbdbd"));
            textView1.setBackground(border1);

            tr.addView(textView1);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView2 = new TextView(context);
            textView2.setText("₹" + pay.getMain_video());
            if (device_size == 1) {
                textView2.setPadding(60, 20, 40, 20);
            } else {
                textView2.setPadding(40, 10, 20, 10);
            }
            textView2.setTextColor(Color.BLACK);

            final ShapeDrawable border2 = new ShapeDrawable(new RectShape());
            final Paint paint2 = border2.getPaint();
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setColor(Color.parseColor("#bdbdbd"));
            textView2.setBackground(border2);

            tr.addView(textView2);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tlph.addView(tr);
            txtCount += 1;
        }
        if (!(pay.getCommon_video()).equals("0")) {
            TableRow tr = new TableRow(context);
            TextView textView = new TextView(context);
            textView.setText(String.valueOf(txtCount + 1));
            if (device_size == 1) {
                textView.setPadding(100, 20, 250, 20);
            } else {
                textView.setPadding(20, 10, 50, 10);
            }
            textView.setTextColor(Color.BLACK);
            final ShapeDrawable border = new ShapeDrawable(new RectShape());
            final Paint paint = border.getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#bdbdbd"));
            textView.setBackground(border);
            tr.addView(textView);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView1 = new TextView(context);
            textView1.setText(" Common Video ");
            if (device_size == 1) {
                textView1.setPadding(150, 20, 100, 20);
            } else {
                textView1.setPadding(100, 10, 75, 10);
            }
            textView1.setTextColor(Color.BLACK);

            final ShapeDrawable border1 = new ShapeDrawable(new RectShape());
            final Paint paint1 = border1.getPaint();
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setColor(Color.parseColor("#bdbdbd"));
            textView1.setBackground(border1);

            tr.addView(textView1);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView2 = new TextView(context);
            textView2.setText("₹" + pay.getCommon_video());
            if (device_size == 1) {
                textView2.setPadding(60, 20, 40, 20);
            } else {
                textView2.setPadding(40, 10, 20, 10);
            }
            textView2.setTextColor(Color.BLACK);

            final ShapeDrawable border2 = new ShapeDrawable(new RectShape());
            final Paint paint2 = border2.getPaint();
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setColor(Color.parseColor("#bdbdbd"));
            textView2.setBackground(border2);

            tr.addView(textView2);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tlph.addView(tr);
            txtCount += 1;
        }

        // From here on, the single-item fields are checked for null before equals, so a missing
        // value simply hides the row.
        if ((pay.getNew_exam() != null) && !(pay.getNew_exam()).equals("0")) {

            TableRow tr = new TableRow(context);
            TextView textView = new TextView(context);
            textView.setText(String.valueOf(txtCount + 1));
            if (device_size == 1) {
                textView.setPadding(100, 20, 250, 20);
            } else {
                textView.setPadding(20, 10, 50, 10);
            }
            textView.setTextColor(Color.BLACK);
            final ShapeDrawable border = new ShapeDrawable(new RectShape());
            final Paint paint = border.getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#bdbdbd"));
            textView.setBackground(border);
            tr.addView(textView);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView1 = new TextView(context);
            textView1.setText("Paid Exam Test 2");
            if (device_size == 1) {
                textView1.setPadding(150, 20, 100, 20);
            } else {
                textView1.setPadding(100, 10, 75, 10);
            }
            textView1.setTextColor(Color.BLACK);

            final ShapeDrawable border1 = new ShapeDrawable(new RectShape());
            final Paint paint1 = border1.getPaint();
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setColor(Color.parseColor("#bdbdbd"));
            textView1.setBackground(border1);

            tr.addView(textView1);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView2 = new TextView(context);
            textView2.setText("₹" + pay.getNew_exam());
            if (device_size == 1) {
                textView2.setPadding(60, 20, 40, 20);
            } else {
                textView2.setPadding(40, 10, 20, 10);
            }
            textView2.setTextColor(Color.BLACK);

            final ShapeDrawable border2 = new ShapeDrawable(new RectShape());
            final Paint paint2 = border2.getPaint();
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setColor(Color.parseColor("#bdbdbd"));
            textView2.setBackground(border2);

            tr.addView(textView2);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tlph.addView(tr);
            txtCount += 1;
        }

        // Lists extra ebooks. The price and name fields are parallel comma-separated lists, so
        // index e in one matches index e in the other. The whole group is skipped when the price
        // text is null or exactly "0".
        if ((pay.getEbookoth_price() != null) && !(pay.getEbookoth_price()).equals("0")) {
            String[] ebokoth_price = pay.getEbookoth_price().split(",");
            // The name text is split without a null check and indexed with the price loop's e. It
            // therefore needs at least as many entries as the price list; with fewer, an
            // ArrayIndexOutOfBoundsException is thrown.
            String[] ebooknoth_name = pay.getEbookoth_name().split(",");
            for (int e = 0; e < ebokoth_price.length; e++) {
                // Empty price entries, as in "120,,80", are skipped without using a serial number,
                // so the rows for "120" and "80" get consecutive numbers. String.split also drops
                // trailing empty entries, so "120,80," yields two entries.
                if (!(TextUtils.isEmpty(ebokoth_price[e]))) {
                    TableRow tr = new TableRow(context);
                    TextView textView = new TextView(context);
                    textView.setText(String.valueOf(txtCount + 1));
                    if (device_size == 1) {
                        textView.setPadding(100, 20, 250, 20);
                    } else {
                        textView.setPadding(20, 10, 50, 10);
                    }
                    textView.setTextColor(Color.BLACK);
                    final ShapeDrawable border = new ShapeDrawable(new RectShape());
                    final Paint paint = border.getPaint();
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.parseColor("#bdbdbd"));
                    textView.setBackground(border);
                    tr.addView(textView);
                    tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    TextView textView1 = new TextView(context);
                    // The label takes the name at the same index as the price entry.
                    textView1.setText("Ebook - " + ebooknoth_name[e]);
                    if (device_size == 1) {
                        textView1.setPadding(150, 20, 100, 20);
                    } else {
                        textView1.setPadding(100, 10, 75, 10);
                    }
                    textView1.setTextColor(Color.BLACK);

                    final ShapeDrawable border1 = new ShapeDrawable(new RectShape());
                    final Paint paint1 = border1.getPaint();
                    paint1.setStyle(Paint.Style.STROKE);
                    paint1.setColor(Color.parseColor("#bdbdbd"));
                    textView1.setBackground(border1);

                    tr.addView(textView1);
                    tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    TextView textView2 = new TextView(context);
                    // The price cell shows a fixed ₹0 for each extra ebook. The parsed price entry
                    // only decides whether the row appears.
                    textView2.setText("₹" + "0");
                    if (device_size == 1) {
                        textView2.setPadding(60, 20, 40, 20);
                    } else {
                        textView2.setPadding(40, 10, 20, 10);
                    }
                    textView2.setTextColor(Color.BLACK);

                    final ShapeDrawable border2 = new ShapeDrawable(new RectShape());
                    final Paint paint2 = border2.getPaint();
                    paint2.setStyle(Paint.Style.STROKE);
                    paint2.setColor(Color.parseColor("#bdbdbd"));
                    textView2.setBackground(border2);

                    tr.addView(textView2);
                    tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    holder.tlph.addView(tr);
                    txtCount += 1;
                }
            }

        }
        // Old exam row, added after the extra-ebook rows, so its number continues from them.
        if ((pay.getOld_exam() != null) && !(pay.getOld_exam()).equals("0")) {

            TableRow tr = new TableRow(context);
            TextView textView = new TextView(context);
            textView.setText(String.valueOf(txtCount + 1));
            if (device_size == 1) {
                textView.setPadding(100, 20, 250, 20);
            } else {
                textView.setPadding(20, 10, 50, 10);
            }
            textView.setTextColor(Color.BLACK);
            final ShapeDrawable border = new ShapeDrawable(new RectShape());
            final Paint paint = border.getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#bdbdbd"));
            textView.setBackground(border);
            tr.addView(textView);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView1 = new TextView(context);
            textView1.setText("Paid Exam Test 1");
            if (device_size == 1) {
                textView1.setPadding(150, 20, 100, 20);
            } else {
                textView1.setPadding(100, 10, 75, 10);
            }
            textView1.setTextColor(Color.BLACK);

            final ShapeDrawable border1 = new ShapeDrawable(new RectShape());
            final Paint paint1 = border1.getPaint();
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setColor(Color.parseColor("#bdbdbd"));
            textView1.setBackground(border1);

            tr.addView(textView1);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView2 = new TextView(context);
            textView2.setText("₹" + pay.getOld_exam());
            if (device_size == 1) {
                textView2.setPadding(60, 20, 40, 20);
            } else {
                textView2.setPadding(40, 10, 20, 10);
            }
            textView2.setTextColor(Color.BLACK);

            final ShapeDrawable border2 = new ShapeDrawable(new RectShape());
            final Paint paint2 = border2.getPaint();
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setColor(Color.parseColor("#bdbdbd"));
            textView2.setBackground(border2);

            tr.addView(textView2);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tlph.addView(tr);
            txtCount += 1;
        }


        // Shown when the value is present and not the text "0".
        if ((pay.getCexam_price() != null) && !(pay.getCexam_price()).equals("0")) {
            TableRow tr = new TableRow(context);
            TextView textView = new TextView(context);
            textView.setText(String.valueOf(txtCount + 1));
            if (device_size == 1) {
                textView.setPadding(100, 20, 250, 20);
            } else {
                textView.setPadding(20, 10, 50, 10);
            }
            textView.setTextColor(Color.BLACK);
            final ShapeDrawable border = new ShapeDrawable(new RectShape());
            final Paint paint = border.getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#bdbdbd"));
            textView.setBackground(border);
            tr.addView(textView);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView1 = new TextView(context);
            textView1.setText(" Psycology(Common) Test");
            if (device_size == 1) {
                textView1.setPadding(150, 20, 100, 20);
            } else {
                textView1.setPadding(100, 10, 75, 10);
            }
            textView1.setTextColor(Color.BLACK);

            final ShapeDrawable border1 = new ShapeDrawable(new RectShape());
            final Paint paint1 = border1.getPaint();
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setColor(Color.parseColor("#bdbdbd"));
            textView1.setBackground(border1);

            tr.addView(textView1);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView2 = new TextView(context);
            textView2.setText("₹" + pay.getCexam_price());
            if (device_size == 1) {
                textView2.setPadding(60, 20, 40, 20);
            } else {
                textView2.setPadding(40, 10, 20, 10);
            }
            textView2.setTextColor(Color.BLACK);

            final ShapeDrawable border2 = new ShapeDrawable(new RectShape());
            final Paint paint2 = border2.getPaint();
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setColor(Color.parseColor("#bdbdbd"));
            textView2.setBackground(border2);

            tr.addView(textView2);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // txtCount is not incremented after this row. The rows that follow belong to selection
            // groups, which number their entries from their own loop index instead.
            holder.tlph.addView(tr);
        }
        // Each selection group starts with a heading row: blank number and price cells with a blue
        // label. The heading appears whenever the field is non-empty and not "0", even when no
        // entry rows follow it.
        if (!TextUtils.isEmpty(pay.getSelexam()) && !(pay.getSelexam()).equals("0")) {
            TableRow tr = new TableRow(context);
            TextView textView = new TextView(context);
            textView.setText("");
            if (device_size == 1) {
                textView.setPadding(100, 20, 250, 20);
            } else {
                textView.setPadding(20, 10, 50, 10);
            }
            textView.setTextColor(Color.BLACK);
            final ShapeDrawable border = new ShapeDrawable(new RectShape());
            final Paint paint = border.getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#bdbdbd"));
            textView.setBackground(border);
            tr.addView(textView);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView1 = new TextView(context);
            textView1.setText("Selected exam Material");
            if (device_size == 1) {
                textView1.setPadding(150, 20, 100, 20);
            } else {
                textView1.setPadding(100, 10, 75, 10);
            }
            textView1.setTextColor(Color.BLUE);

            final ShapeDrawable border1 = new ShapeDrawable(new RectShape());
            final Paint paint1 = border1.getPaint();
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setColor(Color.parseColor("#bdbdbd"));
            textView1.setBackground(border1);

            tr.addView(textView1);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView2 = new TextView(context);
            textView2.setText("");
            if (device_size == 1) {
                textView2.setPadding(60, 20, 40, 20);
            } else {
                textView2.setPadding(40, 10, 20, 10);
            }
            textView2.setTextColor(Color.BLACK);

            final ShapeDrawable border2 = new ShapeDrawable(new RectShape());
            final Paint paint2 = border2.getPaint();
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setColor(Color.parseColor("#bdbdbd"));
            textView2.setBackground(border2);

            tr.addView(textView2);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tlph.addView(tr);
            // Entry rows are added only when the selection text contains a "~". Otherwise the
            // group shows just its heading.
            if ((pay.getSelexam() != null) && pay.getSelexam().contains("~")) {

                // Selections are comma-separated, and each one is a "~"-separated record. The
                // labels come from getExam_str, split on commas into a list parallel to the
                // selections.
                String selex[] = pay.getSelexam().split(",");
                // getExam_str is split without a null check and indexed by j, so it needs an entry
                // at every index where the selection is not empty.
                String selexstr[] = pay.getExam_str().split(",");

                for (int j = 0; j < selex.length; j++) {

                    if (!TextUtils.isEmpty(selex[j])) {

                        // This group reads the third "~" field as the price, so every non-empty
                        // selection needs at least three fields. A record like "a~b" throws
                        // ArrayIndexOutOfBoundsException at sub[2].
                        String sub[] = selex[j].split("~");
                        TableRow tr1 = new TableRow(context);
                        TextView textView3 = new TextView(context);
                        // Numbers come from j + 1, not txtCount, so they restart at 1 in each
                        // group, and a skipped empty entry leaves a gap. For selections "A,,B",
                        // where A and B are records, the rows are numbered 1 and 3.
                        textView3.setText(String.valueOf(j + 1));
                        if (device_size == 1) {
                            textView3.setPadding(100, 20, 250, 20);
                        } else {
                            textView3.setPadding(20, 10, 50, 10);
                        }
                        textView3.setTextColor(Color.BLACK);
                        final ShapeDrawable border4 = new ShapeDrawable(new RectShape());
                        final Paint paint4 = border4.getPaint();
                        paint4.setStyle(Paint.Style.STROKE);
                        paint4.setColor(Color.parseColor("#bdbdbd"));
                        textView3.setBackground(border4);
                        tr1.addView(textView3);
                        tr1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        TextView textView4 = new TextView(context);
                        // The label is the comma-split exam string at index j, shown as is.
                        textView4.setText(selexstr[j]);
                        if (device_size == 1) {
                            textView4.setPadding(150, 20, 100, 20);
                        } else {
                            textView4.setPadding(100, 10, 75, 10);
                        }
                        textView4.setTextColor(Color.BLACK);

                        final ShapeDrawable border5 = new ShapeDrawable(new RectShape());
                        final Paint paint5 = border5.getPaint();
                        paint5.setStyle(Paint.Style.STROKE);
                        paint5.setColor(Color.parseColor("#bdbdbd"));
                        textView4.setBackground(border5);

                        tr1.addView(textView4);
                        tr1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        TextView textView5 = new TextView(context);
                        textView5.setText("₹" + sub[2]);
                        if (device_size == 1) {
                            textView5.setPadding(60, 20, 40, 20);
                        } else {
                            textView5.setPadding(40, 10, 20, 10);
                        }
                        textView5.setTextColor(Color.BLACK);

                        final ShapeDrawable border6 = new ShapeDrawable(new RectShape());
                        final Paint paint6 = border6.getPaint();
                        paint6.setStyle(Paint.Style.STROKE);
                        paint6.setColor(Color.parseColor("#bdbdbd"));
                        textView5.setBackground(border6);

                        tr1.addView(textView5);
                        tr1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        holder.tlph.addView(tr1);

                    }

                }

            }

        }
        // Course group: same heading and record layout as the exam group, but the price is the
        // second "~" field of each record.
        if (!TextUtils.isEmpty(pay.getSelcourse()) && !(pay.getSelcourse()).equals("0")) {
            TableRow tr = new TableRow(context);
            TextView textView = new TextView(context);
            textView.setText("");
            if (device_size == 1) {
                textView.setPadding(100, 20, 250, 20);
            } else {
                textView.setPadding(20, 10, 50, 10);
            }
            textView.setTextColor(Color.BLACK);
            final ShapeDrawable border = new ShapeDrawable(new RectShape());
            final Paint paint = border.getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#bdbdbd"));
            textView.setBackground(border);
            tr.addView(textView);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView1 = new TextView(context);
            textView1.setText("Selected course Material");
            if (device_size == 1) {
                textView1.setPadding(150, 20, 100, 20);
            } else {
                textView1.setPadding(100, 10, 75, 10);
            }
            textView1.setTextColor(Color.BLUE);

            final ShapeDrawable border1 = new ShapeDrawable(new RectShape());
            final Paint paint1 = border1.getPaint();
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setColor(Color.parseColor("#bdbdbd"));
            textView1.setBackground(border1);

            tr.addView(textView1);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView2 = new TextView(context);
            textView2.setText("");
            if (device_size == 1) {
                textView2.setPadding(60, 20, 40, 20);
            } else {
                textView2.setPadding(40, 10, 20, 10);
            }
            textView2.setTextColor(Color.BLACK);

            final ShapeDrawable border2 = new ShapeDrawable(new RectShape());
            final Paint paint2 = border2.getPaint();
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setColor(Color.parseColor("#bdbdbd"));
            textView2.setBackground(border2);

            tr.addView(textView2);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tlph.addView(tr);
            if ((pay.getSelcourse() != null) && pay.getSelcourse().contains("~")) {

                String selcourse[] = pay.getSelcourse().split(",");
                // Labels come from getCourse_str, split on commas and indexed with j in the same
                // way as the exam labels.
                String selcoursestr[] = pay.getCourse_str().split(",");

                for (int j = 0; j < selcourse.length; j++) {

                    if (!TextUtils.isEmpty(selcourse[j])) {

                        // Each non-empty record needs at least two "~" fields for sub[1]. For
                        // example, "12~450" shows ₹450.
                        String sub[] = selcourse[j].split("~");

                        TableRow tr1 = new TableRow(context);
                        TextView textView3 = new TextView(context);
                        textView3.setText(String.valueOf(j + 1));
                        if (device_size == 1) {
                            textView3.setPadding(100, 20, 250, 20);
                        } else {
                            textView3.setPadding(20, 10, 50, 10);
                        }
                        textView3.setTextColor(Color.BLACK);
                        final ShapeDrawable border4 = new ShapeDrawable(new RectShape());
                        final Paint paint4 = border4.getPaint();
                        paint4.setStyle(Paint.Style.STROKE);
                        paint4.setColor(Color.parseColor("#bdbdbd"));
                        textView3.setBackground(border4);
                        tr1.addView(textView3);
                        tr1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        TextView textView4 = new TextView(context);
                        textView4.setText(selcoursestr[j]);
                        if (device_size == 1) {
                            textView4.setPadding(150, 20, 100, 20);
                        } else {
                            textView4.setPadding(100, 10, 75, 10);
                        }
                        textView4.setTextColor(Color.BLACK);

                        final ShapeDrawable border5 = new ShapeDrawable(new RectShape());
                        final Paint paint5 = border5.getPaint();
                        paint5.setStyle(Paint.Style.STROKE);
                        paint5.setColor(Color.parseColor("#bdbdbd"));
                        textView4.setBackground(border5);

                        tr1.addView(textView4);
                        tr1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        TextView textView5 = new TextView(context);
                        textView5.setText("₹" + sub[1]);
                        if (device_size == 1) {
                            textView5.setPadding(60, 20, 40, 20);
                        } else {
                            textView5.setPadding(40, 10, 20, 10);
                        }
                        textView5.setTextColor(Color.BLACK);

                        final ShapeDrawable border6 = new ShapeDrawable(new RectShape());
                        final Paint paint6 = border6.getPaint();
                        paint6.setStyle(Paint.Style.STROKE);
                        paint6.setColor(Color.parseColor("#bdbdbd"));
                        textView5.setBackground(border6);

                        tr1.addView(textView5);
                        tr1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        holder.tlph.addView(tr1);
                    }

                }

            }
        }
        // Weekly-test group, with the same heading and record layout as the course group.
        if (!TextUtils.isEmpty(pay.getSelweek()) && !(pay.getSelweek()).equals("0")) {
            TableRow tr = new TableRow(context);
            TextView textView = new TextView(context);
            textView.setText("");
            if (device_size == 1) {
                textView.setPadding(100, 20, 250, 20);
            } else {
                textView.setPadding(20, 10, 50, 10);
            }
            textView.setTextColor(Color.BLACK);
            final ShapeDrawable border = new ShapeDrawable(new RectShape());
            final Paint paint = border.getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#bdbdbd"));
            textView.setBackground(border);
            tr.addView(textView);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView1 = new TextView(context);
            textView1.setText("Selected Weekly Test");
            if (device_size == 1) {
                textView1.setPadding(150, 20, 100, 20);
            } else {
                textView1.setPadding(100, 10, 75, 10);
            }
            textView1.setTextColor(Color.BLUE);

            final ShapeDrawable border1 = new ShapeDrawable(new RectShape());
            final Paint paint1 = border1.getPaint();
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setColor(Color.parseColor("#bdbdbd"));
            textView1.setBackground(border1);

            tr.addView(textView1);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView2 = new TextView(context);
            textView2.setText("");
            if (device_size == 1) {
                textView2.setPadding(60, 20, 40, 20);
            } else {
                textView2.setPadding(40, 10, 20, 10);
            }
            textView2.setTextColor(Color.BLACK);

            final ShapeDrawable border2 = new ShapeDrawable(new RectShape());
            final Paint paint2 = border2.getPaint();
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setColor(Color.parseColor("#bdbdbd"));
            textView2.setBackground(border2);

            tr.addView(textView2);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tlph.addView(tr);
            if ((pay.getSelweek() != null) && pay.getSelweek().contains("~")) {

                String selweek[] = pay.getSelweek().split(",");
                // Here the labels are taken from getSelweek_price, split on commas and matched to
                // the selections by index j.
                String selweekstr[] = pay.getSelweek_price().split(",");

                for (int j = 0; j < selweek.length; j++) {
                    if (!TextUtils.isEmpty(selweek[j])) {

                        // The price cell uses the second "~" field of the record, as in the course
                        // group.
                        String sub[] = selweek[j].split("~");
                        TableRow tr1 = new TableRow(context);
                        TextView textView3 = new TextView(context);
                        textView3.setText(String.valueOf(j + 1));
                        if (device_size == 1) {
                            textView3.setPadding(100, 20, 250, 20);
                        } else {
                            textView3.setPadding(20, 10, 50, 10);
                        }
                        textView3.setTextColor(Color.BLACK);
                        final ShapeDrawable border4 = new ShapeDrawable(new RectShape());
                        final Paint paint4 = border4.getPaint();
                        paint4.setStyle(Paint.Style.STROKE);
                        paint4.setColor(Color.parseColor("#bdbdbd"));
                        textView3.setBackground(border4);
                        tr1.addView(textView3);
                        tr1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        TextView textView4 = new TextView(context);
                        textView4.setText(selweekstr[j]);
                        if (device_size == 1) {
                            textView4.setPadding(150, 20, 100, 20);
                        } else {
                            textView4.setPadding(100, 10, 75, 10);
                        }
                        textView4.setTextColor(Color.BLACK);

                        final ShapeDrawable border5 = new ShapeDrawable(new RectShape());
                        final Paint paint5 = border5.getPaint();
                        paint5.setStyle(Paint.Style.STROKE);
                        paint5.setColor(Color.parseColor("#bdbdbd"));
                        textView4.setBackground(border5);

                        tr1.addView(textView4);
                        tr1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        TextView textView5 = new TextView(context);
                        textView5.setText("₹" + sub[1]);
                        if (device_size == 1) {
                            textView5.setPadding(60, 20, 40, 20);
                        } else {
                            textView5.setPadding(40, 10, 20, 10);
                        }
                        textView5.setTextColor(Color.BLACK);

                        final ShapeDrawable border6 = new ShapeDrawable(new RectShape());
                        final Paint paint6 = border6.getPaint();
                        paint6.setStyle(Paint.Style.STROKE);
                        paint6.setColor(Color.parseColor("#bdbdbd"));
                        textView5.setBackground(border6);

                        tr1.addView(textView5);
                        tr1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        holder.tlph.addView(tr1);
                    }

                }

            }
        }
        // The ebook group's heading depends on getUebook_price, while its records come from
        // getSelebook. The heading can therefore appear with no records below it, when getSelebook
        // is null or has no "~".
        if (!TextUtils.isEmpty(pay.getUebook_price()) && !(pay.getUebook_price()).equals("0")) {
            TableRow tr = new TableRow(context);
            TextView textView = new TextView(context);
            textView.setText("");
            if (device_size == 1) {
                textView.setPadding(100, 20, 250, 20);
            } else {
                textView.setPadding(20, 10, 50, 10);
            }
            textView.setTextColor(Color.BLACK);
            final ShapeDrawable border = new ShapeDrawable(new RectShape());
            final Paint paint = border.getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#bdbdbd"));
            textView.setBackground(border);
            tr.addView(textView);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView1 = new TextView(context);
            textView1.setText("Selected ebook");
            if (device_size == 1) {
                textView1.setPadding(150, 20, 100, 20);
            } else {
                textView1.setPadding(100, 10, 75, 10);
            }
            textView1.setTextColor(Color.BLUE);

            final ShapeDrawable border1 = new ShapeDrawable(new RectShape());
            final Paint paint1 = border1.getPaint();
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setColor(Color.parseColor("#bdbdbd"));
            textView1.setBackground(border1);

            tr.addView(textView1);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView2 = new TextView(context);
            textView2.setText("");
            if (device_size == 1) {
                textView2.setPadding(60, 20, 40, 20);
            } else {
                textView2.setPadding(40, 10, 20, 10);
            }
            textView2.setTextColor(Color.BLACK);

            final ShapeDrawable border2 = new ShapeDrawable(new RectShape());
            final Paint paint2 = border2.getPaint();
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setColor(Color.parseColor("#bdbdbd"));
            textView2.setBackground(border2);

            tr.addView(textView2);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tlph.addView(tr);

            if ((pay.getSelebook() != null) && pay.getSelebook().contains("~")) {

                String selebook[] = pay.getSelebook().split(",");
                // The same getUebook_price text that decided the heading is split on commas and
                // supplies the label for each record by index.
                String selebookstr[] = pay.getUebook_price().split(",");


                // This loop has no empty-entry check. An empty entry splits to a single empty
                // field, and sub[1] then throws ArrayIndexOutOfBoundsException, so every
                // comma-separated entry must hold at least two "~" fields.
                for (int j = 0; j < selebook.length; j++) {

                    String sub[] = selebook[j].split("~");
                    TableRow tr1 = new TableRow(context);
                    TextView textView3 = new TextView(context);
                    textView3.setText(String.valueOf(j + 1));
                    if (device_size == 1) {
                        textView3.setPadding(100, 20, 250, 20);
                    } else {
                        textView3.setPadding(20, 10, 50, 10);
                    }
                    textView3.setTextColor(Color.BLACK);
                    final ShapeDrawable border4 = new ShapeDrawable(new RectShape());
                    final Paint paint4 = border4.getPaint();
                    paint4.setStyle(Paint.Style.STROKE);
                    paint4.setColor(Color.parseColor("#bdbdbd"));
                    textView3.setBackground(border4);
                    tr1.addView(textView3);
                    tr1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    TextView textView4 = new TextView(context);
                    textView4.setText(selebookstr[j]);
                    if (device_size == 1) {
                        textView4.setPadding(150, 20, 100, 20);
                    } else {
                        textView4.setPadding(100, 10, 75, 10);
                    }
                    textView4.setTextColor(Color.BLACK);

                    final ShapeDrawable border5 = new ShapeDrawable(new RectShape());
                    final Paint paint5 = border5.getPaint();
                    paint5.setStyle(Paint.Style.STROKE);
                    paint5.setColor(Color.parseColor("#bdbdbd"));
                    textView4.setBackground(border5);

                    tr1.addView(textView4);
                    tr1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    TextView textView5 = new TextView(context);
                    textView5.setText("₹" + sub[1]);
                    if (device_size == 1) {
                        textView5.setPadding(60, 20, 40, 20);
                    } else {
                        textView5.setPadding(40, 10, 20, 10);
                    }
                    textView5.setTextColor(Color.BLACK);

                    final ShapeDrawable border6 = new ShapeDrawable(new RectShape());
                    final Paint paint6 = border6.getPaint();
                    paint6.setStyle(Paint.Style.STROKE);
                    paint6.setColor(Color.parseColor("#bdbdbd"));
                    textView5.setBackground(border6);

                    tr1.addView(textView5);
                    tr1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    holder.tlph.addView(tr1);

                }
            }
        }
        // Video-course group. Its heading depends on getSelvideo itself, as in the exam, course
        // and week groups.
        if (!TextUtils.isEmpty(pay.getSelvideo()) && !(pay.getSelvideo()).equals("0")) {
            TableRow tr = new TableRow(context);
            TextView textView = new TextView(context);
            textView.setText("");
            if (device_size == 1) {
                textView.setPadding(100, 20, 250, 20);
            } else {
                textView.setPadding(20, 10, 50, 10);
            }
            textView.setTextColor(Color.BLACK);
            final ShapeDrawable border = new ShapeDrawable(new RectShape());
            final Paint paint = border.getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#bdbdbd"));
            textView.setBackground(border);
            tr.addView(textView);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView1 = new TextView(context);
            textView1.setText("Selected video Courses");
            if (device_size == 1) {
                textView1.setPadding(150, 20, 100, 20);
            } else {
                textView1.setPadding(100, 10, 75, 10);
            }
            textView1.setTextColor(Color.BLUE);

            final ShapeDrawable border1 = new ShapeDrawable(new RectShape());
            final Paint paint1 = border1.getPaint();
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setColor(Color.parseColor("#bdbdbd"));
            textView1.setBackground(border1);

            tr.addView(textView1);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView2 = new TextView(context);
            textView2.setText("");
            if (device_size == 1) {
                textView2.setPadding(60, 20, 40, 20);
            } else {
                textView2.setPadding(40, 10, 20, 10);
            }
            textView2.setTextColor(Color.BLACK);

            final ShapeDrawable border2 = new ShapeDrawable(new RectShape());
            final Paint paint2 = border2.getPaint();
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setColor(Color.parseColor("#bdbdbd"));
            textView2.setBackground(border2);

            tr.addView(textView2);
            tr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tlph.addView(tr);
            if ((pay.getSelvideo() != null) && pay.getSelvideo().contains("~")) {


                String selvideo[] = pay.getSelvideo().split(",");
                // Labels come from getVideo_str, split on commas and matched by index j.
                String selvideostr[] = pay.getVideo_str().split(",");

                // As in the ebook group, entries are not checked for emptiness. Each one must
                // split into at least two "~" fields and have a matching label.
                for (int j = 0; j < selvideo.length; j++) {


                    String sub[] = selvideo[j].split("~");
                    TableRow tr1 = new TableRow(context);
                    TextView textView3 = new TextView(context);
                    textView3.setText(String.valueOf(j + 1));
                    if (device_size == 1) {
                        textView3.setPadding(100, 20, 250, 20);
                    } else {
                        textView3.setPadding(20, 10, 50, 10);
                    }
                    textView3.setTextColor(Color.BLACK);
                    final ShapeDrawable border4 = new ShapeDrawable(new RectShape());
                    final Paint paint4 = border4.getPaint();
                    paint4.setStyle(Paint.Style.STROKE);
                    paint4.setColor(Color.parseColor("#bdbdbd"));
                    textView3.setBackground(border4);
                    tr1.addView(textView3);
                    tr1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    TextView textView4 = new TextView(context);
                    textView4.setText(selvideostr[j]);
                    if (device_size == 1) {
                        textView4.setPadding(150, 20, 100, 20);
                    } else {
                        textView4.setPadding(100, 10, 75, 10);
                    }
                    textView4.setTextColor(Color.BLACK);

                    final ShapeDrawable border5 = new ShapeDrawable(new RectShape());
                    final Paint paint5 = border5.getPaint();
                    paint5.setStyle(Paint.Style.STROKE);
                    paint5.setColor(Color.parseColor("#bdbdbd"));
                    textView4.setBackground(border5);

                    tr1.addView(textView4);
                    tr1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    TextView textView5 = new TextView(context);
                    textView5.setText("₹" + sub[1]);
                    if (device_size == 1) {
                        textView5.setPadding(60, 20, 40, 20);
                    } else {
                        textView5.setPadding(40, 10, 20, 10);
                    }
                    textView5.setTextColor(Color.BLACK);

                    final ShapeDrawable border6 = new ShapeDrawable(new RectShape());
                    final Paint paint6 = border6.getPaint();
                    paint6.setStyle(Paint.Style.STROKE);
                    paint6.setColor(Color.parseColor("#bdbdbd"));
                    textView5.setBackground(border6);

                    tr1.addView(textView5);
                    tr1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    holder.tlph.addView(tr1);

                }
            }
        }

        // The summary rows are added on every bind, whatever items were shown: discount, CGST,
        // SGST and total. Each has a blank number cell and the same three-column layout.
        TableRow tr = new TableRow(context);
        TextView textView = new TextView(context);
        textView.setText("");
        if (device_size == 1) {
            textView.setPadding(100, 20, 250, 20);
        } else {
            textView.setPadding(20, 10, 50, 10);
        }
        textView.setTextColor(Color.BLACK);
        final ShapeDrawable border = new ShapeDrawable(new RectShape());
        final Paint paint = border.getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#bdbdbd"));
        textView.setBackground(border);
        tr.addView(textView);
        // The three summary rows share one background colour, different from the white item rows.
        // The total row below uses the header's colour instead.
        tr.setBackgroundColor(Color.parseColor("#d5eafb"));

        TextView textView1 = new TextView(context);
        // When getSpl_dis is "0", the row is labelled as a plain discount; any other value labels
        // it as a special discount. The amount shown is getDiscount_price in both cases.
        // getSpl_dis is dereferenced directly, so it must not be null.
        if (pay.getSpl_dis().equals("0")) {
            textView1.setText(" (-)Discount Price ");
        } else {
            textView1.setText(" (-)Special Discount Price ");
        }
        if (device_size == 1) {
            textView1.setPadding(150, 20, 100, 20);
        } else {
            textView1.setPadding(100, 10, 75, 10);
        }
        textView1.setTextColor(Color.BLACK);

        final ShapeDrawable border1 = new ShapeDrawable(new RectShape());
        final Paint paint1 = border1.getPaint();
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setColor(Color.parseColor("#bdbdbd"));
        textView1.setBackground(border1);

        tr.addView(textView1);
        tr.setBackgroundColor(Color.parseColor("#d5eafb"));
        TextView textView2 = new TextView(context);
        // The discount is only displayed. Nothing in this method subtracts it or adds the taxes,
        // and the total row shows getTotalprice as given.
        textView2.setText("₹" + pay.getDiscount_price());
        if (device_size == 1) {
            textView2.setPadding(60, 20, 40, 20);
        } else {
            textView2.setPadding(40, 10, 20, 10);
        }
        textView2.setTextColor(Color.BLACK);

        final ShapeDrawable border2 = new ShapeDrawable(new RectShape());
        final Paint paint2 = border2.getPaint();
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setColor(Color.parseColor("#bdbdbd"));
        textView2.setBackground(border2);

        tr.addView(textView2);
        tr.setBackgroundColor(Color.parseColor("#d5eafb"));
        holder.tlph.addView(tr);
        // CGST row, built with its own locals. Every row needs new TextView instances because a
        // view can have only one parent.
        TableRow tr2 = new TableRow(context);
        TextView textVie = new TextView(context);
        textVie.setText("");
        if (device_size == 1) {
            textVie.setPadding(100, 20, 250, 20);
        } else {
            textVie.setPadding(20, 10, 50, 10);
        }
        textVie.setTextColor(Color.BLACK);
        final ShapeDrawable borde = new ShapeDrawable(new RectShape());
        final Paint pain = borde.getPaint();
        pain.setStyle(Paint.Style.STROKE);
        pain.setColor(Color.parseColor("#bdbdbd"));
        textVie.setBackground(borde);
        tr2.addView(textVie);
        tr2.setBackgroundColor(Color.parseColor("#d5eafb"));

        TextView textVi = new TextView(context);
        textVi.setText(" CGST Amount ");
        if (device_size == 1) {
            textVi.setPadding(150, 20, 100, 20);
        } else {
            textVi.setPadding(100, 10, 75, 10);
        }
        textVi.setTextColor(Color.BLACK);

        final ShapeDrawable bord = new ShapeDrawable(new RectShape());
        final Paint pai = bord.getPaint();
        pai.setStyle(Paint.Style.STROKE);
        pai.setColor(Color.parseColor("#bdbdbd"));
        textVi.setBackground(bord);

        tr2.addView(textVi);
        tr2.setBackgroundColor(Color.parseColor("#d5eafb"));
        TextView textV = new TextView(context);
        textV.setText("₹" + pay.getCgst());
        if (device_size == 1) {
            textV.setPadding(60, 20, 40, 20);
        } else {
            textV.setPadding(40, 10, 20, 10);
        }
        textV.setTextColor(Color.BLACK);

        final ShapeDrawable bor = new ShapeDrawable(new RectShape());
        final Paint pain2 = bor.getPaint();
        pain2.setStyle(Paint.Style.STROKE);
        pain2.setColor(Color.parseColor("#bdbdbd"));
        textV.setBackground(bor);

        tr2.addView(textV);
        tr2.setBackgroundColor(Color.parseColor("#d5eafb"));
        holder.tlph.addView(tr2);
        // SGST row, with the same layout and colour as the CGST row.
        TableRow tr3 = new TableRow(context);
        TextView textV0 = new TextView(context);
        textV0.setText("");
        if (device_size == 1) {
            textV0.setPadding(100, 20, 250, 20);
        } else {
            textV0.setPadding(20, 10, 50, 10);
        }
        textV0.setTextColor(Color.BLACK);
        final ShapeDrawable borde1 = new ShapeDrawable(new RectShape());
        final Paint pain3 = borde1.getPaint();
        pain3.setStyle(Paint.Style.STROKE);
        pain3.setColor(Color.parseColor("#bdbdbd"));
        textV0.setBackground(borde1);
        tr3.addView(textV0);
        tr3.setBackgroundColor(Color.parseColor("#d5eafb"));

        TextView textV1 = new TextView(context);
        textV1.setText(" SGST Amount ");
        if (device_size == 1) {
            textV1.setPadding(150, 20, 100, 20);
        } else {
            textV1.setPadding(100, 10, 75, 10);
        }
        textV1.setTextColor(Color.BLACK);

        final ShapeDrawable bord1 = new ShapeDrawable(new RectShape());
        final Paint pai1 = bord1.getPaint();
        pai1.setStyle(Paint.Style.STROKE);
        pai1.setColor(Color.parseColor("#bdbdbd"));
        textV1.setBackground(bord1);

        tr3.addView(textV1);
        tr3.setBackgroundColor(Color.parseColor("#d5eafb"));
        TextView textV2 = new TextView(context);
        textV2.setText("₹" + pay.getSgst());
        if (device_size == 1) {
            textV2.setPadding(60, 20, 40, 20);
        } else {
            textV2.setPadding(40, 10, 20, 10);
        }
        textV2.setTextColor(Color.BLACK);

        final ShapeDrawable bor3 = new ShapeDrawable(new RectShape());
        final Paint pain4 = bor3.getPaint();
        pain4.setStyle(Paint.Style.STROKE);
        pain4.setColor(Color.parseColor("#bdbdbd"));
        textV2.setBackground(bor3);

        tr3.addView(textV2);
        tr3.setBackgroundColor(Color.parseColor("#d5eafb"));
        holder.tlph.addView(tr3);

        // The total row uses white text on the header's background colour, so it matches the
        // header and marks the end of the table.
        TableRow tr4 = new TableRow(context);
        TextView textV3 = new TextView(context);
        textV3.setText("");
        if (device_size == 1) {
            textV3.setPadding(100, 20, 250, 20);
        } else {
            textV3.setPadding(20, 10, 50, 10);
        }
        textV3.setTextColor(Color.WHITE);
        final ShapeDrawable borde2 = new ShapeDrawable(new RectShape());
        final Paint pain5 = borde2.getPaint();
        pain5.setStyle(Paint.Style.STROKE);
        pain5.setColor(Color.parseColor("#bdbdbd"));
        textV3.setBackground(borde2);
        tr4.addView(textV3);
        tr4.setBackgroundColor(Color.parseColor("#1a237e"));
        TextView textV4 = new TextView(context);
        textV4.setText(" Total Amount ");
        if (device_size == 1) {
            textV4.setPadding(150, 20, 100, 20);
        } else {
            textV4.setPadding(100, 10, 75, 10);
        }
        textV4.setTextColor(Color.WHITE);

        final ShapeDrawable bord2 = new ShapeDrawable(new RectShape());
        final Paint pai3 = bord2.getPaint();
        pai3.setStyle(Paint.Style.STROKE);
        pai3.setColor(Color.parseColor("#bdbdbd"));
        textV4.setBackground(bord2);

        tr4.addView(textV4);
        tr4.setBackgroundColor(Color.parseColor("#1a237e"));
        TextView textV5 = new TextView(context);
        // getTotalprice is also the base for the remaining balance in the installment branch, so
        // both figures on the card come from the same field.
        textV5.setText("₹" + pay.getTotalprice());
        if (device_size == 1) {
            textV5.setPadding(60, 20, 40, 20);
        } else {
            textV5.setPadding(40, 10, 20, 10);
        }
        textV5.setTextColor(Color.WHITE);

        final ShapeDrawable bor4 = new ShapeDrawable(new RectShape());
        final Paint pain6 = bor4.getPaint();
        pain6.setStyle(Paint.Style.STROKE);
        pain6.setColor(Color.parseColor("#bdbdbd"));
        textV5.setBackground(bor4);

        tr4.addView(textV5);
        tr4.setBackgroundColor(Color.parseColor("#1a237e"));
        // Last row of the table. The next bind of this holder removes it along with the other item
        // rows.
        holder.tlph.addView(tr4);
    }

    /**
     * An inner, not static, class. Its constructor reads the adapter's context and device_size,
     * which is why the header padding matches the rows added at bind time.
     */
    class PaymentViewHolder extends RecyclerView.ViewHolder {

        /**
         * Card fields, filled from the model's text values on each bind.
         */
        TextView nameFieldValue, mobileFieldValue, emailFieldValue, orderIDFieldValue, dateFieldValue, AddressFieldValue;
        Button downoad_invoice;
        /**
         * Price table. Its first headerRowCount children persist across binds, and
         * onBindViewHolder appends and later removes everything after them.
         */
        TableLayout tlph;
        // rows of tlph that belong to the header and survive rebinding
        int headerRowCount;

        /**
         * Installment block, shown or hidden per order. remaining_balance and installment_rv are
         * written only on the path that makes it visible.
         */
        LinearLayout installment_layout;
        TextView remaining_balance;
        RecyclerView installment_rv;
        /**
         * Shows "Yes" or "No" depending on whether the order has installments.
         */
        TextView txt_s_no;

        /**
         * Looks up every view once and builds the table header once per holder, so binding never
         * has to recreate the header.
         */
        public PaymentViewHolder(@NonNull View itemView) {
            super(itemView);
            nameFieldValue = itemView.findViewById(R.id.nameFieldValue);
            mobileFieldValue = itemView.findViewById(R.id.mobileFieldValue);
            emailFieldValue = itemView.findViewById(R.id.emailFieldValue);
            AddressFieldValue = itemView.findViewById(R.id.AddressFieldValue);
            orderIDFieldValue = itemView.findViewById(R.id.orderIDFieldValue);
            dateFieldValue = itemView.findViewById(R.id.dateFieldValue);
            downoad_invoice = itemView.findViewById(R.id.downoad_invoice);
            tlph = itemView.findViewById(R.id.tlph);

            installment_layout = itemView.findViewById(R.id.installment_layout);
            remaining_balance = itemView.findViewById(R.id.remaining_balance);
            installment_rv = itemView.findViewById(R.id.installment_rv);
            // A one-column GridLayoutManager lays the installment rows out as a vertical list. It
            // is set once here and stays in place when onBindViewHolder swaps adapters.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
            installment_rv.setLayoutManager(gridLayoutManager);

            txt_s_no = itemView.findViewById(R.id.txt_s_no);


            // Header row with the column titles SI.No, Details and Price, in the same order as the
            // three cells of every row added at bind time.
            TableRow tr = new TableRow(context);
            TextView textView = new TextView(context);
            textView.setText(" SI.No ");
            // Uses the same padding pairs as the item cells, so the header columns line up with
            // the rows below.
            if (device_size == 1) {
                textView.setPadding(100, 20, 250, 20);
            } else {
                textView.setPadding(20, 10, 50, 10);
            }

            final ShapeDrawable border = new ShapeDrawable(new RectShape());
            final Paint paint = border.getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#bdbdbd"));
            textView.setBackground(border);
            textView.setTextColor(Color.WHITE);
            tr.addView(textView);
            tr.setBackgroundColor(Color.parseColor("#1a237e"));

            TextView textView1 = new TextView(context);
            textView1.setText(" Details ");
            if (device_size == 1) {
                textView1.setPadding(150, 20, 100, 20);
            } else {
                textView1.setPadding(100, 10, 75, 10);
            }
            textView1.setTextColor(Color.WHITE);

            final ShapeDrawable border1 = new ShapeDrawable(new RectShape());
            final Paint paint1 = border1.getPaint();
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setColor(Color.parseColor("#bdbdbd"));
            textView1.setBackground(border1);

            tr.addView(textView1);
            tr.setBackgroundColor(Color.parseColor("#1a237e"));
            TextView textView2 = new TextView(context);
            textView2.setText(" Price ");
            if (device_size == 1) {
                textView2.setPadding(60, 20, 40, 20);
            } else {
                textView2.setPadding(40, 10, 20, 10);
            }

            final ShapeDrawable border2 = new ShapeDrawable(new RectShape());
            final Paint paint2 = border2.getPaint();
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setColor(Color.parseColor("#bdbdbd"));
            textView2.setBackground(border2);

            textView2.setTextColor(Color.WHITE);

            tr.addView(textView2);
            tr.setBackgroundColor(Color.parseColor("#1a237e"));
            // Added before headerRowCount is read, so the count includes this header row. If the
            // layout declares no rows in tlph, the count is 1.
            tlph.addView(tr);
            // onBindViewHolder removes children from this index onward, so anything added to tlph
            // in this constructor must come before this line.
            headerRowCount = tlph.getChildCount();
        }
    }

    /**
     * Shows the invoice inside the app instead of handing it to another app. The download_history
     * layout is inflated, its WebView loads the same invoice URL the button builds, and tapping
     * its barr view dismisses the dialog.
     */
    private void callAlertDialog(String user_id, String orderId) {
        // The fullscreen material theme makes the dialog cover the whole screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        View v = LayoutInflater.from(context).inflate(R.layout.download_history, null);

        ImageView bar = v.findViewById(R.id.barr);


        WebView mWebviewPop = v.findViewById(R.id.webViewInvoice);

        // Built the same way as the button's URL, from the base, login_userid and oid, but from
        // this method's parameters rather than the adapter's fields.
        String pddf_url = commonClass.getInvoiceURL() + "login_userid=" + user_id + "&oid=" + orderId;
        // JavaScript is enabled before loadUrl, so the page's scripts can run from the first load.
        mWebviewPop.getSettings().setJavaScriptEnabled(true);
        mWebviewPop.loadUrl(pddf_url);

        // The view is set before create(), since the builder applies it when it creates the
        // dialog.
        builder.setView(v);
        final AlertDialog mDialog = builder.create();
        mDialog.show();
        // The listener is attached after show(). mDialog is final so the anonymous class can
        // dismiss this dialog.
        bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

    }




    /**
     * Moves the fullscreen custom view a web page asks for onto the activity's decor view, forces
     * landscape while it is showing, and requests portrait when it is hidden. onShowCustomView
     * must run before onHideCustomView, because hiding uses the callback stored when showing.
     */
    private class MyChrome extends WebChromeClient {
        /**
         * The view currently shown full screen, or null when none is. It decides whether a show
         * request shows a view or hides the current one.
         */
        private View mCustomView;
        /**
         * Callback from the WebView, kept so onHideCustomView can tell the WebView that the view
         * was removed.
         */
        private WebChromeClient.CustomViewCallback mCustomViewCallback;
        protected FrameLayout mFullscreenContainer;
        /**
         * Holds the orientation last requested: landscape when showing, portrait when hiding. It
         * does not record the activity's earlier orientation.
         */
        private int mOriginalOrientation;
        /**
         * System UI flags captured just before switching to immersive mode, restored on hide.
         */
        private int mOriginalSystemUiVisibility;

        MyChrome() {
        }

        /**
         * Returns null while no custom view is showing. Otherwise it decodes a bitmap from a fixed
         * resource id, using the adapter's context.
         */
        public Bitmap getDefaultVideoPoster() {

            if (mCustomView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(context.getResources(), 2130837573);
        }

        /**
         * Undoes onShowCustomView: removes the view from the decor view, requests portrait,
         * restores the saved system UI flags, then notifies the WebView through the stored
         * callback, which is cleared afterwards.
         */
        public void onHideCustomView() {
            ((FrameLayout) activity.getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            mOriginalOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

            activity.getWindow().getDecorView().setSystemUiVisibility(mOriginalSystemUiVisibility);
            activity.setRequestedOrientation(mOriginalOrientation);
            // mCustomViewCallback is set only in onShowCustomView. A hide without an earlier show
            // finds it null.
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
        }

        /**
         * Shows the page's fullscreen view over the whole window. A second request while a view is
         * showing hides the current view and returns, so the new view is not displayed.
         */
        public void onShowCustomView(View paramView, WebChromeClient.CustomViewCallback paramCustomViewCallback) {
            if (this.mCustomView != null) {
                onHideCustomView();
                return;
            }
            this.mCustomView = paramView;
            // Saved before any flags are changed, so onHideCustomView can restore the UI that was
            // in use before.
            this.mOriginalSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

            activity.setRequestedOrientation(mOriginalOrientation);
            this.mCustomViewCallback = paramCustomViewCallback;

            ((FrameLayout) activity.getWindow().getDecorView())
                    .addView(this.mCustomView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // These flags hide the status and navigation bars and lay the content out behind them.
            // SYSTEM_UI_FLAG_IMMERSIVE keeps the bars hidden until the user swipes them back.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }



    /**
     * One card per model. The list is read at call time, so its current size is reported.
     */
    @Override
    public int getItemCount() {
        return paymentModels.size();
    }
}
