/*
 * Shows the signed-in user's profile for editing and offers logout. onCreateView reads the stored
 * user id, shows the shared progress dialog and calls getUserData, which fills both the cached
 * strings and the edit fields from the first element of the reply. The save button compares each
 * field with its cached string and calls getUserUpdatedData only when one differs. On a non-empty
 * reply that method refreshes the cache and fields, opens HomePage_FL and finishes the host. The
 * logout menu item asks for confirmation, then logoutStat resets the stored session keys and opens
 * LoginActivity.
 */
package com.bravozo.tca;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends Fragment {

    /**
     * Edit fields for mail, name, address, city, state, country and pincode, filled by each
     * successful load or save reply.
     */
    EditText usermailidf,usernamesf,useraddsf,usercityf,userstatef,usercountryf,userpincodef;
    // Empty until a load succeeds, so a save before that compares with empty fields.
    String userMail = "", userName = "", userMN, userAddress = "",userCity = "",userState = "", userCountry = "", userPincode = "", user_id_;
    /**
     * Default preferences, read for "UserId" here and rewritten by logoutStat on a successful
     * logout.
     */
    SharedPreferences sharedPreferences_;
    SharedPreferences.Editor  editor;
    /**
     * Reassigned with a fresh service proxy at the start of each of the three request methods.
     */
    ApiInterfaces apiInterfaces_;
    /**
     * One dialog shared by load, save and logout; each request shows it first and its callbacks
     * dismiss it.
     */
    ProgressDialog progressDialog_;
    Button sdetailsf;
    Toolbar tbfpp;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState){

        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = layoutInflater.inflate(R.layout.activity_profile_fragment, container, false);

        // Keep profile data out of screenshots and the recents preview
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        progressDialog_ = new ProgressDialog(getContext());

        sharedPreferences_ = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Falls back to "None" when no id is stored, the same value logoutStat writes, and that
        // string is then sent to the server as the user id.
        user_id_ = sharedPreferences_.getString("UserId","None");

        // The toolbar becomes the host activity's action bar, so both casts need an
        // AppCompatActivity host; getContext of an attached fragment returns that host.
        tbfpp = view.findViewById(R.id.tbfpp);
        ((AppCompatActivity) getActivity()).setSupportActionBar(tbfpp);
        ((AppCompatActivity) getContext()).getSupportActionBar().setHomeButtonEnabled(true);

        // setHasOptionsMenu makes the framework call onCreateOptionsMenu, while the next line also
        // inflates the same menu straight into the toolbar.
        setHasOptionsMenu(true);
        tbfpp.inflateMenu(R.menu.profile_menu);

        usermailidf = view.findViewById(R.id.usermailidf);
        usernamesf = view.findViewById(R.id.usernamesf);
        useraddsf = view.findViewById(R.id.useraddsf);
        usercityf = view.findViewById(R.id.usercityf);
        userstatef = view.findViewById(R.id.userstatef);
        usercountryf = view.findViewById(R.id.usercountryf);
        userpincodef = view.findViewById(R.id.userpincodef);
        sdetailsf = view.findViewById(R.id.sdetailsf);

        // The dialog is shown before the load starts; getUserData's callbacks dismiss it.
        progressDialog_.setMessage("Loading!..");
        progressDialog_.show();
        getUserData(user_id_);

        sdetailsf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The single & evaluates all seven comparisons, and equalsIgnoreCase means a
                // case-only edit such as "chennai" to "Chennai" counts as no change, so nothing is
                // sent.
                if((userMail.equalsIgnoreCase(usermailidf.getText().toString())) &
                        (userName.equalsIgnoreCase(usernamesf.getText().toString())) &
                        (userAddress.equalsIgnoreCase(useraddsf.getText().toString())) &
                        (userCity.equalsIgnoreCase(usercityf.getText().toString())) &
                        (userState.equalsIgnoreCase(userstatef.getText().toString())) &
                        (userCountry.equalsIgnoreCase(usercountryf.getText().toString())) &
                        (userPincode.equalsIgnoreCase(userpincodef.getText().toString()))){
                    Toast.makeText(getContext(), "No change in fields", Toast.LENGTH_SHORT).show();
                }
                else{
                    progressDialog_.setMessage("Loading!..");
                    progressDialog_.show();
                    // All seven current field values are sent, not only the changed ones, along
                    // with the id read from preferences.
                    getUserUpdatedData(user_id_,usermailidf.getText().toString(),
                            usernamesf.getText().toString(), useraddsf.getText().toString(),
                            usercityf.getText().toString(), userstatef.getText().toString(),
                            usercountryf.getText().toString(), userpincodef.getText().toString());
                }

            }
        });

        return  view;
    }

    /**
     * Sends the edited profile; the server is expected to answer with a list whose first element
     * is the stored profile.
     */
    public void getUserUpdatedData(String userId, String mail, String name, String address, String city, String state, String coutry, String pincode){

        apiInterfaces_ = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<List<Pojo>> call =  apiInterfaces_.getUpdateUserProfile(userId, mail, name, address, city, state, coutry,pincode);
        call.enqueue(new Callback<List<Pojo>>() {
            @Override
            public void onResponse(Call<List<Pojo>> call, Response<List<Pojo>> response) {
                // The user may have switched to another tab before the reply arrived.
                if (!isAdded()) { progressDialog_.dismiss(); return; }
                // Retrofit gives a null body for a non-2xx response, which lands in the "Please
                // try again" branch like an empty list.
                List<Pojo> pojoList = response.body();

                // Only element 0 is read; any further elements are ignored.
                if(pojoList != null && pojoList.size()!=0){
                    userMail = pojoList.get(0).getUserMail();
                    userName = pojoList.get(0).getUserName();
                    userMN = pojoList.get(0).getUserMN();
                    userAddress = pojoList.get(0).getUserAddress();
                    userCity = pojoList.get(0).getUserCity();
                    userState = pojoList.get(0).getUserState();
                    userCountry = pojoList.get(0).getUserCountry();
                    userPincode = pojoList.get(0).getUserPincode();
                    usermailidf.setText(userMail, TextView.BufferType.EDITABLE);
                    usernamesf.setText(userName , TextView.BufferType.EDITABLE);
                    useraddsf.setText(userAddress, TextView.BufferType.EDITABLE);
                    usercityf.setText(userCity, TextView.BufferType.EDITABLE);
                    userstatef.setText(userState, TextView.BufferType.EDITABLE);
                    usercountryf.setText(userCountry, TextView.BufferType.EDITABLE);
                    userpincodef.setText(userPincode, TextView.BufferType.EDITABLE);
                    // After a successful save the user leaves this screen: HomePage_FL is started
                    // and the host activity is finished, so the refreshed fields are only briefly
                    // visible.
                    Intent intent = new Intent(getContext(), HomePage_FL.class);
                    startActivity(intent);
                    getActivity().finish();
                }
                else{
                    Toast.makeText(getContext(), "Please try again", Toast.LENGTH_SHORT).show();
                }
                // Reached after either branch, so the dialog closes whether or not the save
                // succeeded.
                progressDialog_.dismiss();
            }
            @Override
            public void onFailure(Call<List<Pojo>> call, Throwable t) {
                progressDialog_.dismiss();
                // The dismiss comes before the isAdded check so the dialog closes even when the
                // fragment has been detached.
                if (isAdded()) Toast.makeText(getContext(),"Oops try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same request and reply handling as getUserUpdatedData, but the user stays on this screen
     * after a successful load.
     */
    public void getUserData(String userId) {
        apiInterfaces_ = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<List<Pojo>> call = apiInterfaces_.getUserProfile(userId);
        call.enqueue(new Callback<List<Pojo>>() {
            @Override
            public void onResponse(Call<List<Pojo>> call, Response<List<Pojo>> response) {
                // The user may have switched to another tab before the reply arrived.
                if (!isAdded()) { progressDialog_.dismiss(); return; }
                List<Pojo> pojoList = response.body();
                if(pojoList != null && pojoList.size()!=0){
                    userMail = pojoList.get(0).getUserMail();
                    userName = pojoList.get(0).getUserName();
                    userMN = pojoList.get(0).getUserMN();
                    userAddress = pojoList.get(0).getUserAddress();
                    userCity = pojoList.get(0).getUserCity();
                    userState = pojoList.get(0).getUserState();
                    userCountry = pojoList.get(0).getUserCountry();
                    userPincode = pojoList.get(0).getUserPincode();
                    usermailidf.setText(userMail , TextView.BufferType.EDITABLE);
                    usernamesf.setText(userName, TextView.BufferType.EDITABLE);
                    useraddsf.setText(userAddress, TextView.BufferType.EDITABLE);
                    usercityf.setText(userCity, TextView.BufferType.EDITABLE);
                    userstatef.setText(userState, TextView.BufferType.EDITABLE);
                    usercountryf.setText(userCountry , TextView.BufferType.EDITABLE);
                    userpincodef.setText(userPincode, TextView.BufferType.EDITABLE);
                }
                else{
                    Toast.makeText(getContext(), "Please try again", Toast.LENGTH_SHORT).show();
                }
                progressDialog_.dismiss();
            }
            @Override
            public void onFailure(Call<List<Pojo>> call, Throwable t) {
                progressDialog_.dismiss();
                if (isAdded()) Toast.makeText(getContext(),"Oops try again",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.profile_menu, menu);
        // The title from the menu resource is replaced by a SpannableString whose colour span
        // covers all six characters of "LOGOUT".
        MenuItem item = menu.findItem(R.id.logoutbt);
        SpannableString s = new SpannableString("LOGOUT");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), 0, s.length(), 0);
        item.setTitle(s);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the logout item is handled here; every item, logout included, still returns the
        // super call's result.
        if (item.getItemId()==R.id.logoutbt){
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Logout");
            builder.setIcon(R.drawable.logout);
            // setCancelable(false) means a back press or outside tap leaves the dialog open, so
            // only Yes or No closes it.
            builder.setMessage("Do you want to Logout?")
                    .setCancelable(false)
                    .setPositiveButton(Html.fromHtml("<font color='#1a237e'>Yes</font>"),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,int id) {
                                    // The progress dialog stays up until logoutStat's callback
                                    // dismisses it.
                                    progressDialog_.setMessage("Loading!..");
                                    progressDialog_.show();
                                    logoutStat();

                                }
                            })
                    .setNegativeButton(Html.fromHtml("<font color='#1a237e'>No</font>"),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,int id) {
                                    //  Action for 'NO' Button
                                    dialog.cancel();

                                }
                            });
            AlertDialog alert = builder.create();
            alert.show();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog belongs to this view's window; a reply that comes later finds it closed.
        progressDialog_.dismiss();
    }

    /**
     * Asks the server to end the session for the id read in onCreateView and, on success, clears
     * the local session state.
     */
    public void logoutStat(){
        apiInterfaces_ = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<Pojo> call =  apiInterfaces_.getLogout(user_id_);
        // The reply may come after the user has left this tab; the host activity still ends the session.
        final Activity activity = getActivity();
        call.enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                String statusid;
                Pojo pojo = response.body();
                if(pojo!=null){
                    statusid = pojo.getUpdateStatus();
                    // Only a status equal to "Success", ignoring case, logs out; any other status
                    // shows a retry toast and keeps the stored session.
                    if(statusid.equalsIgnoreCase("Success")){
                        // Four keys are reset to logged-out values; "None" for UserId matches the
                        // default read in onCreateView, and apply writes them asynchronously.
                        editor = sharedPreferences_.edit();
                        editor.putString("sharedPreferenceTCA", "false");
                        editor.putString("UserName", "None");
                        editor.putString("UserId", "None");
                        editor.putString("SubjectName", "None");
                        editor.apply();
                        // Uses the activity captured before enqueue, since getActivity may be null
                        // once the fragment is detached; finishing it removes the profile screen
                        // from the back stack.
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                    else{
                        Toast.makeText(activity, "Please try again", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(activity, "Oops try again!....", Toast.LENGTH_SHORT).show();
                }
                // Closes the dialog after both the success and the retry outcome of a non-null
                // reply.
                progressDialog_.dismiss();
            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                // A network or parsing failure leaves the stored session unchanged and only shows
                // a toast.
                progressDialog_.dismiss();
                Toast.makeText(activity, "Oops try again!.....", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
