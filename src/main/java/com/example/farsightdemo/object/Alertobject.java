/*
 * Gson maps four JSON keys of one alert entry onto these public fields. Any key that is missing
 * leaves its field null, or 0 for the int.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class Alertobject {

    @SerializedName("Date")
    public String Date;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("EventCategory")
    public String EventCategory;

    @SerializedName("Name")
    public String Name;
}
