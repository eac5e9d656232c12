/*
 * Gson target with a Result string and the WeddingAniversaryListDetail array read as Alertobject
 * items, null when that key is absent.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.Alertobject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeddingResponseParser {

    @SerializedName("Result")
    public String Result;
    public List<Alertobject> WeddingAniversaryListDetail;
}
