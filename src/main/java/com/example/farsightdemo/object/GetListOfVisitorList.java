/*
 * Holds one visitor request row from JSON: an id that is 0 when absent, plus its code and the
 * visitor name.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfVisitorList {
      @SerializedName("VisitorRequestID")
      public int VisitorRequestID;
      @SerializedName("VisitorRequestCode")
      public String VisitorRequestCode;
      @SerializedName("VisitorName")
      public String VisitorName;
}
