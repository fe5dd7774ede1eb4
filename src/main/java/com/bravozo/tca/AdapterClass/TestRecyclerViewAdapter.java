/*
 * Shows an array of strings in a RecyclerView, one text row per element, and reports taps through
 * an optional ItemClickListener set with setClickListener. Each holder registers itself as its
 * row's click listener and passes on the adapter position, which getItem turns back into the
 * string.
 */
package com.bravozo.tca.AdapterClass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravozo.tca.R;

public class TestRecyclerViewAdapter extends RecyclerView.Adapter<TestRecyclerViewAdapter.TestDataViewHolder> {
    private LayoutInflater mInflater;
    private ItemClickListener itemClickListener;
    /**
     * Held by reference; rows index straight into it, so its length is the item count.
     */
    private String[] mData;

    public TestRecyclerViewAdapter(Context context, String[] testData) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = testData;
    }

    @Override
    public TestDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recyclerview_testitem, parent, false);
        return new TestDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TestDataViewHolder holder, int position) {
        holder.info_textot.setText(mData[position]);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.length;
    }

    // stores and recycles views as they are scrolled off screen
    public class TestDataViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView info_textot;

        TestDataViewHolder(View itemView) {
            super(itemView);
            info_textot = itemView.findViewById(R.id.info_textot);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps are dropped until a listener is set; getAdapterPosition can return
            // RecyclerView.NO_POSITION (-1) while a row is being removed, and getItem would throw
            // for that value.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    // convenience method for getting data at click position
    public String getItem(int id) {
        // An index outside 0 to length - 1 throws ArrayIndexOutOfBoundsException.
        return mData[id];
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // callback for item clicks
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
