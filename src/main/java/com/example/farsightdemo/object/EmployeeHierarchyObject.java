/*
 * One node of an employee hierarchy as Gson parses it. ID is an int while ParentID is a String, so
 * comparing the two needs a conversion: ID 7 matches ParentID "7" only after String.valueOf(7).
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class EmployeeHierarchyObject {

    @SerializedName("DOB")
    public String DOB;

    @SerializedName("Department")
    public String Department;

    @SerializedName("Designation")
    public String Designation;

    @SerializedName("DisplayName")
    public String DisplayName;

    @SerializedName("EmployeeCode")
    public String EmployeeCode;

    @SerializedName("ID")
    public int ID;

    @SerializedName("Location")
    public String Location;

    @SerializedName("Name")
    public String Name;

    @SerializedName("ParentID")
    public String ParentID;
}
