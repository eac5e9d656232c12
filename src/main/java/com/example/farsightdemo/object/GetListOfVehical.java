/*
 * Maps one vehicle type entry from JSON to its id and description.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfVehical {

    @SerializedName("VehicleTypeID")
    public  int VehicleTypeID;

    @SerializedName("VehicleTypeDesc")
    public  String VehicleTypeDesc;
}
