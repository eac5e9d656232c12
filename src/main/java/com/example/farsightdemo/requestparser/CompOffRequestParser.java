/*
 * Gson-mapped holder for UserID, CompanyID, Password, EmployeeID, a CompOffStatus string and the
 * LeaveYearStartDate and LeaveYearEndDate strings.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class CompOffRequestParser {
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("CompanyID")
    public int CompanyID;
    @SerializedName("Password")
    public String Password;
    /**
     * A string rather than an enum, so Gson passes any value through unchecked and leaves it null
     * when the key is absent.
     */
    @SerializedName("CompOffStatus")
    public String CompOffStatus;
    @SerializedName("EmployeeID")
    public int EmployeeID;
    @SerializedName("LeaveYearStartDate")
    public String LeaveYearStartDate;
    @SerializedName("LeaveYearEndDate")
    public String LeaveYearEndDate;
}
