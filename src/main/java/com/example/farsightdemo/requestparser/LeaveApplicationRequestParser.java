/*
 * Gson-mapped holder for UserID, CompanyID, Password and EmployeeID plus an int LeaveYearID, which
 * arrives as 0 when the JSON omits it.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class LeaveApplicationRequestParser {
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("CompanyID")
    public int CompanyID;
    @SerializedName("Password")
    public String Password;
    @SerializedName("EmployeeID")
    public int EmployeeID;
    @SerializedName("LeaveYearID")
    public int LeaveYearID;
}
