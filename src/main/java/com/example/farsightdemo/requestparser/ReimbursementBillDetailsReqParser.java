/*
 * Asks for reimbursement bill details using identity, password, a pay date, a reimbursement ID, a
 * bill ID and a bill date.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class ReimbursementBillDetailsReqParser {

    @SerializedName("UserID")
    public int UserID;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("Password")
    public String Password;

    @SerializedName("PayDate")
    public String PayDate;

    /**
     * Both IDs are ints and become 0 when absent, so 0 cannot be told apart from a missing value.
     */
    @SerializedName("ReimbursementID")
    public int ReimbursementID;

    @SerializedName("ReimbursementBillID")
    public int ReimbursementBillID;

    @SerializedName("BillDate")
    public String BillDate;
}
