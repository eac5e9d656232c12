/*
 * Login request body with a login ID, password, company and an IP string, each mapped to its JSON
 * key through a Gson annotation.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class LoginUserDetailRequestParser {
    @SerializedName("LoginID")
    public String LoginID;

    @SerializedName("Password")
    public String Password;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("IP")
    public String IP;
}
