/*
 * Static mutable flags and strings shared across the app. Any class may read or overwrite them,
 * and the values below hold until something does.
 */
package com.zentafen.numbers.stardice;

public class AppState {
    public static boolean settingFlag1 = true;

    public static boolean networkConnected = true;
    public static boolean resumed = true;
    public static boolean directorInitialized = false;
    public static boolean settingFlag5 = false;

    public static String uid = "";
    public static String settingText2 = "";
}
