/*
 * Holds identifying values plus a TrainingCycleID, each mapped by Gson to the JSON key of the same
 * name. Numeric keys missing from the input read as 0.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class TNIPropsedMonthRequestParser {
    @SerializedName("UserID")
    public int UserID;

    @SerializedName("Password")
    public String Password;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("TrainingCycleID")
    public int TrainingCycleID;

}
