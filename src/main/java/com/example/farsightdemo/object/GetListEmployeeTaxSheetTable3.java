/*
 * Gson target for one pay summary row, where each JSON key named in @SerializedName fills the
 * public String field of the same name, with no logic or checks.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListEmployeeTaxSheetTable3 {
    @SerializedName(value = "PAYDAYS")
    public String PAYDAYS;

    @SerializedName(value = "MONDAYS")
    public String MONDAYS;

    @SerializedName(value = "CompOffDays")
    public String CompOffDays;

    @SerializedName(value = "PresentDays")
    public String PresentDays;

    @SerializedName(value = "LeaveEncashDays")
    public String LeaveEncashDays;

    @SerializedName(value = "LWP")
    public String LWP;

    /**
     * The pay amounts are Strings, so Gson stores a numeric JSON value as its text, and nothing
     * here adds up or checks gross, deductions and net.
     */
    @SerializedName(value = "GROSSPAY")
    public String GROSSPAY;

    @SerializedName(value = "GROSSDED")
    public String GROSSDED;

    @SerializedName(value = "NETPAY")
    public String NETPAY;

}
