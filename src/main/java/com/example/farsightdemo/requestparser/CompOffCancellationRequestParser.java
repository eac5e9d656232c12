/*
 * Gson-mapped holder for UserID, CompanyID, Password and EmployeeID plus a list of
 * GetCompoffCancellationList entries.
 */
package com.example.farsightdemo.requestparser;

import com.example.farsightdemo.object.GetCompoffCancellationList;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompOffCancellationRequestParser {
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("CompanyID")
    public int CompanyID;
    public List<GetCompoffCancellationList> _ListofCompoffCancellation;
    @SerializedName("Password")
    public String Password;
    @SerializedName("EmployeeID")
    public int EmployeeID;
}
