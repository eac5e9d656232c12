/*
 * Gson-mapped holder for UserID, CompanyID, Password and EmployeeID plus four strings: WorkOnDate,
 * PlannedInTime, PlannedOutTime and Purpose.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class CompOffEarnApplicationRequestParser {
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("CompanyID")
    public int CompanyID;
    /**
     * Like PlannedInTime, this is a string, so Gson accepts any text here and checks no time value
     * while deserializing.
     */
    @SerializedName("PlannedOutTime")
    public String PlannedOutTime;
    @SerializedName("Password")
    public String Password;
    @SerializedName("PlannedInTime")
    public String PlannedInTime;
    @SerializedName("Purpose")
    public String Purpose;
    @SerializedName("EmployeeID")
    public int EmployeeID;
    @SerializedName("WorkOnDate")
    public String WorkOnDate;
}
