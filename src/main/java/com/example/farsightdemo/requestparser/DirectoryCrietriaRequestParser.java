/*
 * Gson-mapped holder for UserID, CompanyID, Password and EmployeeID plus three strings:
 * MasterTable, KeyField and DisplayField.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class DirectoryCrietriaRequestParser {
    @SerializedName("CompanyID")
    public int CompanyID;
    /**
     * Like KeyField and DisplayField, this is a plain string that Gson copies as sent, with no
     * check on its content.
     */
    @SerializedName("MasterTable")
    public String MasterTable;
    @SerializedName("Password")
    public String Password;
    @SerializedName("DisplayField")
    public String DisplayField;
    @SerializedName("KeyField")
    public String KeyField;
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("EmployeeID")
    public int EmployeeID;

}
