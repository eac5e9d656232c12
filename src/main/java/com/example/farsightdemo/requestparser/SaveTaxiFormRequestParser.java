/*
 * Flat holder for eleven values that Gson maps to and from a JSON object, using the key in each
 * @SerializedName. The fields are declared in alphabetical order of their keys and carry no logic.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class SaveTaxiFormRequestParser {
    @SerializedName("Approver")
    public int Approver;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("Destination")
    public String Destination;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("Password")
    public String Password;

    @SerializedName("ProposedTime")
    public String ProposedTime;

    @SerializedName("Purpose")
    public String Purpose;

    /**
     * SharedMembers is a single String rather than a list, so the caller must encode several
     * members within it.
     */
    @SerializedName("SharedMembers")
    public String SharedMembers;

    @SerializedName("TaxiAgency")
    public int TaxiAgency;

    @SerializedName("UserID")
    public int UserID;

    @SerializedName("Vehical")
    public int Vehical;

}
