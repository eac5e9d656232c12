/*
 * Attendance query for one employee, selected by a year and a month.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class MyAttendanceRequestParser {
    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("Password")
    public String Password;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("Year")
    public int Year;

    @SerializedName("UserID")
    public int UserID;

    /**
     * Month and Year are ints, so a missing key gives 0.
     */
    @SerializedName("Month")
    public int Month;
}
