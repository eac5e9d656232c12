/*
 * Gson-mapped holder for UserID, CompanyID, Password and EmployeeID with FromDate and ToDate
 * strings, a HelpDeskTicketID and a TicketTypeID.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class HelpDeskListRequestParser {

    @SerializedName("UserID")
    public int UserID;
    @SerializedName("ToDate")
    public String ToDate;
    @SerializedName("FromDate")
    public String FromDate;
    @SerializedName("CompanyID")
    public int CompanyID;
    @SerializedName("Password")
    public String Password;
    /**
     * Like TicketTypeID, this int arrives as 0 when the JSON omits it.
     */
    @SerializedName("HelpDeskTicketID")
    public int HelpDeskTicketID;
    @SerializedName("EmployeeID")
    public int EmployeeID;
    @SerializedName("TicketTypeID")
    public int TicketTypeID;
}
