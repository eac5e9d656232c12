/*
 * Gson target for per-employee declaration settings, one value per same-named key.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListInvestmentDeclarationflag {
    @SerializedName(value = "EmpID")
    public int EmpID;

    /**
     * ActivateInvestmentDeclaration and AllowInvDeclaration are ints, not booleans, so a JSON true
     * or false makes Gson throw, while SaveInvestmentInSalary is a boxed Boolean that may be null.
     */
    @SerializedName(value = "ActivateInvestmentDeclaration")
    public int ActivateInvestmentDeclaration;

    @SerializedName(value = "AllowInvDeclaration")
    public int AllowInvDeclaration;

    @SerializedName(value = "SaveInvestmentInSalary")
    public Boolean SaveInvestmentInSalary;
}
