/*
 * Gson target for a reply that carries a CompanyID and a Result string.
 */
package com.example.farsightdemo.responseparser;

import com.google.gson.annotations.SerializedName;

public class CompanyKeyResponseParser {
    /**
     * CompanyID is a primitive int, so a missing key leaves 0, never null.
     */
    @SerializedName("CompanyID")
    public int CompanyID;
    @SerializedName("Result")
    public String Result;
}
