/*
 * Stand-in for the attribution SDK's session tracker (AppsFlyer packaging). It keeps the app token
 * and whether a session is open; there is no attribution server here.
 */
package com.appsflyer;

import android.content.Context;

public class AdjustSdk {
    public static Context context;
    public static String appToken;
    public static boolean sessionOpen;

    public static void init(Context context, String appToken) {
        AdjustSdk.context = context.getApplicationContext();
        AdjustSdk.appToken = appToken;
    }

    public static void onResume() {
        sessionOpen = true;
    }

    public static void onPause() {
        sessionOpen = false;
    }
}
