/*
 * Gson reads one pending comp-off approval row from JSON into seven public String fields. Times
 * and dates stay as text, and any key that is absent leaves its field null.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class CompOffApprovalObject {

    @SerializedName("ApplicantRemarks")
    public String ApplicantRemarks;

    @SerializedName("AtDate")
    public String AtDate;

    @SerializedName("EmployeeCode")
    public String EmployeeCode;

    @SerializedName("EmployeeName")
    public String EmployeeName;

    @SerializedName("InTime")
    public String InTime;

    @SerializedName("OutTime")
    public String OutTime;

    @SerializedName("WorkDate")
    public String WorkDate;
}
