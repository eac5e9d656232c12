/*
 * Two String fields with preset defaults, which Gson keeps when their JSON keys are missing.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfAssetEntry12 {

    @SerializedName(value = "AppliedBy")
    public String AppliedBy = "ygyhbj";

    @SerializedName(value = "AppliedOn")
    public String AppliedOn = "hjknlk";
}
