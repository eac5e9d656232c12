/*
 * Carries one transport agency from JSON with its contact e-mail and two mail settings.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfTransportAgency {
    @SerializedName("TransportAgencyID")
    public  int TransportAgencyID;

    @SerializedName("TransportAgencyDesc")
    public  String TransportAgencyDesc;

    @SerializedName("TransportAgencyEmail")
    public  String TransportAgencyEmail;

    /**
     * Both mail settings are wrapper Booleans that are null when absent, so test them before
     * unboxing.
     */
    @SerializedName("SendMailOnApplication")
    public  Boolean SendMailOnApplication;

    @SerializedName("SendMailOnApproval")
    public  Boolean SendMailOnApproval;
}
