/*
 * Holds six values that Gson reads from JSON by key. Every field except ReportingTo is a primitive
 * int, so any missing key reads as 0.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetResignationType {
    @SerializedName("AddressForCorrespondanceID")
    public int AddressForCorrespondanceID;
    @SerializedName("ResignationLetterDate")
    public int ResignationLetterDate;
    @SerializedName("ResignationTypeID")
    public int ResignationTypeID;
    @SerializedName("ReportingTo")
    public String ReportingTo;
    @SerializedName("ResignationReasonID")
    public int ResignationReasonID;
    @SerializedName("SeparationTypeID")
    public int SeparationTypeID;
}
