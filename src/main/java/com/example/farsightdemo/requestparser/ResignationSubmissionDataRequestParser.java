/*
 * Resignation submission data request: employee, letter date, requested leaving date, identity and
 * password.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class ResignationSubmissionDataRequestParser {

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("ResignationLetterDate")
    public String ResignationLetterDate;

    @SerializedName("RequestedDOLDate")
    public String RequestedDOLDate;

    @SerializedName("UserID")
    public int UserID;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("Password")
    public String Password;
}
