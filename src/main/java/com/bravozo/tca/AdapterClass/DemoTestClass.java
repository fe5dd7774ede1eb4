package com.bravozo.tca.AdapterClass;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bravozo.tca.R;

/**
 * RecyclerView adapter showing one text per row from mData, tinted by the matching entry in
 * colorData.
 */
public class DemoTestClass extends RecyclerView.Adapter<DemoTestClass.TestQuesViewHolder> {

    private String[] mData;
    private String[] colorData;
    private LayoutInflater mInflater;
    private ItemClickListener itemClickListener;
    private  Context context;

    // data is passed into the constructor
    public DemoTestClass(Context context, String[] data, String[] colorData ) {
        this.mInflater = LayoutInflater.from(context);
        this.context=context;
        this.mData = data;
        this.colorData=colorData;
    }

    // inflates the row layout from xml when needed
    @Override
    public TestQuesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recyclerview_testitem, parent, false);
        return new TestQuesViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(TestQuesViewHolder holder, int position) {
        // colorData is indexed by the same position as mData, so it must be at least as long as
        // mData or binding throws.
        String label = mData[position];
        holder.info_textot.setText(label);
        String availabilty=colorData[position];



        // The background is cleared first, so a row with an empty or unknown value does not keep
        // the colour of the row its recycled holder last showed.
        holder.info_textot.setBackground(null);
        if (availabilty.equalsIgnoreCase("")){

            Log.e("Check","OK");

        }else if(availabilty.equalsIgnoreCase("yellow")){

            holder.info_textot.setBackgroundColor(ContextCompat.getColor(context, R.color.colorYellow));

        }
        else if(availabilty.equalsIgnoreCase("blue")){

            holder.info_textot.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBlue));

        }
        else if(availabilty.equalsIgnoreCase("red")){

            holder.info_textot.setBackgroundColor(ContextCompat.getColor(context, R.color.colorRed));

        }
        else if(availabilty.equalsIgnoreCase("green")){

            holder.info_textot.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGreen));

        }

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.length;
    }


    // stores and recycles views as they are scrolled off screen
    public class TestQuesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView info_textot;

        TestQuesViewHolder(View itemView) {
            super(itemView);
            info_textot = itemView.findViewById(R.id.info_textot);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // itemClickListener is only set through setClickListener, so a row tap before that
            // call hits a null listener.
            itemClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // returns the data at the given position
    public String getItem(int id) {
        return mData[id];
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
