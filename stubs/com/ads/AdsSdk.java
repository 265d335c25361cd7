/*
 * Stand-in for the ad SDK's global switch: it keeps the debug mode.
 */
package com.ads;

public class AdsSdk {
    public static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }
}
