/*
 * Gson target that pairs a source id with its text; a missing id stays 0.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfTNISource {
    @SerializedName("TNISourceID")
    public  int TNISourceID;
    @SerializedName("TNISource")
    public  String TNISource;
}
