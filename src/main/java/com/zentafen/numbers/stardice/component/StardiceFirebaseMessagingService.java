/*
 * Turns incoming Firebase Cloud Messaging data messages into system notifications.
 * onMessageReceived binds the message's data map onto a PushPayload, records a receipt event with
 * its type, and passes it to showNotification unless the type equals one decoded value.
 * showNotification derives the notification id from the type and fills the title and text through
 * getLocalizedText. It also attaches two broadcast PendingIntents aimed at
 * StardiceNotifyBroadcast: action code 10 plus the type for a tap, and code 11 for a dismissal.
 * MobclickAgent resume and pause calls bracket all of this handling.
 */
package com.zentafen.numbers.stardice.component;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import strings.StringDecoder;

import app.constants.StringConstants;
import app.globals.AppGlobals;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zentafen.numbers.stardice.R;
import com.umeng.analytics.MobclickAgent;

import model.PushPayload;

import device.Analytics;
import device.DebugLog;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Firebase Cloud Messaging Service
 *
 */
public class StardiceFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Any exception from parsing, analytics or display is caught and dropped, so a malformed
     * message shows nothing. Control still reaches the closing MobclickAgent.onPause, so the
     * resume and pause calls stay paired.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        MobclickAgent.onResume(getApplication());
        super.onMessageReceived(remoteMessage);

        try {
            DebugLog.verbose(StringDecoder.decode(new byte[]{}, ""), remoteMessage.getData().toString());

            // Turning the data map into a JSON tree first lets Gson bind its keys onto PushPayload
            // fields without formatting and reparsing a JSON string.
            PushPayload pushPayload = AppGlobals.GSON.fromJson(AppGlobals.GSON.toJsonTree(remoteMessage.getData()), PushPayload.class);
            Analytics.onEvent(getApplication(), StringConstants.pushReceivedEvent, pushPayload.getType());
            // TextUtils.equals accepts null, so a payload without a type is compared here rather
            // than throwing.
            if (!TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), pushPayload.getType())) {
                showNotification(pushPayload);
            }
        }catch (Exception ignored){
        }

        MobclickAgent.onPause(getApplication());
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    /**
     * 显示通知栏消息
     * @param pushPayload 消息实体
     */
    private void showNotification(PushPayload pushPayload) {
        NotificationManager notify = getSystemService(NotificationManager.class);

        // This random id is kept when getNotificationId throws, for example with a
        // NullPointerException from a payload whose type is null.
        int notifyId = (new Random(System.nanoTime())).nextInt();
        try {
            notifyId = getNotificationId(pushPayload);
        }catch (Exception e){
        }

        // The package name doubles as the channel id, so the builder and the channel created on
        // Android 8.0 and later refer to the same channel.
        String channelId = getPackageName();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setContentTitle(getLocalizedText(pushPayload.getTitle()))
                .setContentText(getLocalizedText(pushPayload.getContent()))
                .setContentIntent(createContentIntent(this, pushPayload.getType()))
                .setDeleteIntent(createDeleteIntent(this))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis());

        // 5.0+ 增加于此处
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // If the launcher drawable is not a BitmapDrawable, the cast throws and the catch
                // skips the rest of this chain. The notification then keeps the launcher small
                // icon, with no large icon or color.
                builder.setLargeIcon(((BitmapDrawable) ContextCompat.getDrawable(this, R.mipmap.ic_launcher)).getBitmap())
                        .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                        .setSmallIcon(R.drawable.stardice_icon_push_small);
            } catch (Exception e) {
            }
        }

        // 仅在8点及以后播放提示音
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > 7) {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }

        // 8.0增加以下代码
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists leaves the existing channel and its
            // settings in place, so this call can run on every push.
            NotificationChannel channel = new NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            if (notify != null) {
                notify.createNotificationChannel(channel);
            }
        }

        Notification notification = builder.build();

        // An id below zero, such as one from a type whose hashCode is negative, is replaced by a
        // fresh random int, so pushes of that type do not replace one another.
        notify.notify(notifyId < 0 ? (new Random(System.nanoTime())).nextInt() : notifyId, notification);
    }

    /**
     * 获取通知Id
     *
     * @param pushPayload 消息实体
     * @return 通知Id
     */
    public static int getNotificationId(PushPayload pushPayload) {
        // Equal type strings give equal ids, so a new push with the same type replaces the visible
        // one; a null type throws NullPointerException here.
        return pushPayload.getType().hashCode();
    }

    /**
     * 创建跳转到app的Intent
     *
     * @param context 上下文
     * @param notifyData 通知类型
     * @return Broadcast的PendingIntent
     */
    private PendingIntent createContentIntent(Context context, String notifyData) {
        Intent intent = new Intent();
        intent.setClass(context, StardiceNotifyBroadcast.class);
        // StardiceNotifyBroadcast treats action code 10 under this decoded key as a tap.
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), 10);

        if (notifyData != null) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, ""), notifyData);
        }

        // The request code is the current time in milliseconds truncated to int.
        // FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent before a new one is made.
        return PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * 创建通知消除Intent
     *
     * @param context 上下文
     * @return Broadcast的PendingIntent
     */
    private PendingIntent createDeleteIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, StardiceNotifyBroadcast.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), 11);

        // PendingIntents are matched without comparing extras. The added one keeps this request
        // code different from that of a content intent built in the same millisecond, which
        // FLAG_CANCEL_CURRENT would otherwise cancel.
        return PendingIntent.getBroadcast(context, (int) (System.currentTimeMillis() + 1), intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * 消息资源国际化
     *
     * @param bodyMap 消息国际化JSONObject
     * @return 适配语言后的消息文本
     */
    private String getLocalizedText(Map<String, String> bodyMap) {
        // Returns null for a null or empty map. Otherwise it tries the full locale, then the
        // language alone, then a decoded fallback key, and returns an empty string when none is
        // present.
        if (null == bodyMap) {
            return null;
        }
        if (bodyMap.isEmpty()) {
            return null;
        }
        Locale locale = Locale.getDefault();
        String text = "";
        // Lowercasing is needed because Locale.toString keeps the region upper case: Locale.US
        // gives "en_US", looked up as "en_us", then "en" on the next branch.
        String defaultLocale = locale.toString().toLowerCase();
        String defaultLanguageLocale = locale.getLanguage();
        if (bodyMap.containsKey(defaultLocale)) {
            text = bodyMap.get(defaultLocale);
        } else if (bodyMap.containsKey(defaultLanguageLocale)) {
            text = bodyMap.get(defaultLanguageLocale);
        } else if (bodyMap.containsKey(StringDecoder.decode(new byte[]{}, ""))) {
            text = bodyMap.get(StringDecoder.decode(new byte[]{}, ""));
        }
        return text;
    }
}
