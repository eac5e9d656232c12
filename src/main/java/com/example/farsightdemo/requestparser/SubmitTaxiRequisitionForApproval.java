/*
 * Wraps a list of GetListOfTaxiRequistionApproval items together with the caller's identifiers,
 * for Gson to map to JSON.
 */
package com.example.farsightdemo.requestparser;

import com.example.farsightdemo.object.GetListOfTaxiRequistionApproval;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubmitTaxiRequisitionForApproval {
    @SerializedName("Password")
    public String Password;

    @SerializedName("UserID")
    public int UserID;

    public List<GetListOfTaxiRequistionApproval> ListOfTaxiRequistionApproval;


    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("EmployeeID")
    public int EmployeeID;

}
