/*
 * Gson-mapped holder for the UserID, CompanyID and Password keys, with no employee or date fields.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class BirthdayRequestParser {
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("CompanyID")
    public int CompanyID;
    @SerializedName("Password")
    public String Password;
}
