/*
 * Builds the home tab: it greets the user, shows the current course and subject title, runs a
 * banner carousel and dispatches taps on its tiles. onCreateView fills the views from intent
 * extras and shared preferences, then starts three Retrofit calls that run independently: the
 * other-device login check, the banner image list and the notification list. Each reply changes
 * fields or views only when it arrives, in whatever order. Shared preferences carry the login and
 * subject state that those replies, the logout flow and later launches read and reset. The
 * carousel timer started by the banner reply is cancelled in onDestroyView.
 */
package com.bravozo.tca;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;
import com.bravozo.tca.AdapterClass.MainBannerImageAdapter;
import com.bravozo.tca.AdapterClass.NotificationAdapter;
import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.ModelClass.NotificationModalClass;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own click listener, so onClick tells the tile and bell taps apart by view
 * id.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    LinearLayout dailybites, ebook,notification;
    Intent intent;
    LinearLayout onlinetest, course_material, onlinecourse, svcv, syllabus,payment_history;
    ProgressDialog progressDialog;
    TextView hpun, sname;
    String usr_name,musr_name;
    String subid;
    String mainid;
    String subname;
    String user_id;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    CommonClass commonClass;
    RelativeLayout notification_bell;
    TextView txt_noti_count;
    /**
     * Starts as an empty list and is replaced by the server list once the notification reply
     * arrives, so the bell dialog shows whichever list is held at tap time.
     */
    List<NotificationModalClass> notificationModalClassList;
    ImageView demo_banner;
    ImageView profilehp;
    List<String> imageList;
    /**
     * currentPage and NUM_PAGES are shared by the auto-advance runnable and the indicator's page
     * listener, which both run on the main thread.
     */
    int currentPage = 0;
    int NUM_PAGES = 0;
    CirclePageIndicator mainbanner_indicator;
    ViewPager mainbanner_view_pager;
    /**
     * Holds the result of the latest commonClass.getLoginDetails call from onClick.
     */
    boolean commonClassReturn;
    String MainSubName;
    ApiInterfaces apiInterfaces_;
    String mobile_no_v;
    /**
     * Both maps are filled in onCreateView; only subjectNamesById is read, to turn a subject id
     * into a name.
     */
    Map<String, String> subjectNamesById, courseNamesById;
    Toolbar tbhp;
    /**
     * Kept as a field so onDestroyView can cancel it; it stays null until banners have loaded.
     */
    Timer swipeTimer;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // FLAG_SECURE makes the window count as secure, so screenshots and non-secure displays do
        // not show its content.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        String android_id = Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        Log.d("getting_andorid_id", " home frga id value as "+android_id);

        progressDialog = new ProgressDialog(getContext());
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        intent = getActivity().getIntent();

        // The "usrname" extra comes first; without it the stored UserName is used, so a missing
        // stored name greets "Hi None".
        usr_name = getActivity().getIntent().getStringExtra("usrname");
        if(usr_name==null){
           musr_name = "Hi "+sharedPreferences.getString("UserName", "None");
        }
        else{
           musr_name = "Hi "+usr_name;
        }

        user_id = sharedPreferences.getString("UserId", "None");
        // Reads the same UserId key as user_id; logoutStat sends this value to getLogout.
        mobile_no_v = sharedPreferences.getString("UserId", "None");

        // Started before the rest of the screen is built; its reply may reset the login state
        // while the user is already looking at this tab.
        callAlreadyLoggedIn(user_id,android_id);

        commonClass = new CommonClass();

        subid = intent.getStringExtra("SubjectID");
        mainid = intent.getStringExtra("MainID");
        courseNamesById=new HashMap<>();
        courseNamesById.put("1","PG - TRB");
        courseNamesById.put("2","TET");
        courseNamesById.put("3","TNPSC");
        courseNamesById.put("4","BANK EXAMS");
        courseNamesById.put("5","NEET");
        courseNamesById.put("6","JEE");
        subjectNamesById = new HashMap<>();
        subjectNamesById.put("1", "Tamil");
        subjectNamesById.put("2", "English");
        subjectNamesById.put("3", "Mathematics");
        subjectNamesById.put("4", "Physcis");
        subjectNamesById.put("5", "Chemistry");
        subjectNamesById.put("6", "Zoology");
        subjectNamesById.put("7", "Botany");
        subjectNamesById.put("8", "History");
        subjectNamesById.put("9", "Commerce Tamil Medium");
        subjectNamesById.put("10", "Commerce English Medium");
        subjectNamesById.put("11", "Economics");
        subjectNamesById.put("12", "GK and Psychology");
        String savedCategory = sharedPreferences.getString("SubjectCategory", "None");

        String savedSubjectName = sharedPreferences.getString("SubjectName", "None");
        Log.e("JKL", savedCategory);
        Log.e("JJKL", savedSubjectName);
        // The plain | evaluates both null checks, and either missing extra makes the title come
        // from preferences. For example, with MainID "2" and SubjectID "3" both present, they are
        // saved and the title reads "2 / 3".
        if (subid == null | mainid==null) {
            String category =sharedPreferences.getString("SubjectCategory", "None");
            String subjectName=sharedPreferences.getString("SubjectName", "None");

            Log.e("SUBCAT", category);
            Log.e("SUBNAM", subjectName);
            MainSubName = category + " / " + subjectName;
        } else {

            // Saving the ids lets a later launch without these extras still show the same title
            // through the branch above.
            editor = sharedPreferences.edit();
            editor.putString("SubjectCategory", mainid);
            editor.putString("SubjectName", subid);
            editor.apply();
            MainSubName = mainid + " / " + subid;

        }
        Log.e("MAINSUBNAME", MainSubName);
        // apply updates the in-memory preferences at once, so this read already sees a SubjectName
        // written just above.
        subname = sharedPreferences.getString("SubjectName", "None");
        Log.e("SubName", subname);
        // A stored "None" means no subject was saved. The name is then looked up in
        // subjectNamesById by subid, whose keys run from "1" to "12". An id outside that range
        // stores a null name.
        if (subname == null | subname.equalsIgnoreCase("None")) {
            subname = subjectNamesById.get(subid);
            editor = sharedPreferences.edit();
            editor.putString("SubjectName", subname);
            editor.apply();
        }

        // Makes the toolbar the activity's action bar, so onCreateOptionsMenu fills its menu and
        // onOptionsItemSelected handles the logout item.
        tbhp = (Toolbar) view.findViewById(R.id.tbhp);
            ((AppCompatActivity) getActivity()).setSupportActionBar(tbhp);
            ((AppCompatActivity) getContext()).getSupportActionBar().setHomeButtonEnabled(true);
            setHasOptionsMenu(true);
            tbhp.inflateMenu(R.menu.profile_menu);

        sname = (TextView) view.findViewById(R.id.sname);
        sname.setText(MainSubName);
        onlinetest = (LinearLayout) view.findViewById(R.id.onlinetest);
        course_material = (LinearLayout) view.findViewById(R.id.course_material);
        onlinecourse = (LinearLayout) view.findViewById(R.id.onlinecourse);
        syllabus = (LinearLayout) view.findViewById(R.id.syllabus);
        notification = (LinearLayout) view.findViewById(R.id.notification);
        svcv = (LinearLayout) view.findViewById(R.id.svcv);
        hpun = (TextView) view.findViewById(R.id.hpun);

        onlinecourse.setOnClickListener(this);
        onlinetest.setOnClickListener(this);
        course_material.setOnClickListener(this);
        syllabus.setOnClickListener(this);
        notification.setOnClickListener(this);
        svcv.setOnClickListener(this);

        hpun.setText(musr_name);

       notification_bell = view.findViewById(R.id.notification_bell);
        notification_bell.setOnClickListener(this);
        txt_noti_count = view.findViewById(R.id.txt_noti_count);
        notificationModalClassList = new ArrayList<>();

        demo_banner = view.findViewById(R.id.demo_banner);
        ebook=view.findViewById(R.id.ebook);
        ebook.setOnClickListener(this);
        dailybites=view.findViewById(R.id.dailybites);
        dailybites.setOnClickListener(this);
        payment_history=view.findViewById(R.id.payment_history);
        payment_history.setOnClickListener(this);
        imageList = new ArrayList<>();
        mainbanner_indicator = (CirclePageIndicator) view.findViewById(R.id.mainbanner_indicator);
        mainbanner_view_pager = (ViewPager) view.findViewById(R.id.mainbanner_view_pager);
        // Both lists load asynchronously; until the banner reply arrives the static demo_banner
        // image stays visible.
        callImageList();

        callRetrofitClass();


        return view;
    }
    /**
     * Asks the server whether the account is marked as logged in elsewhere. The session is ended
     * only when log_stat is "1" and the stored device id is neither "0" nor this device's
     * ANDROID_ID. For example, log_stat "1" with device id "abc" on a device whose id is "xyz"
     * resets the login keys and opens LoginActivity, while a failed call only logs.
     */
    private void callAlreadyLoggedIn( String userId, final String android_id) {
        ApiInterfaces apiInterfaces=ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<Pojo> call=apiInterfaces.checkAlreadyLoggedIn(userId);
        // The reply may come after the user has left this tab; the host activity still ends the session.
        final Activity activity = getActivity();

        Log.d("aleady_logged_in", " another device "+call.request().url());
        
        call.enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {

                if(response.isSuccessful()) {
                    Log.d("aleady_logged_in"," res "+response.body().getDevice_id()+" log atats "+response.body().getLog_stat());
                    
                    if(response.body().getLog_stat().equals("1")  && !response.body().getDevice_id().equals("0") && !response.body().getDevice_id().equals(android_id)) {
                        Toast.makeText(activity, "User Already Logged in Some Device", Toast.LENGTH_LONG).show();
                        // Clears the same keys logoutStat clears, so the next launch treats the
                        // user as signed out.
                        editor = sharedPreferences.edit();
                        editor.putString("sharedPreferenceTCA", "false");
                        editor.putString("UserName", "None");
                        editor.putString("UserId", "None");
                        editor.putString("SubjectName", "None");
                        editor.apply();

                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);

                    }
                }
            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                Log.d("aleady_logged_in"," error  "+t.getMessage());
            }
        });

    }

    /**
     * A failed or unsuccessful call leaves the demo banner showing and starts no timer.
     */
    private void callImageList() {

        ApiInterfaces apiInterfaces = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<List<String>> listCall = apiInterfaces.getImageList();
        listCall.enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                // The user may have switched to another tab before the banners arrived.
                if (response.isSuccessful() && isAdded()) {
                    imageList = response.body();
                    initMainBanner(mainbanner_view_pager, mainbanner_indicator, imageList);
                }
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {

            }
        });

    }

    /**
     * Swaps the demo image for a pager of server images and starts auto-advancing it. The handler
     * is created inside the Retrofit callback, which runs on the main thread on Android, so the
     * runnable it posts may touch the pager.
     */
    private void initMainBanner(final ViewPager mPager, CirclePageIndicator indicator, List<String> imageList) {
        demo_banner.setVisibility(View.GONE);
        mPager.setAdapter(new MainBannerImageAdapter(getContext(), imageList, commonClass.getBannerURL()));
        indicator.setViewPager(mPager);

        float density = getResources().getDisplayMetrics().density;
        // The indicator dot radius is 3 dp turned into pixels; on a density 2.0 screen that is 6
        // px.
        indicator.setRadius(3 * density);

        // With an empty list NUM_PAGES is 0, so every tick resets currentPage to 0 and the pager
        // stays put.
        NUM_PAGES = imageList.size();

        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // currentPage moves one page on and wraps to 0 after the last page. With 4 images
                // the pager shows 1, 2, 3, 0 and so on.
                if (++currentPage >= NUM_PAGES) {
                    currentPage = 0;
                }
                mPager.setCurrentItem(currentPage, true);
            }
        };

        // The first advance comes 5000 ms after loading and then every 5000 ms after that; the
        // timer thread only posts to the handler and never touches views itself.
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 5000, 5000);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps currentPage in step with manual swipes, so auto-advance carries on from
                // the page the user chose.
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int pos) {
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer belongs to this view's pager; a new view starts its own once its banners load.
        if (swipeTimer != null) swipeTimer.cancel();
    }

    /**
     * Loads the user's notifications to set the bell badge. An empty list, a failed response or a
     * failed call leaves the badge unchanged.
     */
    private void callRetrofitClass() {
        ApiInterfaces apiInterface = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<List<NotificationModalClass>> notificationCall = apiInterface.getNotificationList(user_id);
        notificationCall.enqueue(new Callback<List<NotificationModalClass>>(){

            @Override
            public void onResponse(Call<List<NotificationModalClass>> call, Response<List<NotificationModalClass>> response) {

               if(response.isSuccessful()&& response.body().size()!=0){
                   notificationModalClassList= response.body();

                   // The last item carries the overall count; the badge shows the remainder
                   if(notificationModalClassList.get(notificationModalClassList.size()-1).getOverall_count().equals("0")){
                       txt_noti_count.setText(String.valueOf(notificationModalClassList.size()));
                   }
                   else {
                       // For example, 10 items whose last overall count is "4" give a badge of 6.
                       int count_data=notificationModalClassList.size()-Integer.parseInt(notificationModalClassList.get(notificationModalClassList.size()-1).getOverall_count());
                       txt_noti_count.setText(String.valueOf(count_data));
                   }

               }
            }

            @Override
            public void onFailure(Call<List<NotificationModalClass>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each tile passes its target activity and a tag string to commonClass.getLoginDetails.
        // Only the bell is handled locally, by opening the notification dialog.
        switch (v.getId()) {
            case R.id.onlinetest:
                commonClassReturn = commonClass.getLoginDetails(getContext(), TestActivity.class, "test");
                break;
            case R.id.course_material:
                commonClassReturn = commonClass.getLoginDetails(getContext(), SubjectUnitViceActivity1.class, "course");
                break;
            case R.id.onlinecourse:
                commonClassReturn = commonClass.getLoginDetails(getContext(), PayVideos.class, "video");
                break;
            case R.id.svcv:
                commonClassReturn = commonClass.getLoginDetails(getContext(), Youtube_Video_Activity.class, "youtube");
                break;
            case R.id.syllabus:
                commonClassReturn = commonClass.getLoginDetails(getContext(), SyllabusActivity.class, "syllabus");
                break;
            case R.id.notification:
                commonClassReturn = commonClass.getLoginDetails(getContext(), PDFViewer.class, "notification");
                break;
            case R.id.notification_bell:
                callAlertDialog();
                break;
            case R.id.ebook:
                commonClassReturn=commonClass.getLoginDetails(getContext(), EbookMainActivity.class, "ebook");
                break;
            case R.id.dailybites:
                commonClassReturn=commonClass.getLoginDetails(getContext(), DailyBitesActivity.class, "daily_bites");
                break;
            case R.id.payment_history:
                commonClassReturn=commonClass.getLoginDetails(getContext(), PaymentHistoryClass.class, "history");
                break;
        }
    }

    /**
     * Shows the notification list in a full-screen dialog with a one-column grid. The adapter is
     * given the list held when the bell is tapped, so a tap before the reply arrives shows an
     * empty list.
     */
    private void callAlertDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        LayoutInflater dialogInflater = LayoutInflater.from(getContext());
        View dialogLayout = dialogInflater.inflate(R.layout.dialog_notification_list, null);
        ImageView backButton=dialogLayout.findViewById(R.id.back);
        RecyclerView notification_rv = dialogLayout.findViewById(R.id.notification_rv);
        notification_rv.setLayoutManager(new GridLayoutManager(getContext(), 1));

        NotificationAdapter notificationAdapter = new NotificationAdapter(getContext(), notificationModalClassList, user_id, notification_rv);
        notification_rv.setAdapter(notificationAdapter);

        dialogBuilder.setView(dialogLayout);
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        // The listener is attached after show(); dialog is effectively final, which lets the
        // anonymous class capture it.
        backButton.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        dialog.dismiss();
                    }
                }
        );
    }

    /**
     * Inflates the profile menu and colours the whole LOGOUT title blue with a span over all of
     * its characters.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.profile_menu,menu);
        MenuItem m = menu.findItem(R.id.logoutbt);
        SpannableString s = new SpannableString("LOGOUT");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), 0, s.length(), 0);
        m.setTitle(s);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
if(item.getItemId()==R.id.logoutbt){
    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
    builder.setTitle("Logout");
    builder.setIcon(R.drawable.logout);
    // setCancelable(false) means back and outside taps do not close the dialog, so only Yes or No
    // ends it.
    builder.setMessage("Do you want to Logout?")
            .setCancelable(false)
            .setPositiveButton(Html.fromHtml("<font color='#1a237e'>Yes</font>"), new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, int id) {
                    // The progress dialog stays up until logoutStat's reply or failure dismisses
                    // it.
                    progressDialog.setMessage("Loading!..");
                    progressDialog.show();
                    logoutStat();
                }
            })
            .setNegativeButton(Html.fromHtml("<font color='#1a237e'>No</font>"), new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
    final androidx.appcompat.app.AlertDialog alert = builder.create();

    alert.show();
}
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the logout request with the stored UserId. Only a non-null body with UpdateStatus
     * "Success" clears the login keys, opens LoginActivity and finishes the host activity. Any
     * other status, an empty body or a failed call shows a retry toast. Every path dismisses the
     * progress dialog.
     */
    public void logoutStat() {
        apiInterfaces_ = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<Pojo> call = apiInterfaces_.getLogout(mobile_no_v);
        // The reply may come after the user has left this tab; the host activity still ends the session.
        final Activity activity = getActivity();

        call.enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                final Pojo logout = response.body();
                 if(logout != null) {

                    if (logout.getUpdateStatus().equalsIgnoreCase("Success")) {
                        editor = sharedPreferences.edit();
                        editor.putString("sharedPreferenceTCA", "false");
                        editor.putString("UserName", "None");
                        editor.putString("UserId", "None");
                        editor.putString("SubjectName", "None");
                        editor.apply();

                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                        // Finishing the host activity takes the home screen out of the back stack,
                        // so back from the login screen does not return to it.
                        activity.finish();
                    } else {
                        Toast.makeText(activity, "Please try again", Toast.LENGTH_SHORT).show();
                    }
                }else{
                     Toast.makeText(activity, "Oops try again!....", Toast.LENGTH_SHORT).show();
                 }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(activity, "Oops try again!.....", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
