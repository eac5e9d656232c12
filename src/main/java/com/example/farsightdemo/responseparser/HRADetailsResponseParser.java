/*
 * Gson fills a Result string and ListHRADetails, a list of GetListHRADetails entries.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListHRADetails;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HRADetailsResponseParser {

    @SerializedName("Result")
    public String Result;
    public List<GetListHRADetails> ListHRADetails;


}
