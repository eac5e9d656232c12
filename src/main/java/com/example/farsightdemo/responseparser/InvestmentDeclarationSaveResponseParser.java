/*
 * Gson fills a save reply with the same three keys as GenerateTicketSaveResponseParser: Result,
 * ReturnBoolValue and lblErrorMsg.
 */
package com.example.farsightdemo.responseparser;

import com.google.gson.annotations.SerializedName;

public class InvestmentDeclarationSaveResponseParser {
    @SerializedName("Result")
    public String Result;
    @SerializedName("ReturnBoolValue")
    public Boolean ReturnBoolValue;
    @SerializedName("lblErrorMsg")
    public String lblErrorMsg;

}
