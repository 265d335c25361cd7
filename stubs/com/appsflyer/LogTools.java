/*
 * Stand-in for the attribution SDK's log switch (AppsFlyer packaging): it keeps the debug flag.
 */
package com.appsflyer;

public class LogTools {
    public static boolean isDebug;

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }
}
