/*
 * Maps one visitor request from JSON. ProposedTimeOfArrival stays raw text, and Arrived is a
 * Boolean that is null, not false, when its key is missing.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfVisitorRequest {
    @SerializedName("VisitorRequestID")
    public int VisitorRequestID;
    @SerializedName("VisitorRequestCode")
    public String VisitorRequestCode;
    @SerializedName("VisitorName")
    public String VisitorName;
    @SerializedName("ProposedTimeOfArrival")
    public String ProposedTimeOfArrival;
    @SerializedName("Arrived")
    public Boolean Arrived;
}
