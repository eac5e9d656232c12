/*
 * Gson target holding a Result string and two lists of one element type, read from separate JSON
 * keys. An absent key leaves its list null.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListOfTNIApproveReject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TNIExplorerResponseParser {
    @SerializedName("Result")
    public String Result;

    public List<GetListOfTNIApproveReject> ListOfTNIApproveReject;

    public List<GetListOfTNIApproveReject> ListOfTNIExplorerDetail;

}
