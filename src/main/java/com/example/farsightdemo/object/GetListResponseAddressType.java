/*
 * Maps one address type entry from JSON to its numeric id and text.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListResponseAddressType {
     @SerializedName("AddressTypeID")
     public int  AddressTypeID;
     @SerializedName("AddressType")
     public  String AddressType;
}
