/*
 * Pay slip request: identity, password and a pay date held as a string.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class PaySlipRequestParser {

    @SerializedName("UserID")
    public int UserID;

    @SerializedName("Password")
    public String Password;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("PayDate")
    public String PayDate;

}
