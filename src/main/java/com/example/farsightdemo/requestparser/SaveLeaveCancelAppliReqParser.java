/*
 * Saves leave cancellation applications as a list of cancellation details with identity and
 * password.
 */
package com.example.farsightdemo.requestparser;

import com.example.farsightdemo.object.GetLeaveCancelApplicationDetails;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveLeaveCancelAppliReqParser {

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("UserID")
    public int UserID;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("Password")
    public String Password;

    /**
     * With no annotation, Gson uses the field name as the key, leading underscore included.
     */
    public List<GetLeaveCancelApplicationDetails> _ListOfCancellationDetail;


}
