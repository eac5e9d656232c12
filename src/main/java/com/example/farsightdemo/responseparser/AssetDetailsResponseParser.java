/*
 * Gson fills a Result string and the employee asset list, and the list stays null if its key is
 * absent.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.AssetDetailsObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssetDetailsResponseParser {
    @SerializedName("Result")
    public String Result;
    public List<AssetDetailsObject> ListEmployeeAsset;
}
