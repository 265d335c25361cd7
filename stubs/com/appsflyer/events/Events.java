/*
 * Stand-in for the attribution SDK's event module (AppsFlyer packaging): it keeps the context it is
 * set up with; there is no event server here.
 */
package com.appsflyer.events;

import android.content.Context;

public class Events {
    public static Context context;

    public static void init(Context context) {
        Events.context = context.getApplicationContext();
    }
}
