/*
 * Carries identity, password and a leave start and end date for leave approval information, each
 * field tied to its JSON key by a Gson annotation.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class LeaveAppruvalInfoRequestParser {

    @SerializedName("UserID")
    public int UserID;
    @SerializedName("CompanyID")
    public int CompanyID;
    @SerializedName("EmployeeID")
    public int EmployeeID;
    @SerializedName("Password")
    public String Password;
    @SerializedName("LeaveStartDate")
    public String LeaveStartDate;
    @SerializedName("LeaveEndDate")
    public String LeaveEndDate;

}
