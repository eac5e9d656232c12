/*
 * Gson target for one city with an int CityID, which needs a numeric JSON value and reads 0 when
 * absent.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfCity {

    @SerializedName(value = "CityID")
    public int CityID;

    @SerializedName(value = "CityName")
    public String CityName;

    @SerializedName(value = "CityCode")
    public String CityCode;
}
