/*
 * Gson target for one alert entry, with five String fields that are each filled from the JSON key
 * of the same name and stay null when that key is absent.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListGeneralAlertsDetails {

    @SerializedName(value = "AlertCode")
    public String AlertCode;


    @SerializedName(value = "AlertType")
    public String AlertType;

    @SerializedName(value = "Category")
    public String Category;

    /**
     * LinkPage and PageName are plain text here, and nothing in this class resolves or opens them.
     */
    @SerializedName(value = "LinkPage")
    public String LinkPage;

    @SerializedName(value = "PageName")
    public String PageName;
}
