/*
 * Holds the same switches as Getm_Item2 except ToDate, eighteen Boolean fields that Gson reads
 * from their JSON keys. A missing key leaves its field null rather than false, so it needs a null
 * check or Boolean.TRUE.equals before being used as a condition.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class Getm_Item3 {
    @SerializedName("ApplicantRemarks")
    public Boolean ApplicantRemarks;
    @SerializedName("InTime")
    public Boolean InTime;
    @SerializedName("OutTime")
    public Boolean OutTime;
    @SerializedName("SHShortLeave")
    public Boolean SHShortLeave;
    @SerializedName("ContactAddress")
    public Boolean ContactAddress;
    @SerializedName("RdbFDFH")
    public Boolean RdbFDFH;
    @SerializedName("RdbTDFH")
    public Boolean RdbTDFH;
    @SerializedName("RdbFDSH")
    public Boolean RdbFDSH;
    @SerializedName("RDBTDSH")
    public Boolean RDBTDSH;
    @SerializedName("LeaveDaysFDHD")
    public Boolean LeaveDaysFDHD;
    @SerializedName("LeaveDaysFD")
    public Boolean LeaveDaysFD;
    @SerializedName("LeaveDaysTD")
    public Boolean LeaveDaysTD;
    @SerializedName("LeaveDaysTDHD")
    public Boolean LeaveDaysTDHD;
    /**
     * A Boolean here, matching the Boolean type of the same key in Getm_Item1.
     */
    @SerializedName("COAvailableDays")
    public Boolean COAvailableDays;
    @SerializedName("ContactNumber")
    public Boolean ContactNumber;
    @SerializedName("AutoApprove")
    public Boolean AutoApprove;
    @SerializedName("rdbAuth")
    public Boolean rdbAuth;
    @SerializedName("FHShortLeave")
    public Boolean FHShortLeave;
}
