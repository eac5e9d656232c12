/*
 * Gson target for one leave balance report row per employee and leave type.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListLeaveBalancedReport {

    @SerializedName(value = "EmployeeName")
    public String EmployeeName;

    @SerializedName(value = "EmployeeCode")
    public String EmployeeCode;

    @SerializedName(value = "LeaveType")
    public String LeaveType;

    /**
     * All balance figures are boxed Floats: a missing key leaves null, which throws a
     * NullPointerException if unboxed, and a Float keeps only about seven significant digits. The
     * class stores each figure as sent and does not derive ClosingBalance from the others.
     */
    @SerializedName(value = "OpeningBalance")
    public Float OpeningBalance;

    @SerializedName(value = "CurrentEntitlement")
    public Float CurrentEntitlement;

    @SerializedName(value = "Prorata")
    public Float Prorata;

    @SerializedName(value = "TotalEntitlement")
    public Float TotalEntitlement;

    @SerializedName(value = "Availed")
    public Float Availed;

    @SerializedName(value = "ClosingBalance")
    public Float ClosingBalance;


}
