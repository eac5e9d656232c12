/*
 * Wraps a list of GetListOfTaxiRequistionApproval items, under the key
 * ListOfTaxiRequistionCancellation, together with the caller's identifiers for Gson.
 */
package com.example.farsightdemo.requestparser;

import com.example.farsightdemo.object.GetListOfTaxiRequistionApproval;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaxiCancellationSubmitRequestParser {
    @SerializedName("Password")
    public String Password;

    /**
     * This list is unannotated, so Gson's default naming takes the field name as its key. Its
     * element type is the same one SubmitTaxiRequisitionForApproval uses.
     */
    public List<GetListOfTaxiRequistionApproval> ListOfTaxiRequistionCancellation;


    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("UserID")
    public int UserID;

    @SerializedName("EmployeeID")
    public int EmployeeID;

}
