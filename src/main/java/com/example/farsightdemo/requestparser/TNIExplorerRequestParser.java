/*
 * Holds identifying values and a CurrentStatus number for Gson to map to JSON keys. Because
 * CurrentStatus is an int, an absent key gives 0.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class TNIExplorerRequestParser {
    @SerializedName("UserID")
    public int UserID;

    @SerializedName("Password")
    public String Password;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("CurrentStatus")
    public int CurrentStatus;

}
