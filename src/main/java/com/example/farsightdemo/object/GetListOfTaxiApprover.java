/*
 * Carries one approver entry from JSON; DefaultApprover is a wrapper Boolean, so it is null, not
 * false, when its key is missing.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfTaxiApprover {
    @SerializedName("EmployeeID")
    public  int EmployeeID;

    @SerializedName("EmployeeName")
    public  String EmployeeName;

    @SerializedName("DefaultApprover")
    public  Boolean DefaultApprover;

    @SerializedName("EMailOfficial")
    public  String EMailOfficial;
}
