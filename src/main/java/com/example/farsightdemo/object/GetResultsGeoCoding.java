/*
 * Reads only the formatted_address key of a geocoding result; Gson skips every other key.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetResultsGeoCoding {
    @SerializedName("formatted_address")
    public String formatted_address;
}
