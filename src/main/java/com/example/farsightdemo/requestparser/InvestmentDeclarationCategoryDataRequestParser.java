/*
 * Gson-mapped holder for CompanyID, UserID, Password and EmployeeID plus a CategoryID; every field
 * but Password is an int, so absent ids arrive as 0.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class InvestmentDeclarationCategoryDataRequestParser {
    @SerializedName("CompanyID")
    public int CompanyID;
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("Password")
    public String Password;
    @SerializedName("EmployeeID")
    public int EmployeeID;
    @SerializedName("CategoryID")
    public int CategoryID;
}
