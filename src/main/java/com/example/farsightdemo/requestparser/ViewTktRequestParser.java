/*
 * Holds identifiers, a date range, ticket and ticket type IDs, and an item number, for Gson to map
 * to JSON keys.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class ViewTktRequestParser {
    @SerializedName("UserID")
    public int UserID;

    @SerializedName("Password")
    public String Password;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("FromDate")
    public String FromDate;

    @SerializedName("ToDate")
    public String ToDate;

    @SerializedName("HelpDeskTicketID")
    public int HelpDeskTicketID;

    @SerializedName("TicketTypeID")
    public int TicketTypeID;

    /**
     * This key is a lowercase item, unlike the capitalized keys above, and Gson matches names
     * case-sensitively, so the JSON must use exactly this spelling.
     */
    @SerializedName("item")
    public int item;

}
