/*
 * Holds nineteen Boolean switches that Gson reads from JSON, one for each key in the
 * @SerializedName annotations. Each is a wrapper, so a key absent from the JSON gives null.
 * Unboxing that null in an if throws NullPointerException, so Boolean.TRUE.equals is the form that
 * treats a missing switch as false.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class Getm_Item2 {
    @SerializedName("ToDate")
    public Boolean ToDate;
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
    /**
     * The key RDBTDSH is upper case, unlike RdbTDFH; Gson matches keys case-sensitively, so the
     * annotation must match the JSON exactly.
     */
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
