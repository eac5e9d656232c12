/*
 * One leaving-reason entry mapped by Gson: an int ID that is 0 when absent, and a String
 * description that is null when absent.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class ListResponseLeavingReasonObject {
    @SerializedName("LeavingReasonID")
    public int LeavingReasonID;

    @SerializedName("LeavingReasonDesc")
    public String LeavingReasonDesc;
}
