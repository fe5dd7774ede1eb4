/*
 * Shows each ebook category as a RecyclerView card with an icon and a title. Tapping the card's
 * layout opens EbookActivity for that category's meb_id. Picasso fetches the icon from the base
 * returned by CommonClass.getIconURL() joined directly with the item's image name, with no
 * separator added.
 */
package com.bravozo.tca.AdapterClass;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.EbookActivity;
import com.bravozo.tca.ModelClass.EbookMainCatModal;
import com.bravozo.tca.R;

import java.util.List;

public class EbookMainCatAdapter extends RecyclerView.Adapter<EbookMainCatAdapter.ProductViewHolder> {

    Context context;
    List<EbookMainCatModal>ebookMainCatModalList;
    CommonClass commonClass;

    public EbookMainCatAdapter(Context context, List<EbookMainCatModal> ebookMainCatModalList) {
        this.context = context;
        this.ebookMainCatModalList = ebookMainCatModalList;
        commonClass=new CommonClass();
    }

    @Override
    public EbookMainCatAdapter.ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        LayoutInflater layoutInflater= LayoutInflater.from(context);
        View view=layoutInflater.inflate(R.layout.ebook_cat_row_oute,null);
        return new ProductViewHolder(view);
    }



    @Override
    public void onBindViewHolder(ProductViewHolder productViewHolder, int i) {

        // The item is final so the click listener reads this position's meb_id. Because holders
        // are reused, the listener is set again on every bind and replaces the previous one.
        final EbookMainCatModal ebookMainCatModal=ebookMainCatModalList.get(i);

        // Picasso loads asynchronously, and loading into a recycled holder's ImageView replaces
        // any earlier request for that same view.
        Picasso.with(context)
                .load(commonClass.getIconURL()+ebookMainCatModal.getImg())
                .into(productViewHolder.cat_image);

        productViewHolder.title.setText(ebookMainCatModal.getTitle());
        productViewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(context, EbookActivity.class);
                // EbookActivity receives the category under the key "meb_id", the value that
                // EbookActivityAdapter compares against "1".
                i.putExtra("meb_id",ebookMainCatModal.getMeb_id());
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, so changes to it show only after the adapter is
        // notified.
        return ebookMainCatModalList.size();
    }

    /**
     * Looks up the three views once per holder so that later binds only set their content and
     * listener.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder
    {
        RelativeLayout relativeLayout;
        ImageView cat_image;
        TextView title;

        public ProductViewHolder(View itemView) {
            super(itemView);

            relativeLayout=itemView.findViewById(R.id.relativeLayout);
            cat_image=itemView.findViewById(R.id.cat_image);
            title=itemView.findViewById(R.id.title);
        }
    }
}
