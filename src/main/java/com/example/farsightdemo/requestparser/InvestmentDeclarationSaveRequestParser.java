/*
 * Gson-mapped holder for CompanyID, UserID, Password and EmployeeID plus a list of
 * GetListInvestmentDeclaration rows.
 */
package com.example.farsightdemo.requestparser;

import com.example.farsightdemo.object.GetListInvestmentDeclaration;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvestmentDeclarationSaveRequestParser {
    @SerializedName("CompanyID")
    public int CompanyID;
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("Password")
    public String Password;
    @SerializedName("EmployeeID")
    public int EmployeeID;
    public List<GetListInvestmentDeclaration> dtInvestment;
}
