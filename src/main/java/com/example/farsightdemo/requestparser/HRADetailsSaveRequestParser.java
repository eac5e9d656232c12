/*
 * Gson-mapped holder for CompanyID, UserID, Password and EmployeeID plus a list of
 * GetListHRADetails rows.
 */
package com.example.farsightdemo.requestparser;

import com.example.farsightdemo.object.GetListHRADetails;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HRADetailsSaveRequestParser {

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("UserID")
    public int UserID;

    @SerializedName("Password")
    public String Password;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    /**
     * Its JSON key comes from Gson's naming policy, which by default is dtHRADetails; the list is
     * null when the key is absent.
     */
    public List<GetListHRADetails> dtHRADetails;
}
