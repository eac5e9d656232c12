/*
 * Gson-mapped holder for the UserID, CompanyID, Password and EmployeeID keys plus a list of
 * GetListOfTNIApproveReject entries.
 */
package com.example.farsightdemo.requestparser;

import com.example.farsightdemo.object.GetListOfTNIApproveReject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApproveRejectTNIExplorer {
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("CompanyID")
    public int CompanyID;
    @SerializedName("Password")
    public String Password;
    @SerializedName("EmployeeID")
    public int EmployeeID;
    public List<GetListOfTNIApproveReject> ListOfTNIExplorerDetail;
}
