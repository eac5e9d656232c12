/*
 * Caches the views of one employee list row and fills them from a CountryModel. The constructor
 * looks up every view once by id from the inflated row, and bind later copies each getter of the
 * model into its view, so rebinding a recycled row replaces all of its text and its image. The row
 * layout must contain every id looked up here, or the matching field is null and bind fails on it.
 */
package com.example.farsightdemo.RecyclerSearch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.farsightdemo.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public TextView memployee_directory_employee_code, memployee_directory_employee_name, memployee_directory_birthdate, memployee_directory_department,
            memployee_directory_designation, memployee_directory_work_location, memployee_directory_gender, memployee_directory_joining_date,
            memployee_directory_blood_group, memployee_directory_mobile_no, memployee_directory_functional_designation, memployee_directory_official_email_id;
            public ImageView memployee_directory_image;
public TextView employee_information;



    /**
     * Each findViewById runs once per holder rather than on every bind, which keeps scrolling
     * cheap since RecyclerView reuses holders.
     */
    public ItemViewHolder(View itemView) {
        super(itemView);
        // Makes the whole row accept clicks even where no child view handles them.
        itemView.setClickable(true);
        memployee_directory_employee_code = (TextView) itemView.findViewById(R.id.employee_directory_employee_code);
        memployee_directory_employee_name = (TextView) itemView.findViewById(R.id.employee_directory_employee_name);
        memployee_directory_birthdate = (TextView) itemView.findViewById(R.id.employee_directory_birthdate);
        memployee_directory_department = (TextView) itemView.findViewById(R.id.employee_directory_department);
        memployee_directory_designation = (TextView) itemView.findViewById(R.id.employee_directory_designation);
        memployee_directory_work_location = (TextView) itemView.findViewById(R.id.employee_directory_work_location);
        memployee_directory_gender = (TextView) itemView.findViewById(R.id.employee_directory_gender);
        memployee_directory_joining_date = (TextView) itemView.findViewById(R.id.employee_directory_joining_date);
        memployee_directory_blood_group = (TextView) itemView.findViewById(R.id.employee_directory_blood_group);
        memployee_directory_mobile_no = (TextView) itemView.findViewById(R.id.employee_directory_mobile_no);
        memployee_directory_functional_designation = (TextView) itemView.findViewById(R.id.employee_directory_functional_designation);
        memployee_directory_official_email_id = (TextView) itemView.findViewById(R.id.employee_directory_official_email_id);
        memployee_directory_image=(ImageView)itemView.findViewById(R.id.employee_directory_image);

        // This view is found under its own id, employee_information1, and bind does not write to
        // it, so its text is whatever the layout sets.
        employee_information=(TextView)itemView.findViewById(R.id.employee_information1);

    }

    /**
     * Sets every field view, including the image, on each call, so no value from the row's
     * previous model survives; the strings are shown as they are, with no formatting.
     */
    public void bind(CountryModel countryModel) {
        memployee_directory_image.setImageBitmap(countryModel.getEmployeeImage());
        memployee_directory_employee_code.setText(countryModel.getEmployeeCode());
        memployee_directory_employee_name.setText(countryModel.getEmployeeName());
        memployee_directory_birthdate.setText(countryModel.getBirthDate());
        memployee_directory_department.setText(countryModel.getDepartment());
        memployee_directory_designation.setText(countryModel.getDesignation());
        memployee_directory_work_location.setText(countryModel.getWorkLocation());
        memployee_directory_gender.setText(countryModel.getGender());
        memployee_directory_joining_date.setText(countryModel.getJoiningDate());
        memployee_directory_blood_group.setText(countryModel.getBloodGroup());
        memployee_directory_mobile_no.setText(countryModel.getMobileNo());
        memployee_directory_functional_designation.setText(countryModel.getFunctionalDesignation());
        memployee_directory_official_email_id.setText(countryModel.getOfficialEmailID());

    }
}
