/*
 * Gson target for one importance level: an int id and its display name.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfImportance {
    @SerializedName(value = "ImportanceID")
    public int ImportanceID;

    @SerializedName(value = "ImportanceName")
    public String ImportanceName;
}
