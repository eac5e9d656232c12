/*
 * Keeps only the Result string from a resignation approval submit reply.
 */
package com.example.farsightdemo.responseparser;

import com.google.gson.annotations.SerializedName;

public class ResignationApprovalSubmitDataResponseParser {
    @SerializedName("Result")
    public String Result;
}
