/*
 * Stand-in for Firebase's FirebaseApp (obfuscated b_2; aG = initializeApp), which needs Google Play
 * services. It keeps the application context it is started with.
 */
package com.google.firebase;

import android.content.Context;

public class b_2 {
    private static b_2 instance;

    final Context context;

    private b_2(Context context) {
        this.context = context;
    }

    public static b_2 aG(Context context) {
        if (instance == null) {
            instance = new b_2(context.getApplicationContext());
        }
        return instance;
    }
}
