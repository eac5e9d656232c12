/*
 * Request carrying identity, password and a year, each field mapped to its JSON key by Gson.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class MonthDateRequestParser {

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("Password")
    public String Password;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("UserID")
    public int UserID;

    @SerializedName("Year")
    public int Year;

}
