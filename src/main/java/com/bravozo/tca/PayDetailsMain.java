/*
 * Runs the payment selection screen for a course: it fetches pricing for the stored user, lets the
 * user pick items from one of two sections, and works out the total with per-item CGST and SGST
 * plus a whole-section discount. onCreate wires the views and checkbox listeners and starts an
 * async fetch. The response, or a spinner pick, runs settingUI, which fills in prices and
 * pre-checks the offered items. The checkbox listeners keep finalSum, the per-item tax fields and
 * the counters k and k1 in step, and totalCountMethod turns that shared state into the shown
 * totals. Pay hands the amounts to AddressPageMain, while back and logout go to other screens.
 */
package com.bravozo.tca;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.ModelClass.PayDetailsMainModal;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnItemSelectedListener so that the spinner position picks the section: position 0 is
 * the main section and position 1 the common section.
 */
public class PayDetailsMain extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    Button paybut;
    /**
     * Each checkbox pairs with an amount TextView and a RelativeLayout row of the same suffix.
     * cbcm, cbpe, cbvc and cbeb_main make up the main section; cbeb, cbcomm and cbcv make up the
     * common section.
     */
    CheckBox cbcm,cbpe,cbvc,cbcomm,cbcv,cbeb,cbeb_main;
    TextView amountcm,amountpe,amountvc,amountcomm,amountcv,totalam,rupeesymtam,amounttot,amounteb,amounteb_main;
    RelativeLayout rlcm,rlpe,rlvc,rltam;
    RelativeLayout rlcomm,rlcv,rleb,rleb_main;
    TextView testnamepd;
    ImageView tnpscpd,backbuttonpd;
    Toolbar tbpd;
    /**
     * Holds the API response; only element 0 is read, for every price, flag and tax rate.
     */
    List<PayDetailsMainModal> pojos;
    LinearLayout llps;
    SharedPreferences sharedPreferences_;
    String user_id_,subject_name;
    ProgressDialog progressDialog_;
    ApiInterfaces apiInterfaces_;
    /**
     * k counts checked boxes in the main section and k1 in the common section; each listener adds
     * one on check and takes one away on uncheck.
     */
    int k=0,k1=0;
    String intent_preview,spinner_type;
    Spinner spinner;
    LinearLayout gst_layout;
    TextView over_all_amount,overall_amount,gst_tag;
    /**
     * Selection flags read by buttonState; eb is shared by cbeb and cbeb_main, so it reflects
     * whichever of the two changed last.
     */
    boolean cm=false,pe=false,vc=false,eb=false,ex_b=false,vi_b=false;
    /**
     * finalSum is the running pre-tax, pre-discount sum of checked prices. cma, pta, vpa, eba,
     * comm_ex_a and comm_vi_a hold an item's price while it is checked and 0 otherwise; the
     * m-prefixed copies keep the offered price so a re-check can restore it. The cgst_/sgst_
     * fields hold per-item tax in whole rupees.
     */
    int finalSum=0,cma=0,pta=0,vpa=0,eba=0,comm_ex_a=0,comm_vi_a=0,mcma=0,mpta=0,mvpa=0,meba=0,mcea=0,mcva=0,main_cgst=0,main_sgst=0,common_sgst=0,common_cgst=0,cgst_course=0,sgst_course=0,cgst_main_exam=0,sgst_main_exam=0,cgst_main_video=0,sgst_main_video=0,cgst_ebook=0,sgst_ebook=0,mcgst_ebook=0,msgst_ebook=0,cgst_comm_exam=0,sgst_comm_exam=0,cgst_comm_video=0,sgst_comm_video=0,overall_cgst=0,overall_sgst=0,over_all_final_amount=0;
    SharedPreferences.Editor editor;
    String common_discountall;
    /**
     * Number of items offered in each section as settingUI tallies them, compared with k or k1 to
     * see whether every offered item is selected.
     */
    int final_main_count=0,final_sub_count=0;
    int dis,dis1;
    /**
     * Defaults for the title and image passed on at pay time; the fetch response overwrites both.
     */
    String discount_amount,ptit="Category",pimg="no-image.png";
    /**
     * main_discount is the discount applied in the last total, sent as offer_amount; the
     * over_all_material_count fields are per-section offered-item tallies that onItemSelected
     * resets.
     */
    int main_discount=0,over_all_material_count=0,over_all_material_count1=0;
    /**
     * Maps subject names to logo drawables; filled in onCreate.
     */
    Map<String,Integer>map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paydetails_main);

        // FLAG_SECURE stops screenshots and screen recording of this screen and keeps it out of
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        progressDialog_=new ProgressDialog(this);
        sharedPreferences_ = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // "None" is the fallback when no user is stored; the value goes to both API calls as it
        // is.
        user_id_ = sharedPreferences_.getString("UserId", "None");
        subject_name = sharedPreferences_.getString("SubjectName", "None");
        tbpd=findViewById(R.id.tbpd);

        // Extras are optional; without them intent_preview stays null, so callMethod does nothing,
        // and spinner_type stays null, which the fetch response treats as the main section.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            intent_preview = bundle.getString("intent_preview");
            spinner_type = bundle.getString("spinner_type");
        }

        setSupportActionBar(tbpd);
        tbpd.inflateMenu(R.menu.profile_menu);

        overall_amount = findViewById(R.id.overall_amount);
        backbuttonpd = findViewById(R.id.backbuttonpd);
        tnpscpd = findViewById(R.id.tnpscpd);
        testnamepd = findViewById(R.id.testnamepd);

        amountcm=findViewById(R.id.amountcm);
        amountpe=findViewById(R.id.amountpe);
        amountvc=findViewById(R.id.amountvc);

        amountcomm=findViewById(R.id.amountcomm);
        amountcv=findViewById(R.id.amountcv);
        rlcomm=findViewById(R.id.rlcomm);
        rlcv=findViewById(R.id.rlcv);
        cbcomm=findViewById(R.id.cbcomm);
        cbcv=findViewById(R.id.cbcv);

        totalam=findViewById(R.id.totalam);
        rupeesymtam=findViewById(R.id.rupeesymtam);
        amounttot=findViewById(R.id.amounttot);
        llps=findViewById(R.id.llps);
        paybut=findViewById(R.id.paybut);
        rlcm=findViewById(R.id.rlcm);
        rlpe=findViewById(R.id.rlpe);
        rlvc=findViewById(R.id.rlvc);

        rltam=findViewById(R.id.rltam);
        cbcm=findViewById(R.id.cbcm);
        cbpe=findViewById(R.id.cbpe);
        cbvc=findViewById(R.id.cbvc);

        rleb=findViewById(R.id.rleb);
        rleb_main=findViewById(R.id.rleb_main);
        amounteb=findViewById(R.id.amounteb);
        amounteb_main=findViewById(R.id.amounteb_main);
        cbeb=findViewById(R.id.cbeb);
        cbeb_main=findViewById(R.id.cbeb_main);

        spinner=findViewById(R.id.spinner);
        // The spinner reports its first selection, position 0, through onItemSelected; that call
        // runs settingUI only once pojos holds data.
        spinner.setOnItemSelectedListener(this);
        List<String> categories = new ArrayList<>();
        // List order matters: onItemSelected passes the position straight to settingUI as the
        // section type.
        categories.add("Major Course Payment");
        categories.add("Psycology Course Payment");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);

        gst_layout=findViewById(R.id.gst_layout);
        over_all_amount=findViewById(R.id.over_all_amount);
        gst_tag=findViewById(R.id.gst_tag);

        // Starts empty so the size check in onItemSelected is safe before the response arrives.
        pojos=new ArrayList<>();
        map=new HashMap<>();
        map.put("Tamil",R.drawable.tamillogo2);
        map.put("English",R.drawable.englishlogo2);
        map.put("Mathematics",R.drawable.mathslogo2);
        map.put("Physcis",R.drawable.physicslogo2);
        map.put("Chemistry",R.drawable.chemistrylogo2);
        map.put("Zoology",R.drawable.zoologylogo2);
        map.put("Botany",R.drawable.botonylogo2);
        map.put("History",R.drawable.historylogo2);
        map.put("Commerce Tamil Medium",R.drawable.commercelogo2);
        map.put("Commerce English Medium",R.drawable.commercelogo2);
        map.put("Economics",R.drawable.economicslogo2);
        map.put("GK and Psychology",R.drawable.gklogo2);

        // The dialog is dismissed in both the success and failure callbacks of getPayDetailsFU.
        progressDialog_.setMessage("Loading!...");
        progressDialog_.show();
        getPayDetailsFU(user_id_);

        // For CourseMaterial CheckedChangeListener

        cbcm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // On check, restores cma from mcma so a re-check gets the price back, computes
            // integer-truncated tax, adds to finalSum and raises k. With mcma 1000 and a course
            // CGST rate of 9 this gives (1000*9)/100 = 90. On uncheck, the price is subtracted
            // before cma is zeroed; the other order would subtract 0. The main section's totals
            // are then redrawn.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                cm = b;
                if (cm) {
                    k++;
                    cma=mcma;
                    cgst_course=(cma*Integer.parseInt(pojos.get(0).getCourse_cgst()))/100;
                    sgst_course=(cma*Integer.parseInt(pojos.get(0).getCourse_sgst()))/100;
                    finalSum=finalSum+cma;
                } else {
                    k--;
                    cgst_course=0;
                    sgst_course=0;
                    finalSum = finalSum - cma;
                    cma=0;
                }
                totalCountMethod(over_all_material_count,k,final_main_count,discount_amount,0);
                buttonState();
            }
        });

        // For PaidExam CheckedChangeListener
            cbpe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                // Same pattern as the cbcm listener, using the exam price held in mpta and the
                // test tax rates; it counts in k and redraws the main section.
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    pe = b;
                    if (pe) {
                        k++;
                        pta = mpta;
                        cgst_main_exam=(pta*Integer.parseInt(pojos.get(0).getTest_cgst()))/100;
                        sgst_main_exam=(pta*Integer.parseInt(pojos.get(0).getTest_sgst()))/100;
                        finalSum = finalSum + pta;
                    } else {
                        k--;
                        finalSum = finalSum-pta;
                        cgst_main_exam=0;
                        sgst_main_exam=0;
                        pta=0;
                    }
                    totalCountMethod(over_all_material_count,k,final_main_count,discount_amount,0);
                    buttonState();
                }
            });

        // For VideoClass CheckedChangeListener

            cbvc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                // Same pattern for the video price held in mvpa with the video tax rates, counted
                // in k.
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    vc = b;
                    if (vc) {
                        k++;
                        vpa = mvpa;
                        cgst_main_video=(vpa*Integer.parseInt(pojos.get(0).getVideo_cgst()))/100;
                        sgst_main_video=(vpa*Integer.parseInt(pojos.get(0).getVideo_sgst()))/100;
                        finalSum = finalSum + vpa;
                    } else {
                        k--;
                        cgst_main_video=0;
                        sgst_main_video=0;
                        finalSum = finalSum-vpa;
                        vpa=0;
                    }
                    totalCountMethod(over_all_material_count,k,final_main_count,discount_amount,0);
                    buttonState();
                }
            });

        // For main Ebook CheckedChangeListener

        cbeb_main.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Main-section ebook: it shares eb, eba and meba with cbeb, but writes its tax into
            // mcgst_ebook and msgst_ebook and counts in k, so the two ebook boxes keep separate
            // tax fields.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                eb = b;
                if (eb) {
                    k++;
                    eba = meba;
                    mcgst_ebook=(eba*Integer.parseInt(pojos.get(0).getEbook_cgst()))/100;
                    msgst_ebook=(eba*Integer.parseInt(pojos.get(0).getEbook_sgst()))/100;
                    finalSum = finalSum + eba;
                } else {
                    k--;
                    mcgst_ebook=0;
                    msgst_ebook=0;
                    finalSum = finalSum-eba;
                    eba=0;
                }
                totalCountMethod(over_all_material_count,k,final_main_count,discount_amount,0);
                buttonState();
            }
        });

       // For Ebook CheckedChangeListener

        cbeb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Common-section ebook: it counts in k1, writes cgst_ebook and sgst_ebook, and redraws
            // using the common section's count and common_discountall with type 1.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                eb = b;
                if (eb) {
                    k1++;
                    eba = meba;
                    cgst_ebook=(eba*Integer.parseInt(pojos.get(0).getEbook_cgst()))/100;
                    sgst_ebook=(eba*Integer.parseInt(pojos.get(0).getEbook_sgst()))/100;
                    finalSum = finalSum + eba;
                } else {
                    k1--;
                    cgst_ebook=0;
                    sgst_ebook=0;
                    finalSum = finalSum-eba;
                    eba=0;
                }
                totalCountMethod(over_all_material_count1,k1,final_sub_count,common_discountall,1);
                buttonState();
            }
        });

        // For Common Exam CheckedChangeListener

                cbcomm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    // Common exam: uses mcea and the test tax rates, counts in k1 and redraws the
                    // common section.
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        ex_b = b;
                        if (ex_b) {
                            k1++;
                            comm_ex_a = mcea;
                            cgst_comm_exam=(comm_ex_a*Integer.parseInt(pojos.get(0).getTest_cgst()))/100;
                            sgst_comm_exam=(comm_ex_a*Integer.parseInt(pojos.get(0).getTest_sgst()))/100;
                            finalSum = finalSum + comm_ex_a;
                        } else {
                            k1--;
                            cgst_comm_exam=0;
                            sgst_comm_exam=0;
                            finalSum = finalSum-comm_ex_a;
                            comm_ex_a=0;
                        }
                        totalCountMethod(over_all_material_count1,k1,final_sub_count,common_discountall,1);
                        buttonState();
                    }
                });

         // For Common Video CheckedChangeListener

        cbcv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Common video: uses mcva and the video tax rates, counts in k1 and redraws the common
            // section.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                vi_b = b;
                if (vi_b) {
                    k1++;
                    comm_vi_a = mcva;
                    cgst_comm_video=(comm_vi_a*Integer.parseInt(pojos.get(0).getVideo_cgst()))/100;
                    sgst_comm_video=(comm_vi_a*Integer.parseInt(pojos.get(0).getVideo_sgst()))/100;
                    finalSum = finalSum + comm_vi_a;
                } else {
                    k1--;
                    cgst_comm_video=0;
                    sgst_comm_video=0;
                    finalSum = finalSum-comm_vi_a;
                    comm_vi_a=0;
                }
                totalCountMethod(over_all_material_count1,k1,final_sub_count,common_discountall,1);
                buttonState();
            }
        });

        // The toolbar back icon follows the same routing as the hardware back key.
        backbuttonpd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callMethod();
            }
        });

        // Goes on only when something is selected, since finalSum is 0 otherwise, and then opens
        // the address page with the amounts from the last total.
        paybut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonClass cc=new CommonClass();
                if(finalSum!=0) {
                    // Compares k with the main section's offered count whatever section is shown.
                    // On a match with a non-null discount_amount, it stores the undiscounted sum
                    // through putSP under "discount" and takes the discount off finalSum; in every
                    // other case it passes null for that key.
                    if (k == over_all_material_count){
                        if(discount_amount!=null){
                       cc.putSP("discount",String.valueOf(finalSum),getApplicationContext());
                       dis = finalSum;
                       finalSum = finalSum-Integer.parseInt(discount_amount);}
                    }else{
                      cc.putSP("discount",null,getApplicationContext());
                    }
                    Intent intent = new Intent(PayDetailsMain.this, AddressPageMain.class);
                    intent.putExtra("courseMat", cma);
                    intent.putExtra("videoAm", vpa);
                    intent.putExtra("ebook", eba);
                    intent.putExtra("paidTestMat", pta);
                    intent.putExtra("common_exam", comm_ex_a);
                    intent.putExtra("common_video", comm_vi_a);
                    // totalAm is over_all_final_amount from the last totalCountMethod, which
                    // already has the discount taken off and GST added, not finalSum.
                    intent.putExtra("totalAm", over_all_final_amount);
                    intent.putExtra("ptitle", ptit);
                    intent.putExtra("pimage", pimg);
                    intent.putExtra("intent_preview",intent_preview);
                    intent.putExtra("offer_amount", main_discount);
                    intent.putExtra("cgst", overall_cgst);
                    intent.putExtra("sgst", overall_sgst);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so back on the address
                    // page does not return here.
                    finish();
                }else{
                    Toast.makeText(getApplicationContext(),"Select Category",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Picks the screen to go back to from the intent_preview extra: "course", "video", "test" and
     * "ebook" each have their own activity, and any other non-null value goes to HomePage_FL. When
     * the extra is null, nothing happens here.
     */
    private void callMethod() {

        if(intent_preview!=null) {
            if (intent_preview.equals("course")) {
                Intent int_sup_ = new Intent(this, SubjectUnitViceActivity1.class);
                startActivity(int_sup_);
                finish();
            } else if (intent_preview.equals("video")) {
                Intent int_p = new Intent(getApplicationContext(), PayVideos.class);
                startActivity(int_p);
                finish();
            } else if (intent_preview.equals("test")) {
                Intent int_p = new Intent(getApplicationContext(), TestActivity.class);
                startActivity(int_p);
                finish();
            } else if (intent_preview.equals("ebook")) {
                Intent int_p = new Intent(getApplicationContext(), EbookActivity.class);
                startActivity(int_p);
                finish();
            } else {
                Intent int_p = new Intent(getApplicationContext(), HomePage_FL.class);
                startActivity(int_p);
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // After routing, the key is still passed to super, so the default back handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            callMethod();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fetches pricing asynchronously through Retrofit; the callbacks run on the main thread, so
     * they can touch views directly.
     */
    public void getPayDetailsFU(final String userid){
        apiInterfaces_= ApiClient.getApiClient().create(ApiInterfaces.class);
        apiInterfaces_.getPayDetails(userid).enqueue(new Callback<List<PayDetailsMainModal>>() {
            @Override
            public void onResponse(Call<List<PayDetailsMainModal>> call, Response<List<PayDetailsMainModal>> response) {
                // The body is null when the response has no parsable payload, and that case goes
                // to the retry toast.
                pojos=response.body();
                if(pojos!=null && !pojos.isEmpty()) {
                    testnamepd.setText(pojos.get(0).getPageTitle());
                    // Loads the course icon from a fixed upload folder on the server plus the
                    // image path, resized to 170 by 170.
                    Glide.with(getApplicationContext()).load("https://www.coursesite.example/upload/course/icon/"+pojos.get(0).getImagePath()).apply(new RequestOptions().override(170, 170)).into(tnpscpd);
                    pimg=pojos.get(0).getImagePath();
                    discount_amount =pojos.get(0).getDiscount_all();
                    common_discountall=pojos.get(0).getCommon_discountall();
                    ptit=pojos.get(0).getPageTitle();
                    llps.setVisibility(View.VISIBLE);
                    int type=0;

                    // "main" or an empty or null spinner_type gives section 0; any other value
                    // gives section 1.
                    if(!TextUtils.isEmpty(spinner_type)){
                        if(spinner_type.equals("main")){
                           type=0;
                        }
                        else{
                            type=1;
                        }
                    }
                   settingUI(type);
                }else{
                    Toast.makeText(getApplicationContext(),"Oops try again!...",Toast.LENGTH_SHORT).show();
                }progressDialog_.dismiss();
            }

            @Override
            public void onFailure(Call<List<PayDetailsMainModal>> call, Throwable t) {
                progressDialog_.dismiss();
                Toast.makeText(getApplicationContext(),"Oops try again!...",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds one section from pojos element 0. For each item in that section, a price of 0 hides
     * its row. The flag "yes" counts the item, shows it, stores its price and tax, and checks its
     * box. "no" lowers the counts and hides the row. Any other flag value leaves the counts and
     * the row as they are. Prices and rates must parse as integers, and the flags must be
     * non-null.
     */
    private void settingUI(int type) {
          // Clears per-item tax so values from a section shown earlier do not leak into the sum of
          // all tax fields in totalCountMethod.
          cgst_course=0;sgst_course=0;cgst_main_exam=0;sgst_main_exam=0;cgst_main_video=0;sgst_main_video=0;cgst_ebook=0;mcgst_ebook=0;sgst_ebook=0;msgst_ebook=0;cgst_comm_exam=0;sgst_comm_exam=0;cgst_comm_video=0;sgst_comm_video=0;

        if (type == 0) {
            // Unchecking the other section's boxes fires their listeners, which take their prices
            // out of finalSum and lower k1; a box already unchecked fires nothing.
            cbeb.setChecked(false);
            cbcomm.setChecked(false);
            cbcv.setChecked(false);
            rleb.setVisibility(View.GONE);
            rlcomm.setVisibility(View.GONE);
            rlcv.setVisibility(View.GONE);
            // Free items take no part: the row is hidden and the offered count is unchanged.
            if (Integer.parseInt(pojos.get(0).getCoursemat_price()) == 0) {
                rlcm.setVisibility(View.GONE);
                Log.e("Check", "1");
            } else{
                if(pojos.get(0).getUcoursemat_price().equalsIgnoreCase("yes")){
                    over_all_material_count++;
                    final_main_count++;
                    rlcm.setVisibility(View.VISIBLE);
                    cma = Integer.parseInt(pojos.get(0).getCoursemat_price());
                    mcma = Integer.parseInt(pojos.get(0).getCoursemat_price());
                    int overall_amount=(cma*Integer.parseInt(pojos.get(0).getCourse_cgst()))/100;
                    cgst_course=(cma*Integer.parseInt(pojos.get(0).getCourse_cgst()))/100;
                    sgst_course=(cma*Integer.parseInt(pojos.get(0).getCourse_sgst()))/100;
                    // setChecked fires the listener only when the state changes; that listener
                    // adds the price to finalSum and raises k. If the box was already checked,
                    // finalSum and k keep their earlier values.
                    cbcm.setChecked(true);
                    Log.e("Check", "3");
                    amountcm.setText(pojos.get(0).getCoursemat_price());
                }else if(pojos.get(0).getUcoursemat_price().equalsIgnoreCase("no")){
                    over_all_material_count--;
                    final_main_count--;
                    rlcm.setVisibility(View.GONE);
                    Log.e("Check", "2");
                }
            }
            if (Integer.parseInt(pojos.get(0).getExam_price()) == 0) {
                rlpe.setVisibility(View.GONE);
                Log.e("Check", "1");
            } else {
                if(pojos.get(0).getUexam_price().equalsIgnoreCase("yes")){
                    over_all_material_count++;
                    final_main_count++;
                    rlpe.setVisibility(View.VISIBLE);
                    pta = Integer.parseInt(pojos.get(0).getExam_price());
                    mpta = Integer.parseInt(pojos.get(0).getExam_price());
                    int overall_amount=(pta*Integer.parseInt(pojos.get(0).getTest_cgst()))/100;
                    cgst_main_exam=(pta*Integer.parseInt(pojos.get(0).getTest_cgst()))/100;
                    sgst_main_exam=(pta*Integer.parseInt(pojos.get(0).getTest_sgst()))/100;
                    cbpe.setChecked(true);
                    amountpe.setText(pojos.get(0).getExam_price());
                }else if(pojos.get(0).getUexam_price().equalsIgnoreCase("no")){
                    over_all_material_count--;
                    final_main_count--;
                    rlpe.setVisibility(View.GONE);
                    // A "no" exam flag also hides the common exam row.
                    rlcomm.setVisibility(View.GONE);
                    Log.e("Check", "2");
                }
            }

            if (Integer.parseInt(pojos.get(0).getVideo_price()) == 0) {
                rlvc.setVisibility(View.GONE);
                Log.e("Check", "1");
            } else {
                if(pojos.get(0).getUvideo_price().equalsIgnoreCase("yes")){
                    over_all_material_count++;
                    final_main_count++;
                    rlvc.setVisibility(View.VISIBLE);
                    vpa = Integer.parseInt(pojos.get(0).getVideo_price());
                    mvpa = Integer.parseInt(pojos.get(0).getVideo_price());
                    int overall_amount=(vpa*Integer.parseInt(pojos.get(0).getVideo_cgst()))/100;
                    cgst_main_video=(vpa*Integer.parseInt(pojos.get(0).getVideo_cgst()))/100;
                    sgst_main_video=(vpa*Integer.parseInt(pojos.get(0).getVideo_sgst()))/100;
                    cbvc.setChecked(true);
                    amountvc.setText(pojos.get(0).getVideo_price());
                }else if(pojos.get(0).getUvideo_price().equalsIgnoreCase("no")){
                    over_all_material_count--;
                    final_main_count--;
                    rlvc.setVisibility(View.GONE);
                    // A "no" video flag also hides the common video row.
                    rlcv.setVisibility(View.GONE);
                    Log.e("Check", "2");
                }
            }

            if (Integer.parseInt(pojos.get(0).getEbook_price()) == 0) {
                rleb_main.setVisibility(View.GONE);
            } else {
                if(pojos.get(0).getUebook_price().equalsIgnoreCase("yes")){
                    over_all_material_count++;
                    final_main_count++;
                    rleb_main.setVisibility(View.VISIBLE);
                    eba = Integer.parseInt(pojos.get(0).getEbook_price());
                    meba = Integer.parseInt(pojos.get(0).getEbook_price());
                    int overall_amount=(eba*Integer.parseInt(pojos.get(0).getEbook_cgst()))/100;
                    mcgst_ebook=(eba*Integer.parseInt(pojos.get(0).getEbook_cgst()))/100;
                    msgst_ebook=(eba*Integer.parseInt(pojos.get(0).getEbook_sgst()))/100;
                    cbeb_main.setChecked(true);
                    amounteb_main.setText(pojos.get(0).getEbook_price());
                }else if(pojos.get(0).getUebook_price().equalsIgnoreCase("no")){
                    over_all_material_count--;
                    final_main_count--;
                    rleb_main.setVisibility(View.GONE);
                    Log.e("Check", "2");
                }
            }

        }else{
            // Common section: all main-section boxes are unchecked, firing their listeners to
            // remove their prices and lower k, and all their rows are hidden.
            cbcm.setChecked(false);
            cbpe.setChecked(false);
            cbvc.setChecked(false);
            cbeb_main.setChecked(false);
            rleb_main.setVisibility(View.GONE);
            rlcm.setVisibility(View.GONE);
            rlpe.setVisibility(View.GONE);
            rlvc.setVisibility(View.GONE);

            if (Integer.parseInt(pojos.get(0).getEbook_price()) == 0) {
                rleb.setVisibility(View.GONE);
            } else {
                if(pojos.get(0).getUebook_price().equalsIgnoreCase("yes")){
                    over_all_material_count1++;
                    final_sub_count++;
                    rleb.setVisibility(View.VISIBLE);
                    eba = Integer.parseInt(pojos.get(0).getEbook_price());
                    meba = Integer.parseInt(pojos.get(0).getEbook_price());
                    int overall_amount=(eba*Integer.parseInt(pojos.get(0).getEbook_cgst()))/100;
                    cgst_ebook=(eba*Integer.parseInt(pojos.get(0).getEbook_cgst()))/100;
                    sgst_ebook=(eba*Integer.parseInt(pojos.get(0).getEbook_sgst()))/100;
                    cbeb.setChecked(true);
                    amounteb.setText(pojos.get(0).getEbook_price());
                }else if(pojos.get(0).getUebook_price().equalsIgnoreCase("no")){
                    over_all_material_count1--;
                    final_sub_count--;
                    rleb.setVisibility(View.GONE);
                    Log.e("Check", "2");
                }
            }

            if (Integer.parseInt(pojos.get(0).getCommontest_price()) == 0) {
                rlcomm.setVisibility(View.GONE);
            }else{
                if(pojos.get(0).getUcommon_test_price().equalsIgnoreCase("yes")){
                    over_all_material_count1++;
                    final_sub_count++;
                    rlcomm.setVisibility(View.VISIBLE);
                    comm_ex_a = Integer.parseInt(pojos.get(0).getCommontest_price());
                    mcea = Integer.parseInt(pojos.get(0).getCommontest_price());
                    int overall_amount=(comm_ex_a*Integer.parseInt(pojos.get(0).getTest_cgst()))/100;
                    cgst_comm_exam=(comm_ex_a*Integer.parseInt(pojos.get(0).getTest_cgst()))/100;
                    sgst_comm_exam=(comm_ex_a*Integer.parseInt(pojos.get(0).getTest_sgst()))/100;
                    // Checking the box runs its listener, which adds the price to finalSum and
                    // raises k1.
                    cbcomm.setChecked(true);
                    amountcomm.setText(pojos.get(0).getCommontest_price());
                }else if(pojos.get(0).getUcommon_test_price().equalsIgnoreCase("no")){
                    over_all_material_count1--;
                    final_sub_count--;
                    rlcomm.setVisibility(View.GONE);
                    Log.e("Check", "2");
                }
            }

            if (Integer.parseInt(pojos.get(0).getCommon_video()) == 0) {
                rlcv.setVisibility(View.GONE);
            } else {
                if(pojos.get(0).getUcommon_video_price().equalsIgnoreCase("yes")){
                    over_all_material_count1++;
                    final_sub_count++;
                   rlcv.setVisibility(View.VISIBLE);
                   comm_vi_a = Integer.parseInt(pojos.get(0).getCommon_video());
                   mcva = Integer.parseInt(pojos.get(0).getCommon_video());
                   int overall_amount=(comm_vi_a*Integer.parseInt(pojos.get(0).getVideo_cgst()))/100;
                   cgst_comm_video=(comm_vi_a*Integer.parseInt(pojos.get(0).getVideo_cgst()))/100;
                   sgst_comm_video=(comm_vi_a*Integer.parseInt(pojos.get(0).getVideo_sgst()))/100;
                   common_cgst=common_cgst+overall_amount;
                   common_sgst=common_sgst+overall_amount;
                   cbcv.setChecked(true);
                   amountcv.setText(pojos.get(0).getCommon_video());

               }else if(pojos.get(0).getUcommon_video_price().equalsIgnoreCase("no")){
                   over_all_material_count1--;
                   final_sub_count--;
                   rlcv.setVisibility(View.GONE);
                   // A "no" common video flag also hides the main video row.
                   rlvc.setVisibility(View.GONE);
                   Log.e("Check", "2");
               }
            }
        }

        // Redraws totals with the counters and discount of the section just built.
        if(type==0){
            totalCountMethod(over_all_material_count,k,final_main_count,discount_amount,0);
        }
        else{
            totalCountMethod(over_all_material_count1,k1,final_sub_count,common_discountall,1);
        }

        buttonState();

    }

    /**
     * total_cout and check_material_count are the section's offered counts, and k here is the
     * caller's selected count, which shadows the field. discount is that section's whole-set
     * discount, and type 0 or 1 picks which items' tax is recomputed. The method writes
     * over_all_final_amount, overall_cgst, overall_sgst and main_discount, and updates the total
     * views.
     */
    public void totalCountMethod(int total_cout,int k,int check_material_count,String discount,int type) {

        over_all_final_amount=finalSum;

        // With nothing selected, both the GST and total layouts are hidden and nothing else is
        // updated.
        if(over_all_final_amount==0){
            gst_layout.setVisibility(View.GONE);
            rltam.setVisibility(View.GONE);
        }else{
       rltam.setVisibility(View.VISIBLE);
       // Applies the discount only when every offered item in the section is selected, for example
       // all three offered main items checked with k 3 and both counts 3.
       if((k==total_cout)&&(check_material_count==total_cout)&&(k==check_material_count)){

           // Splits the whole discount evenly over the k selected items; the division is done in
           // int before widening to float, so 100 over 3 items gives 33, not 33.33. With k of 0
           // this throws, but this branch is reached only when k equals both counts and the total
           // is non-zero. A section sent without a discount has none.
           if(discount==null) discount="0";
           float discount_sub_amount=Integer.parseInt(discount)/k;
           // GST is recomputed for the whole set, a discount of "0" included (its share is then 0).
               overall_cgst=0;overall_sgst=0;
               if(type==0){
                   // Each term taxes the item's price less its share, using a float. With cma 500,
                   // pta 300, discount "100" and k 2, the share is 50, and a CGST rate of 9 gives
                   // (int)(450*9/100.0) = 40 for the course and (int)(250*9/100.0) = 22 for the
                   // exam.
                   int update_course_exam=(int)(((cma==0?0:cma-discount_sub_amount)*Integer.parseInt(pojos.get(0).getCourse_cgst()))/100.0F);
                   int update_course_sgst=(int)(((cma==0?0:cma-discount_sub_amount)*Integer.parseInt(pojos.get(0).getCourse_sgst()))/100.0F);
                   int update_main_exam=(int)(((pta==0?0:pta-discount_sub_amount)*Integer.parseInt(pojos.get(0).getTest_cgst()))/100.0F);
                   int update_main_sgst=(int)(((pta==0?0:pta-discount_sub_amount)*Integer.parseInt(pojos.get(0).getTest_sgst()))/100.0F);
                   int update_main_video=(int)(((vpa==0?0:vpa-discount_sub_amount)*Integer.parseInt(pojos.get(0).getVideo_cgst()))/100.0F);
                   int update_main_video_sgst=(int)(((vpa==0?0:vpa-discount_sub_amount)*Integer.parseInt(pojos.get(0).getVideo_sgst()))/100.0F);
                   int update_main_ebook=(int)(((eba==0?0:eba-discount_sub_amount)*Integer.parseInt(pojos.get(0).getEbook_cgst()))/100.0F);
                   int update_main_ebook_sgst=(int)(((eba==0?0:eba-discount_sub_amount)*Integer.parseInt(pojos.get(0).getEbook_sgst()))/100.0F);
                   // An item not on offer has a price field of 0 and takes no share, so it adds no
                   // tax term.
                   overall_cgst=update_course_exam+update_main_exam+update_main_video+update_main_ebook;
                   overall_sgst=update_course_sgst+update_main_sgst+update_main_video_sgst+update_main_ebook_sgst;

               }else{

                   int update_common_ebook=(int)(((eba==0?0:eba-discount_sub_amount)*Integer.parseInt(pojos.get(0).getEbook_cgst()))/100.0F);
                   int update_common_ebook_sgst=(int)(((eba==0?0:eba-discount_sub_amount)*Integer.parseInt(pojos.get(0).getEbook_sgst()))/100.0F);
                   int update_common_exam=(int)(((comm_ex_a==0?0:comm_ex_a-discount_sub_amount)*Integer.parseInt(pojos.get(0).getTest_cgst()))/100.0F);
                   int update_common_exam_sgst=(int)(((comm_ex_a==0?0:comm_ex_a-discount_sub_amount)*Integer.parseInt(pojos.get(0).getTest_sgst()))/100.0F);
                   int update_common_video=(int)(((comm_vi_a==0?0:comm_vi_a-discount_sub_amount)*Integer.parseInt(pojos.get(0).getVideo_cgst()))/100.0F);
                   int update_common_video_sgst=(int)(((comm_vi_a==0?0:comm_vi_a-discount_sub_amount)*Integer.parseInt(pojos.get(0).getVideo_sgst()))/100.0F);
                   overall_cgst=update_common_ebook+update_common_exam+update_common_video;
                   overall_sgst=update_common_ebook_sgst+update_common_exam_sgst+update_common_video_sgst;
               }
           // Keeps the pre-discount sum.
           dis = finalSum;
           overall_amount.setVisibility(View.VISIBLE);
           overall_amount.setText("₹"+String.valueOf(finalSum));
           // The pre-discount sum is shown struck through next to the discounted total.
           overall_amount.setPaintFlags(overall_amount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
           rltam.setVisibility(View.VISIBLE);
           if(discount!=null){
               // A discount of "0" hides the struck-through price, since it would match the total.
               if(discount.equalsIgnoreCase("0")){
               overall_amount.setVisibility(View.GONE);}
               else{
               overall_amount.setVisibility(View.VISIBLE);}
           }
           else{
               overall_amount.setVisibility(View.GONE);}
           // discount must parse as an integer here.
           main_discount=Integer.parseInt(discount);
           // With the example above, 800 - 100 = 700 before tax.
           over_all_final_amount=finalSum-Integer.parseInt(discount);
           amounttot.setText(String.valueOf(finalSum-Integer.parseInt(discount)));

       }
       else{
           // Partial selection: no discount, and tax is the sum of every stored per-item field.
           // Unchecked items are 0, because their listener or settingUI zeroed them.
           overall_cgst=cgst_course+cgst_main_exam+cgst_main_video+cgst_ebook+cgst_comm_exam+cgst_comm_video+mcgst_ebook;
           overall_sgst=sgst_course+sgst_main_exam+sgst_main_video+sgst_ebook+sgst_comm_exam+sgst_comm_video+msgst_ebook;
           main_discount=0;
           overall_amount.setVisibility(View.GONE);
           amounttot.setText(String.valueOf(finalSum));
           over_all_final_amount=finalSum;
           rltam.setVisibility(View.VISIBLE);
       }
           // Tax is added after the discount; in the example with an SGST rate of 9 on both items,
           // 700 + 62 + 62 = 824.
           over_all_final_amount=over_all_final_amount+overall_cgst+overall_sgst;

        // If either tax part is 0, the tag reads ₹0 and gst_layout keeps its current visibility;
        // otherwise both parts are shown and the layout is made visible.
        if(overall_cgst==0 || overall_sgst==0 ){
            gst_tag.setText("₹0");
            over_all_amount.setText("Total Amount : ₹"+String.valueOf(over_all_final_amount));
        }else{
            gst_layout.setVisibility(View.VISIBLE);
            gst_tag.setText("₹ ("+String.valueOf(overall_cgst )+" + "+String.valueOf(overall_sgst)+")");
            over_all_amount.setText("Total Amount : ₹"+String.valueOf(over_all_final_amount));
        }

        }
    }

    /**
     * Shows the pay button when the total is non-zero and any selection flag is set, and hides it
     * when the total is 0. A non-zero total with no flag set leaves its visibility unchanged.
     */
    public void buttonState(){

        if(over_all_final_amount!=0){
            if(cm|pe|vc|eb|ex_b|vi_b){
                paybut.setVisibility(View.VISIBLE);
            }
        }else{
            paybut.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.profile_menu, menu);
        // Colours the logout title by spanning the whole "LOGOUT" text with a foreground colour.
        MenuItem m = menu.findItem(R.id.logoutbt);
        SpannableString s = new SpannableString("LOGOUT");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), 0, s.length(), 0);
        m.setTitle(s);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id==R.id.logoutbt){
            // Asks for confirmation in a dialog that cannot be dismissed by tapping outside; only
            // "Yes" starts the logout call.
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("Logout");
            alert.setIcon(R.drawable.logout);
            alert.setMessage("Do you want to Logout?")
                    .setCancelable(false)
                    .setPositiveButton(Html.fromHtml("<font color='#1a237e'>Yes</font>"), new DialogInterface.OnClickListener() {
                        public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                            progressDialog_.setMessage("Loading!..");
                            progressDialog_.show();
                            logoutStat();
                        }
                    }).setNegativeButton(Html.fromHtml("<font color='#1a237e'>No</font>"), new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = alert.create();
            alertDialog.show();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Calls the logout endpoint for the stored user; the progress dialog shown by the caller is
     * dismissed in every callback path.
     */
    public void logoutStat(){
        apiInterfaces_=ApiClient.getApiClient().create(ApiInterfaces.class);
        apiInterfaces_.getLogout(user_id_).enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                Pojo pojo=response.body();
                if(pojo!=null){
                    // Only a status of "Success", in any letter case, clears the session; any
                    // other status keeps the user here with a retry toast.
                    if(pojo.getUpdateStatus().equalsIgnoreCase("Success")){
                        editor = sharedPreferences_.edit();
                        // Writes the sentinel values that onCreate and the API calls fall back to,
                        // then applies them asynchronously before opening the login screen.
                        editor.putString("sharedPreferenceTCA", "false");
                        editor.putString("UserName", "None");
                        editor.putString("UserId", "None");
                        editor.putString("SubjectName", "None");
                        editor.apply();
                        Intent loginintent=new Intent(PayDetailsMain.this,LoginActivity.class);
                        startActivity(loginintent);
                        finish();
                    }else{
                        Toast.makeText(getApplicationContext(),"Please try again",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getApplicationContext(),"Oops try again!....",Toast.LENGTH_SHORT).show();
                }progressDialog_.dismiss();
            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                progressDialog_.dismiss();
                Toast.makeText(getApplicationContext(),"Oops try again!.....",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Rebuilds the UI for the chosen section, where position 0 is main and position 1 is common.
     * The offered counts are reset first because settingUI only adds to or subtracts from them.
     * finalSum, k and k1 are not reset here; the checkbox listeners adjust them as settingUI
     * checks and unchecks boxes.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        over_all_material_count=0;
        over_all_material_count1=0;
        final_sub_count=0;
        final_main_count=0;

        if((pojos!=null)&&(pojos.size()!=0)){
            settingUI(i);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
