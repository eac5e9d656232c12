/*
 * Holds a date range, two Boolean flags and identifiers, which Gson maps to same-named JSON keys.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class TaxiRequisitionApprovalRequestParser {
    /**
     * All and Pending are Boolean wrappers with no rule between them here, so both can be set, and
     * either is null if its key is missing.
     */
    @SerializedName("All")
    public Boolean All;

    /**
     * FromDate and ToDate are plain strings, so their date format and their ordering are left to
     * whoever builds or reads the JSON.
     */
    @SerializedName("FromDate")
    public String FromDate;

    @SerializedName("Password")
    public String Password;

    @SerializedName("UserID")
    public int UserID;

    @SerializedName("ToDate")
    public String ToDate;

    @SerializedName("Pending")
    public Boolean Pending;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("EmployeeID")
    public int EmployeeID;
    @SerializedName("ApproverID")
    public int ApproverID;
}
