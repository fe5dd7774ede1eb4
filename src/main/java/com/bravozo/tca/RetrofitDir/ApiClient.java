package com.bravozo.tca.RetrofitDir;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit instance for the app's API scripts. The site root is the live site unless
 * the JVM system property "tca.siteRoot" names another (a run or test points it at a local site).
 */
public class ApiClient {

    public static final String SITE_ROOT = "https://www.learnportal.example/";
    private static Retrofit retrofit;

    public static String getSiteRoot() {
        // The property is read on every call, so a change takes effect at the next getApiClient.
        return System.getProperty("tca.siteRoot", SITE_ROOT);
    }

    /**
     * synchronized keeps two threads from building, or swapping, the shared instance at the same
     * time.
     */
    public static synchronized Retrofit getApiClient() {
        // tca.siteRoot must end with "/", because the path is appended directly, and Retrofit
        // needs a base URL ending in "/".
        String baseUrl = getSiteRoot() + "mobile_demo/mobile-new/";
        // The cached instance is reused only while its base URL matches. A changed site root
        // builds a new one.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            // Plain-text replies (Call<String>) need the scalars converter ahead of Gson.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
