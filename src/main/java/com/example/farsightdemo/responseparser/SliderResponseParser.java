/*
 * Maps a reply onto a Result string and the SlidingObject rows read from the ListOfModuleList key.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.SlidingObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SliderResponseParser {
  @SerializedName("Result")
    public String Result;
     public List<SlidingObject> ListOfModuleList;
}
