/*
 * Keeps only the Result string from a manual punch save.
 */
package com.example.farsightdemo.responseparser;

import com.google.gson.annotations.SerializedName;

public class SaveManualPunchResponseParser {
    @SerializedName("Result")
    public String Result;
}
