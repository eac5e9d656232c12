/*
 * Holds a date range, identifiers and the IsSelf and IsSubOrdinate flags, for Gson to map to JSON
 * keys of the same names.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class TaxiRequisitionCancellationRequestParser {
    @SerializedName("FromDate")
    public String FromDate;

    /**
     * IsSelf and IsSubOrdinate are independent Boolean wrappers. Both may be true, and either
     * stays null when its key is absent.
     */
    @SerializedName("IsSelf")
    public Boolean IsSelf;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("Password")
    public String Password;

    @SerializedName("UserID")
    public int UserID;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("ToDate")
    public String ToDate;

    @SerializedName("IsSubOrdinate")
    public Boolean IsSubOrdinate;
}
