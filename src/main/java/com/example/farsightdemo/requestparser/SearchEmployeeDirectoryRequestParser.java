/*
 * Carries a search criteria string plus paging values, which Gson maps to JSON keys of the same
 * names.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class SearchEmployeeDirectoryRequestParser {
    @SerializedName("Criteria")
    public String Criteria;

    @SerializedName("UserID")
    public int UserID;

    @SerializedName("Password")
    public String Password;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    /**
     * The page number and page size are not bounded here, and when their keys are absent both stay
     * at 0.
     */
    @SerializedName("CurrentPageNumber")
    public int CurrentPageNumber;

    @SerializedName("RecordsPerPage")
    public int RecordsPerPage;
}
