/*
 * Gson-mapped holder for only a LoginID string and a CompanyID, with no password key.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class ForgotpasswordRequestParser {
    @SerializedName("LoginID")
    public String LoginID;
    @SerializedName("CompanyID")
    public int CompanyID;
}
