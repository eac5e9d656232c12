/*
 * Gson target for one leave type option: an int LeaveTypeID and its LeaveType name.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfLeaveApplicationDataForCombo {
    @SerializedName(value = "LeaveTypeID")
    public int LeaveTypeID;

    @SerializedName(value = "LeaveType")
    public String LeaveType;
}
