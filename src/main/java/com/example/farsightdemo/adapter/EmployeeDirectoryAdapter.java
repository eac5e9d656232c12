/*
 * Shows an employee directory as employee_directory1 rows, one per entry in an
 * EmployeeDirectoryResponseParser's ListEmployeeDirectory. Each row has a photo plus text for
 * code, name, gender, department, designation, blood group, official email, work location, mobile
 * number and functional designation. The adapter only reads the parser list. onCreateViewHolder
 * inflates a row and caches its views in ItemViewHolder, onBindViewHolder applies the verdana.ttf
 * typeface and fills one position, and getItemCount returns the list size or zero while the list
 * is null. Photos arrive as raw bytes in each entry and are decoded during each bind, with a
 * bundled placeholder for entries that carry none.
 */
package com.example.farsightdemo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.EmployeeDirectoryResponseParser;

public class EmployeeDirectoryAdapter extends RecyclerView.Adapter<EmployeeDirectoryAdapter.ItemViewHolder> {
    /**
     * Used here only to reach the app assets when building the typeface on each bind.
     */
    Context context;
    /**
     * Held by reference from the constructor and only read, so the adapter reflects that list's
     * current contents whenever it rebinds.
     */
    private EmployeeDirectoryResponseParser memployeeDirectoryResponseParser;

    public EmployeeDirectoryAdapter(Context context, EmployeeDirectoryResponseParser memployeeDirectoryResponseParser) {
        this.memployeeDirectoryResponseParser = memployeeDirectoryResponseParser;
        this.context = context;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView memployee_directory_image;
        TextView memployee_directory_employee_code,memployee_directory_employee_name,memployee_directory_gender,memployee_directory_birthdate,
                memployee_directory_joining_date,memployee_directory_department,memployee_directory_designation,
                memployee_directory_blood_group,memployee_directory_official_email_id,memployee_directory_work_location,
                memployee_directory_mobile_no,memployee_directory_functional_designation,employee_information;
        Spinner mspinner;


        public ItemViewHolder(View itemView) {
            super(itemView);

             // The image view and thirteen text views are found by id once per inflated row, so
             // each id must exist in employee_directory1 for bind to reach its view.
             memployee_directory_image=(ImageView) itemView.findViewById(R.id.employee_directory_image);

             memployee_directory_employee_code=(TextView) itemView.findViewById(R.id.employee_directory_employee_code);
             memployee_directory_employee_name=(TextView) itemView.findViewById(R.id.employee_directory_employee_name);
            memployee_directory_gender=(TextView) itemView.findViewById(R.id.employee_directory_gender);
            memployee_directory_birthdate=(TextView) itemView.findViewById(R.id.employee_directory_birthdate);
            memployee_directory_joining_date=(TextView) itemView.findViewById(R.id.employee_directory_joining_date);
            memployee_directory_department=(TextView) itemView.findViewById(R.id.employee_directory_department);
            memployee_directory_designation=(TextView) itemView.findViewById(R.id.employee_directory_designation);
            memployee_directory_blood_group=(TextView) itemView.findViewById(R.id.employee_directory_blood_group);
            memployee_directory_official_email_id=(TextView) itemView.findViewById(R.id.employee_directory_official_email_id);
            memployee_directory_work_location=(TextView) itemView.findViewById(R.id.employee_directory_work_location);
            memployee_directory_mobile_no=(TextView) itemView.findViewById(R.id.employee_directory_mobile_no);

            memployee_directory_functional_designation=(TextView) itemView.findViewById(R.id.employee_directory_functional_designation);
            employee_information=(TextView) itemView.findViewById(R.id.employee_information1);



        }
    }

    @Override
    public EmployeeDirectoryAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while parent
        // still supplies the layout params.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.employee_directory1,parent,false);
        EmployeeDirectoryAdapter.ItemViewHolder itemViewHolder=new EmployeeDirectoryAdapter.ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(EmployeeDirectoryAdapter.ItemViewHolder holder, int position) {

        // A new Typeface is built from the verdana.ttf asset for each of the thirteen text views
        // on every bind, so each row that scrolls into view loads the font again.
        holder.memployee_directory_employee_code.setTypeface(Typeface.createFromAsset(context.getAssets(),"verdana.ttf"));
        holder.memployee_directory_employee_name.setTypeface(Typeface.createFromAsset(context.getAssets(),"verdana.ttf"));
        holder.memployee_directory_gender.setTypeface(Typeface.createFromAsset(context.getAssets(),"verdana.ttf"));
        holder.memployee_directory_birthdate.setTypeface(Typeface.createFromAsset(context.getAssets(),"verdana.ttf"));
        holder.memployee_directory_joining_date.setTypeface(Typeface.createFromAsset(context.getAssets(),"verdana.ttf"));
        holder.memployee_directory_department.setTypeface(Typeface.createFromAsset(context.getAssets(),"verdana.ttf"));
        holder.memployee_directory_designation.setTypeface(Typeface.createFromAsset(context.getAssets(),"verdana.ttf"));
        holder.memployee_directory_blood_group.setTypeface(Typeface.createFromAsset(context.getAssets(),"verdana.ttf"));
        holder.memployee_directory_official_email_id.setTypeface(Typeface.createFromAsset(context.getAssets(),"verdana.ttf"));
        holder.memployee_directory_work_location.setTypeface(Typeface.createFromAsset(context.getAssets(),"verdana.ttf"));
        holder.memployee_directory_mobile_no.setTypeface(Typeface.createFromAsset(context.getAssets(),"verdana.ttf"));
        holder.memployee_directory_functional_designation.setTypeface(Typeface.createFromAsset(context.getAssets(),"verdana.ttf"));
        holder.employee_information.setTypeface(Typeface.createFromAsset(context.getAssets(),"verdana.ttf"));

        // A zero-length EmployeeImage selects the person_icon placeholder; otherwise the bytes are
        // decoded as a bitmap. BitmapFactory returns null for bytes it cannot decode, and setting
        // that null clears the image view. Setting one branch or the other on every bind keeps a
        // recycled row from showing the previous employee's photo.
        if(memployeeDirectoryResponseParser.ListEmployeeDirectory.get(position).
                EmployeeImage.length !=0 ) {
            Bitmap bmp = BitmapFactory.decodeByteArray
                    (memployeeDirectoryResponseParser.ListEmployeeDirectory.get(position).EmployeeImage, 0,
                            memployeeDirectoryResponseParser.ListEmployeeDirectory.get(position).EmployeeImage.length);
            holder.memployee_directory_image.setImageBitmap(bmp);
        }else holder.memployee_directory_image.setImageResource(R.drawable.person_icon);

        // Each text is copied straight from the entry at this position, which stays below
        // getItemCount because that returns the list size.
        holder.memployee_directory_employee_code.setText(memployeeDirectoryResponseParser.ListEmployeeDirectory.get(position).EmployeeCode);
        holder.memployee_directory_employee_name.setText(memployeeDirectoryResponseParser.ListEmployeeDirectory.get(position).EmployeeName);
        holder.memployee_directory_gender.setText(memployeeDirectoryResponseParser.ListEmployeeDirectory.get(position).Gender);
        holder.memployee_directory_department.setText(memployeeDirectoryResponseParser.ListEmployeeDirectory.get(position).Department);
        holder.memployee_directory_designation.setText(memployeeDirectoryResponseParser.ListEmployeeDirectory.get(position).Designation);
        holder.memployee_directory_blood_group.setText(memployeeDirectoryResponseParser.ListEmployeeDirectory.get(position).BloodGroup);
        holder.memployee_directory_official_email_id.setText(memployeeDirectoryResponseParser.ListEmployeeDirectory.get(position).OfficialEmailID);
        holder.memployee_directory_work_location.setText(memployeeDirectoryResponseParser.ListEmployeeDirectory.get(position).WorkLocation);
        holder.memployee_directory_mobile_no.setText(memployeeDirectoryResponseParser.ListEmployeeDirectory.get(position).MobileNo);
        holder.memployee_directory_functional_designation.setText(memployeeDirectoryResponseParser.ListEmployeeDirectory.get(position).FunctionalDesignation);




    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so no binding runs until the parser's list has been
        // filled.
        if(memployeeDirectoryResponseParser.ListEmployeeDirectory!=null){
            return memployeeDirectoryResponseParser.ListEmployeeDirectory.size();
        }else{
            return 0;
        }}}
