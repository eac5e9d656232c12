/*
 * Request for leave balance, keyed by user, company, employee and employee code.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class LeaveBalanceRequestParser {
    @SerializedName("UserID")
    public int UserID;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("EmployeeCode")
    public String EmployeeCode;

    /**
     * Boolean wrapper: null when absent, which differs from an explicit false.
     */
    @SerializedName("TeamData")
    public Boolean TeamData;

    @SerializedName("Password")
    public String Password;



}
