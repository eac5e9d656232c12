/*
 * Holds identifiers, a TrainingNominationID and a RequestDeleteEmployeeID, each mapped by Gson to
 * the JSON key of the same name.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class TrainingNominationRequestParser {
    @SerializedName("Password")
    public String Password;

    /**
     * This field is separate from EmployeeID, so the two can name different employees in the same
     * object.
     */
    @SerializedName("RequestDeleteEmployeeID")
    public int RequestDeleteEmployeeID;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("TrainingNominationID")
    public int TrainingNominationID;

    @SerializedName("UserID")
    public int UserID;

}
