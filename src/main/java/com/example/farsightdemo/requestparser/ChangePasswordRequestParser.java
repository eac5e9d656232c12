/*
 * Gson-mapped holder with LoginUserID and LoginUserPassword keys in place of the UserID and
 * Password keys the other holders use, alongside LoginID, OldPassword, NewPassword and CompanyID.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequestParser {
    @SerializedName("LoginUserID")
    public int LoginUserID;
    @SerializedName("LoginUserPassword")
    public String LoginUserPassword;
    @SerializedName("OldPassword")
    public String OldPassword;
    @SerializedName("NewPassword")
    public String NewPassword;
    @SerializedName("LoginID")
    public String LoginID;
    @SerializedName("CompanyID")
    public int CompanyID;
}
