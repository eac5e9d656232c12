/*
 * Declares no fields, so any JSON mapped onto it keeps nothing.
 */
package com.example.farsightdemo.object;

public class GetListResignationSubmission {

}
