/*
 * Menu request identifying the employee, user and company, with a password and the parent module
 * whose entries are wanted.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class MenuRequestParser {

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("Password")
    public String Password;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("ParentModuleID")
    public int ParentModuleID;

    @SerializedName("UserID")
    public int UserID;

}
