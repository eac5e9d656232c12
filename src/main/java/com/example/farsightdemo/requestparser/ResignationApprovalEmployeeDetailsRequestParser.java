/*
 * Resignation approval details for one resignation: identity, resignation ID, dates, notice days,
 * retain and approve flags, password and an approval level.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class ResignationApprovalEmployeeDetailsRequestParser {

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("UserID")
    public int UserID;

    @SerializedName("ResignationID")
    public int ResignationID;

    /**
     * The key is "ActualDOl" exactly as written in the annotation, and JSON keys are matched
     * case-sensitively.
     */
    @SerializedName("ActualDOl")
    public String ActualDOl;

    @SerializedName("ResignaitionLetterDate")
    public String ResignaitionLetterDate;

    @SerializedName("NoticeDays")
    public int NoticeDays;

    /**
     * IsRetain and IsApproved are Boolean objects, so each can be null as well as true or false.
     */
    @SerializedName("IsRetain")
    public Boolean IsRetain;

    @SerializedName("IsApproved")
    public Boolean IsApproved;

    @SerializedName("Password")
    public String Password;

    @SerializedName("LevelNo")
    public int LevelNo;
}
