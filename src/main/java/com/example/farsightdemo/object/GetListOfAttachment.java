/*
 * Gson target for one file's name, type and raw bytes.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfAttachment {
    @SerializedName(value = "FileName")
    public String FileName;

    /**
     * Gson reads a byte[] from a JSON array of numbers, not from a text string.
     */
    @SerializedName(value = "FileBlob")
    public byte[] FileBlob;

    @SerializedName(value = "FileType")
    public String FileType;
}
