/*
 * One holiday entry read by Gson. HolidayDate stays an unparsed string, and LeaveYearID is an int
 * that reads 0 when absent.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class HolidayObject {
    @SerializedName("EmployeeCode")
    public String EmployeeCode;
    @SerializedName("EmployeeName")
    public String EmployeeName;
    @SerializedName("HolidayDate")
    public String HolidayDate;
    @SerializedName("LeaveYearID")
    public int LeaveYearID;
    @SerializedName("HolidayDesc")
    public String HolidayDesc;
}
