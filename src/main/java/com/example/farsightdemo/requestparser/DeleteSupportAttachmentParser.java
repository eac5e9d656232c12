/*
 * Gson-mapped holder for UserID, CompanyID, Password and EmployeeID plus the HelpDeskTicketID and
 * FileDescription keys.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class DeleteSupportAttachmentParser {
    @SerializedName("CompanyID")
    public int CompanyID;
    @SerializedName("FileDescription")
    public String FileDescription;
    @SerializedName("EmployeeID")
    public int EmployeeID;
    /**
     * An int, so when the key is absent it arrives as 0 rather than null.
     */
    @SerializedName("HelpDeskTicketID")
    public int HelpDeskTicketID;
    @SerializedName("Password")
    public String Password;
    @SerializedName("UserID")
    public int UserID;
}
