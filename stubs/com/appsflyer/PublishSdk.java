/*
 * Stand-in for the attribution SDK's publisher reporting (AppsFlyer packaging). It keeps the key it
 * is set up with; there is no reporting server here.
 */
package com.appsflyer;

import android.content.Context;

public class PublishSdk {
    public static Context context;
    public static String appKey;

    public static void init(Context context, String appKey) {
        PublishSdk.context = context.getApplicationContext();
        PublishSdk.appKey = appKey;
    }
}
