/*
 * Shows a signed-in user's tests in four tabs (free, paid, important and weekly), fetched with
 * Retrofit and shown in one ListView, with a different adapter for each kind of tab. For the free,
 * paid and weekly tabs, getListOfTests first fetches discount data into fields: categories, offer
 * tiers and the selected-exam result. It then hands off to getTabList, which loads the tab's list.
 * Free and paid rows are matched against those categories before they reach TestActivityAdapter.
 * The important tab calls its own endpoint directly, and the same screen also uploads a picked or
 * captured profile image with a roll number. Logout resets the stored user keys and opens
 * LoginActivity, while back navigation opens HomePage_FL; the single ProgressDialog field is shown
 * before requests and dismissed in their callbacks.
 */
package com.bravozo.tca;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;
import com.bravozo.tca.AdapterClass.ImportantTestAdapter;
import com.bravozo.tca.AdapterClass.TestActivityAdapter;
import com.bravozo.tca.AdapterClass.WeeklyAdapter;
import com.bravozo.tca.CommonClass.AppPermissions;
import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.ModelClass.ImportantTestModal;
import com.bravozo.tca.ModelClass.TestActivityModel;
import com.bravozo.tca.ModelClass.WeeklyTestModal;
import com.bravozo.tca.OfferModalClass.Main_Sub_category_modal;
import com.bravozo.tca.OfferModalClass.OnlyOfferModal;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TestActivity extends AppCompatActivity {
    ImageView backarrowta, profile_img,takeImage;
    ImageView tnpscta;
    TextView testnameta;
    Button freeTestta;
    Button paidTestta;
    Button imptTest,weeklyTest;
    ListView listViewta;
    /**
     * Rebuilt from scratch on every free or paid response and handed to TestActivityAdapter, so it
     * holds only the rows of the tab loaded last.
     */
    List<TestActivityModel> list_;
    String mobile_no;
    ProgressDialog progressDialog;
    /**
     * flag comes from the launching intent's "flag" extra; any non-null value opens the paid tab
     * first. important_count is taken from the first row of a free or paid response.
     */
    String important_count,subject_name,flag;
    ApiInterfaces apiInterfaces_;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Keys are subject names exactly as spelled here, each mapped to a logo drawable; filled once
     * in onCreate.
     */
    Map<String, Integer> map;
    List<ImportantTestModal> importantTestModals;
    LinearLayout important_layout;
    Toolbar tbot;
    CommonClass commonClass;
    EditText roll_no;
    Button  choose_file,update_profile_btn;
    TextView choosen_file_txt;

    /**
     * Replaced by the response list itself when the weekly tab loads, not copied into the list
     * created in onCreate.
     */
    List<WeeklyTestModal> weeklyTestModalList;

    /**
     * Both are set by onActivityResult. The update button refuses to send the profile until
     * imageFilePath holds a non-empty path.
     */
    String imageFileType, imageFilePath;
    Uri imageUri;

    //for multipart file
    MultipartBody.Part imageFilePart;
    RequestBody imageRequestBody;
    /**
     * Start as the values cached by an earlier successful update; str_profile_img is replaced by
     * the server's answer after an update and is passed to ImportantTestAdapter.
     */
    String str_profile_img,str_roll_no;


    /**
     * main_category holds every main and sub category with a non-null title from the latest
     * successful discount response. main_catergory_final keeps only those that match rows of the
     * list being shown.
     */
    List<Main_Sub_category_modal> main_category,main_catergory_final;
    /**
     * Set only when a successful discount response carries an offer, so an older offer stays in
     * place when a later response has none.
     */
    OnlyOfferModal offerModal;
    /**
     * Null until a discount response carries a selected-exam result; later responses without one
     * keep the earlier value.
     */
    String selExamResult = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.test_activity_sample);
        // FLAG_SECURE is set as both value and mask. It keeps this window out of screenshots, screen
        // recordings and non-secure displays for as long as the activity lives.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        commonClass = new CommonClass();

        // Passes null for the discount key to CommonClass each time the screen is created, before
        // any list is requested.
        commonClass.putSP("discount", null, getApplicationContext());
        main_category = new ArrayList<>();
        main_catergory_final = new ArrayList<>();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Only the presence of the extra matters below; its text is never compared.
            flag = extras.getString("flag");
        }
        sharedPreferences=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // "None" is what logoutStat writes back, so a signed-out user sends "None" as the mobile
        // number in every request here.
        mobile_no=sharedPreferences.getString("UserId","None");

        progressDialog=new ProgressDialog(this);

        backarrowta=(ImageView)findViewById(R.id.backarrowta);
        tnpscta=(ImageView)findViewById(R.id.tnpscta);
        testnameta=(TextView) findViewById(R.id.testnameta);
        freeTestta=(Button)findViewById(R.id.freeTestta);
        paidTestta=(Button)findViewById(R.id.paidTestta);
        listViewta=(ListView)findViewById(R.id.listViewta);
        imptTest=(Button)findViewById(R.id.imptTest);
        weeklyTest = (Button)findViewById(R.id.weeklyTest);

        tbot=(Toolbar)findViewById(R.id.tbot);
        setSupportActionBar(tbot);
        tbot.inflateMenu(R.menu.profile_menu);

        // Read with the same "None" default that logoutStat restores on sign-out.
        subject_name=sharedPreferences.getString("SubjectName","None");

        map = new HashMap<String, Integer>();

        map.put("Tamil",R.drawable.tamillogo2);
        map.put("English",R.drawable.englishlogo2);
        map.put("Mathematics",R.drawable.mathslogo2);
        map.put("Physcis",R.drawable.physicslogo2);
        map.put("Chemistry",R.drawable.chemistrylogo2);
        map.put("Zoology",R.drawable.zoologylogo2);
        map.put("Botany",R.drawable.botonylogo2);
        map.put("History",R.drawable.historylogo2);
        map.put("Commerce Tamil Medium",R.drawable.commercelogo2);
        map.put("Commerce English Medium",R.drawable.commercelogo2);
        map.put("Economics",R.drawable.economicslogo2);
        map.put("GK and Psychology",R.drawable.gklogo2);

        important_layout =findViewById(R.id.important_layout);
        profile_img = findViewById(R.id.profile_img);
        roll_no = findViewById(R.id.roll_no);
        choose_file = findViewById(R.id.choose_file);
        update_profile_btn = findViewById(R.id.update_profile_btn);
        choosen_file_txt = findViewById(R.id.choosen_file_txt);
        importantTestModals = new ArrayList<>();
        weeklyTestModalList = new ArrayList<>();

        takeImage = findViewById(R.id.takeImage);

        str_profile_img = commonClass.getSharedPref(TestActivity.this,"profile_image");
        str_roll_no = commonClass.getSharedPref(TestActivity.this,"roll_number");
        // The roll number is filled in only when a profile image name is cached, so a roll number
        // stored on its own is not shown.
        if (!TextUtils.isEmpty(str_profile_img)){
            Picasso.with(TestActivity.this)
                    .load(commonClass.getProfileImageURL()+str_profile_img)
                    .into(profile_img);
            roll_no.setText(str_roll_no);
        }

        // This dialog is dismissed by the callback of whichever tab list getTabList loads next.
        progressDialog.setMessage("Loading!...");
        progressDialog.show();

        // colorSb marks the selected tab button and colorDGreen the others; the same pair is
        // reapplied in every tab click handler below.
        if(flag!=null) {
            paidTestta.setBackgroundColor(getResources().getColor(R.color.colorSb));
            freeTestta.setBackgroundColor(getResources().getColor(R.color.colorDGreen));

            getListOfTests(mobile_no,1);
        }
        else{
            freeTestta.setBackgroundColor(getResources().getColor(R.color.colorSb));
            paidTestta.setBackgroundColor(getResources().getColor(R.color.colorDGreen));

            getListOfTests(mobile_no,0);
        }


        // Switches to free tests: hides the important panel, recolours all four buttons and
        // reloads through the discount request.
        freeTestta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                important_layout.setVisibility(View.GONE);

                freeTestta.setBackgroundColor(getResources().getColor(R.color.colorSb));
                paidTestta.setBackgroundColor(getResources().getColor(R.color.colorDGreen));
                imptTest.setBackgroundColor(getResources().getColor(R.color.colorDGreen));
                weeklyTest.setBackgroundColor(getResources().getColor(R.color.colorDGreen));
                progressDialog.setMessage("Loading!...");
                progressDialog.show();
                getListOfTests(mobile_no,0);

            }
        });
        // Besides switching to the paid modules, this handler also clears the "test_list"
        // preference before loading.
        paidTestta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                important_layout.setVisibility(View.GONE);
                commonClass.putSP("test_list", null, getApplicationContext());

                paidTestta.setBackgroundColor(getResources().getColor(R.color.colorSb));
                freeTestta.setBackgroundColor(getResources().getColor(R.color.colorDGreen));
                weeklyTest.setBackgroundColor(getResources().getColor(R.color.colorDGreen));
                imptTest.setBackgroundColor(getResources().getColor(R.color.colorDGreen));
                progressDialog.setMessage("Loading!...");
                progressDialog.show();
                getListOfTests(mobile_no,1);

            }
        });

        // The important tab bypasses getListOfTests, so its rows are built without the discount
        // categories or offer data.
        imptTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                important_layout.setVisibility(View.VISIBLE);
                paidTestta.setBackgroundColor(getResources().getColor(R.color.colorDGreen));
                freeTestta.setBackgroundColor(getResources().getColor(R.color.colorDGreen));
                weeklyTest.setBackgroundColor(getResources().getColor(R.color.colorDGreen));
                imptTest.setBackgroundColor(getResources().getColor(R.color.colorSb));
                callImportantTest();

            }
        });
        // No dialog is shown for the weekly tab, although its success callback dismisses the
        // shared dialog.
        weeklyTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                important_layout.setVisibility(View.GONE);
                paidTestta.setBackgroundColor(getResources().getColor(R.color.colorDGreen));
                freeTestta.setBackgroundColor(getResources().getColor(R.color.colorDGreen));
                imptTest.setBackgroundColor(getResources().getColor(R.color.colorDGreen));
                weeklyTest.setBackgroundColor(getResources().getColor(R.color.colorSb));
                getListOfTests(mobile_no,2);

            }
        });


        backarrowta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(TestActivity.this,HomePage_FL.class);
                startActivity(intent);
                finish();
            }
        });

        choose_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only read access is checked for the gallery pick; its result comes back to
                // onActivityResult with request code 0.
                if (ContextCompat.checkSelfPermission(TestActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    showFileUser();
                } else {
                    AppPermissions.requestStoragePermission(TestActivity.this);
                }
            }
        });

        takeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Capture needs both write-storage and camera permission. If either is missing,
                // the storage permission request from AppPermissions is what runs.
                if (ContextCompat.checkSelfPermission(TestActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(TestActivity.this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // Request code 100 selects the camera branch of onActivityResult,
                            // which reads a thumbnail bitmap from the result's "data" extra.
                            startActivityForResult(intent, 100);

                        } else {
                            Toast.makeText(getApplication(), "Camera not supported", Toast.LENGTH_LONG).show();
                        }

                } else {
                    AppPermissions.requestStoragePermission(TestActivity.this);

                }
            }
        });

        update_profile_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-reads the field from the text box so the typed roll number, not the cached
                // one, is sent and later cached.
                str_roll_no = roll_no.getText().toString();
                // The roll number is checked before the image, so with both missing only the
                // roll-number message appears.
                if (TextUtils.isEmpty(str_roll_no)){
                    Toast.makeText(getApplicationContext(),"Please enter roll number",Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(imageFilePath)){
                    Toast.makeText(getApplicationContext(),"Please select image",Toast.LENGTH_SHORT).show();
                } else {
                    updateProfile(str_roll_no);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(TestActivity.this,HomePage_FL.class);
        startActivity(intent);
        finish();
    }

    /**
     * Fetches the important-test list for the stored mobile number and shows it with
     * ImportantTestAdapter. On a non-successful response or a network failure only the dialog is
     * dismissed and the current list stays.
     */
    private void callImportantTest(){

        progressDialog.setMessage("Loading....");
        progressDialog.show();

        ApiInterfaces apiInterfaces = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<List<Pojo>> callImportantTestService = apiInterfaces.getImportantTestList(mobile_no);
        callImportantTestService.enqueue(new Callback<List<Pojo>>() {
            @Override
            public void onResponse(Call<List<Pojo>> call, Response<List<Pojo>> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()){

                    // An empty list hides the ListView; rows show it again.
                    if (response.body().size() != 0){
                        // Cleared before refilling so repeated taps on the important tab do not
                        // append duplicate rows.
                        importantTestModals.clear();
                        for (int i = 0; i< response.body().size(); i++){
                            // Copies the response row by row, keeping its order; the adapter gets
                            // the thirteen fields listed here.
                            ImportantTestModal testModal = new ImportantTestModal(
                                    response.body().get(i).getTestAvail(),
                                    response.body().get(i).getQuesID(),
                                    response.body().get(i).getQuesTitle(),
                                    response.body().get(i).getExamTime(),
                                    response.body().get(i).getNoOfQues(),
                                    response.body().get(i).getTestStatus(),
                                    response.body().get(i).getStart_time(),
                                    response.body().get(i).getEnd_time(),
                                    response.body().get(i).getPrice(),
                                    response.body().get(i).getPaidStatus(),
                                    response.body().get(i).getEidVAl(),
                                    response.body().get(i).getPageTitle(),
                                    response.body().get(i).getImagePath()
                            );
                            importantTestModals.add(testModal);
                        }

                        // The profile image name and roll number are read when the response
                        // arrives, so an update made earlier in the session is reflected.
                        ImportantTestAdapter testAdapter = new ImportantTestAdapter(
                                TestActivity.this,
                                R.layout.table_row_layout,
                                importantTestModals,
                                str_profile_img,
                                str_roll_no
                        );
                        listViewta.setAdapter(testAdapter);
                        listViewta.setVisibility(View.VISIBLE);

                    } else {
                        listViewta.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(),"No test are available",Toast.LENGTH_SHORT).show();
                    }

                }

            }

            @Override
            public void onFailure(Call<List<Pojo>> call, Throwable t) {
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Wraps the file at path as a multipart part named "image", with the part's file name taken
     * from the last path segment. OkHttp reads the file's bytes when the request is written, not
     * here.
     */
    public MultipartBody.Part returnFile(String path) {
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData("image", file.getName(), requestFile);
    }

    /**
     * Uploads the chosen image, the roll number and the stored mobile number as one multipart
     * request. A body equal to "failed" means the server refused the update. Any other body is
     * taken as the new image name and cached with the roll number, so onCreate shows both next
     * time. A non-successful HTTP response only dismisses the dialog.
     */
    private void updateProfile(String str_roll_no){

        progressDialog.setMessage("Loading....");
        progressDialog.show();

        // imageFilePath is non-empty here because the update button checks it before calling this
        // method.
        MultipartBody.Part requestFileM = returnFile(imageFilePath);

        // A local service instance; the field of the same name is left as it was.
        ApiInterfaces apiInterfaces_ = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<String> call = apiInterfaces_.updateProfile(requestFileM,str_roll_no,mobile_no);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()){
                    if (response.body().equals("failed")){
                        Toast.makeText(getApplicationContext(),"Failed to update profile",Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(),"Profile updated successfully",Toast.LENGTH_SHORT).show();
                        // Updating the field lets the next important-tab load pass the new image
                        // name to its adapter without re-reading preferences.
                        str_profile_img = response.body();
                        commonClass.putSharedPref(TestActivity.this,"profile_image",response.body());
                        commonClass.putSharedPref(TestActivity.this,"roll_number",str_roll_no);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Asks the content resolver for the MediaStore DATA column of the URI and returns that column
     * from the first row, giving a file-system path for the upload.
     */
    public String getImageActualPath(Uri uri){
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        cursor.moveToFirst();
        return cursor.getString(cursor.getColumnIndex(projection[0]));
    }

    /**
     * Opens a chooser for any openable image; the result arrives in onActivityResult with request
     * code 0.
     */
    private void showFileUser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.excel_select)), 0);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logs the raw request code, result code and intent for every result, including cancelled
        // ones.
        Log.d("get_absolute_path", " request code as " + requestCode + " result code " + resultCode + " data " + data);

        // A gallery pick stores the file path resolved from the URI. imageFilePath being
        // non-empty is what lets the profile update go ahead.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                imageUri = data.getData();
                choosen_file_txt.setText("File selected");
                try {
                    // The preview is decoded from the content stream, halved until its longer side
                    // is at most 1024 pixels, so a large photo does not fill the memory. If the
                    // stream cannot be opened, the preview stays as it was but the path is still
                    // resolved below.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri), null, options);
                    // Worked example: for a 4000 by 3000 photo, 4000/1 and 4000/2 are still above
                    // 1024, and 4000/4 is 1000, so inSampleSize ends at 4 and the preview decodes
                    // at about 1000 by 750.
                    options.inSampleSize = 1;
                    while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1024) options.inSampleSize *= 2;
                    options.inJustDecodeBounds = false;
                    // A second stream is opened because the first pass only read the bounds.
                    Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri), null, options);
                    profile_img.setImageBitmap(bitmap);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // The upload uses this resolved path, not the URI, so a URI whose DATA column is
                // empty leaves the update asking for an image.
                imageFilePath = getImageActualPath(imageUri);
                imageFileType = getFileType(imageFilePath);
            }
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            imageUri = data.getData();
            choosen_file_txt.setText("File selected");

            Bitmap photo = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            profile_img.setImageBitmap(photo);

            // The fixed name temp.jpg at the external storage root means each capture overwrites
            // the previous one.
            File destination = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
            FileOutputStream fo;
            try {
                fo = new FileOutputStream(destination);
                fo.write(stream.toByteArray());
                fo.close();
            } catch (IOException e) {
                e.printStackTrace();
                // Without the file there is nothing to upload, so no path is kept and the update
                // asks for an image again.
                imageFilePath = null;
                return;
            }

            // Set only after the write succeeded, so a failed write never leaves a path to a
            // missing file.
            imageFilePath = destination.getAbsolutePath();
            imageFileType = getFileType(imageFilePath);
            Log.d("get_absolute_path", " path as " + imageFilePath + "  file type as " + imageFileType);

        }
    }
    /**
     * Looks up a MIME type for the path through a file URI; an empty or null path gives an empty
     * string. The result is only stored and logged here.
     */
    private String getFileType(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            return getContentResolver().getType(Uri.fromFile(file));
        } else {
            return "";
        }
    }

    // Resolves a document URI to a file path through the MediaStore images table
    public String getPath(Uri uri) {
        // Reads the first column of the first row as a document id and keeps the text after its
        // last colon; for example "image:42" becomes "42".
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        String document_id = cursor.getString(0);
        document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
        cursor.close();

        // Uses that id as the _ID in the external images table and returns the DATA column of the
        // first match.
        cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media._ID + " = ? ", new String[]{document_id}, null);
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        cursor.close();

        return path;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is handled here and consumed, so onBackPressed does not open HomePage_FL a
        // second time on key-up.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Clears "test_list" before leaving, as the pause, stop and destroy handlers also do.
            commonClass.putSP("test_list", null, getApplicationContext());

            Intent intent=new Intent(this,HomePage_FL.class);
            startActivity(intent);
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts the two-step load of one tab. The discount request refreshes main_category,
     * offerModal and selExamResult, then getTabList fetches the tab itself. A failed discount call
     * still loads the tab, and its adapters then see whatever category and offer data is left from
     * before.
     */
    public void getListOfTests(String mobile_no, final int tabNo){

        apiInterfaces_ = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<Pojo> call_paid_discount = apiInterfaces_.getSelectedDiscount(mobile_no);
        Log.d("gettinh_url", " test urla " + call_paid_discount.request().url());
        // Discount, offer and selected-exam data arrive on their own call; the tab's list is asked
        // for when it has answered.
        call_paid_discount.enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {

                if (response.isSuccessful()) {
                    // Cleared on each successful response so categories do not pile up as tabs are
                    // switched; offerModal and selExamResult are not cleared.
                    main_category.clear();
                    if (response.body().getMaincategory() != null){
                        for (int j = 0; j < response.body().getMaincategory().size(); j++) {

                            Main_Sub_category_modal main_cat = response.body().getMaincategory().get(j);
                            if (main_cat.getTitle() != null) {
                                // Each entry is copied into a new object with only its qsid,
                                // title, price and table; entries without a title are dropped.
                                main_category.add(new Main_Sub_category_modal(
                                        main_cat.getQsid(),
                                        main_cat.getTitle(),
                                        main_cat.getPrice(),
                                        main_cat.getTable()
                                ));
                            }
                        }
                    }

                    // Subcategories are appended after the main categories, so when both share a
                    // qsid and table the matching loop in getTabList picks the main entry.
                    if (response.body().getSubcategory() != null){
                        for (int k = 0; k < response.body().getSubcategory().size(); k++) {
                            Main_Sub_category_modal main_subcat = response.body().getSubcategory().get(k);
                            if (main_subcat.getTitle() != null) {
                                main_category.add(new Main_Sub_category_modal(
                                        main_subcat.getQsid(),
                                        main_subcat.getTitle(),
                                        main_subcat.getPrice(),
                                        main_subcat.getTable()
                                ));
                            }
                        }
                    }

                    Log.d("gettinh_url", " array sze "+main_category.size());
                    OnlyOfferModal modal = response.body().getOfferModal();
                    if (modal != null){
                        offerModal = new OnlyOfferModal(
                                modal.getUp3(),
                                modal.getUp5(),
                                modal.getUp10(),
                                modal.getUp15(),
                                modal.getUp20(),
                                modal.getUp25(),
                                modal.getUp30(),
                                modal.getUp35(),
                                modal.getUp40(),
                                modal.getUp45(),
                                modal.getUp50(),
                                modal.getUp51()
                        );
                    }

                    if (response.body().getSelExamResult() != null){
                        selExamResult = response.body().getSelExamResult();
                    }
                }
                // Runs after both successful and non-successful responses, so the tab list is
                // requested in every case.
                getTabList(mobile_no, tabNo);
            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                getTabList(mobile_no, tabNo);
            }
        });
    }

    /**
     * Loads one tab's list once the discount data has arrived, so the adapters see its categories.
     * tabNo picks the endpoint: 0 is free tests, 1 is paid modules and 2 is the weekly list.
     */
    private void getTabList(String mobile_no, final int tabNo) {
        if (tabNo == 0){
            apiInterfaces_ = ApiClient.getApiClient().create(ApiInterfaces.class);

            Call<List<Pojo>> call = apiInterfaces_.getFreeTestList(mobile_no);

            call.enqueue(new Callback<List<Pojo>>() {
                @Override
                public void onResponse(Call<List<Pojo>> call, Response<List<Pojo>> response) {

                    List<Pojo> re = response.body();
                    if(re!=null && re.size()!=0)
                    {
                        // Taken from the first row only; later rows are not consulted.
                        important_count=re.get(0).getImportant_count();

                        // The first row's page title must contain a slash, since the trimmed piece
                        // after the first slash is read.
                        String[] stringForModule = re.get(0).getPageTitle().split("/");
                        String moduleName =stringForModule[1].trim();

                        // The header icon is the icon base URL plus the first row's image path,
                        // scaled to 170 by 170.
                        Glide.with(getApplicationContext())
                                .load(commonClass.getIconURL()+re.get(0).getImagePath())
                                .apply(new RequestOptions().override(170, 170))
                                .into(tnpscta);
                        testnameta.setText(re.get(0).getPageTitle());

                        // The first row's TestAvail decides for the whole list: "1", in any case,
                        // shows the rows, and anything else hides the list with a toast.
                        if(re.get(0).getTestAvail().equalsIgnoreCase("1"))
                        {
                            listViewta.setVisibility(View.VISIBLE);
                            int l = re.size();
                            list_=new ArrayList<>();

                            for (int i=0;i<l;i++) {

                                // Rows with a null or empty question title are skipped, so a row
                                // that only carries header data adds no entry.
                                if(re.get(i).getQuesTitle()!=null && re.get(i).getQuesTitle().length()!=0) {

                                    // Free rows are tagged "free" with "0" in the eid slot, and
                                    // every row takes its image path from the first row.
                                    list_.add(new TestActivityModel(
                                            re.get(i).getPageTitle(),
                                            re.get(i).getQuesID(),
                                            re.get(i).getQuesTitle(),
                                            re.get(i).getExamTime(),
                                            re.get(i).getNoOfQues(),
                                            "free",
                                            re.get(i).getTestStatus(),
                                            re.get(i).getPaidStatus(),
                                            re.get(i).getTtype(),
                                            "0",re.get(0).getImagePath(),
                                            re.get(i).getTable(),
                                            re.get(i).getUid(),
                                            re.get(i).getStart_time(),
                                            re.get(i).getEnd_time(),
                                            re.get(i).getFullpaid(),
                                            re.get(i).getEtype(),
                                            re.get(i).getCommmon_pos(),
                                            re.get(i).getOverall_paid(),
                                            re.get(i).getNew_exam(),
                                            re.get(i).getOld_exam(),
                                            re.get(i).getIndividual(),
                                            re.get(i).getNew_exam_price(),
                                            re.get(i).getOld_exam_price(),
                                            re.get(i).getCgst(),
                                            re.get(i).getSgst(),
                                            re.get(i).getCommon_exam_paid(),
                                            re.get(i).getCommon_exam_amount()
                                    ));

                                }

                            }

                            // For each row, the first category whose qsid equals the row's QuesID
                            // and whose table equals the row's table is copied, at most one per
                            // row and in row order. Example: rows (Q1,t1) and (Q2,t2) with only
                            // (Q2,t2) among the categories give a final list of one entry.
                            main_catergory_final.clear();
                            for (int y = 0; y < list_.size(); y++){
                                TestActivityModel tableModel = list_.get(y);
                                for (int g = 0; g < main_category.size(); g++){
                                    if (main_category.get(g).getQsid().equals(tableModel.getQuesID())
                                            && tableModel.getTable().equals(main_category.get(g).getTable())){
                                        main_catergory_final.add(new Main_Sub_category_modal(
                                                main_category.get(g).getQsid(),
                                                main_category.get(g).getTitle(),
                                                main_category.get(g).getPrice(),
                                                main_category.get(g).getTable()
                                        ));
                                        break;
                                    }
                                }
                            }

                            // The adapter also receives the ListView, the matched categories, the
                            // offer tiers and the selected-exam result gathered by getListOfTests.
                            TestActivityAdapter adapter = new TestActivityAdapter(
                                    TestActivity.this,
                                    R.layout.table_row_layout,
                                    list_, listViewta,
                                    main_catergory_final,
                                    offerModal,
                                    selExamResult
                            );
                            listViewta.setAdapter(adapter);

                        } else {
                            listViewta.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(),"No test are available",Toast.LENGTH_SHORT).show();
                        }

                    }

                    else
                    {
                        Toast.makeText(getApplicationContext(),"Oops try again!...",Toast.LENGTH_SHORT).show();

                    }
                    // The dialog is dismissed whether or not a body arrived. A null body or an empty
                    // list shows a retry toast and leaves the current list in place.
                    progressDialog.dismiss();
                }

                // A network failure keeps the list that was already shown.
                @Override
                public void onFailure(Call<List<Pojo>> call, Throwable t) {

                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),"Oops try again!....",Toast.LENGTH_SHORT).show();
                }
            });
        } else if (tabNo == 1){
            apiInterfaces_=ApiClient.getApiClient().create(ApiInterfaces.class);
            Call<List<Pojo>> call=apiInterfaces_.getPaidTestModules(mobile_no);
            Log.d("gettinh_url", " paid test url " + call.request().url());
            call.enqueue(new Callback<List<Pojo>>() {
                @Override
                public void onResponse(Call<List<Pojo>> call, Response<List<Pojo>> response) {

                    List<Pojo> re =  response.body();

                    if(re!=null && re.size()!=0)
                    {

                        // As in the free branch, the count and header come from the first row,
                        // whose page title must contain a slash.
                        important_count=re.get(0).getImportant_count();

                        String[] stringForModule = re.get(0).getPageTitle().split("/");
                        String moduleName =stringForModule[1].trim();

                        testnameta.setText(re.get(0).getPageTitle());
                        Glide.with(getApplicationContext())
                                .load(commonClass.getIconURL()+re.get(0).getImagePath())
                                .apply(new RequestOptions().override(170, 170))
                                .into(tnpscta);
                        // Unlike the free branch, the paid list is shown without checking
                        // TestAvail.
                        listViewta.setVisibility(View.VISIBLE);
                        if (re.get(0).getPaidStatus().equalsIgnoreCase("unpaid")) {

                        }
                        int l = re.size();
                        list_ = new ArrayList<>();


                        for (int i = 0; i < l; i++) {
                            if (re.get(i).getQuesTitle() != null && re.get(i).getQuesTitle().length() != 0) {

                                // Paid rows are tagged "paid" and keep their own eid value; the
                                // image path is still taken from the first row.
                                list_.add(new TestActivityModel(re.get(i).getPageTitle(),
                                        re.get(i).getQuesID(),
                                        re.get(i).getQuesTitle(),
                                        re.get(i).getExamTime(),
                                        re.get(i).getNoOfQues(),
                                        "paid",
                                        re.get(i).getTestStatus(),
                                        re.get(i).getPaidStatus(),
                                        re.get(i).getTtype(),
                                        re.get(i).getEidVAl(),
                                        re.get(0).getImagePath(),
                                        re.get(i).getTable() ,
                                        re.get(i).getUid() ,
                                        re.get(i).getStart_time() ,
                                        re.get(i).getEnd_time(),
                                        re.get(i).getFullpaid(),
                                        re.get(i).getEtype(),
                                        re.get(i).getCommmon_pos(),
                                        re.get(i).getOverall_paid(),
                                        re.get(i).getNew_exam(),
                                        re.get(i).getOld_exam(),
                                        re.get(i).getIndividual(),
                                        re.get(i).getNew_exam_price(),
                                        re.get(i).getOld_exam_price(),
                                        re.get(i).getCgst(),
                                        re.get(i).getSgst(),
                                        re.get(i).getCommon_exam_paid(),
                                        re.get(i).getCommon_exam_amount()
                                ));

                            }
                        }

                        // Six fields that are null or empty are set to "0", so each paid row holds
                        // at least "0" there; the free branch does not do this.
                        if (list_.size() != 0){
                            for (int k = 0; k < list_.size(); k++){
                                if (TextUtils.isEmpty(list_.get(k).getNew_exam())){
                                    list_.get(k).setNew_exam("0");
                                }
                                if (TextUtils.isEmpty(list_.get(k).getOld_exam())){
                                    list_.get(k).setOld_exam("0");
                                }
                                if (TextUtils.isEmpty(list_.get(k).getOverall_paid())){
                                    list_.get(k).setOverall_paid("0");
                                }
                                if (TextUtils.isEmpty(list_.get(k).getIndividual())){
                                    list_.get(k).setIndividual("0");
                                }
                                if (TextUtils.isEmpty(list_.get(k).getNew_exam_price())){
                                    list_.get(k).setNew_exam_price("0");
                                }
                                if (TextUtils.isEmpty(list_.get(k).getOld_exam_price())){
                                    list_.get(k).setOld_exam_price("0");
                                }
                            }
                        }

                        // The same first-match rule as in the free branch links each paid row to
                        // at most one category.
                        main_catergory_final.clear();
                        for (int y = 0; y < list_.size(); y++){
                            TestActivityModel tableModel = list_.get(y);
                            for (int g = 0; g < main_category.size(); g++){
                                if (main_category.get(g).getQsid().equals(tableModel.getQuesID())
                                        && tableModel.getTable().equals(main_category.get(g).getTable())){
                                    main_catergory_final.add(new Main_Sub_category_modal(
                                            main_category.get(g).getQsid(),
                                            main_category.get(g).getTitle(),
                                            main_category.get(g).getPrice(),
                                            main_category.get(g).getTable()
                                    ));
                                    break;
                                }
                            }
                        }

                        Log.d("gettinh_url", " all size list " + " " +  list_.size() + "  listviewta  "
                                + main_catergory_final.size() + "  sel exam " + selExamResult);

                        // Built with the same arguments as the free branch, but after the blank
                        // fields have been set to "0".
                        TestActivityAdapter adapter =new TestActivityAdapter(TestActivity.this,
                                R.layout.table_row_layout,
                                list_,
                                listViewta,
                                main_catergory_final,
                                offerModal,
                                selExamResult
                        );
                        listViewta.setAdapter(adapter);
                    }else{

                        // A null or empty body leaves the previous adapter and visibility as they
                        // were; only a toast is shown.
                        Toast.makeText(getApplicationContext(),"Oops try again!...",Toast.LENGTH_SHORT).show();

                    }
                    // Runs after either branch, so the dialog closes once a response arrives.
                    progressDialog.dismiss();


                }

                @Override
                public void onFailure(Call<List<Pojo>> call, Throwable t) {

                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),"Oops try again!....",Toast.LENGTH_SHORT).show();

                }
            });
        } else if (tabNo == 2){
            apiInterfaces_ = ApiClient.getApiClient().create(ApiInterfaces.class);
            Call<List<WeeklyTestModal>> call = apiInterfaces_.getWeeklyList(mobile_no);
            Log.d("geting_weekly_test", " url as " + call.request().url());
            call.enqueue(new Callback<List<WeeklyTestModal>>() {
                @Override
                public void onResponse(Call<List<WeeklyTestModal>> call, Response<List<WeeklyTestModal>> response) {
                    // Dismissed first, so an unsuccessful response also closes the dialog without
                    // changing the list.
                    progressDialog.dismiss();
                    if (response.isSuccessful()){
                        if (response.body().size() != 0){
                            listViewta.setVisibility(View.VISIBLE);
                            weeklyTestModalList = response.body();

                            // The weekly adapter gets the latest offer tiers and null as its last
                            // argument, and no category data.
                            WeeklyAdapter weeklyAdapter = new WeeklyAdapter(
                                    TestActivity.this,
                                    R.layout.table_row_layout,
                                    weeklyTestModalList,
                                    offerModal,
                                    null
                            );
                            listViewta.setAdapter(weeklyAdapter);
                        } else {
                            // An empty weekly list hides the ListView; the next non-empty load of
                            // any tab shows it again.
                            listViewta.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(),"No data found !!!",Toast.LENGTH_SHORT).show();
                        }

                    }
                }

                @Override
                public void onFailure(Call<List<WeeklyTestModal>> call, Throwable t) {
                    Toast.makeText(getApplicationContext(),"Oops try again!...",Toast.LENGTH_SHORT).show();
                }
            });
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile_menu, menu);

        MenuItem item=menu.findItem(R.id.logoutbt);
        SpannableString s = new SpannableString("LOGOUT");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), 0, s.length(), 0);

        item.setTitle(s);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.logoutbt) {
            AlertDialog.Builder builder = new AlertDialog.Builder(TestActivity.this);
            builder.setTitle("Logout");
            builder.setIcon(R.drawable.logout);
            // Not cancelable, so only Yes or No can close the dialog; Yes shows the progress
            // dialog and starts logoutStat.
            builder.setMessage("Do you want to Logout?")
                    .setCancelable(false)
                    .setPositiveButton(Html.fromHtml("<font color='#1a237e'>Yes</font>"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            progressDialog.setMessage("Loading!..");
                            progressDialog.show();
                            logoutStat();

                        }
                    })
                    .setNegativeButton(Html.fromHtml("<font color='#1a237e'>No</font>"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Tells the server the stored mobile number is logging out. Only an update status of
     * "Success", in any case, clears the local session and opens LoginActivity. Any other status
     * gives a retry toast, and a null body just closes the dialog.
     */
    public void logoutStat(){

        apiInterfaces_ = ApiClient.getApiClient().create(ApiInterfaces.class);

        Call<Pojo> call = apiInterfaces_.getLogout(mobile_no);

        call.enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {

                final Pojo re = response.body();

                if(re!=null)
                {
                    String res = re.getUpdateStatus();
                    if(res.equalsIgnoreCase("Success"))
                    {
                        editor = sharedPreferences.edit();
                        // Restores the same "None" defaults that onCreate uses when reading UserId
                        // and SubjectName, so the next screen sees a signed-out user.
                        editor.putString("sharedPreferenceTCA", "false");
                        editor.putString("UserName", "None");
                        editor.putString("UserId", "None");
                        editor.putString("SubjectName", "None");
                        // apply writes in the background, and the login screen is started right
                        // after without waiting for the write.
                        editor.apply();

                        Intent in = new Intent(TestActivity.this,LoginActivity.class);
                        startActivity(in);
                        finish();
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"Please try again",Toast.LENGTH_SHORT).show();

                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {

                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(),"Oops try again!.....",Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onStop() {
        // Clears "test_list" whenever the screen stops; onPause has already done so, so this
        // repeats it.
        commonClass.putSP("test_list", null, getApplicationContext());
        super.onStop();
    }

    @Override
    protected void onPause() {
        // onPause runs first whenever the screen is left, so "test_list" is cleared even if the
        // process ends before onStop.
        commonClass.putSP("test_list", null, getApplicationContext());
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A final clear of "test_list" as the activity is destroyed.
        commonClass.putSP("test_list", null, getApplicationContext());
        super.onDestroy();
    }
}
