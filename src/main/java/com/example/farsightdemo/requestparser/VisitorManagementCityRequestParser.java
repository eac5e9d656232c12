/*
 * Holds identifiers and a state ID, which Gson maps to JSON keys.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class VisitorManagementCityRequestParser {
    @SerializedName("UserID")
    public int UserID;

    @SerializedName("Password")
    public String Password;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    /**
     * The JSON key is stateID with a lowercase s while the Java field is StateID, and Gson matches
     * only the annotated spelling.
     */
    @SerializedName("stateID")
    public int StateID;



}
