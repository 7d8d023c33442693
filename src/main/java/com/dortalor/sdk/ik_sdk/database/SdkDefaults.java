/*
 * Holds one mutable static string, initialized empty and reassignable from anywhere.
 */
package com.dortalor.sdk.ik_sdk.database;

public abstract class SdkDefaults {

    public static String defaultValue = "";

}
