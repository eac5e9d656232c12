/*
 * Leave cancellation approval request: employee, user and company identity, password and a list of
 * cancellation approval entries.
 */
package com.example.farsightdemo.requestparser;

import com.example.farsightdemo.object.GetListResponseLeaveCancellationApproval;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaveCancelApprovalRequestParser {

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("UserID")
    public int UserID;

    @SerializedName("CompanyID")
    public int CompanyID;

    /**
     * This field has no annotation, so under Gson's default naming the key is the field name
     * itself, leading underscore included.
     */
    public List<GetListResponseLeaveCancellationApproval> _ListResponseLeaveCancellationApproval;

    @SerializedName("Password")
    public String Password;


}
