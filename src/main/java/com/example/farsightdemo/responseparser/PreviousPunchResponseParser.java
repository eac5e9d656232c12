/*
 * Maps manual punch data onto a Result string, a Shift string, two Boolean flags and the list of
 * earlier manual punch applications.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListManualPunchApplicationDetails;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreviousPunchResponseParser {
    @SerializedName("Result")
    public String Result;
    @SerializedName("Shift")
    public String Shift;
    /**
     * Both Boolean flags stay null when absent, so check them for null before unboxing.
     */
    @SerializedName("AllowGpsLocation")
    public Boolean AllowGpsLocation;
    @SerializedName("ConsiderServerTimeForManualPunch")
    public Boolean ConsiderServerTimeForManualPunch;
    public List<GetListManualPunchApplicationDetails> ListManualPunchApplicationDetails;
}
