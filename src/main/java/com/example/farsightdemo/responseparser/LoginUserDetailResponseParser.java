/*
 * Gson fills a login reply: a response code and message, user, session and employee identifiers,
 * profile text, an image, the current financial year ID and a color code. Unlike most parsers
 * here, it has no Result field.
 */
package com.example.farsightdemo.responseparser;

import com.google.gson.annotations.SerializedName;

public class LoginUserDetailResponseParser {
    @SerializedName("responseCode")
    public String responseCode;
    @SerializedName("responseMessage")
    public String responseMessage;
    /**
     * The int identifiers read as 0 when their keys are absent, so 0 cannot be told apart from a
     * missing value.
     */
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("UserSessionID")
    public int UserSessionID;
    @SerializedName("UserSessionLogID")
    public int UserSessionLogID;
    @SerializedName("EmployeeName")
    public String EmployeeName;
    @SerializedName("EmployeeID")
    public int EmployeeID;
    @SerializedName("Department")
    public String Department;
    @SerializedName("Designation")
    public String Designation;
    @SerializedName("LoginID")
    public String LoginID;
    /**
     * With Gson's built-in handling, a byte array is read from a JSON array of numbers.
     */
    @SerializedName("EmployeeImage")
    public byte[] EmployeeImage;
    @SerializedName("CurrentFinancialYearID")
    public int CurrentFinancialYearID;
    @SerializedName("ColorCode")
    public String ColorCode;
    @SerializedName("LocationName")
    public String LocationName;

}
