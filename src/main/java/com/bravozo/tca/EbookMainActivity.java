/*
 * Loads the ebook categories from the API and shows them as cards in a vertical RecyclerView. The
 * request is enqueued once in onCreate, and its callback sets the adapter on the main thread. A
 * null body shows one toast and a network failure shows another. The window is marked secure like
 * the other screens.
 */
package com.bravozo.tca;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravozo.tca.AdapterClass.EbookMainCatAdapter;
import com.bravozo.tca.ModelClass.EbookMainCatModal;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the ebook categories; a card opens EbookActivity for its category.
 */
public class EbookMainActivity extends AppCompatActivity {

    Toolbar tbebookmain;
    RecyclerView ebookcatlist;
    ApiInterfaces apiInterfaces;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_main);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        tbebookmain = findViewById(R.id.tbebookmain);
        tbebookmain.setTitle("Ebook");
        ebookcatlist = findViewById(R.id.ebookcatlist);
        // A RecyclerView draws nothing without a layout manager, so this must be set before the
        // adapter arrives.
        ebookcatlist.setLayoutManager(new LinearLayoutManager(this));

        apiInterfaces = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<List<EbookMainCatModal>> call = apiInterfaces.getEbookMainCat();
        call.enqueue(new Callback<List<EbookMainCatModal>>() {
            @Override
            public void onResponse(Call<List<EbookMainCatModal>> call, Response<List<EbookMainCatModal>> response) {
                List<EbookMainCatModal> categories = response.body();
                // Unlike the ebook list, an empty category list still gets an adapter and just
                // shows no cards, with no toast.
                if (categories != null) {
                    ebookcatlist.setAdapter(new EbookMainCatAdapter(EbookMainActivity.this, categories));
                } else {
                    // Two dots here and three in onFailure tell a bad reply apart from a failed
                    // request.
                    Toast.makeText(getApplicationContext(), "Oops try again!..", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<EbookMainCatModal>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Oops try again!...", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
