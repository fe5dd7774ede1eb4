/*
 * Binds a list of paid and unpaid videos to RecyclerView rows, so the user can buy one video, tick
 * several and buy them together, or open the overall payment screen. The selection lives in two
 * maps keyed by video category number, one holding prices and one holding titles. The bind logic
 * and the checkbox clicks both add to and remove from these maps. The buy-selected button turns
 * them into a "key~price," string, a title list and an integer total for PayDetails. The check-all
 * and uncheck-all buttons clear the maps, store a flag through CommonClass.putSP and swap in a new
 * adapter, so the selection starts again from empty. The first row shows the header controls and
 * the last row shows the pay bar.
 */
package com.bravozo.tca.AdapterClass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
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
import com.bravozo.tca.ModelClass.PayVideoModel;
import com.bravozo.tca.PayDetails;
import com.bravozo.tca.PayDetailsMain;
import com.bravozo.tca.PayOnlineVideo;
import com.bravozo.tca.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every row inflates the same layout, so each holder carries the header and pay-bar controls too;
 * only the first and last rows make them visible.
 */
public class PayVideoAdapter  extends RecyclerView.Adapter<PayVideoAdapter.PayVideoVHolder> {
    List<PayVideoModel> payVideoModels;
    Context context,activityContext;

    CommonClass commonClass;
    RecyclerView rlistpovs;
    /**
     * Selection state keyed by video category number: videoprice maps it to the price string and
     * videoname to the title. Bind code and click handlers share both maps, and buy-selected reads
     * them.
     */
    Map<String,String> videoprice,videoname;
    /** Category numbers already pre-selected in check-all mode; a later bind leaves their selection. */
    Set<String> checkedOnBind = new HashSet<>();
    /**
     * Scratch strings rebuilt from empty on each buy click, so nothing carries over from an
     * earlier purchase.
     */
    String str_video_price = "",str_video_name = "";
    /**
     * paidCount is counted again over the whole list on every bind.
     */
    int total = 0,paidCount=0,paidCheckedCount=0;
    /**
     * Opened on the "video_list" file; bind reads its "video_list" key to decide whether check-all
     * mode is on.
     */
    SharedPreferences sharedPreferences;

    /**
     * Each instance starts with empty maps and an empty checkedOnBind set, which is why the
     * check-all handlers reset the selection by creating a new adapter.
     */
    public PayVideoAdapter(List<PayVideoModel> payVideoModels, Context context,Context activityContext,RecyclerView rlistpovs) {
        this.payVideoModels = payVideoModels;
        this.context = context;
        this.activityContext=activityContext;
        commonClass = new CommonClass();
        sharedPreferences = context.getSharedPreferences("video_list",Context.MODE_PRIVATE);
        this.rlistpovs=rlistpovs;

        videoprice = new HashMap<>();
        videoname = new HashMap<>();

    }

    @NonNull
    @Override
    public PayVideoVHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.activity_video_row_layout, viewGroup, false);
        return new PayVideoVHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PayVideoVHolder payVideoVHolder, final int position) {


        // Only the first row shows the check-all, uncheck-all and overall-pay header.
        if (position==0){
            payVideoVHolder.header_layout.setVisibility(View.VISIBLE);
        }
        else
        {
            payVideoVHolder.header_layout.setVisibility(View.GONE);
        }
        // Pay for exam layout
        if (position==(payVideoModels.size()-1)){
            // Only the last row shows the pay bar with the buy-selected button.
            payVideoVHolder.pay_layout.setVisibility(View.VISIBLE);
            payVideoVHolder.pforexam.setVisibility(View.VISIBLE);
        }
        else
        {
            payVideoVHolder.pay_layout.setVisibility(View.GONE);
            payVideoVHolder.pforexam.setVisibility(View.GONE);
        }

        payVideoVHolder.vnamepv.setText(payVideoModels.get(position).getVideoTitle());

        Glide.with(context).load(commonClass.getVideoURL()+payVideoModels.get(position).getVideoThumbnail())
                .into(payVideoVHolder.imageVipv);
        // A price of "0" leaves the price text empty; a free video also hides the buy button and
        // the checkbox further down.
        if (!payVideoModels.get(position).getPrice().equals("0")) {
            payVideoVHolder.price.setText("₹" + payVideoModels.get(position).getPrice());
        } else {
            payVideoVHolder.price.setText("");
        }
        // A recycled holder may still hide these for another row.
        payVideoVHolder.buy_r_view.setVisibility(View.VISIBLE);
        payVideoVHolder.buy_r_view.setText("Buy");
        payVideoVHolder.check_box.setVisibility(View.VISIBLE);
        // A fully paid video gets a "View" button and no checkbox. It also hides the pay bar, even
        // when it is the last row.
        if (payVideoModels.get(position).getFullpaid().equals("yes")){
            payVideoVHolder.check_box.setVisibility(View.INVISIBLE);
            payVideoVHolder.buy_r_view.setText("View");
            payVideoVHolder.pay_layout.setVisibility(View.GONE);
        }
        else
        {
            // Free videos cannot be bought or selected, so both controls are hidden.
            if (payVideoModels.get(position).getPrice().equalsIgnoreCase("0")){
                payVideoVHolder.buy_r_view.setVisibility(View.INVISIBLE);
                payVideoVHolder.check_box.setVisibility(View.INVISIBLE);
            }

            // In check-all mode, each unpaid row adds itself to the selection maps the first time it
            // is bound, so the selection fills as rows are bound, not all at once.
            if (sharedPreferences.getString("video_list",null)!=null){
                if (sharedPreferences.getString("video_list",null).equals("check")){
                    if (!payVideoModels.get(position).getStatus().equals("paid")) {
                        // HashSet.add returns true only the first time a category is seen by this
                        // adapter. Example: rebinding category "12" after the user unticked it
                        // leaves it unticked instead of selecting it again.
                        if (checkedOnBind.add(payVideoModels.get(position).getVcategoryNo())) {
                            payVideoVHolder.check_box.setChecked(true);
                            videoprice.put(payVideoModels.get(position).getVcategoryNo(), payVideoModels.get(position).getPrice());
                            videoname.put(payVideoModels.get(position).getVcategoryNo(), payVideoModels.get(position).getVideoTitle());
                        }
                    }
                    else{
                        // In check-all mode, already paid rows are skipped and shown as viewable
                        // instead.
                        paidCheckedCount++;
                        payVideoVHolder.buy_r_view.setText("View");
                        payVideoVHolder.check_box.setVisibility(View.GONE);
                    }

                }else{
                    // Any stored value other than "check" empties both maps whenever an unpaid row
                    // binds.
                    videoname.clear();
                    videoprice.clear();
                    payVideoVHolder.check_box.setChecked(false);
                }
            }

            // Restores the tick for a selected row, and only for it, when a recycled holder is rebound.
            payVideoVHolder.check_box.setChecked(false);
            // The tick follows map membership, so scrolling a selected row back into view shows it
            // ticked again.
            if (!(videoprice.size()==0)){
                if (videoprice.containsKey(payVideoModels.get(position).getVcategoryNo())){
                    payVideoVHolder.check_box.setChecked(true);
                }
            }


            // A paid but not fully paid row shows "View", and its checkbox is removed.
            if (payVideoModels.get(position).getStatus().equals("paid")){
                paidCount = paidCount+1;
                payVideoVHolder.buy_r_view.setVisibility(View.VISIBLE);
                payVideoVHolder.buy_r_view.setText("View");
                payVideoVHolder.check_box.setVisibility(View.GONE);
            }
        }




        // Once any row is paid, the layout changes: if every row is paid the pay bar is hidden,
        // otherwise the overall-pay button is hidden and the buy-selected button is centred.
        paidCount = 0;
        // The count covers the whole list rather than this row. Example: three rows, two marked
        // "paid" and not fully paid, gives paidCount 2. That is neither 0 nor 3, so the
        // overall-pay button is hidden and buy-selected is centred.
        for (PayVideoModel item : payVideoModels) {
            if (!item.getFullpaid().equals("yes") && item.getStatus().equals("paid")) paidCount++;
        }
        if (paidCount==0)
        {
            // nothing will happen
        }else{

            // Rows that are fully paid never reach the count, so this matches only when every row
            // is "paid" without being fully paid.
            if (paidCount==payVideoModels.size()){
                payVideoVHolder.pay_layout.setVisibility(View.GONE);

            }else{
                payVideoVHolder.overall_pay.setVisibility(View.GONE);

                // The margins are in pixels, because LayoutParams margins are not scaled by screen
                // density.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(30, 0, 30, 0);
                payVideoVHolder.pforexam.setVisibility(View.VISIBLE);
                payVideoVHolder.pforexam.setLayoutParams(params);
                payVideoVHolder.pforexam.setGravity(Gravity.CENTER);
            }
        }

        // The listener captures the position at bind time and reads the model at that index when
        // clicked.
        payVideoVHolder.buy_r_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (payVideoModels.get(position).getStatus().equals("paid")){
                    // The cast below needs activityContext to be an Activity, because the host
                    // screen is finished after PayOnlineVideo starts.
                    Intent intent = new Intent(activityContext,PayOnlineVideo.class);
                    intent.putExtra("vcatnum",payVideoModels.get(position).getVcategoryNo());
                    intent.putExtra("maincatnum",payVideoModels.get(position).getMainCatNo());
                    intent.putExtra("subcatnum",payVideoModels.get(position).getSubCatNo());
                    intent.putExtra("pagetitlev",payVideoModels.get(position).getPageTitlev());
                    intent.putExtra("videotitlev",payVideoModels.get(position).getVideoTitle());
                    intent.putExtra("imagepathv",payVideoModels.get(position).getImageVPAth());
                    activityContext.startActivity(intent);
                    ((Activity)activityContext).finish();


                }else {
                    // Buying a single video ignores the ticked selection. Example: category "7"
                    // priced "250" sends "7~250,", "Title," and total 250.
                    str_video_name = "";
                    str_video_price = "";
                    total = 0;
                    str_video_name = payVideoModels.get(position).getVideoTitle() + ",";
                    str_video_price = payVideoModels.get(position).getVcategoryNo() + "~" + payVideoModels.get(position).getPrice() + ",";
                    // The price must be a plain integer string; Integer.parseInt throws
                    // NumberFormatException otherwise.
                    total = total + Integer.parseInt(payVideoModels.get(position).getPrice());
                    Intent intent = new Intent(context, PayDetails.class);
                    intent.putExtra("num_price_details", str_video_price);
                    intent.putExtra("name_details", str_video_name);
                    intent.putExtra("common_str_name", str_video_name);
                    intent.putExtra("type", "video");
                    intent.putExtra("total", total);
                    intent.putExtra("intent_preview", "video");
                    activityContext.startActivity(intent);
                }
            }
        });

        // CheckBox toggles its own state before onClick runs, so isChecked() already holds the new
        // state the user chose.
        payVideoVHolder.check_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (payVideoModels.get(position).getStatus().equals("paid")){
                    payVideoVHolder.check_box.setVisibility(View.GONE);
                }
                else{
                    if(payVideoVHolder.check_box.isChecked()){
                        videoprice.put(payVideoModels.get(position).getVcategoryNo(),payVideoModels.get(position).getPrice());
                        videoname.put(payVideoModels.get(position).getVcategoryNo(),payVideoModels.get(position).getVideoTitle());
                        payVideoVHolder.check_box.setChecked(true);
                    }
                    else
                    {
                        // Unticking removes the entry from both maps, so the totals and title list
                        // built later drop it.
                        if (videoprice.containsKey(payVideoModels.get(position).getVcategoryNo()))
                        {
                            videoprice.remove(payVideoModels.get(position).getVcategoryNo());
                            videoname.remove(payVideoModels.get(position).getVcategoryNo());
                            payVideoVHolder.check_box.setChecked(false);
                        }
                    }
                }
            }
        });

        // Check all videos and rebuild the list

        payVideoVHolder.check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The maps are cleared before the new adapter takes over. The new adapter's empty
                // sets then let each unpaid row select itself again as it binds.
                videoname.clear();
                videoprice.clear();
                commonClass.putSP("video_list","check",context);
                PayVideoAdapter adapter = new PayVideoAdapter(payVideoModels,context,activityContext,rlistpovs);
                rlistpovs.setAdapter(adapter);

            }
        });


        // with the reverse condition of above
        payVideoVHolder.uncheck_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoname.clear();
                videoprice.clear();
                // Storing null ends check-all mode for the new adapter, which starts with nothing
                // selected.
                commonClass.putSP("video_list",null,context);
                PayVideoAdapter adapter = new PayVideoAdapter(payVideoModels,context,activityContext,rlistpovs);
                rlistpovs.setAdapter(adapter);

            }
        });


        // Buy selected videos button
        payVideoVHolder.pforexam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button needs at least one selected title; otherwise it only shows a toast.
                if (videoname.size()!=0){

                    total = 0;
                    str_video_name = "";
                    str_video_price = "";

                    // Each price is summed and appended as key~price. Example: "12"→"100" and
                    // "15"→"50" give "12~100,15~50," and total 150, though HashMap order may list
                    // them the other way.
                    Iterator<Map.Entry<String,String>> itr = videoprice.entrySet().iterator();

                    while (itr.hasNext())
                        
                    {
                        Map.Entry<String, String> entry = itr.next();
                        String key = entry.getKey();
                        String value = entry.getValue();
                        total = total + Integer.parseInt(value);
                        str_video_price = str_video_price+key+"~"+value+",";            }


                    // Titles come from their own map, and each one is followed by a comma,
                    // including the last.
                    Iterator<Map.Entry<String,String>> itr2 = videoname.entrySet().iterator();

                    while (itr2.hasNext())
                    {
                        Map.Entry<String, String> entry2 = itr2.next();
                        String value2 = entry2.getValue();
                        str_video_name = str_video_name+value2+",";            }


                        Intent intent = new Intent(activityContext, PayDetails.class);
                        intent.putExtra("num_price_details", str_video_price);
                        intent.putExtra("name_details", str_video_name);
                        intent.putExtra("type", "video");
                        intent.putExtra("total", total);
                        intent.putExtra("common_str_name", str_video_name);
                        intent.putExtra("intent_preview", "video");
                        activityContext.startActivity(intent);

                }else{
                    Toast.makeText(context, "Please select video for buy", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //overall paid button..
        payVideoVHolder.overall_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overall payment screen receives only the preview type, not the selection.
                Intent intent = new Intent(activityContext, PayDetailsMain.class);
                intent.putExtra("intent_preview", "video");
                activityContext.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // There is exactly one row per model; the header and pay bar sit inside the first and last
        // rows rather than being separate items.
        return payVideoModels.size();
    }

    /**
     * Looks up every view of the row once per inflated layout, so that bind only sets their
     * content and visibility.
     */
    public class PayVideoVHolder extends RecyclerView.ViewHolder {
        TextView price,vnamepv,check_all,uncheck_all;
        ImageView imageVipv;
        LinearLayout header_layout,pay_layout;
        CheckBox check_box;
        Button buy_r_view,pforexam,overall_pay;

        public PayVideoVHolder(@NonNull View itemView) {
            super(itemView);
            price=itemView.findViewById(R.id.price);
            imageVipv=itemView.findViewById(R.id.imageVipv);
            vnamepv=itemView.findViewById(R.id.vnamepv);
            header_layout=itemView.findViewById(R.id.header_layout);
            buy_r_view=itemView.findViewById(R.id.buy_r_view);
            check_box=itemView.findViewById(R.id.check_box);
            overall_pay=itemView.findViewById(R.id.overall_pay);
            check_all=itemView.findViewById(R.id.check_all);
            uncheck_all = itemView.findViewById(R.id.uncheck_all);
            pay_layout = itemView.findViewById(R.id.pay_layout);
            pforexam = itemView.findViewById(R.id.pforexam);

        }
    }
}
