/*
 * Gson-mapped holder for the CompanyID, UserID, Password and EmployeeID keys; Gson matches keys by
 * name, so their order in the JSON does not matter.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class ItemRequestParser {
    @SerializedName("CompanyID")
    public int CompanyID;
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("Password")
    public String Password;
    @SerializedName("EmployeeID")
    public int EmployeeID;
}
