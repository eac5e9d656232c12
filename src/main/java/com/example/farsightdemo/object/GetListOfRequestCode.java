/*
 * Gson target holding a single Result string from the JSON key Result.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfRequestCode {
    @SerializedName(value = "Result")
    public String Result;
}
