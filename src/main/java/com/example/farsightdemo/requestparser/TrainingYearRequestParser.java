/*
 * Holds identifiers with a TrainingYearID and a TrainingNeedIdentificationID, for Gson to map to
 * same-named JSON keys. Any int whose key is absent reads as 0.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class TrainingYearRequestParser {
    @SerializedName("Password")
    public String Password;

    @SerializedName("UserID")
    public int UserID;

    @SerializedName("TrainingYearID")
    public int TrainingYearID;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("TrainingNeedIdentificationID")
    public int TrainingNeedIdentificationID;

}
