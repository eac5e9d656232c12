/*
 * Gson target for one user entry, pairing a numeric UserId with the DisplayName and EmployeeName
 * strings.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfAssignedToDetails {

    @SerializedName(value = "UserId")
    public int UserId;

    @SerializedName(value = "DisplayName")
    public String DisplayName;

    @SerializedName(value = "EmployeeName")
    public String EmployeeName;
}
