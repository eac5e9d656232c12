/*
 * Submits training nomination approvals as a list of approval details, along with employee, user
 * and company identity and a password.
 */
package com.example.farsightdemo.requestparser;

import com.example.farsightdemo.object.GetTrainingApprovalDetails;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NominationApprovalSubmitRequestParser {

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("UserID")
    public int UserID;

    @SerializedName("CompanyID")
    public int CompanyID;

    /**
     * This field has no annotation, so its JSON key is the field name under Gson's default naming.
     */
    public List<GetTrainingApprovalDetails> ListOfTrainingApprovalDetails;

    @SerializedName("Password")
    public String Password;

}
