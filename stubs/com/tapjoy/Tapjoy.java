/*
 * Stand-in for the Tapjoy SDK's entry point (the Tapjoy SDK is not part of this project).
 * Connecting succeeds (told on the main looper); the user id is kept for the placements;
 * the currency balance is what was earned here: nothing is earned without the Tapjoy servers.
 */
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public class Tapjoy {
    private static boolean connected;
    private static String userId;
    private static int balance;
    private static TJEarnedCurrencyListener earnedCurrencyListener;

    public static void connect(Context context, String sdkKey, Hashtable<String, ?> flags, final TJConnectListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                connected = true;
                listener.onConnectSuccess();
            }
        });
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setUserID(String id) {
        userId = id;
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(listener);
    }

    public static void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
        earnedCurrencyListener = listener;
    }

    public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
        // This answers at once, on the calling thread; balance is never changed here, so it is
        // always 0.
        listener.onGetCurrencyBalanceResponse("", balance);
    }
}
