/*
 * Binds installment entries into a RecyclerView, one row per entry showing its serial number,
 * amount and date, with a header shown above the first row only.
 */
package com.bravozo.tca.AdapterClass;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravozo.tca.ModelClass.InstallMentClass;
import com.bravozo.tca.R;

import java.util.List;

public class InstallMentAdapter extends RecyclerView.Adapter<InstallMentAdapter.PaymentViewHolder> {

    List<InstallMentClass> installMentClasses;
    Context context;
    int device_size;

    public InstallMentAdapter(Context context, List<InstallMentClass> installMentClasses) {
        this.context = context;
        this.installMentClasses = installMentClasses;
        // Densities other than the four listed leave device_size at its default of 0.
        switch (context.getResources().getDisplayMetrics().densityDpi) {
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
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.installment_layout, null);
        return new PaymentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PaymentViewHolder holder, int position) {
        InstallMentClass installMentClass = installMentClasses.get(position);
        // Both branches set the header visibility because holders are recycled; without the else,
        // a holder that once showed the header at position 0 would keep it at other positions.
        if (position == 0) {
            holder.header_layout.setVisibility(View.VISIBLE);
        } else {
            holder.header_layout.setVisibility(View.GONE);
        }
        // Serial numbers are 1-based, so position 0 shows "1".
        holder.sno.setText(String.valueOf(position + 1));
        // The amount gets a rupee sign in front and no other formatting, e.g. "500" becomes
        // "₹500".
        holder.inst_amt.setText("₹" + installMentClass.getInstall_amount());
        holder.date.setText(installMentClass.getDate());
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor, so that list must not be null.
        return installMentClasses.size();
    }

    /**
     * Looks up the header and the three text views once per holder, so binding does not search the
     * layout again.
     */
    class PaymentViewHolder extends RecyclerView.ViewHolder {
        LinearLayout header_layout;
        TextView sno, inst_amt, date;

        public PaymentViewHolder(View itemView) {
            super(itemView);
            header_layout = itemView.findViewById(R.id.header_layout);
            sno = itemView.findViewById(R.id.sno);
            inst_amt = itemView.findViewById(R.id.inst_amt);
            date = itemView.findViewById(R.id.date);
        }
    }

}
