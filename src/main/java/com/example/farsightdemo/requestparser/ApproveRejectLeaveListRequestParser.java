/*
 * Gson-mapped holder for a JSON body with the UserID, CompanyID, Password and EmployeeID keys, one
 * ApproverAllRemarks string and a list of UserLeaveApprovalArrayObjectJson entries.
 */
package com.example.farsightdemo.requestparser;

import com.example.farsightdemo.object.UserLeaveApprovalArrayObjectJson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApproveRejectLeaveListRequestParser {
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("CompanyID")
    public int CompanyID;
    @SerializedName("ApproverAllRemarks")
    public String ApproverAllRemarks;
    @SerializedName("Password")
    public String Password;
    /**
     * Gson builds each element as a UserLeaveApprovalArrayObjectJson; the list stays null, not
     * empty, when the key is absent.
     */
    @SerializedName("ApproveRejectLeaveList")
    public List<UserLeaveApprovalArrayObjectJson> ApproveRejectLeaveList;
    @SerializedName("EmployeeID")
    public int EmployeeID;
}
