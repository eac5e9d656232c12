/*
 * Gson maps one employee list row from JSON onto these fields. EmployeeID is an int, and the rest
 * are Strings that stay null when missing.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetEmployeeListDetail {

    @SerializedName("Department")
    public String Department;

    @SerializedName("Designation")
    public String Designation;

    @SerializedName("EmployeeCode")
    public String EmployeeCode;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("EmployeeName")
    public String EmployeeName;

    @SerializedName("ShiftCode")
    public String ShiftCode;
}
