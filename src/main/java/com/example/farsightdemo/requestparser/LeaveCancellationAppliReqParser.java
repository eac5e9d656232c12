/*
 * Carries identity, password, a form-load flag and one leave application ID for a leave
 * cancellation application request.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class LeaveCancellationAppliReqParser {

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("UserID")
    public int UserID;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("Password")
    public String Password;

    /**
     * This is null, not false, when the key is absent.
     */
    @SerializedName("isFormLoad")
    public Boolean isFormLoad;

    @SerializedName("LeaveApplicationID")
    public int LeaveApplicationID;


}
