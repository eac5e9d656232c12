/*
 * Holds one shared string constant, the name used for an image directory.
 */
package com.example.farsightdemo.model;

public class Config {
    public static final String IMAGE_DIRECTORY_NAME = "Android File Upload";
}
