/*
 * Manual punch submission: employee and subordinate, shift, shift date and time as text, current
 * location, remarks, password and a server-time flag.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class SaveManualPunchRequestParser {
    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("UserID")
    public int UserID;

    @SerializedName("SubOrdinateID")
    public int SubOrdinateID;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("Shift")
    public String Shift;

    /**
     * The shift date and time are sent as one string, so no date type or format is enforced here.
     */
    @SerializedName("ShiftDateTimeAsString")
    public String ShiftDateTimeAsString;

    @SerializedName("CurrentLocation")
    public String CurrentLocation;

    @SerializedName("Remarks")
    public String Remarks;

    @SerializedName("Password")
    public String Password;

    /**
     * A Boolean wrapper: a missing key leaves null, which differs from false.
     */
    @SerializedName("ChkConsiderServerTimeForManualPunch")
    public Boolean ChkConsiderServerTimeForManualPunch;

}
