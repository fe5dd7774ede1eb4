/*
 * Shows a filtered list of paid video rows with a checkbox and Buy/View button each, and turns the
 * user's choices into payment or playback screens. The constructor keeps only the items whose type
 * matches my_type, and onBindViewHolder uses those items to decide which buttons each row shows.
 * The first row also shows a header and captures the tax strings, and the last row carries the
 * course-level pay buttons. All rows share one selection held in the videoprice and videoname
 * maps, which the per-row checkboxes fill and the pforexam button reads. A "video_list" preference
 * switches select-all on or off, and each switch installs a fresh adapter.
 */
package com.bravozo.tca.AdapterClass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.ModelClass.PayVideoModelNew;
import com.bravozo.tca.PayDetails;
import com.bravozo.tca.PayDetailsMain;
import com.bravozo.tca.PayOnlineVideo;
import com.bravozo.tca.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One instance serves one list. Its maps, totals and scratch strings are shared by every row it
 * binds, so a click on any row sees the selection made on the others.
 */
public class PayVideoAdapterNew extends RecyclerView.Adapter<PayVideoAdapterNew.PayVideoVHolder> {

    /**
     * Used for Glide, preferences and every Intent. callIntentModal casts it to Activity, so it
     * has to be an Activity for the play path to work.
     */
    Context context;
    /**
     * The list this adapter is attached to. check_all and uncheck_all put a new adapter on it in
     * place of this one.
     */
    RecyclerView rlistpovs;
    /**
     * "main" makes rows read the Mvideo_* fields. Any other value makes them read the Cvideo_*
     * fields and the language fields.
     */
    String type;
    List<PayVideoModelNew> payVideoModelNewList;

    CommonClass commonClass;

    /**
     * Scratch strings that are rebuilt on each pay click. str_cgst and str_sgst are set only when
     * position 0 binds, so they stay null until then.
     */
    String str_video_price = "",str_video_name="",str_cgst,str_sgst;

    /**
     * Both maps are keyed by video id and hold the price and title of each selected row. Every add
     * and remove touches both maps together, so they always hold the same key set.
     */
    Map<String,String> videoprice,videoname;
    /** Video ids already pre-selected in "check" mode; a later bind leaves their selection. */
    Set<String> checkedOnBind = new HashSet<>();

    /**
     * tot keeps the last total computed by pforexam or callUnpaid. The course buttons send it
     * unchanged. k counts the paid rows bound in select-all mode and grows again each time such a
     * row rebinds.
     */
    int tot=0,l=0,k=0;

    /**
     * A non-zero common_pay makes the last row take the common-course branch even when nothing
     * common is paid. lan_type 0 reads the Tamil (Cvideot_*) fields and 1 reads the English
     * (Cvideoe_*) fields.
     */
    int specific_pay=0,type_cal=0,common_pay,my_type,lan_type;

    /**
     * The "video_list" file, whose "video_list" key holds the select-all mode.
     */
    SharedPreferences sharedPreferences;

    /**
     * Copies the items whose getType() equals my_type as text, in their original order. For
     * example, my_type 1 keeps the items typed "1". The unfiltered list is kept as well, for the
     * paid scans and for rebuilding the adapter.
     */
    public PayVideoAdapterNew(Context context, List<PayVideoModelNew> payVideoModelNewList,
                              RecyclerView rlistpovs, String type,int my_type, int lan_type, int common_pay) {
        this.context=context;
        this.commonClass=new CommonClass();
        this.type=type;
        this.common_pay=common_pay;
        this.my_type=my_type;
        this.lan_type=lan_type;
        sharedPreferences=context.getSharedPreferences("video_list",Context.MODE_PRIVATE);
        this.rlistpovs=rlistpovs;
        this.payVideoModelNewList=payVideoModelNewList;
        videoprice=new HashMap<>();
        videoname=new HashMap<>();
        currentModalList=new ArrayList<>();
        for (int i=0;i<payVideoModelNewList.size();i++)
        {
            if (String.valueOf(my_type).equals(payVideoModelNewList.get(i).getType()))
            {
                currentModalList.add(payVideoModelNewList.get(i));
            }

        }
        Log.d("getting_in"," video ");
    }
    /**
     * The filtered rows. Every adapter position indexes into this list, not into
     * payVideoModelNewList.
     */
    List<PayVideoModelNew> currentModalList;

    @NonNull
    @Override
    public PayVideoVHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_video_row_layout,parent,false);
        return new PayVideoVHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PayVideoVHolder payVideoVHolder, int i) {

        // The row model is captured final because the click listeners below read it long after
        // this bind returns.
        final PayVideoModelNew modelNew=currentModalList.get(i);

        // Only the first row shows the header. Its model's CGST and SGST values become the tax
        // strings sent with every payment Intent.
        if (i==0)
        {
            payVideoVHolder.header_layout.setVisibility(View.VISIBLE);

            str_cgst=modelNew.getCgst();
            str_sgst=modelNew.getSgst();
        }
        else {
            payVideoVHolder.header_layout.setVisibility(View.GONE);
        }
        // The course pay block sits on the last row only. In a one-item list, row 0 is both the
        // header row and the pay row.
        if (i==(currentModalList.size()-1))
        {
            payVideoVHolder.pay_layout.setVisibility(View.VISIBLE);
            payVideoVHolder.pforexam.setVisibility(View.VISIBLE);
            payVideoVHolder.pformain.setVisibility(View.VISIBLE);
            payVideoVHolder.pforcommon.setVisibility(View.VISIBLE);

            Log.d("getting_values "," are "+modelNew.getFull_video_price()+" comon "+modelNew.getCommonvideo_price()+" common tamil prive "+modelNew.getCvideot_price()+" common video englis "+modelNew.getCvideoe_price()+"  full paid status "+modelNew.getFull_paid()+" common paid  "+modelNew.getCvideo_paid()+" tamil paid "+modelNew.getCvideot_paid()+" eng paid "+modelNew.getCvideo_paid());

            // The first matching branch wins, checked in order: full course, main course, common
            // course, English only, then Tamil only. A full purchase, or a full price of "0",
            // hides every course button.
            if (modelNew.getFull_paid().equals("yes") || modelNew.getFull_video_price().equals("0")) {
                payVideoVHolder.overall_pay.setVisibility(View.GONE);
                payVideoVHolder.pformain.setVisibility(View.GONE);
                payVideoVHolder.pforcommon.setVisibility(View.GONE);
                payVideoVHolder.pforexam.setVisibility(View.GONE);
                payVideoVHolder.pforctamil.setVisibility(View.GONE);
                payVideoVHolder.pforceng.setVisibility(View.GONE);
            } else if (modelNew.getMvideo_paid().equals("yes") || modelNew.getMainvideo_price().equals("0")) {
                payVideoVHolder.overall_pay.setVisibility(View.VISIBLE);
                payVideoVHolder.pformain.setVisibility(View.GONE);
                if (type.equals("main")) {
                    if (modelNew.getMvideo_paid().equals("yes")) {
                        payVideoVHolder.pforexam.setVisibility(View.GONE);
                    }
                }
            } else if (modelNew.getCvideo_paid().equals("yes") || modelNew.getCommonvideo_price().equals("0") || common_pay!=0) {
                Log.d("getting_status", " come 1");
                payVideoVHolder.pforcommon.setVisibility(View.GONE);
                if (modelNew.getCvideot_paid().equals("yes") || modelNew.getCvideot_price().equals("0")) {
                    payVideoVHolder.pforctamil.setVisibility(View.GONE);
                } else {
                    payVideoVHolder.pforctamil.setVisibility(View.VISIBLE);
                }

                if (modelNew.getCvideoe_price().equals("0") || modelNew.getCvideoe_paid().equals("yes")) {
                    payVideoVHolder.pforceng.setVisibility(View.GONE);
                } else {
                    payVideoVHolder.pforceng.setVisibility(View.VISIBLE);
                }
                if (type.equals("common")) {
                    if (modelNew.getCvideo_paid().equals("yes")) {
                        payVideoVHolder.pforexam.setVisibility(View.GONE);
                    }
                }
            } else if (modelNew.getCvideoe_paid().equals("yes") || modelNew.getCvideoe_price().equals("0")) {
                Log.d("getting_status", " come 2 ");
                payVideoVHolder.pforcommon.setVisibility(View.GONE);
                payVideoVHolder.pforceng.setVisibility(View.GONE);
                payVideoVHolder.pforctamil.setVisibility(View.VISIBLE);
                if (type.equals("common")) {
                    if (modelNew.getCvideoe_paid().equals("yes")) {
                        if (lan_type==1) {
                            payVideoVHolder.pforexam.setVisibility(View.GONE);
                        }
                    }
                }
            } else if (modelNew.getCvideot_paid().equals("yes") || modelNew.getCvideot_price().equals("0")) {
                Log.d("getting_status", " come 3 ");
                payVideoVHolder.pforcommon.setVisibility(View.GONE);
                payVideoVHolder.pforceng.setVisibility(View.VISIBLE);
                payVideoVHolder.pforctamil.setVisibility(View.GONE);

                if (type.equals("common")) {
                    if (modelNew.getCvideot_paid().equals("yes")) {
                        if (lan_type==0) {
                            payVideoVHolder.pforexam.setVisibility(View.GONE);
                        }
                    }
                }
            }



           // These checks set pforcommon, pforctamil, pforceng and overall_pay again from the
           // model alone. So the branch chain above has a lasting effect only on pformain and
           // pforexam.
           if (modelNew.getCvideo_paid().equals("yes") || modelNew.getCommonvideo_price().equals("0"))
            {
                payVideoVHolder.pforcommon.setVisibility(View.GONE);
            }
            else {
                payVideoVHolder.pforcommon.setVisibility(View.VISIBLE);
            }
            if (modelNew.getCvideot_paid().equals("yes") || modelNew.getCvideot_price().equals("0"))
            {
                payVideoVHolder.pforctamil.setVisibility(View.GONE);
            }
            else {
                payVideoVHolder.pforctamil.setVisibility(View.VISIBLE);

            }
            if (modelNew.getCvideoe_price().equals("0") || modelNew.getCvideoe_paid().equals("yes"))
            {
                payVideoVHolder.pforceng.setVisibility(View.GONE);
            }
            else {
                payVideoVHolder.pforceng.setVisibility(View.VISIBLE);
            }
            if (modelNew.getFull_video_price().equals("0") || modelNew.getFull_paid().equals("yes"))
            {
                payVideoVHolder.overall_pay.setVisibility(View.GONE);
            }
            else {
                payVideoVHolder.overall_pay.setVisibility(View.VISIBLE);
            }
            // Scans the unfiltered list. Any paid item of type "0" hides the full and main course
            // buttons. The loop variable shadows the field k.
            for (int k=0;k<payVideoModelNewList.size() ;k++)
            {
                if (payVideoModelNewList.get(k).getPaid_status().equals("yes") && payVideoModelNewList.get(k).getType().equals("0"))
                {
                    payVideoVHolder.overall_pay.setVisibility(View.GONE);
                    payVideoVHolder.pformain.setVisibility(View.GONE);
                    break;
                }
            }
            // Likewise, any paid item of type "1" hides the full and common course buttons.
            for (int k=0;k<payVideoModelNewList.size() ;k++)
            {
                if (payVideoModelNewList.get(k).getPaid_status().equals("yes") && payVideoModelNewList.get(k).getType().equals("1"))
                {
                    payVideoVHolder.overall_pay.setVisibility(View.GONE);
                    payVideoVHolder.pforcommon.setVisibility(View.GONE);
                    break;
                }
            }
        }
        else {
            // Rows other than the last hide the pay block and its course buttons, which a recycled
            // holder may still show.
            payVideoVHolder.pay_layout.setVisibility(View.GONE);
            payVideoVHolder.pforexam.setVisibility(View.GONE);
            payVideoVHolder.pformain.setVisibility(View.GONE);
            payVideoVHolder.pforcommon.setVisibility(View.GONE);
        }

        // The video count is the fallback label. A non-zero price replaces it below, for example
        // "150" becomes "₹150".
        payVideoVHolder.price.setText("No.Videos - " + modelNew.getVideo_count());

        payVideoVHolder.vnamepv.setText(modelNew.getVideo_title());
        // The image URL is the base URL from CommonClass with the row's image path appended.
        Glide.with(context).load(commonClass.getVideoURL() + modelNew.getVide_img()).into(payVideoVHolder.imageVipv);

        if (!modelNew.getPrice().equals("0"))
        {
            payVideoVHolder.price.setText("\u20b9" + modelNew.getPrice());
        }

        // "main" rows read the Mvideo_* fields. Every other type reads the Cvideo_* fields plus
        // the language-specific fields chosen by lan_type. A recycled holder may still hide the
        // box and button or read View for another row, so they start as for an unpaid row.
        payVideoVHolder.check_box.setVisibility(View.VISIBLE);
        payVideoVHolder.buy_r_view.setVisibility(View.VISIBLE);
        payVideoVHolder.buy_r_view.setText("Buy");
        if (type.equals("main"))
        {

            // A full, main-course or per-video purchase turns the button into View and hides the
            // checkbox.
            if (modelNew.getFull_paid().equals("yes") || modelNew.getMvideo_paid().equals("yes") || modelNew.getPaid_status().equals("yes")) {
                payVideoVHolder.check_box.setVisibility(View.INVISIBLE);
                payVideoVHolder.buy_r_view.setText("View");
            } else {
                // An unpaid row with a zero main price or a zero own price hides both controls,
                // since there is nothing to buy.
                if (modelNew.getMainvideo_price().equals("0") || modelNew.getMainvideo_price().equals("0") || modelNew.getPrice().equals("0")) {
                    payVideoVHolder.check_box.setVisibility(View.INVISIBLE);
                    payVideoVHolder.buy_r_view.setVisibility(View.INVISIBLE);
                }
            }
        }
        else {
            // For non-main rows, a full, common-course or per-video purchase means View.
            if (modelNew.getFull_paid().equals("yes") || modelNew.getCvideo_paid().equals("yes") || modelNew.getPaid_status().equals("yes")) {
                payVideoVHolder.check_box.setVisibility(View.INVISIBLE);
                payVideoVHolder.buy_r_view.setText("View");
            } else if(!modelNew.getCommonvideo_price().equals("0") && !modelNew.getPrice().equals("0")){
                if(lan_type==0)
                {
                    // Tamil course bought means View. A zero Tamil or row price hides both
                    // controls.
                    if (modelNew.getCvideot_paid().equals("yes")) {
                        payVideoVHolder.check_box.setVisibility(View.INVISIBLE);
                        payVideoVHolder.buy_r_view.setText("View");
                    } else if (modelNew.getPrice().equals("0") || modelNew.getCvideot_price().equals("0")) {
                        payVideoVHolder.check_box.setVisibility(View.INVISIBLE);
                        payVideoVHolder.buy_r_view.setVisibility(View.INVISIBLE);
                    }
                }
                else if(lan_type==1)
                {
                    // Same rule for English: paid means View, and a zero English or row price
                    // hides both controls.
                    if (modelNew.getCvideoe_paid().equals("yes")) {
                        payVideoVHolder.check_box.setVisibility(View.INVISIBLE);
                        payVideoVHolder.buy_r_view.setText("View");
                    } else if (modelNew.getCvideoe_price().equals("0") || modelNew.getPrice().equals("0")) {
                        payVideoVHolder.check_box.setVisibility(View.INVISIBLE);
                        payVideoVHolder.buy_r_view.setVisibility(View.INVISIBLE);
                    }
                }
            }
            else {
                // This fallback first applies the English rule to every language. For lan_type 0,
                // the Tamil check below then replaces that result, so the English result stands
                // only for other lan_type values.
                if (modelNew.getCvideoe_price().equals("0") || modelNew.getCvideoe_paid().equals("yes") || modelNew.getPrice().equals("0") || modelNew.getPaid_status().equals("yes")) {
                    payVideoVHolder.check_box.setVisibility(View.INVISIBLE);
                    payVideoVHolder.buy_r_view.setVisibility(View.INVISIBLE);
                } else {
                    payVideoVHolder.check_box.setVisibility(View.VISIBLE);
                    payVideoVHolder.buy_r_view.setVisibility(View.VISIBLE);
                }
                if (lan_type == 0 && (modelNew.getCvideot_price().equals("0") || modelNew.getCvideot_paid().equals("yes") || modelNew.getPrice().equals("0") || modelNew.getPaid_status().equals("yes"))) {
                    payVideoVHolder.check_box.setVisibility(View.INVISIBLE);
                    payVideoVHolder.buy_r_view.setVisibility(View.INVISIBLE);
                } else if (lan_type == 0) {
                    payVideoVHolder.check_box.setVisibility(View.VISIBLE);
                    payVideoVHolder.buy_r_view.setVisibility(View.VISIBLE);
                }
            }
        }

        // The "video_list" preference holds "check" while select-all is active. In that mode,
        // every unpaid row with a non-zero price is pre-selected into the maps the first time it
        // binds. Any other non-null value clears the selection.
        if (sharedPreferences.getString("video_list",null)!=null) {
            if (sharedPreferences.getString("video_list",null).equals("check")) {
                if (!modelNew.getPaid_status().equals("yes"))
                {
                    // Set.add returns false for an id seen before. So a row is pre-selected only
                    // on its first bind, and scrolling back will not re-add a row the user
                    // unticked.
                    if (!modelNew.getPrice().equals("0") && checkedOnBind.add(modelNew.getVideo_id()))
                    {
                        payVideoVHolder.check_box.setChecked(true);
                        videoprice.put(modelNew.getVideo_id(),modelNew.getPrice());
                        videoname.put(modelNew.getVideo_id(),modelNew.getVideo_title());
                    }
                }
                else {
                    // Paid rows in select-all mode become View rows with no checkbox.
                    k++;
                    payVideoVHolder.buy_r_view.setText("View");
                    payVideoVHolder.check_box.setVisibility(View.GONE);
                }
            } else {
                // This runs on every bind while the value is neither null nor "check". Each bind
                // of any row then empties the whole selection, including boxes ticked a moment
                // earlier.
                videoname.clear();
                videoprice.clear();
                payVideoVHolder.check_box.setChecked(false);
            }
        }

        // The box's final state comes from videoprice alone. This overrides both the pre-select
        // above and any state left on a recycled holder.
        payVideoVHolder.check_box.setChecked(false);
        if (videoprice.size()!=0) {
            if (videoprice.containsKey(modelNew.getVideo_id())) {
                payVideoVHolder.check_box.setChecked(true);
            }
        }

        // A click listener rather than a change listener, so the setChecked calls during binding
        // never touch the maps. When onClick runs, the box has already toggled, so isChecked() is
        // the new state.
        payVideoVHolder.check_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Paid rows keep out of the selection and only hide the box.
                if (modelNew.getPaid_status().equals("yes")) {
                    payVideoVHolder.check_box.setVisibility(View.GONE);
                }
                else
                {
                    if (payVideoVHolder.check_box.isChecked())
                    {
                        videoprice.put(modelNew.getVideo_id(), modelNew.getPrice());
                        videoname.put(modelNew.getVideo_id(), modelNew.getVideo_title());
                        payVideoVHolder.check_box.setChecked(true);
                    } else {
                        // Unticking an id that is not in the maps does nothing.
                        if (videoprice.containsKey(modelNew.getVideo_id())) {
                            videoprice.remove(modelNew.getVideo_id());
                            videoname.remove(modelNew.getVideo_id());
                            payVideoVHolder.check_box.setChecked(false);
                        }
                    }
                }
            }
        });

        // Stores "check" and installs a new adapter. The new adapter has empty maps and an empty
        // checkedOnBind, so each unpaid, priced row pre-selects on its first bind.
        payVideoVHolder.check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoname.clear();
                videoprice.clear();
                commonClass.putSP("video_list","check",context);
                PayVideoAdapterNew adapter=new PayVideoAdapterNew(context,payVideoModelNewList,rlistpovs,type,my_type,lan_type,common_pay);
                rlistpovs.setAdapter(adapter);
            }
        });

        // Removes the mode by storing null. The preference block is then skipped and the new
        // adapter starts with no selection.
        payVideoVHolder.uncheck_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoname.clear();
                videoprice.clear();
                commonClass.putSP("video_list",null,context);
                PayVideoAdapterNew adapter=new PayVideoAdapterNew(context,payVideoModelNewList,rlistpovs,type,my_type,lan_type,common_pay);
                rlistpovs.setAdapter(adapter);
            }
        });

        // Owned videos open the player. Unpaid ones go to single-video payment through callUnpaid.
        // For common rows that are unpaid, a lan_type other than 0 or 1 makes the click do
        // nothing.
        payVideoVHolder.buy_r_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (modelNew.getFull_paid().equals("yes") || modelNew.getPaid_status().equals("yes")) {
                   callIntentModal(modelNew);
                } else {
                    if (type.equals("main"))
                    {
                        if (modelNew.getMvideo_paid().equals("yes"))
                        {
                            callIntentModal(modelNew);
                        }
                        else {
                            callUnpaid(modelNew);
                        }
                    }
                    else {
                        if (modelNew.getCvideo_paid().equals("yes"))
                        {
                            callIntentModal(modelNew);
                        }
                        else {
                            if(lan_type==0)
                            {
                                if (modelNew.getCvideot_paid().equals("yes"))
                                {
                                    callIntentModal(modelNew);
                                }
                                else {
                                    callUnpaid(modelNew);
                                }
                            }
                            else if(lan_type==1){
                                if (modelNew.getCvideoe_paid().equals("yes"))
                                {
                                    callIntentModal(modelNew);
                                }
                                else {
                                    callUnpaid(modelNew);
                                }
                            }
                        }
                    }
                }
            }
        });

        // Pays for the current selection. For example, {"12":"100","15":"250"} gives the string
        // "12~100,15~250," (in map order) and a tot of 350. An empty selection only shows a toast.
        payVideoVHolder.pforexam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoname.size()!=0)
                {
                    tot=0;
                    str_video_name="";
                    str_video_price="";
                    for (Map.Entry<String,String> entry:videoprice.entrySet())
                    {
                        String key=entry.getKey();
                        String value=entry.getValue();
                        // Integer.parseInt throws NumberFormatException if a stored price is not a
                        // whole number.
                        tot+=Integer.parseInt(value);
                        str_video_price += key + "~" +value+ ",";
                    }
                    for (Map.Entry<String,String> entry:videoname.entrySet())
                    {
                        // Titles come from the other map, each followed by a comma. Both extras
                        // below carry the same title string.
                        str_video_name+=entry.getValue()+",";
                    }
                    Intent intent = new Intent(context, PayDetails.class);
                    intent.putExtra("num_price_details", str_video_price);
                    intent.putExtra("name_details", str_video_name);
                    intent.putExtra("common_str_name", str_video_name);
                    intent.putExtra("type", "video");
                    intent.putExtra("video_type", "selected");
                    intent.putExtra("total",tot);
                    intent.putExtra("intent_preview", "video");
                    intent.putExtra("cgst",str_cgst);
                    intent.putExtra("sgst",str_sgst);

                    context.startActivity(intent);
                }
                else {
                    Toast.makeText(context,"Please select video for buy",Toast.LENGTH_SHORT).show();
                }
            }
        });

    payVideoVHolder.overall_pay.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The full-course purchase goes to PayDetailsMain with only the preview and spinner
            // extras; no price is passed from here.
            Intent intent = new Intent(context, PayDetailsMain.class);
            intent.putExtra("intent_preview", "video");
            intent.putExtra("spinner_type","main");

            context.startActivity(intent);
        }
    });



        payVideoVHolder.pformain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Course purchases use "1" in the id slot of the "id~price" format and no trailing
                // comma. "total" sends tot as the last selection or single purchase left it, or 0
                // if neither has run.
                str_video_price= "1" + "~" + modelNew.getMainvideo_price();

                str_video_name = "Main Video Course";
                Intent intent = new Intent(context, PayDetails.class);
                intent.putExtra("num_price_details", str_video_price);
                intent.putExtra("name_details", str_video_name);
                intent.putExtra("type", "video");
                intent.putExtra("video_type", "main");
                intent.putExtra("total",tot);
                intent.putExtra("common_str_name", str_video_name);
                intent.putExtra("cgst",str_cgst);
                intent.putExtra("sgst",str_sgst);
                intent.putExtra("intent_preview", "video");

                context.startActivity(intent);
            }
        });

        payVideoVHolder.pforceng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // English common course: same format, with video_sub_type "english".
                str_video_price= "1" + "~" + modelNew.getCvideoe_price();

                str_video_name = "Common Video(English) Course";
                Intent intent = new Intent(context, PayDetails.class);
                intent.putExtra("num_price_details", str_video_price);
                intent.putExtra("name_details", str_video_name);
                intent.putExtra("type", "video");
                intent.putExtra("common_str_name", str_video_name);
                intent.putExtra("video_type", "common");
                intent.putExtra("video_sub_type", "english");
                intent.putExtra("cgst",str_cgst);
                intent.putExtra("sgst",str_sgst);
                intent.putExtra("total",tot);
                intent.putExtra("intent_preview", "video");

                context.startActivity(intent);
            }
        });

        payVideoVHolder.pforctamil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tamil common course: same format, with video_sub_type "tamil".
                str_video_price= "1" + "~" + modelNew.getCvideot_price();

                str_video_name = "Common Video(Tamil) Course";
                Intent intent = new Intent(context, PayDetails.class);
                intent.putExtra("num_price_details", str_video_price);
                intent.putExtra("name_details", str_video_name);
                intent.putExtra("type", "video");
                intent.putExtra("common_str_name", str_video_name);
                intent.putExtra("video_type", "common");
                intent.putExtra("video_sub_type", "tamil");
                intent.putExtra("cgst",str_cgst);
                intent.putExtra("sgst",str_sgst);
                intent.putExtra("total",tot);
                intent.putExtra("intent_preview", "video");
                context.startActivity(intent);
            }
        });

        payVideoVHolder.pforcommon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty common price makes the click do nothing. A price of "0" only shows a
                // toast.
                if (!TextUtils.isEmpty(modelNew.getCommonvideo_price())) {
                    if (modelNew.getCommonvideo_price().equals("0")) {
                        Toast.makeText(context, "No common payment available ", Toast.LENGTH_SHORT).show();
                    } else {
                        str_video_price = "1~" + modelNew.getCommonvideo_price();
                        str_video_name = "Common Video Course";
                        Intent intent = new Intent(context, PayDetails.class);
                        intent.putExtra("num_price_details", str_video_price);
                        intent.putExtra("name_details", str_video_name);
                        intent.putExtra("type", "video");
                        intent.putExtra("common_str_name", str_video_name);
                        intent.putExtra("video_type", "common");
                        intent.putExtra("cgst",str_cgst);
                        intent.putExtra("sgst",str_sgst);
                        intent.putExtra("total",tot);
                        intent.putExtra("intent_preview", "video");
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Builds a one-item order in the same "id~price," format as the selection. For example, id 7
     * priced 199 gives "7~199," and a tot of 199, sent with video_type "individual".
     */
    public void callUnpaid(PayVideoModelNew pvmn) {


        // The shared scratch fields are reset first, so an earlier selection or course click does
        // not leak into this order.
        str_video_name="";
        str_video_price="";
        tot=0;

        str_video_name += pvmn.getVideo_title() + ",";

                str_video_price += pvmn.getVideo_id() + "~" + pvmn.getPrice() + ",";
                // This parse throws on a non-numeric price, just as it does in pforexam.
                tot += Integer.parseInt(pvmn.getPrice());
        Log.d("payment_data", "total value in adapter " + tot);

        Intent intent = new Intent(context, PayDetails.class);
        intent.putExtra("num_price_details", str_video_price);
        intent.putExtra("name_details", str_video_name);
        intent.putExtra("common_str_name", str_video_name);
        intent.putExtra("type", "video");
        intent.putExtra("video_type", "individual");
        intent.putExtra("cgst",str_cgst);
        intent.putExtra("sgst",str_sgst);
        intent.putExtra("total",tot);
        intent.putExtra("intent_preview", "video");
        context.startActivity(intent);
    }

    /**
     * Opens the player with the video, main and sub ids, titles and image path, then finishes the
     * current Activity. Back navigation therefore skips this list.
     */
    private void callIntentModal(PayVideoModelNew pvmn) {
        Intent intent = new Intent(context, PayOnlineVideo.class);
        intent.putExtra("vcatnum", pvmn.getVideo_id());
        intent.putExtra("maincatnum", pvmn.getMain_id());
        intent.putExtra("subcatnum", pvmn.getSub_id());
        intent.putExtra("pagetitlev",pvmn.getPageTitle());
        intent.putExtra("videotitlev", pvmn.getVideo_title());
        intent.putExtra("imagepathv", pvmn.getVide_img());
        context.startActivity(intent);
        ((Activity) context).finish();

    }

    /**
     * Counts the filtered rows only, so the last-row pay block follows the filtered size.
     */
    @Override
    public int getItemCount() {
        return currentModalList.size();
    }

    /**
     * Holds every view the bind logic toggles. Each is looked up once by id when the holder is
     * created and reused across rebinds.
     */
    public class PayVideoVHolder extends RecyclerView.ViewHolder
    {

        TextView price,vnamepv,check_all,uncheck_all;
        Button overall_pay,buy_r_view,pforexam,pforcommon,pformain,pforceng,pforctamil;
        ImageView imageVipv;
        LinearLayout header_layout,pay_layout;
        CheckBox check_box;

        public PayVideoVHolder(@NonNull View itemView) {
            super(itemView);

            pforcommon=itemView.findViewById(R.id.pforcommon);
            price=itemView.findViewById(R.id.price);
            overall_pay=itemView.findViewById(R.id.overall_pay);
            imageVipv=itemView.findViewById(R.id.imageVipv);
            vnamepv=itemView.findViewById(R.id.vnamepv);
            header_layout=itemView.findViewById(R.id.header_layout);
            buy_r_view=itemView.findViewById(R.id.buy_r_view);
            pforexam=itemView.findViewById(R.id.pforexam);
            check_all=itemView.findViewById(R.id.check_all);
            pay_layout=itemView.findViewById(R.id.pay_layout);
            uncheck_all=itemView.findViewById(R.id.uncheck_all);
            check_box=itemView.findViewById(R.id.check_box);
            pformain=itemView.findViewById(R.id.pformain);
            pforceng=itemView.findViewById(R.id.pforceng);
            pforctamil=itemView.findViewById(R.id.pforctamil);


        }
    }
}
