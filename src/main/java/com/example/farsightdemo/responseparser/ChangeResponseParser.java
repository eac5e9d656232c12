/*
 * Gson target for a reply that carries only a Result string.
 */
package com.example.farsightdemo.responseparser;

import com.google.gson.annotations.SerializedName;

public class ChangeResponseParser {
    @SerializedName("Result")
    public String Result;
}
