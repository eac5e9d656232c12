/*
 * Leave status query: identity, employee code, password, a team-data flag and a start and end
 * date.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class LeaveStatusRequestParser {
    @SerializedName("UserID")
    public int UserID;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("EmployeeCode")
    public String EmployeeCode;

    @SerializedName("Password")
    public String Password;

    /**
     * This is a Boolean wrapper, so a missing key gives null rather than false.
     */
    @SerializedName("TeamData")
    public Boolean TeamData;

    @SerializedName("StartDate")
    public String StartDate;

    @SerializedName("EndDate")
    public String EndDate;


}
