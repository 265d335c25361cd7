/*
 * Stand-in for the attribution SDK's mediation reporting (AppsFlyer packaging). It keeps the keys it
 * is set up with; there is no reporting server here.
 */
package com.appsflyer;

import android.content.Context;

public class MediationSdk {
    public static Context context;
    public static String[] keys;

    public static void init(Context context, String... keys) {
        MediationSdk.context = context.getApplicationContext();
        MediationSdk.keys = keys;
    }
}
