/*
 * Holds identifiers plus a RequestID, each mapped by Gson to the same-named JSON key. An absent
 * RequestID reads as 0.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class VisitorRequestSearchRequestParser {
    @SerializedName("UserID")
    public int UserID;

    @SerializedName("Password")
    public String Password;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("RequestID")
    public int RequestID;

}
