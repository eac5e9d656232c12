/*
 * Gson fills an attendance reply: Result, two Boolean flags and the attendance rows.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListOffEmployeeAttendance;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyAttendanceResponseParser {

    @SerializedName("Result")
    public String Result;

    /**
     * Both flags are boxed, so they stay null when absent, and unboxing them then throws
     * NullPointerException.
     */
    @SerializedName("ShowWorkInEmployeeAttendance")
    public Boolean ShowWorkInEmployeeAttendance;
    @SerializedName("mAppShowIntimeOutTime")
    public Boolean mAppShowIntimeOutTime;
    public List<GetListOffEmployeeAttendance> ListOffEmployeeAttendance;
}
