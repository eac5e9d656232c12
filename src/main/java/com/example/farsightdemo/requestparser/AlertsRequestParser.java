/*
 * Gson-mapped holder for a JSON body with the keys UserID, CompanyID, Password, EmployeeID and
 * FromDate; any int key the body omits stays 0.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class AlertsRequestParser {
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("CompanyID")
    public int CompanyID;
    @SerializedName("Password")
    public String Password;
    @SerializedName("EmployeeID")
    public int EmployeeID;
    @SerializedName("FromDate")
    public String FromDate;
}
