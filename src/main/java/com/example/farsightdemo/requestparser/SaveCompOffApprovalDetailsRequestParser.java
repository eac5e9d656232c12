/*
 * Saves comp-off approval decisions as a list of approval objects together with identity and
 * password.
 */
package com.example.farsightdemo.requestparser;

import com.example.farsightdemo.object.ListCompOffApprovalObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveCompOffApprovalDetailsRequestParser {

    @SerializedName("UserID")
    public int UserID;
    @SerializedName("CompanyID")
    public int CompanyID;
    @SerializedName("EmployeeID")
    public int EmployeeID;
    /**
     * Unlike the bare list fields in other request classes, this list carries an explicit key.
     */
    @SerializedName("ApproveRejectCompOffList")
    public List<ListCompOffApprovalObject> ApproveRejectCompOffList;
    @SerializedName("Password")
    public String Password;

}
