/*
 * Maps resignation form choices onto a Result string plus lists of leaving reasons, separation
 * types and address types, each bound by its field name.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListOfLeavingReason;
import com.example.farsightdemo.object.GetListResponseAddressType;
import com.example.farsightdemo.object.GetListResponseSeparationType;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResignationComboDetails {
    @SerializedName("Result")
    public String Result;
    public List<GetListOfLeavingReason> ListResponseLeavingReason;
    public List<GetListResponseSeparationType> ListResponseSeparationType;
    public List<GetListResponseAddressType> ListResponseAddressType;
}
