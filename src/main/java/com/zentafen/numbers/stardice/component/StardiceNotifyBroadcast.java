/*
 * Handles the broadcasts fired when a push notification is tapped or dismissed. The extras keys
 * are decoded once in the static block, and onReceive reads an int action code and an optional
 * data string. Code 10 records a click event and opens StardiceMainActivity with that data, code
 * 11 only logs, and any other or missing code does nothing.
 */
package com.zentafen.numbers.stardice.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import strings.StringDecoder;

import app.constants.StringConstants;

import com.zentafen.numbers.stardice.StardiceMainActivity;

import device.Analytics;
import device.DebugLog;

/**
 * Notification Broadcast
 *
 */
public class StardiceNotifyBroadcast extends BroadcastReceiver {
    public static String notifyTypeKey = "";
    public static String notifyDataKey = "";

    static {
        notifyTypeKey = StringDecoder.decode(new byte[]{}, "");
        notifyDataKey = StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without the data extra, this decoded default is what the click event and
        // startMainActivity receive.
        String notifyData = StringDecoder.decode(new byte[]{}, "");
        if (intent.hasExtra(notifyDataKey)) {
            notifyData = intent.getStringExtra(notifyDataKey);
        }
        // -1 matches neither case, so an intent without the code extra falls through the switch
        // and is ignored.
        int type = -1;
        if (intent.hasExtra(notifyTypeKey)) {
            type = intent.getIntExtra(notifyTypeKey, -1);
        }
        switch (type) {
            case 10:
                Analytics.onEvent(context.getApplicationContext(), StringConstants.pushClickEvent, notifyData);
                DebugLog.debug(StringDecoder.decode(new byte[]{}, ""));
                startMainActivity(context, notifyData);
                break;
            case 11:
                DebugLog.debug(StringDecoder.decode(new byte[]{}, ""));
                break;
        }
    }

    /**
     * 跳转到app
     *
     * @param context    上下文
     * @param notifyData 通知数据
     */
    private void startMainActivity(Context context, String notifyData) {
        Intent intentNew = new Intent(context, StardiceMainActivity.class);
        if (!TextUtils.isEmpty(notifyData)) {
            intentNew.putExtra(StringDecoder.decode(new byte[]{}, ""), notifyData);
        }

        // NEW_TASK is needed to start an activity from a receiver's non-activity context.
        // CLEAR_TOP reuses an existing StardiceMainActivity and finishes the activities above it.
        intentNew.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intentNew);
    }
}
