/*
 * Attachment lookup request carrying identity, password, employee code and the date the leave was
 * applied.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class LeaveGetAttachmentRequestParser {

    @SerializedName("UserID")
    public int UserID;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("Password")
    public String Password;

    @SerializedName("EmployeeCode")
    public String EmployeeCode;

    /**
     * This date is held as text in whatever format the other side uses; nothing here parses it.
     */
    @SerializedName("LeaveAppliedDate")
    public String LeaveAppliedDate;
}
