/*
 * Submits approve or reject decisions for manual punches as a list of application details, along
 * with identity and password.
 */
package com.example.farsightdemo.requestparser;

import com.example.farsightdemo.object.GetmanualPunchApplicationDetails;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ManualPunchApprovalSubmitRequestParser {

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("UserID")
    public int UserID;

    @SerializedName("CompanyID")
    public int CompanyID;

    /**
     * This list has no annotation, so Gson keys it by the field name under default naming.
     */
    public List<GetmanualPunchApplicationDetails> ApproveRejectManualPunchList;

    @SerializedName("Password")
    public String Password;


}
