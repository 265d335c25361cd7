package com.zentafen.numbers.stardice;

public class AppState {
    public static boolean settingFlag1 = true;

    public static boolean settingFlag2 = true;
    public static boolean settingFlag3 = true;
    public static boolean settingFlag4 = false;
    public static boolean settingFlag5 = false;

    public static String settingText1 = "";
    public static String settingText2 = "";
}
