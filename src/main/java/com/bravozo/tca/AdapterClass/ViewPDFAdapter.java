/*
 * Fills a list with the files of one ebook, using a row layout whose price, count, checkbox and
 * bulk-action controls are hidden so that each row shows only a title and a View button. The first
 * row also shows a header titled "Ebook Files". Tapping View opens EookBokkPDFActiviity with the
 * file's URL and title, plus the ebook_id and meb_id the adapter was built with.
 */
package com.bravozo.tca.AdapterClass;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.EookBokkPDFActiviity;
import com.bravozo.tca.ModelClass.ViewEbookModal;
import com.bravozo.tca.R;

import java.util.List;

public class ViewPDFAdapter extends ArrayAdapter<ViewEbookModal> {
    Context context;
    int resourse;
    List<ViewEbookModal> viewEbookModals;
    String ebook_id, meb_id;
    CommonClass commonClass;
    private AlertDialog progressDialog;
    /**
     * ebook_id and meb_id are stored once and passed unchanged into the launch intent of every
     * row.
     */
    public ViewPDFAdapter(Context context, int resource, List<ViewEbookModal> viewEbookModals, String ebook_id, String meb_id) {
        super(context, resource, viewEbookModals);
        this.context = context;
        this.resourse = resource;
        this.viewEbookModals = viewEbookModals;
        this.ebook_id = ebook_id;
        this.meb_id = meb_id;
        commonClass = new CommonClass();
    }
    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // A new row is inflated on every call and convertView is ignored, so each visibility
        // change below is applied to a new view.
        View view = layoutInflater.inflate(resourse, null,false);
        final ViewEbookModal viewEbookModal = viewEbookModals.get(position);
        Button buy_btn = view.findViewById(R.id.overall_pay);
        TextView testSubjectNameta = view.findViewById(R.id.testSubjectNameta);
        TextView testQnsCountta = view.findViewById(R.id.testQnsCountta);
        TextView price = view.findViewById(R.id.price);
        // Price, question count, common_lay and the all_check bar are hidden, so only the title
        // and the View button are left.
        price.setVisibility(View.GONE);
        testQnsCountta.setVisibility(View.GONE);
        LinearLayout befrta = view.findViewById(R.id.befrta);
        LinearLayout common_lay = view.findViewById(R.id.common_lay);
        Button viewsumtext = view.findViewById(R.id.viewsumtext);
        LinearLayout pay_layout = view.findViewById(R.id.pay_layout);
        LinearLayout header_layout = view.findViewById(R.id.header_layout);
        CheckBox check_box = view.findViewById(R.id.check_box);
        Button pforexam = view.findViewById(R.id.pforexam);
        TextView check_all = view.findViewById(R.id.check_all);
        TextView uncheck_all = view.findViewById(R.id.uncheck_all);
        LinearLayout all_check =  view.findViewById(R.id.all_check);
        TextView cat_title =  view.findViewById(R.id.cat_title);
        common_lay.setVisibility(View.GONE);
        all_check.setVisibility(View.GONE);
        viewsumtext.setText("View");
        // INVISIBLE rather than GONE keeps the checkbox's space in the row layout while hiding it.
        check_box.setVisibility(View.INVISIBLE);
        testSubjectNameta.setText(viewEbookModal.getTitle());
        // Only position 0 shows the header, so the "Ebook Files" title appears once, above the
        // first file. Every other row hides it.
        if(position == 0){
            cat_title.setText("Ebook Files");
            header_layout.setVisibility(View.VISIBLE);
        }else{
            header_layout.setVisibility(View.GONE);
        }
        viewsumtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent is built from getContext() but started through the stored context.
                // Both are the context passed to the constructor.
                Intent intent = new Intent(getContext(), EookBokkPDFActiviity.class);
                intent.putExtra("pdf_url", viewEbookModal.getBurl());
                intent.putExtra("title", viewEbookModal.getTitle());
                intent.putExtra("ebook_id", ebook_id);
                intent.putExtra("meb_id", meb_id);
                context.startActivity(intent);
            }
        });
        return view;
    }
}
