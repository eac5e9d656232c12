/*
 * Holds one training status row from JSON, with dates and names kept as raw strings.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfTrainingStatus {
     @SerializedName("TrainingTitle")
     public String TrainingTitle;
     @SerializedName("AtDate")
     public String AtDate;
     /**
      * ShowIMG arrives as a number, not a Boolean, and reads 0 when its key is absent.
      */
     @SerializedName("ShowIMG")
     public int ShowIMG;
     @SerializedName("WeekdayName")
     public String WeekdayName;
     @SerializedName("TrainingCode")
     public String TrainingCode;
     @SerializedName("SNo")
     public int SNo;
}
