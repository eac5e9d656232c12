/*
 * Request body for a training nomination; each public field is written by Gson under the JSON key
 * named in its annotation.
 */
package com.example.farsightdemo.fragment;

import com.google.gson.annotations.SerializedName;

public class TrainingNominationAddRequestParser {

@SerializedName("CompanyID")
public int CompanyID;
@SerializedName("EmployeeID")
public int EmployeeID;
@SerializedName("IsSelf")
public Boolean IsSelf;
@SerializedName("Password")
public String Password;
@SerializedName("Status")
public int Status;
@SerializedName("TrainingID")
public int TrainingID;
@SerializedName("UserID")
public int UserID;

}
