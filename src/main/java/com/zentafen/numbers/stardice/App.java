/*
 * Sets up the app when the process starts, and runs the full setup only in the app's own main
 * process. That setup records version values, starts Firebase and the install-referrer helper,
 * then initializes the ad, event and mediation SDKs. It also registers this class for activity
 * lifecycle callbacks so that resume and pause reach AdjustSdk. Before any of that, it installs a
 * default uncaught-exception handler that drops certain exceptions thrown off the main thread. Two
 * background threads read the Google advertising ID, store it through PreferenceStore and report
 * the lookup time through Analytics.
 */
package com.zentafen.numbers.stardice;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import com.appsflyer.AdjustSdk;
import com.appsflyer.LogTools;
import com.appsflyer.MediationSdk;
import com.appsflyer.PublishSdk;
import com.appsflyer.events.Events;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ads.AdConfig;
import ads.NativeAdsInitializer;

import app.globals.AppGlobals;
import app.globals.NativeBridge;
import app.referrer.InstallReferrerHelper;

import strings.StringDecoder;

import com.ads.AdsSdk;

import device.AdIdHelper;
import device.Analytics;
import device.ClipboardHelper;
import device.DebugLog;
import device.PreferenceStore;

import java.util.HashMap;

public class App extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    /**
     * Static handle to the running Application, read by the background threads and other classes;
     * onCreate assigns it before any other work.
     */
    public static App instance;

    public static int VERSION_CODE;
    public static String VERSION_NAME;

    /**
     * One Gson instance with default settings, shared through this static field.
     */
    public static Gson GSON = new GsonBuilder().create();

    /**
     * Nothing in this class assigns this logger, so it stays null unless other code sets it.
     */
    public static AppEventsLogger fbEventsLogger = null;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // The handler is installed first, so exceptions thrown during the rest of startup already
        // pass through it.
        fixGMSException();

        // Finds this process's name by matching its pid among the running processes; if no entry
        // matches, processName stays empty and initMain is skipped.
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = getSystemService(ActivityManager.class);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
                break;
            }
        }
        // Only the process whose name equals the package name is the main process; other processes
        // of this app skip SDK setup.
        if (TextUtils.equals(processName, this.getPackageName())) {
            this.initMain();
        }

        //处理WebView 多进程问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName2 = getProcessName();
            if (!getPackageName().equals(processName2)) {
                // A WebView data directory cannot be shared between processes, so each secondary
                // process gets its own suffix; this must happen before a WebView is used in that
                // process.
                WebView.setDataDirectorySuffix(processName2);
            }
        }
    }

    private void initMain() {
        AppGlobals.setMainClass(StardiceMainActivity.class);

        // Hard-coded to false, so AdsSdk always runs with debug mode off.
        boolean isDebug = false;

        AdsSdk.setDebugMode(isDebug);
        ClipboardHelper.clipboardText = "";

        instance = this;
        // VERSION_CODE is fixed here at 2 rather than read from the package info.
        VERSION_CODE = 2;
        VERSION_NAME = StringDecoder.decode(new byte[]{}, "");

        // Firebase is initialized before the referrer helper and the SDKs in initSdk, which run
        // after it in this order.
        FirebaseApp.initializeApp(this);
        InstallReferrerHelper.getInstance().init(this.getApplicationContext());

        this.initSdk();

    }

    private void initSdk() {
        // Both ID lookups run on their own threads, so initSdk goes on without waiting for them.
        statisticGoogleAid();
        fetchIDFA();

        NativeAdsInitializer.init(this);
        AdConfig.init(this);        //广告位配置

        // Registered only here, so the AdjustSdk resume and pause forwarding happens only in the
        // main process.
        this.registerActivityLifecycleCallbacks(this);

        String uriId = StringDecoder.decode(new byte[]{}, "");
        String clientId = StringDecoder.decode(new byte[]{}, "");
        LogTools.setIsDebug(NativeBridge.isDebugBuild());

        //===关闭打印等信息
        LogTools.setIsDebug(false);

        //event sdk
        Events.init(this);

        AdjustSdk.init(this, StringDecoder.decode(new byte[]{}, ""));
        PublishSdk.init(this, StringDecoder.decode(new byte[]{}, ""));

        // MediationSdk gets three decoded values followed by the uriId and clientId decoded above.
        MediationSdk.init(this,
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                uriId,
                clientId);

    }

    /**
     * 处理GMS组建异常的问题
     */
    private void fixGMSException() {
        try {
            handleGMSException();
        } catch (Exception e) {
            //ignore
        }
    }

    private void handleGMSException() {
        // The previous default handler is captured so that any exception the filter does not match
        // still reaches it.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(
                new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread t, Throwable e) {
                        // Matching exceptions are dropped here, so the previous handler never sees
                        // them; the thread that threw still ends.
                        if (!isGMSException(t, e)) {
                            defaultHandler.uncaughtException(t, e);
                        }
                    }
                });
    }

    /**
     * Returns true only for an exception on a thread whose id is not 1 whose top stack frame
     * contains one decoded marker and whose message contains another. For example, any exception
     * on thread id 1 returns false and goes to the previous handler.
     */
    private boolean isGMSException(Thread t, Throwable e) {
        // Only exceptions outside the main thread are considered
        if (e != null && t.getId() != 1) {
            // Ignore the GMS case
            return (e.getStackTrace() != null
                    && e.getStackTrace().length > 0
                    && e.getStackTrace()[0].toString()
                    .contains(StringDecoder.decode(new byte[]{}, ""))
                    && e.getMessage() != null
                    && e.getMessage()
                    .contains(StringDecoder.decode(new byte[]{}, "")));
        }
        return false;
    }

    private void statisticGoogleAid() {
        // The start time is taken on the calling thread, so the reported time includes starting
        // the thread as well as the lookup.
        final long lBeginSdkTime = System.currentTimeMillis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String advertisingId = AdIdHelper.getGoogleAdId(instance);
                    DebugLog.verbose(StringDecoder.decode(new byte[]{}, ""), advertisingId);
                    // Only a non-empty ID is saved and reported; an empty result is silently
                    // skipped.
                    if (!TextUtils.isEmpty(advertisingId)) {
                        PreferenceStore.saveString(instance, StringDecoder.decode(new byte[]{}, ""), advertisingId);

                        // Milliseconds elapsed, cast to int; a lookup finishing 350 ms after the
                        // start reports 350.
                        int time = (int) (System.currentTimeMillis() - lBeginSdkTime);
                        Analytics.onEventValue(instance, StringDecoder.decode(new byte[]{}, ""), new HashMap<String, String>(), time);
                    }
                } catch (Exception e) {
                    // Failures are only printed, so a missing or failed ID lookup never stops
                    // startup.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void fetchIDFA() {
        final long lBeginSdkTime = System.currentTimeMillis();
        new Thread() {
            @Override
            public void run() {
                try {
                    // This call blocks and must not run on the main thread, which is why it sits
                    // inside a new Thread.
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(App.this);
                    String sGoogleId = adInfo.getId();
                    boolean limitAdTrackingEnabled = adInfo.isLimitAdTrackingEnabled();

                    // Saved before the emptiness check, so an empty ID is stored too; only the log
                    // line and the event depend on the check.
                    PreferenceStore.saveString(App.this, StringDecoder.decode(new byte[]{}, ""), sGoogleId);
                    if (!TextUtils.isEmpty(sGoogleId)) {
                        int time = (int) (System.currentTimeMillis() - lBeginSdkTime);
                        Log.v(StringDecoder.decode(new byte[]{}, ""), sGoogleId);
                        Analytics.onEventValue(App.instance, StringDecoder.decode(new byte[]{}, ""), new HashMap<String, String>(), time);
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        }.start();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Every activity resume in the main process is forwarded to AdjustSdk, paired with the
        // pause below.
        AdjustSdk.onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AdjustSdk.onPause();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

}
