/*
 * Holiday request carrying identity, password and a leave year ID, mapped to JSON keys by Gson
 * annotations.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class MyHolidayRequestParser {

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("Password")
    public String Password;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("LeaveYearID")
    public int LeaveYearID;

    @SerializedName("UserID")
    public int UserID;
}
