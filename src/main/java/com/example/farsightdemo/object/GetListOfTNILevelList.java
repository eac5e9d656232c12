/*
 * Maps one JSON entry of a level list to a numeric id paired with its display text.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfTNILevelList {
     @SerializedName("TNILevelID")
    public int TNILevelID;
     @SerializedName("TNILevel")
    public String TNILevel;
}
