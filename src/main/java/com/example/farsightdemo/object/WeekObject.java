/*
 * One weekly-off record mapped by Gson. The date and weekday stay as text, and the int leave-year
 * ID is 0 when absent.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class WeekObject {

    @SerializedName("EmployeeCode")
    public String EmployeeCode;

    @SerializedName("EmployeeName")
    public String EmployeeName;

    @SerializedName("WeeklyOffDate")
    public String WeeklyOffDate;

    @SerializedName("LeaveYearID")
    public int LeaveYearID;

    @SerializedName("WeekdayDesc")
    public String WeekdayDesc;

}
