/*
 * Holds identifiers with training, training year and training cycle IDs, each mapped by Gson to
 * the same-named JSON key. Numeric keys left out of the input read as 0, so a missing ID cannot be
 * told apart from a real 0.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class ValidateTNIApprovalRequestParser {
    @SerializedName("UserID")
    public int UserID;

    @SerializedName("Password")
    public String Password;

    @SerializedName("TrainingID")
    public int TrainingID;

    @SerializedName("TrainingYearID")
    public int TrainingYearID;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("TrainingCycleID")
    public int TrainingCycleID;


}
