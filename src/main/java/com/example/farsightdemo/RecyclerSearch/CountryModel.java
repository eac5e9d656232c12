/*
 * Holds one employee record: a bitmap photo and twelve string fields, all set once through the
 * constructor and read back through matching getters. The fields are also public, so callers can
 * read or overwrite them directly without the getters. ItemViewHolder.bind reads each getter and
 * puts its value into the matching view of a list row.
 */
package com.example.farsightdemo.RecyclerSearch;

import android.graphics.Bitmap;

public class CountryModel {
    public Bitmap EmployeeImage;
    public String EmployeeCode;

    public String EmployeeName;
    /**
     * Dates are kept as plain text as received; nothing here parses or checks their format.
     */
    public String BirthDate;
    public String Department;
    public String Designation;
    public String WorkLocation;
    public String Gender;
    public String JoiningDate;
    public String BloodGroup;
    public String MobileNo;
    public String FunctionalDesignation;
    public String OfficialEmailID;



    /**
     * Every argument after the bitmap is a String, so the compiler cannot catch two swapped
     * arguments; callers must pass them in exactly this order, e.g. BirthDate fourth and
     * Department fifth.
     */
    public CountryModel(Bitmap EmployeeImage, String EmployeeCode, String EmployeeName, String BirthDate,
                        String Department, String Designation, String WorkLocation, String Gender, String JoiningDate, String BloodGroup, String MobileNo, String FunctionalDesignation, String OfficialEmailID) {
        this.EmployeeImage = EmployeeImage;
        this.EmployeeCode = EmployeeCode;

        this.EmployeeName = EmployeeName;
        this.BirthDate = BirthDate;
        this.Department = Department;
        this.Designation = Designation;
        this.WorkLocation = WorkLocation;
        this.Gender = Gender;
        this.JoiningDate = JoiningDate;
        this.BloodGroup = BloodGroup;
        this.MobileNo = MobileNo;
        this.FunctionalDesignation = FunctionalDesignation;
        this.OfficialEmailID = OfficialEmailID;



    }

    public Bitmap getEmployeeImage() {
        return EmployeeImage;
    }

    public String getEmployeeCode() {
        return EmployeeCode;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public String getBirthDate() {

        return BirthDate;
    }

    public String getDepartment() {

        return Department;
    }

    public String getDesignation() {

        return Designation;
    }

    public String getWorkLocation() {

        return WorkLocation;
    }

    public String getGender() {

        return Gender;
    }

    public String getJoiningDate() {

        return JoiningDate;
    }

    public String getBloodGroup() {

        return BloodGroup;
    }

    public String getMobileNo() {

        return MobileNo;
    }

    public String getFunctionalDesignation() {

        return FunctionalDesignation;
    }

    public String getOfficialEmailID() {

        return OfficialEmailID;
    }


}
