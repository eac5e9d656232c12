/*
 * Carries resignation dates as strings, a recommended notice period, identity and password, each
 * mapped by Gson annotation.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class ResignationApprovalGetShortfall {

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("UserID")
    public int UserID;

    /**
     * The notice period is a String here rather than a number, so any arithmetic on it needs
     * parsing first.
     */
    @SerializedName("RecommendedNoticePeriod")
    public String RecommendedNoticePeriod;

    @SerializedName("ActualDOL")
    public String ActualDOL;

    @SerializedName("ResignationLetterDate")
    public String ResignationLetterDate;

    @SerializedName("RequestedDOL")
    public String RequestedDOL;

    @SerializedName("Password")
    public String Password;

}
