/*
 * Maps one visitor entry from JSON to its numeric id and code.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfVisitor {
     @SerializedName("VisitorID")
     public int VisitorID;
     @SerializedName("VisitorCode")
     public String VisitorCode;
}
