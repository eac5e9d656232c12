/*
 * Gson parses one employee directory entry into these public fields. Almost everything, EmployeeID
 * included, is kept as a String, while the photo is raw bytes.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class EmployeeDirectoryObject {

    @SerializedName("BirthDate")
    public String BirthDate;

    @SerializedName("BloodGroup")
    public String BloodGroup;

    @SerializedName("Department")
    public String Department;

    @SerializedName("Designation")
    public String Designation;

    @SerializedName("EmployeeCode")
    public String EmployeeCode;

    /**
     * A String here rather than an int, so a JSON number such as 42 is read as the text "42".
     */
    @SerializedName("EmployeeID")
    public String EmployeeID;

    /**
     * Gson's default mapping reads byte[] from a JSON array of numbers, each from -128 to 127. A
     * Base64 string under this key fails to parse unless a custom type adapter is registered.
     */
    @SerializedName("EmployeeImage")
    public byte[] EmployeeImage;

    @SerializedName("EmployeeName")
    public String EmployeeName;

    @SerializedName("FunctionalDesignation")
    public String FunctionalDesignation;

    @SerializedName("Gender")
    public String Gender;

    @SerializedName("JoiningDate")
    public String JoiningDate;

    @SerializedName("MobileNo")
    public String MobileNo;

    @SerializedName("OfficialEmailID")
    public String OfficialEmailID;

    @SerializedName("WorkLocation")
    public String WorkLocation;
}
