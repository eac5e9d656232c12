/*
 * Lists employees for resignation approval, filtered by an approved flag, with identity and
 * password.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class ResignationApprovalEmployeeListRequestParser {

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("IsApproved")
    public Boolean IsApproved;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("UserID")
    public int UserID;

    @SerializedName("Password")
    public String Password;
}
