/*
 * Builds the home screen: a profile header filled from static helper session fields, and a
 * three-page ViewPager with tabs. onCreateView only reads the text fields and image bytes already
 * stored in helper; nothing is fetched here, so those values must be set before this fragment is
 * shown. The pager gets its adapter first in setupViewPager and is only then linked to the
 * TabLayout. After that, setupTabIcons decorates the tabs that the linking created.
 */
package com.example.farsightdemo.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.ViewPagerAdapter;
import com.example.farsightdemo.adapter.BirthdayAdapter;
import com.example.farsightdemo.requestparser.BirthdayRequestParser;
import com.example.farsightdemo.responseparser.BirthdayResponseParser;
import com.example.farsightdemo.tabs.TabOneFragment;
import com.example.farsightdemo.tabs.TabThreeFragment;
import com.example.farsightdemo.tabs.TabTwoFragment;
import com.example.farsightdemo.utils.UserSessionManager;
import com.example.farsightdemo.utils.helper;

public class HomeFragment extends Fragment {
    RecyclerView mrvhome;
    TextView mtvUsername, mtvempdept, mtvemplocation, mtvempcodename, mtvempdesignation;
    String Username;
    ImageView mEmployeeImage;
    BirthdayRequestParser mBirthdayRequestParser;
    BirthdayResponseParser mBirthdayResponseParser;
    UserSessionManager session;
    BirthdayAdapter homeRecycleAdapter;
    CoordinatorLayout mcl_main;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The icon order must match the page order in setupViewPager: index 0 (anniversary) goes to
     * Anniversary, 1 (birthday) to BirthDay, and 2 (alert) to Alerts.
     */
    private int[] tabIcons = {
            R.drawable.anniversary1,
            R.drawable.birthday,
            R.drawable.alert
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.home_screen, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_home);
        mtvUsername = (TextView) rootView.findViewById(R.id.tv_Username);
        mEmployeeImage = (ImageView) rootView.findViewById(R.id.EmployeeImage);
        mtvempdept = (TextView) rootView.findViewById(R.id.tvempdept);
        // Each call loads verdana.ttf from the assets folder again. The file must be present
        // there, or createFromAsset throws.
        mtvempdept.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        mtvempdesignation = (TextView) rootView.findViewById(R.id.tvempdesignation);
        mtvempdesignation.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        mtvemplocation = (TextView) rootView.findViewById(R.id.tvemplocation);
        mtvemplocation.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));

        mtvempdept.setText(helper.dept);
        mtvemplocation.setText(helper.locat);
        mtvempdesignation.setText(helper.designation);
        mtvempcodename = (TextView) rootView.findViewById(R.id.tvempcodename);
        mtvemplocation.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        mtvempcodename.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        mcl_main = (CoordinatorLayout) rootView.findViewById(R.id.cl_main);
        try {
            // When helper.imgEmployee is null, reading its length throws NullPointerException. The
            // catch below handles it, and the ImageView keeps its layout image. When the bytes are
            // not a decodable image, decodeByteArray returns null and the view is cleared.
            Bitmap bmp = BitmapFactory.decodeByteArray(helper.imgEmployee, 0, helper.imgEmployee.length);
            mEmployeeImage.setImageBitmap(bmp);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        Username = helper.EmployeeName;
        // The name field shows helper.EmployeeName, and the code-name field shows helper.Login.
        mtvUsername.setText(helper.EmployeeName);
        mtvempcodename.setText(helper.Login);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per adapter page, titled from the adapter, so it must
        // run after setupViewPager has set the adapter.
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();

        return rootView;
    }

    /**
     * Assumes exactly three tabs exist. getTabAt returns null for a missing index, so calling this
     * before the tabs are linked, or with fewer pages, throws NullPointerException.
     */
    private void setupTabIcons() {
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);


    }

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager makes the three tab fragments children of this fragment, so
        // their lifecycle follows it.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new TabOneFragment(), "Anniversary");
        adapter.addFragment(new TabTwoFragment(), "BirthDay");
        adapter.addFragment(new TabThreeFragment(), "Alerts");
        viewPager.setAdapter(adapter);
        // ViewPager raises any limit below 1 to its default of 1, so one page on each side of the
        // current page stays created.
        viewPager.setOffscreenPageLimit(0);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

}
