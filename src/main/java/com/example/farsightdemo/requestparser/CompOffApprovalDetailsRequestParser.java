/*
 * Gson-mapped holder for UserID, CompanyID, Password and EmployeeID plus FromDate and ToDate,
 * which are kept as strings, so Gson does no date parsing and keeps whatever format the JSON
 * sends.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class CompOffApprovalDetailsRequestParser {

    @SerializedName("UserID")
    public int UserID;
    @SerializedName("CompanyID")
    public int CompanyID;
    @SerializedName("Password")
    public String Password;
    @SerializedName("EmployeeID")
    public int EmployeeID;
    @SerializedName("FromDate")
    public String FromDate;
    @SerializedName("ToDate")
    public String ToDate;
}
