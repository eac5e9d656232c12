/*
 * Gson fills a save reply: Result, a ReturnBoolValue flag and lblErrorMsg text.
 */
package com.example.farsightdemo.responseparser;

import com.google.gson.annotations.SerializedName;

public class GenerateTicketSaveResponseParser {

    @SerializedName("Result")
    public String Result;
    /**
     * ReturnBoolValue is boxed, so it stays null when its key is absent.
     */
    @SerializedName("ReturnBoolValue")
    public Boolean ReturnBoolValue;
    @SerializedName("lblErrorMsg")
    public String lblErrorMsg;


}
