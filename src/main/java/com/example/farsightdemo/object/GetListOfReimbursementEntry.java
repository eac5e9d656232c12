/*
 * Gson target for one reimbursement row, mixing year-to-date totals, claim figures and ids from a
 * single JSON object.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfReimbursementEntry {

    /**
     * The totals are boxed Doubles that stay null when absent, and none of them is derived from
     * the others here.
     */
    @SerializedName(value = "YTD_Reimbursed")
    public Double YTD_Reimbursed;

    @SerializedName(value = "CurrentEntitlement")
    public Double CurrentEntitlement;

    @SerializedName(value = "AcknowledgedClaims")
    public Double AcknowledgedClaims;

    @SerializedName(value = "CarryForwardClaims")
    public Double CarryForwardClaims;

    @SerializedName(value = "PendingClaims")
    public Double PendingClaims;

    @SerializedName(value = "Budget")
    public Double Budget;

    @SerializedName(value = "FinancialYearID")
    public int FinancialYearID;

    /**
     * ReimbursementAmount is an int, unlike the Double totals, so a value such as 1500.50 makes
     * Gson throw while 1500 reads fine.
     */
    @SerializedName(value = "ReimbursementAmount")
    public int ReimbursementAmount;

    /**
     * Rejected is a String rather than a flag, so any yes or no test has to interpret its text.
     */
    @SerializedName(value = "Rejected")
    public String Rejected;

    @SerializedName(value = "PayDate")
    public String PayDate;

    @SerializedName(value = "PassingPayDate")
    public String PassingPayDate;

    @SerializedName(value = "ClaimRequestID")
    public int ClaimRequestID;

    @SerializedName(value = "ReimbursementID")
    public int ReimbursementID;

    @SerializedName(value = "RimDetailID")
    public int RimDetailID;

    @SerializedName(value = "PrintName")
    public String PrintName;
}
