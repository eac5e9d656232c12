/*
 * Gson-mapped holder for the UserID, CompanyID, Password and EmployeeID keys, the same JSON shape
 * as ItemRequestParser and ContactDetailTabRequestParser.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class EmployeeListRequestParser {

    @SerializedName("UserID")
    public int UserID;
    @SerializedName("CompanyID")
    public int CompanyID;
    @SerializedName("Password")
    public String Password;
    @SerializedName("EmployeeID")
    public int EmployeeID;
}
