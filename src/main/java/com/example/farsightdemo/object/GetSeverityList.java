/*
 * One severity entry read by Gson: an int SeverityID that is 0 if absent, plus a code string and a
 * name string.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetSeverityList {
    @SerializedName("SeverityID")
    public int SeverityID;
    @SerializedName("SeverityCode")
    public String SeverityCode;
    @SerializedName("SeverityName")
    public String SeverityName;
}
