/*
 * Fetches the ebook list for one category and hands it to EbookActivityAdapter. The user is
 * identified by the "UserId" preference, and the category comes from the intent or falls back to
 * "1". The request runs asynchronously, and its reply arrives on the main thread. A non-empty
 * reply is scanned to count owned entries, which is passed to the adapter together with the list
 * and category. An empty or missing reply, or a failed request, only shows a toast. Toolbar
 * navigation goes back to the category list.
 */
package com.bravozo.tca;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bravozo.tca.AdapterClass.EbookActivityAdapter;
import com.bravozo.tca.ModelClass.EbookMainModal;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the ebooks of the category in the "meb_id" extra, with their pay and view controls.
 */
public class EbookActivity extends AppCompatActivity {

    Toolbar tbebook;
    ListView ebooklist;
    SharedPreferences sharedPreferences;
    ApiInterfaces apiInterfaces;
    String mobile_no, meb_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_list);

        // FLAG_SECURE blocks screenshots and blanks the screen in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // "None" is sent as the mobile number when nobody is logged in.
        mobile_no = sharedPreferences.getString("UserId", "None");
        // Returns from payment and notifications carry no meb_id; ebooks are sold only in
        // category "1", so those land there.
        meb_id = getIntent().getStringExtra("meb_id");
        if (meb_id == null) {
            meb_id = "1";
        }

        tbebook = findViewById(R.id.tbebook);
        tbebook.setTitle("Ebook");
        ebooklist = findViewById(R.id.ebooklist);
        tbebook.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the category list and then finishes, so this screen is not left
                // underneath it.
                startActivity(new Intent(EbookActivity.this, EbookMainActivity.class));
                finish();
            }
        });

        apiInterfaces = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<List<EbookMainModal>> call = apiInterfaces.getEbookDetails(mobile_no, meb_id);
        call.enqueue(new Callback<List<EbookMainModal>>() {
            @Override
            public void onResponse(Call<List<EbookMainModal>> call, Response<List<EbookMainModal>> response) {
                List<EbookMainModal> ebooks = response.body();
                // A null body covers error responses and replies that could not be parsed; these
                // and an empty list both end in the same toast.
                if (ebooks != null && ebooks.size() != 0) {
                    // The adapter hides "pay for full ebook" once any ebook is owned, and "pay for
                    // selected" once all are.
                    int owned = 0;
                    for (EbookMainModal ebook : ebooks) {
                        // The constant comes first, so a null field does not throw. For example,
                        // fields "1", "0" and null give owned = 1.
                        if ("1".equals(ebook.getIndividual_pay())) {
                            owned++;
                        }
                    }
                    ebooklist.setAdapter(new EbookActivityAdapter(EbookActivity.this, R.layout.table_row_layout, ebooks, null, ebooklist, owned, meb_id));
                } else {
                    Toast.makeText(getApplicationContext(), "No ebook found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<EbookMainModal>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Oops try again!...", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
