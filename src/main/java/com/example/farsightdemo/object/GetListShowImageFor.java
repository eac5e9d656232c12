/*
 * Holds the one ShowImageFor string taken from a JSON object.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListShowImageFor {
     @SerializedName("ShowImageFor")
     public String ShowImageFor;
}
