/*
 * Gson-mapped holder for the UserID, CompanyID, Password and EmployeeID keys; absent int keys
 * arrive as 0 and an absent Password as null.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class EmployeeHierarchyRequestParser {
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("CompanyID")
    public int CompanyID;
    @SerializedName("Password")
    public String Password;
    @SerializedName("EmployeeID")
    public int EmployeeID;
}
