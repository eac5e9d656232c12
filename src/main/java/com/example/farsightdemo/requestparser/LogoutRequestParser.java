/*
 * Logout request naming the session log ID and session ID together with login ID, password and
 * company for Gson mapping.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class LogoutRequestParser {

    @SerializedName("UserSessionLogID")
    public int UserSessionLogID;

    @SerializedName("UserSessionID")
    public int UserSessionID;

    @SerializedName("LoginID")
    public String LoginID;

    @SerializedName("Password")
    public String Password;

    @SerializedName("CompanyID")
    public int CompanyID;


}
