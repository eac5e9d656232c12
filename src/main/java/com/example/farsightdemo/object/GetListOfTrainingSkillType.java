/*
 * Maps one skill type entry from JSON to its numeric id and name.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfTrainingSkillType {
     @SerializedName("SkillTypeID")
     public int SkillTypeID;
     @SerializedName("SkillType")
     public String SkillType;
}
