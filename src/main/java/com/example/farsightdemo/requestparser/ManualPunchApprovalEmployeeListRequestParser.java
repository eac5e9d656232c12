/*
 * Lists employees for manual punch approval, filtered by a from and to date, an employee code and
 * an approved flag.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class ManualPunchApprovalEmployeeListRequestParser {


    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("UserID")
    public int UserID;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("ToDate")
    public String ToDate;

    @SerializedName("EmployeeCode")
    public String EmployeeCode;

    @SerializedName("FromDate")
    public String FromDate;

    /**
     * A missing key leaves this null, which is separate from both true and false.
     */
    @SerializedName("Approved")
    public Boolean Approved;

    @SerializedName("Password")
    public String Password;


}
