/*
 * Gson fills these two strings from the reply's WebSite and Result keys, and an absent key leaves
 * its field null.
 */
package com.example.farsightdemo.responseparser;

import com.google.gson.annotations.SerializedName;

public class AboutUsResponseParser {
    @SerializedName("WebSite")
    public String WebSite;
    @SerializedName("Result")
    public String Result;
}
