/*
 * Gson maps one announcement's title, description, effective date and event ID from JSON onto
 * these public fields.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetAnnouncementDetails {

    @SerializedName("Descp")
    public String Descp;

    @SerializedName("EventID")
    public int EventID;

    @SerializedName("Title")
    public String Title;

    @SerializedName("WEF")
    public String WEF;
}
