/*
 * Maps one reimbursement bill from JSON; BillAmount is a Double that can be null.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetReimbursementBill {
     @SerializedName("ClaimRequestID")
     public int ClaimRequestID;
     /**
      * BillNumber is an int, so a JSON value with a fractional part fails to parse into it.
      */
     @SerializedName("BillNumber")
     public int BillNumber;
     @SerializedName("BillAmount")
     public Double BillAmount;
     @SerializedName("Remarks")
     public String Remarks;
     @SerializedName("BillID")
     public int BillID;
     @SerializedName("BillDate")
     public String BillDate;
     @SerializedName("Description")
     public String Description;
}
