/*
 * Shows the details of one comp-off record, taken entirely from string extras of the launching
 * Intent, with no network call. onCreate finds each view, applies the verdana asset font to the
 * eleven text views, fills them from the extras, and wires the home and back buttons.
 */
package com.example.farsightdemo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class CompOffEmployeeDetails extends Activity {
    ImageView mhome_button,mivBack;
    TextView mcompoff_name,mtv_emp_code,mtv_emp_name,mtv_compoff_status,mtv_compoff_date,mtv_in_time,mtv_out_time,mtv_earned_days,mtv_applicant_remarks,mtv_approver_remarks,mtv_approved_by;
    ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lisofcompoffstatus);
        mcompoff_name=(TextView)findViewById(R.id.compoff_name);
        mivBack=(ImageView)findViewById(R.id.ivBack);
        mtv_emp_code=(TextView)findViewById(R.id.tv_emp_code);
        mtv_emp_name=(TextView)findViewById(R.id.tv_emp_name);
        mtv_compoff_date=(TextView)findViewById(R.id.tv_compoff_date);
        mtv_in_time=(TextView)findViewById(R.id.tv_in_time);
        mtv_out_time=(TextView)findViewById(R.id.tv_out_time);
        mtv_earned_days=(TextView)findViewById(R.id.tv_earned_days);
        mtv_applicant_remarks=(TextView)findViewById(R.id.tv_applicant_remarks);
        mtv_approver_remarks=(TextView)findViewById(R.id.tv_approver_remarks);
        mtv_approved_by=(TextView)findViewById(R.id.tv_approved_by);
        mtv_compoff_status=(TextView)findViewById(R.id.tv_compoff_status);
        progressBar=(ProgressBar)findViewById(R.id.progressbar);
        mivBack.setEnabled(true);
        // Each call loads the font asset again, so every view gets its own Typeface object. The
        // file must be present in the app's assets folder.
        mcompoff_name.setTypeface(Typeface.createFromAsset(getAssets(), "verdana.ttf"));
        mtv_emp_code.setTypeface(Typeface.createFromAsset(getAssets(), "verdana.ttf"));
        mtv_emp_name.setTypeface(Typeface.createFromAsset(getAssets(), "verdana.ttf"));
        mtv_compoff_date.setTypeface(Typeface.createFromAsset(getAssets(), "verdana.ttf"));
        mtv_in_time.setTypeface(Typeface.createFromAsset(getAssets(), "verdana.ttf"));
        mtv_out_time.setTypeface(Typeface.createFromAsset(getAssets(), "verdana.ttf"));
        mtv_earned_days.setTypeface(Typeface.createFromAsset(getAssets(), "verdana.ttf"));
        mtv_applicant_remarks.setTypeface(Typeface.createFromAsset(getAssets(), "verdana.ttf"));
        mtv_approver_remarks.setTypeface(Typeface.createFromAsset(getAssets(), "verdana.ttf"));
        mtv_approved_by.setTypeface(Typeface.createFromAsset(getAssets(), "verdana.ttf"));
        mtv_compoff_status.setTypeface(Typeface.createFromAsset(getAssets(), "verdana.ttf"));
        mhome_button=(ImageView)findViewById(R.id.home_button);
        Intent in=getIntent();
        // The emp_name extra fills both the heading and the name field.
        mcompoff_name.setText(in.getStringExtra("emp_name"));
        mtv_emp_code.setText(in.getStringExtra("emp_code"));
        mtv_emp_name.setText(in.getStringExtra("emp_name"));
        // String concatenation turns a missing extra into the text null, for example Comp Off Date
        // : null. The plain setText calls instead show an empty field when their extra is missing.
        mtv_compoff_date.setText("Comp Off Date : "+in.getStringExtra("emp_atdate"));
        mtv_in_time.setText(in.getStringExtra("emp_intime"));
        mtv_out_time.setText(in.getStringExtra("emp_outtime"));
        mtv_earned_days.setText("Earned Days : "+in.getStringExtra("emp_days"));
        // Remarks are set only when their extra exists. Otherwise the text from the layout stays.
        if(in.getStringExtra("emp_app_remarks")!=null) {
            mtv_applicant_remarks.setText(in.getStringExtra("emp_app_remarks"));
        }
        if(in.getStringExtra("emp_approver_remarks")!=null) {
            mtv_approver_remarks.setText(in.getStringExtra("emp_approver_remarks"));
        }
        mtv_approved_by.setText("By "+in.getStringExtra("emp_approved_by"));
        mtv_compoff_status.setText("Comp Off Status : "+in.getStringExtra("emp_status"));
        // Home starts MainActivity without finishing this activity.
        mhome_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(CompOffEmployeeDetails.this,MainActivity.class);
                startActivity(in);
            }
        });
        // Back closes only this activity with finish().
        mivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
    }
}
