package com.example.farsightdemo.model;

/**
 * Element type of the menu adapters' unused "data" lists; the rows themselves come from the
 * module-list responses.
 */
public class NavDrawerItem {
}
