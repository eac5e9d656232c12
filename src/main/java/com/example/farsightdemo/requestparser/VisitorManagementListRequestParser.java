/*
 * Holds identifiers and a list of GetListOfVisitor items for Gson to map to JSON.
 */
package com.example.farsightdemo.requestparser;

import com.example.farsightdemo.object.GetListOfVisitor;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisitorManagementListRequestParser {

    @SerializedName("UserID")
    public int UserID;

    @SerializedName("Password")
    public String Password;

    @SerializedName("CompanyID")
    public int CompanyID;

    public int  EmployeeID;

    public List<GetListOfVisitor> ListOfVisitor;
}
