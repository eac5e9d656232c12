/*
 * Saves requisition items under one request code, with identity and password, mapped to JSON by
 * Gson.
 */
package com.example.farsightdemo.requestparser;

import com.example.farsightdemo.object.RequisitionItemTableTemplate;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveItemRequestParser {

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("Password")
    public String Password;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("RequestCode")
    public String RequestCode;

    @SerializedName("UserID")
    public int UserID;

    /**
     * This list has no annotation, so under Gson's default naming its key is the field name.
     */
    public List<RequisitionItemTableTemplate> dtRequestItem;


}
