/*
 * Maps a reply onto a Result string and the OtherDetailsObject rows, which stay null if their key
 * is absent.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.OtherDetailsObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OtherDetailsResponseParser {
    @SerializedName("Result")
    public String Result;
    public List<OtherDetailsObject> ListOfEmployeeOtherDetails;
}
