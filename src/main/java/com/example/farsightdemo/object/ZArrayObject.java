/*
 * One dated entry for an employee mapped by Gson. The date stays unparsed text, and EmployeeID
 * reads 0 when absent.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class ZArrayObject {
    @SerializedName("Name")
    public String Name;

    @SerializedName("WorkLocation")
    public String WorkLocation;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("Date")
    public String Date;

    @SerializedName("EventCategory")
    public String EventCategory;



}
