/*
 * Gson-mapped holder for UserID, CompanyID and Password plus the RecordsPerPage and
 * CurrentPageNumber paging keys and two search strings, EmployeeName and Criteria.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class EmployeeDirectoryRequestParser {
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("CompanyID")
    public int CompanyID;
    @SerializedName("Password")
    public String Password;
    /**
     * Like CurrentPageNumber, this arrives as 0 when the JSON omits it.
     */
    @SerializedName("RecordsPerPage")
    public int RecordsPerPage;
    @SerializedName("EmployeeName")
    public String EmployeeName;
    @SerializedName("CurrentPageNumber")
    public int CurrentPageNumber;
    @SerializedName("Criteria")
    public String Criteria;
}
