/*
 * One qualification record that Gson maps to and from JSON, with the text fields kept as sent and
 * a numeric percentage.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class QualificationObject {

    @SerializedName("Qualification")
    public String Qualification;
    @SerializedName("QualificationType")
    public String QualificationType;
    @SerializedName("QualificationMedium")
    public String QualificationMedium;
    @SerializedName("Subjects")
    public String Subjects;
    /**
     * This is a primitive float, so a missing key reads as 0 and cannot be told apart from a real
     * zero. PassingYear, by contrast, is kept as text.
     */
    @SerializedName("Percentage")
    public float Percentage;
    @SerializedName("Grade")
    public String Grade;
    @SerializedName("University")
    public String University;
    @SerializedName("Place")
    public String Place;
    @SerializedName("College")
    public String College;
    @SerializedName("PassingYear")
    public String PassingYear;
    @SerializedName("ModifiedOn")
    public String ModifiedOn;
    @SerializedName("Remarks")
    public String Remarks;

}
