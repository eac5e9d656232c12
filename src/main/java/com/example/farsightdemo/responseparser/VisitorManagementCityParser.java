/*
 * Gson target with a Result string and a city list read from the ListOfCity key, null when absent.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListOfCity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisitorManagementCityParser {

    @SerializedName("Result")
    public String Result;

    public List<GetListOfCity> ListOfCity;
}
