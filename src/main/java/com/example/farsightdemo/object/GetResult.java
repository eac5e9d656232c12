/*
 * Wraps one Result string from JSON, which stays null when the key is absent.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetResult {
    @SerializedName("Result")
    public String Result;
}
