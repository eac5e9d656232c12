/*
 * Builds the main screen in onCreate. It applies the saved theme to the toolbar, wires the drawer
 * toggle and shows HomeFragment on a fresh start. It then starts the notification sync and, only
 * when online, runs SliderAsync, whose parsed reply becomes the drawer's NavigationDrawerAdapter.
 * The four listener callbacks open result screens through replaceFragment. The two date-range
 * callbacks copy the dates from static fields of the fragment that fired them, so those fields
 * must be set before the callback runs. The login fields used by the request come from helper
 * statics, so login must have filled them first.
 */
package com.example.farsightdemo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import com.example.farsightdemo.adapter.NavigationDrawerAdapter;
import com.example.farsightdemo.fragment.CompOffApprovalFragment;
import com.example.farsightdemo.fragment.CompOffApprovalListFragment;
import com.example.farsightdemo.fragment.HomeFragment;
import com.example.farsightdemo.fragment.LeaveApplicationFragment;
import com.example.farsightdemo.fragment.LeaveApprovalFragment2;
import com.example.farsightdemo.fragment.LeaveAppruvalFragment;
import com.example.farsightdemo.fragment.MyHolidaysFragment;
import com.example.farsightdemo.fragment.RequisitionApprovalDetailsFragment;
import com.example.farsightdemo.fragment.RequisitionApprovalFragment;
import com.example.farsightdemo.requestparser.SliderRequestParser;
import com.example.farsightdemo.responseparser.SliderResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.sync.NotificationSyncUtil;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.Constant;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

/**
 * The main screen after login: a toolbar, a drawer listing the modules the server grants this
 * employee, and container_body, where the drawer and the menus swap in their fragments (Home on
 * start). It is the host that the date-range fragments call back to open their result lists.
 */
public class MainActivity extends AppCompatActivity implements LeaveAppruvalFragment.OnButtonSelectedListener,
        CompOffApprovalFragment.OnButtonSelectedListener, LeaveApplicationFragment.OnButtonSelectedListener,
        RequisitionApprovalFragment.OnButtonSelectedListener {

    Toolbar mToolbar;
    DrawerLayout mDrawerLayout;
    RecyclerView mdrawerList;
    SliderAsync mSliderAsync;
    SliderResponseParser mSliderResponseParser;
    NavigationDrawerAdapter mNavigationDrawerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The theme chosen in Settings; Settings restarts this activity after a change.
        SharedPreferences sharedPref = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // helper.theme is static and visible to other screens. The value 0, which is also the
        // default when the key is missing, matches no branch below and keeps the toolbar's layout
        // color; 1 is orange, 2 blue, 3 dark grey.
        helper.theme = sharedPref.getInt("theme", 0);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (helper.theme == 1) {
            mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.orange));
        } else if (helper.theme == 2) {
            mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
        } else if (helper.theme == 3) {
            mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.newdark_grey));
        }
        // The toolbar becomes the action bar whose title fragments such as InnovationIdealFragment
        // set through getSupportActionBar().
        setSupportActionBar(mToolbar);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the navigation icon on mToolbar to the drawer. addDrawerListener keeps
        // the icon in step while the drawer slides, and syncState gives it the right initial
        // state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar,
                R.string.main_drawer_open, R.string.main_drawer_close);
        mDrawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        mdrawerList = (RecyclerView) findViewById(R.id.drawerList);
        // The list has no adapter until SliderAsync finishes, so the drawer is empty before then
        // and stays empty when offline.
        mdrawerList.setLayoutManager(new LinearLayoutManager(this));

        // Every screen the drawer or a menu opens goes on the back stack: close the drawer then.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Every replaceFragment call adds a back-stack entry, so opening a screen or
                // pressing Back closes the drawer.
                mDrawerLayout.closeDrawers();
            }
        });

        // On recreation, such as rotation, the FragmentManager restores the shown fragment itself.
        // Replacing it here would throw that fragment away and go back to Home.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container_body, new HomeFragment()).commit();
        }

        // Fetch the leave details in the background and notify the user of them.
        NotificationSyncUtil.startImmediateSync(this);

        // When offline, the module list is not loaded for this activity instance; only the alert
        // is shown.
        if (CommonMethod.isOnline(this)) {
            mSliderAsync = new SliderAsync();
            mSliderAsync.execute("");
        } else {
            CommonMethod.showAlert(this, getString(R.string.networkError_Message));
        }
    }

    @Override
    public void onLeaveApplication() {
        // datenew1 and datenew2 are static on LeaveAppruvalFragment and are read when the callback
        // runs. They travel as the "date1" and "date2" arguments.
        Fragment fragment = new LeaveApprovalFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("date1", LeaveAppruvalFragment.datenew1);
        bundle.putString("date2", LeaveAppruvalFragment.datenew2);
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    @Override
    public void CompOffApproval() {
        // Same pattern as onLeaveApplication, but the dates come from CompOffApprovalFragment's
        // static fields.
        Fragment fragment = new CompOffApprovalListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date1", CompOffApprovalFragment.datenew1);
        bundle.putString("date2", CompOffApprovalFragment.datenew2);
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    @Override
    public void onHolidaySelected() {
        // No arguments are passed, so MyHolidaysFragment starts with an empty argument set.
        replaceFragment(new MyHolidaysFragment());
    }

    @Override
    public void RequisitionApproval() {
        replaceFragment(new RequisitionApprovalDetailsFragment());
    }

    /**
     * Shows the fragment in container_body with a back-stack entry, as the menu adapters do.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container_body, fragment);
        // A null back-stack name makes Back undo just this replace and return to the previous
        // screen.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Loads the drawer's module list (mAppModuleListService.svc/GetmAppModuleList).
     */
    private class SliderAsync extends AsyncTask<String, Void, String> {
        /**
         * Set on the worker thread by doInBackground. onPostExecute parses this field, which holds
         * the same value as its result parameter.
         */
        private String response = null;

        @Override
        protected String doInBackground(String... params) {
            response = CallSliderService();
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                Gson gson = new Gson();
                // Gson returns null for a null or empty string. That is what a failed
                // CallSliderService leaves, so it leads to the connection_error alert below.
                mSliderResponseParser = gson.fromJson(response, SliderResponseParser.class);
                if (mSliderResponseParser != null) {
                    // The drawer adapter is created only after a successful parse, and it replaces
                    // any earlier one.
                    mNavigationDrawerAdapter = new NavigationDrawerAdapter(MainActivity.this, MainActivity.this, mSliderResponseParser);
                    mdrawerList.setAdapter(mNavigationDrawerAdapter);
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), MainActivity.this, "Alert");
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // Malformed JSON gets a "Server Problem" alert; any other exception below is only
                // logged and leaves the drawer empty.
                CommonMethod.showAlert("Server Problem", MainActivity.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private String CallSliderService() {
            String url = Constant.BASE_URL + Constant.Slider;
            Log.e("", "URL IS NOW " + url);
            try {
                SliderRequestParser mSliderRequestParser = new SliderRequestParser();
                // The request carries the logged-in user's fields straight from helper statics, so
                // they are read at the moment the background call runs.
                mSliderRequestParser.EmployeeID = helper.EmployeeID;
                mSliderRequestParser.UserID = helper.UserID;
                mSliderRequestParser.CompanyID = helper.CompanyID;
                mSliderRequestParser.Password = helper.Password;

                Gson gson = new Gson();
                String requestInString = gson.toJson(mSliderRequestParser, SliderRequestParser.class);
                // The JSON text becomes the HTTP request entity handed to ServiceCall together
                // with the URL.
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(MainActivity.this, url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {
                // Any failure leaves response null, which onPostExecute turns into the
                // connection_error alert.
                e.printStackTrace();
            }
            return response;
        }
    }
}
