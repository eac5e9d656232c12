/*
 * Builds the navigation drawer rows from msliderResponseParser.ListOfModuleList and routes a
 * tapped row to its screen. onCreateViewHolder inflates each nav_drawer_row and also creates the
 * UserSessionManager kept in session. onBindViewHolder sets the row title in a font loaded from
 * the app's assets and attaches a click handler. The handler matches the module label to a
 * fragment and records the module's id in the shared helper.ModuleID; Logout instead ends the
 * session. It then replaces the content of R.id.container_body in the given activity and adds that
 * change to the back stack.
 */
package com.example.farsightdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.R;
import com.example.farsightdemo.fragment.AboutusFragment;
import com.example.farsightdemo.fragment.AttendanceMenuFragment;
import com.example.farsightdemo.fragment.EmployeeDirectoryFragment;
import com.example.farsightdemo.fragment.FragmentVisitorManagement;
import com.example.farsightdemo.fragment.HelpDeskFragment;
import com.example.farsightdemo.fragment.HelpDeskMenuFragment;
import com.example.farsightdemo.fragment.HomeFragment;
import com.example.farsightdemo.fragment.InnovationIdealFragment;
import com.example.farsightdemo.fragment.LeaveMenuFragment;
import com.example.farsightdemo.fragment.LogoutFragment;
import com.example.farsightdemo.fragment.MyInfoMenuFragment;
import com.example.farsightdemo.fragment.MyNeedsMenuFragment;
import com.example.farsightdemo.fragment.NoLayoutFragment;
import com.example.farsightdemo.fragment.PayrollMenuFragment;
import com.example.farsightdemo.fragment.ReimbursementMenuFragment;
import com.example.farsightdemo.fragment.SeparationMenuFragment;
import com.example.farsightdemo.fragment.SettingsFragment;
import com.example.farsightdemo.fragment.TNIMenuFragment;
import com.example.farsightdemo.fragment.TrainingNominationMenuFragment;
import com.example.farsightdemo.model.NavDrawerItem;
import com.example.farsightdemo.responseparser.SliderResponseParser;
import com.example.farsightdemo.utils.UserSessionManager;
import com.example.farsightdemo.utils.helper;

import java.util.Collections;
import java.util.List;

public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    List<NavDrawerItem> data = Collections.emptyList();
    private Context context;
    /**
     * Assigned in onCreateViewHolder, so it is set before any row exists that could be clicked.
     * Each new holder replaces it with a fresh instance built from the same context.
     */
    UserSessionManager session;
    SliderResponseParser msliderResponseParser;
    /**
     * Shared by all row listeners and overwritten on each tap just before the transaction commits
     * it.
     */
    Fragment fragment = null;
    SharedPreferences sharedpreferences;
    FragmentActivity activity;

    /**
     * activity provides the FragmentManager for navigation. context is used for inflation, the
     * font asset, the session and toasts. The parser is held by reference, so its list is read at
     * bind and click time.
     */
    public NavigationDrawerAdapter(Context context, FragmentActivity activity, SliderResponseParser msliderResponseParser) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.msliderResponseParser = msliderResponseParser;
        this.activity = activity;

    }
    public void delete(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // Creating the session here means it exists before the Logout branch can call logoutUser,
        // because a click listener is only attached to a holder that has already been created.
        session = new UserSessionManager(context);

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.title.setText(msliderResponseParser.ListOfModuleList.get(position).ModuleDesc);
        // The font is loaded from verdana.ttf in the app's assets on every bind, so the asset must
        // be present under exactly that name.
        Typeface myfont = Typeface.createFromAsset(context.getAssets(), "verdana.ttf");
        holder.title.setTypeface(myfont);

        // The click is attached to the row's LinearLayout rather than to the title alone, so the
        // whole row responds.
        holder.mdrawer_linear.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {


                // Each branch matches the whole label as a regular expression. None of these
                // labels holds special characters, so only an exact full-text match selects a
                // branch. The first matching branch in this order wins.
                if(msliderResponseParser.ListOfModuleList.get(position).ModuleDesc.matches("Home"))
                {
                    fragment = new HomeFragment();

                    // The chosen row's ModuleID is stored in the static helper field before the
                    // transaction below commits. It stays set until another row overwrites it.
                    helper.ModuleID = msliderResponseParser.ListOfModuleList.get(position).ModuleID;

                }
                else if(msliderResponseParser.ListOfModuleList.get(position).ModuleDesc.matches("Leave"))
                {
                    fragment = new LeaveMenuFragment();

                    helper.ModuleID = msliderResponseParser.ListOfModuleList.get(position).ModuleID;

                }
                else if (msliderResponseParser.ListOfModuleList.get(position).ModuleDesc.matches("Innovation Idea"))
                {
                    fragment = new InnovationIdealFragment();
                    helper.ModuleID = msliderResponseParser.ListOfModuleList.get(position).ModuleID;
                }
                else if (msliderResponseParser.ListOfModuleList.get(position).ModuleDesc.matches("My Info"))
                {
                    fragment = new MyInfoMenuFragment();
                    helper.ModuleID = msliderResponseParser.ListOfModuleList.get(position).ModuleID;
                }
                else if (msliderResponseParser.ListOfModuleList.get(position).ModuleDesc.matches("Attendance"))
                {
                    fragment = new AttendanceMenuFragment();
                    helper.ModuleID = msliderResponseParser.ListOfModuleList.get(position).ModuleID;
                }
                else if (msliderResponseParser.ListOfModuleList.get(position).ModuleDesc.matches("Payroll"))
                {
                    fragment = new PayrollMenuFragment();
                    helper.ModuleID = msliderResponseParser.ListOfModuleList.get(position).ModuleID;
                }
                else if (msliderResponseParser.ListOfModuleList.get(position).ModuleDesc.matches("Separation"))
                {
                    fragment = new SeparationMenuFragment();
                    helper.ModuleID = msliderResponseParser.ListOfModuleList.get(position).ModuleID;
                }
                else if (msliderResponseParser.ListOfModuleList.get(position).ModuleDesc.matches("About Us"))
                {
                    fragment = new AboutusFragment();
                    helper.ModuleID = msliderResponseParser.ListOfModuleList.get(position).ModuleID;
                }
                else if (msliderResponseParser.ListOfModuleList.get(position).ModuleDesc.matches("Settings"))
                {
                    fragment = new SettingsFragment();
                    helper.ModuleID = msliderResponseParser.ListOfModuleList.get(position).ModuleID;
                }
                else if (msliderResponseParser.ListOfModuleList.get(position).ModuleDesc.matches("Employee Directory"))
                {
                    fragment = new EmployeeDirectoryFragment();
                    helper.ModuleID = msliderResponseParser.ListOfModuleList.get(position).ModuleID;
                }
                else if (msliderResponseParser.ListOfModuleList.get(position).ModuleDesc.matches("My Needs"))
                {
                    fragment = new MyNeedsMenuFragment();
                    helper.ModuleID = msliderResponseParser.ListOfModuleList.get(position).ModuleID;
                }
                else if (msliderResponseParser.ListOfModuleList.get(position).ModuleDesc.matches("Help Desk"))
                {
                    // "Help Desk" opens HelpDeskFragment, whereas "Support Ticket" further down
                    // opens HelpDeskMenuFragment; these two labels lead to different screens.
                    fragment = new HelpDeskFragment();
                    helper.ModuleID = msliderResponseParser.ListOfModuleList.get(position).ModuleID;
                }
                else if (msliderResponseParser.ListOfModuleList.get(position).ModuleDesc.matches("Nomination"))
                {
                    fragment = new TrainingNominationMenuFragment();
                    helper.ModuleID = msliderResponseParser.ListOfModuleList.get(position).ModuleID;
                }

                else if (msliderResponseParser.ListOfModuleList.get(position).ModuleDesc.matches("Reimbursement"))
                {
                    fragment = new ReimbursementMenuFragment();
                    helper.ModuleID = msliderResponseParser.ListOfModuleList.get(position).ModuleID;
                }

                else if (msliderResponseParser.ListOfModuleList.get(position).ModuleDesc.matches("Training Need Identification"))
                {
                    fragment = new TNIMenuFragment();
                    helper.ModuleID = msliderResponseParser.ListOfModuleList.get(position).ModuleID;
                }

                else if (msliderResponseParser.ListOfModuleList.get(position).ModuleDesc.matches("Support Ticket"))
                {
                    fragment = new HelpDeskMenuFragment();
                    helper.ModuleID = msliderResponseParser.ListOfModuleList.get(position).ModuleID;
                }

                else if (msliderResponseParser.ListOfModuleList.get(position).ModuleDesc.matches("Visitor Management"))
                {
                    fragment = new FragmentVisitorManagement();
                    helper.ModuleID = msliderResponseParser.ListOfModuleList.get(position).ModuleID;
                }

                else if (msliderResponseParser.ListOfModuleList.get(position).ModuleDesc.matches("Logout"))
                {
                    // Logout does not change helper.ModuleID. It calls logoutUser on the session
                    // created with the holders, and LogoutFragment is still shown through the same
                    // transaction below.
                    fragment = new LogoutFragment();
                    session.logoutUser();

                }



                else {
                    // An unrecognised label falls back to a placeholder fragment with a toast.
                    // That fallback is still pushed onto the back stack like any other screen.
                    fragment = new NoLayoutFragment();
                    Toast.makeText(context,"No Data Found", Toast.LENGTH_SHORT).show();
                }

                // Insert the fragment by replacing any existing fragment
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container_body, fragment);
                fragmentTransaction.addToBackStack(null);
                // commit schedules the replace to run later on the main thread. Calling it after
                // the activity has saved its state throws IllegalStateException.
                fragmentTransaction.commit();


            }
        });



    }

    @Override
    public int getItemCount() {
        // A null module list yields zero rows, so binding never indexes into a list that is not
        // there yet.
        return msliderResponseParser.ListOfModuleList != null?msliderResponseParser.ListOfModuleList.size():0;
    }

    /**
     * Caches the title, icon and clickable container found once per inflated row, so binding only
     * assigns text, font and listener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView imageView;
        LinearLayout mdrawer_linear;

        public MyViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.title);
            imageView = (ImageView) itemView.findViewById(R.id.ivicon);
            mdrawer_linear = (LinearLayout) itemView.findViewById(R.id.drawer_linear);

        }
    }


}
