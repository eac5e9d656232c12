/*
 * Leave cancellation query carrying identity, password, a from and to date range, a return-all
 * value and an employee code.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class LeaveCancellationRequestParser {

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("UserID")
    public int UserID;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("Password")
    public String Password;

    @SerializedName("FromDate")
    public String FromDate;

    @SerializedName("ToDate")
    public String ToDate;

    /**
     * ReturnAll is a String, so its value passes through as text with no Boolean conversion.
     */
    @SerializedName("ReturnAll")
    public String ReturnAll;

    @SerializedName("EmployeeCode")
    public String EmployeeCode;


}
