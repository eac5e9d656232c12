/*
 * Holds a single year number from JSON, which reads as 0 when the key is absent.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfYearCombo {
     @SerializedName("YearValue")
     public  int YearValue;
}
