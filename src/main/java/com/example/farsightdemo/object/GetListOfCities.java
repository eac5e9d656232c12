/*
 * Gson target for one city; unlike GetListOfCity, CityID is a String here, so a numeric id arrives
 * as text.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfCities {

    @SerializedName(value = "CityID")
    public String CityID;

    @SerializedName(value = "CityName")
    public String CityName;

    @SerializedName(value = "CityCode")
    public String CityCode;
}
