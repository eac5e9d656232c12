/*
 * Submits leave cancellations: identity and password, a list of detail entries and a from and to
 * date, each field mapped to JSON by Gson.
 */
package com.example.farsightdemo.requestparser;

import com.example.farsightdemo.object.GetListLeaveCancellationDetailAll;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaveCancellationSubmitRequestParser {

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("UserID")
    public int UserID;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("Password")
    public String Password;

    /**
     * The list has no annotation, so under Gson's default naming its key is exactly the field
     * name.
     */
    public List<GetListLeaveCancellationDetailAll> ListRequestLeaveCancellationAll;

    @SerializedName("FromDate")
    public String FromDate;

    @SerializedName("ToDate")
    public String ToDate;

}
