/*
 * Holds identifiers, a request ID, a visitor request code and a list of GetListOfAssetEntry items,
 * which Gson maps to and from JSON.
 */
package com.example.farsightdemo.requestparser;

import com.example.farsightdemo.object.GetListOfAssetEntry;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisitorManagementRequestParser {
    @SerializedName("UserID")
    public int UserID;

    @SerializedName("Password")
    public String Password;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("EmployeeID")
    public int  EmployeeID;

    /**
     * This list is unannotated, so Gson's default naming keys it by its field name, and renaming
     * the field changes the JSON key.
     */
    public List<GetListOfAssetEntry> ListOfAsset;

    @SerializedName("RequestID")
    public int RequestID;

    @SerializedName("VisitorRequestCode")
    public String VisitorRequestCode;


}
