/*
 * Holds identifiers, a leave date range and a selected employee, which Gson maps to JSON keys of
 * the same names.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class UserLeaveApprovalRequestParser {
    @SerializedName("UserID")
    public int UserID;

    @SerializedName("Password")
    public String Password;

    @SerializedName("LeaveStartDate")
    public String LeaveStartDate;

    @SerializedName("LeaveEndDate")
    public String LeaveEndDate;

    /**
     * SelectedEmployeeID is distinct from EmployeeID, so it can hold a different employee's ID
     * alongside the caller's own.
     */
    @SerializedName("SelectedEmployeeID")
    public int SelectedEmployeeID;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("EmployeeID")
    public int EmployeeID;

}
