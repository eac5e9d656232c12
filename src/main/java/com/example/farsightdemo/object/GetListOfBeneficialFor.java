/*
 * Gson target for an id and description pair; BeneficialForID is an int that reads 0 when absent.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfBeneficialFor {

    @SerializedName(value = "BeneficialForID")
    public int BeneficialForID;

    @SerializedName(value = "BeneficialFor")
    public String BeneficialFor;
}
