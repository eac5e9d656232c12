/*
 * Saves or deletes one reimbursement bill: amount, number, IDs, date, remarks, pay date and an
 * attachment with its file type and name.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class SaveReimbursementBillDetailReqParser {

    @SerializedName("UserID")
    public int UserID;

    /**
     * BillAmount is a Double object, so an absent key gives null rather than 0.0, and it needs a
     * null check before unboxing.
     */
    @SerializedName("BillAmount")
    public Double BillAmount;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("BillNumber")
    public String BillNumber;

    @SerializedName("BillID")
    public int BillID;

    @SerializedName("Password")
    public String Password;

    @SerializedName("Remarks")
    public String Remarks;

    @SerializedName("PayDate")
    public String PayDate;

    @SerializedName("FileType")
    public String FileType;

    /**
     * The attachment is a String here, unlike the byte array used for resignation files, so its
     * content has to be already encoded as text.
     */
    @SerializedName("Attachment")
    public String Attachment;

    @SerializedName("BillDate")
    public String BillDate;

    @SerializedName("ReimbursementID")
    public int ReimbursementID;

    /**
     * IsDelete is a Boolean wrapper and may be null as well as true or false.
     */
    @SerializedName("IsDelete")
    public Boolean IsDelete;

    @SerializedName("FileName")
    public String FileName;

    @SerializedName("Description")
    public String Description;


}
