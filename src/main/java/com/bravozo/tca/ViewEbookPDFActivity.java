/*
 * Shows the PDF entries of one ebook. onCreate reads ebook_id and meb_id from the intent extras.
 * initViews binds the views and fills the header from the "sp" preference file. callRetrofit then
 * fetches the entries for ebook_id in the background while a progress dialog is shown. A non-empty
 * result is handed to ViewPDFAdapter on the ListView; an empty one sends the user back to
 * EbookActivity with meb_id. initViews must run before the dialog is shown, because it creates
 * progressDialog.
 */
package com.bravozo.tca;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravozo.tca.AdapterClass.ViewPDFAdapter;
import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.ModelClass.ViewEbookModal;
import com.bravozo.tca.ModelClass.PayOnlineVideoModel;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewEbookPDFActivity extends AppCompatActivity {

    SharedPreferences.Editor editor;

    ImageView ovba, tnpscov;

    TextView testnameov;

    SharedPreferences sharedPreferences;

    CommonClass commonClass;

    String user_id;

    ProgressDialog progressDialog;

    ApiInterfaces apiInterfaces;

    String subject_name;

    RecyclerView.LayoutManager layoutManager;

    Map<String, Integer> map;

    Button buttonpa;

    String payResult, ebook_id, meb_id, pageTitle;

    ListView rlistov;

    Toolbar tbvc;

    SharedPreferences sp;

    List<ViewEbookModal> viewEbookModals;

    List<PayOnlineVideoModel> videoCourseModals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook);

        // FLAG_SECURE makes the system block screenshots of this window and hide its content on
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // "sp" is a separate file from the default preferences read in initViews; it supplies
        // Course_Img and Course_Title for the header.
        sp = getSharedPreferences("sp", Context.MODE_PRIVATE);

        initViews();

        Bundle b = getIntent().getExtras();
        // With no extras, ebook_id and meb_id stay null, and null is what reaches getEbookPdfUrls,
        // ViewPDFAdapter and the EbookActivity intents.
        if (b != null) {
            ebook_id = b.getString("ebook_id");
            meb_id = b.getString("meb_id");
        }

        // The back arrow opens EbookActivity on meb_id, like the empty-result path below, and this
        // activity is not finished.
        ovba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), EbookActivity.class);
                intent.putExtra("meb_id", meb_id);
                startActivity(intent);
            }
        });

        // The dialog is dismissed in both callbacks of callRetrofit, whatever the outcome.
        progressDialog.setMessage("Loading!...");
        progressDialog.show();

        callRetrofit();
    }

    private void initViews() {
        viewEbookModals = new ArrayList<>();
        commonClass = new CommonClass();
        ovba = findViewById(R.id.ovba);
        tnpscov = findViewById(R.id.tnpscov);
        testnameov = findViewById(R.id.testnameov);
        rlistov = findViewById(R.id.rlistov);
        buttonpa = findViewById(R.id.pbutton);
        tbvc = findViewById(R.id.tbvc);
        setSupportActionBar(tbvc);
        tbvc.inflateMenu(R.menu.profile_menu);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // "None" is the fallback when no user has been stored.
        user_id = sharedPreferences.getString("UserId", "None");
        progressDialog = new ProgressDialog(ViewEbookPDFActivity.this);
        layoutManager = new LinearLayoutManager(ViewEbookPDFActivity.this);
        subject_name = sharedPreferences.getString("SubjectName", "None");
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

        // The image URL is the getIconURL prefix followed by Course_Img; if that key is missing,
        // Java string concatenation appends the text "null". The request options resize the image
        // to 170 by 170 pixels.
        Glide.with(getApplicationContext()).load(commonClass.getIconURL() + sp.getString("Course_Img", null)).apply(new RequestOptions().override(170, 170)).into(tnpscov);
        testnameov.setText((sp.getString("Course_Title", null)));
    }

    private void callRetrofit() {
        apiInterfaces = ApiClient.getApiClient().create(ApiInterfaces.class);
        // The call is keyed only by ebook_id.
        Call<List<ViewEbookModal>> call = apiInterfaces.getEbookPdfUrls(ebook_id);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so the views can be touched directly.
        call.enqueue(new Callback<List<ViewEbookModal>>() {
            @Override
            public void onResponse(Call<List<ViewEbookModal>> call, Response<List<ViewEbookModal>> response) {
                // The dialog is dismissed before the status is checked, so any HTTP reply closes
                // it.
                progressDialog.dismiss();
                // A non-2xx reply does nothing further: there is no toast, and the list stays
                // empty.
                if (response.isSuccessful()) {
                    if (response.body().size() != 0) {
                        viewEbookModals = response.body();
                        // ebook_id and meb_id are passed along so that each row has the ids of the
                        // ebook it belongs to.
                        ViewPDFAdapter viewPDFAdapter = new ViewPDFAdapter(ViewEbookPDFActivity.this, R.layout.table_row_layout, viewEbookModals, ebook_id, meb_id);
                        rlistov.setAdapter(viewPDFAdapter);
                    } else {
                        // A successful reply with zero entries is treated as "nothing to show",
                        // and the user is sent back to the ebook list.
                        Toast.makeText(getApplicationContext(), "No PDF Found", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getApplicationContext(), EbookActivity.class);
                        intent.putExtra("meb_id", meb_id);
                        startActivity(intent);
                    }
                }

            }

            @Override
            public void onFailure(Call<List<ViewEbookModal>> call, Throwable t) {
                // Reached on network errors, and when the body cannot be converted into the model
                // list.
                Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

}
