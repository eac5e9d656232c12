/*
 * Maps one attendance day from JSON; date, status, shift, in and out times and work all stay
 * strings exactly as received.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOffEmployeeAttendance {
     @SerializedName("AtDate")
     public String AtDate;
     @SerializedName("Status")
     public String Status;
     @SerializedName("ShiftCode")
     public String ShiftCode;
     @SerializedName("InTime")
     public String InTime;
     @SerializedName("OutTime")
     public String OutTime;
     @SerializedName("Work")
     public String Work;
}
