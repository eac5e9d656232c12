/*
 * Gson target for one leaving reason: an int id that reads 0 when absent, plus its text.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfLeavingReason {

    @SerializedName(value = "LeavingReasonID")
    public int LeavingReasonID;

    @SerializedName(value = "LeavingReasonDesc")
    public String LeavingReasonDesc;
}
