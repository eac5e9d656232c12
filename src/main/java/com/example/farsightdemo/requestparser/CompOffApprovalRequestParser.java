/*
 * Gson-mapped holder for UserID, CompanyID, Password and EmployeeID with LeaveYearStartDate and
 * LeaveYearEndDate strings; it has the same keys as CompOffRequestParser except CompOffStatus.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class CompOffApprovalRequestParser {
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("CompanyID")
    public int CompanyID;
    @SerializedName("Password")
    public String Password;
    @SerializedName("EmployeeID")
    public int EmployeeID;
    @SerializedName("LeaveYearStartDate")
    public String LeaveYearStartDate;
    @SerializedName("LeaveYearEndDate")
    public String LeaveYearEndDate;
}
