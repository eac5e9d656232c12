/*
 * Gson target for a reply that carries only a Result string.
 */
package com.example.farsightdemo.responseparser;

import com.google.gson.annotations.SerializedName;

public class ForgotpasswordResponseParser {
    @SerializedName("Result")
    public String Result;
}
