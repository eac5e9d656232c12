/*
 * Gson fills a Result string and two lists, the combo entries and the criteria details, each
 * matched by its exact field name, and either may be null if absent.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListOfCriteria;
import com.example.farsightdemo.object.GetListOfCriteriaDetails;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CriteriaComboListResponseParser {
    @SerializedName("Result")
    public String Result;

    public List<GetListOfCriteria> ListCriteriaCombo;
    public List<GetListOfCriteriaDetails> ListCriteriaDetails;

}
