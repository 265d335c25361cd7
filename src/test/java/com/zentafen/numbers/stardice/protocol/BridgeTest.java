/*
 * Calls CocosNativeCallAndroid's static methods, imported by wildcard, against a game launched
 * fresh before each test. Their answers are checked through Robolectric shadows of settings, the
 * package manager, connectivity, clipboard, vibrator, toasts and started activities. Calls that
 * pass work on to analytics or JavaScript are checked through logs(), which filters ShadowLog by
 * tag and substring. nextStarted pops the activity's queue of started intents, so each test must
 * take the intents in the order its calls fired them. Process-wide state that a test changes, such
 * as the debuggable flag, is put back after use.
 */
package com.zentafen.numbers.stardice.protocol;

import static com.zentafen.numbers.stardice.protocol.CocosNativeCallAndroid.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;
import com.zentafen.numbers.stardice.App;
import com.zentafen.numbers.stardice.GameStart;
import com.zentafen.numbers.stardice.R;
import com.zentafen.numbers.stardice.StardiceMainActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.globals.AppGlobals;
import app.globals.NativeBridge;
import device.PreferenceStore;

/** The game's native calls that NativeBridge and the device helpers answer. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private StardiceMainActivity game;

    @Before
    public void startGame() throws Exception {
        game = GameStart.launch();
        // Runs the start-up work posted during launch, so the bridge calls below find it done.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages logged under the tag that contain the part. */
    private static List<String> logs(String tag, String part) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) if (item.msg.contains(part)) messages.add(item.msg);
        return messages;
    }

    private Intent nextStarted() {
        // Returns and removes the oldest started intent, or null when none is queued.
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void deviceAndAppFacts() {
        // Giving ANDROID_ID a known value lets the test tell androidId and umid apart from the
        // generated advertising id.
        Settings.Secure.putString(App.instance.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        ShadowBuild.setManufacturer("Maker");
        ShadowBuild.setModel("Model 7");
        App.instance.getPackageManager().setInstallerPackageName(App.instance.getPackageName(), "store.app");

        // AdvertisingIdClient makes a random UUID on its first call and commits it to its own
        // preferences file. The repeat call must therefore return the same id, and idfa and
        // googleAdId are expected to share it.
        String aid = aid_stardice();
        assertFalse(aid.isEmpty());
        assertEquals(aid, aid_stardice());
        assertEquals(aid, idfa_stardice());
        assertEquals(aid, googleAdId_stardice());
        JsonObject ids = AppGlobals.GSON.fromJson(ids_stardice(), JsonObject.class);
        assertEquals(aid, ids.get("deviceId").getAsString());
        assertEquals(aid, ids.get("adid").getAsString());
        assertEquals("a1b2", ids.get("androidId").getAsString());
        assertEquals("a1b2", umid_stardice());
        assertEquals("", hash_stardice()); // Robolectric gives the app no signing certificate
        shadowOf(App.instance.getPackageManager()).getInternalMutablePackageInfo(App.instance.getPackageName())
                .signatures = new Signature[] {new Signature("0a0b0c")};
        assertFalse(hash_stardice().isEmpty());

        assertEquals(2, ver_code_stardice());
        assertEquals(Build.VERSION.SDK_INT, sdk_int_stardice());
        // These two expectations rely on the test JVM running in the en-US locale.
        assertEquals("en", lang_stardice());
        assertEquals("US", country_stardice());
        assertEquals("Maker", dev_fac_stardice());
        assertEquals("Model 7", dev_model_stardice());
        assertEquals("store.app", channel_stardice());
        assertFalse(isRoot_stardice());
        assertFalse(isProxy_stardice());
        assertTrue(isResume_stardice());
        assertTrue(isNewUser_stardice());
        assertTrue(isNetworkAvailable_stardice());
        assertTrue(needReConnect_stardice());
        assertFalse(debug_stardice());
        // The answer follows the shared ApplicationInfo flags at call time. The next line clears
        // the flag again so later tests see a non-debuggable app.
        App.instance.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(debug_stardice());
        App.instance.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;

        // Hidden strings: the platform, package and version names and the network names are empty; every
        // network interface name contains the empty tunnel marker, so any device counts as on a VPN.
        assertEquals("", platform_stardice());
        assertEquals("", pg_stardice());
        assertEquals("", ver_stardice());
        assertEquals("", network_stardice());
        assertTrue(isVPN_stardice());

        // needReConnect follows network availability: both are true with a network, and both turn
        // false once the active network is null.
        shadowOf(game.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(isNetworkAvailable_stardice());
        assertFalse(needReConnect_stardice());
    }

    @Test
    public void keyValueStoreRoundTripsAndDefaults() {
        // Unset keys return each getter's own default.
        assertEquals("none", getString_stardice("name", "none"));
        assertTrue(getBoolean_stardice("sound", true));
        // A delta of 0 demands exact equality; 1.5 and 7.25 are exact in binary, so the stored
        // float must round-trip unchanged.
        assertEquals(1.5f, getNumber_stardice("level", 1.5f), 0f);

        putString_stardice("name", "Ann");
        putBoolean_stardice("sound", false);
        putNumber_stardice("level", 7.25f);

        assertEquals("Ann", getString_stardice("name", "none"));
        assertFalse(getBoolean_stardice("sound", true));
        assertEquals(7.25f, getNumber_stardice("level", 1.5f), 0f);
    }

    @Test
    public void eventsAndErrorsReachAnalytics() throws Exception {
        onEvent_stardice("roll");
        onEventParam_stardice("win", "double six");
        onEventTime_stardice("round", 42);
        assertEquals(List.of("onEvent roll"), logs(MobclickAgent.TAG, "roll"));
        assertEquals(List.of("onEvent win double six"), logs(MobclickAgent.TAG, "win"));
        // onEventTime is logged as onEventValue with an empty map and the duration, as in "round
        // {} 42".
        assertEquals(List.of("onEventValue round {} 42"), logs(MobclickAgent.TAG, "round"));

        // The app saves its ad ids in the background under the key that reportError shares (a hidden
        // string); wait for both, then clear the key as on a device where none is saved yet.
        for (int i = 0; i < 100 && logs(MobclickAgent.TAG, "onEventValue  ").size() < 2; i++) Thread.sleep(50);
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit().remove("").commit();

        reportError_stardice("crash A");
        reportError_stardice("crash A");
        reportError_stardice("crash B");
        // The repeated "crash A" is logged once while "crash B" still goes through, so identical
        // reports after the first are dropped.
        assertEquals(List.of("reportError crash A", "reportError crash B"), logs(MobclickAgent.TAG, "reportError"));
    }

    @Test
    public void shareCopyOpenMailAndToast() {
        directorInitSuccess_stardice();
        oneKeyShare_stardice("CODE-77");
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("CODE-77", send.getStringExtra(Intent.EXTRA_TEXT));

        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (int i = 0; i < 2; i++) {
            instrumentation.callActivityOnPause(game);
            instrumentation.callActivityOnResume(game);
        }
        // Two pause and resume cycles after the share give exactly one script with the code, so
        // the share result reaches JavaScript once, not on every resume.
        assertEquals(1, logs(Cocos2dxJavascriptJavaBridge.TAG, "CODE-77").size());

        doShare_stardice("https://example.org/r", "Play with me");
        send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        // doShare puts the message first, then a space, then the link.
        assertEquals("Play with me https://example.org/r", send.getStringExtra(Intent.EXTRA_TEXT));

        copy_stardice("INVITE-5");
        // No idle comes before this read, so copy_stardice must set the clip within the call.
        assertEquals("INVITE-5", game.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());

        openWebPage_stardice("https://example.org/help");
        assertView("https://example.org/help");
        update_stardice("https://example.org/app.apk");
        assertView("https://example.org/app.apk");
        openAppInGooglePlay_stardice("org.example.game");
        // The store call builds a market details URI from the package name, while the other two
        // view their URI as given.
        assertView("market://details?id=org.example.game");

        // The uid saved under facebookUidKey is expected in the mail body, so contactUs reads it
        // from PreferenceStore.
        PreferenceStore.saveString(App.instance, AppGlobals.facebookUidKey, "uid-9");
        contactUs_stardice("help@example.org", "It froze. ");
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@example.org", mail.getDataString());
        assertEquals(game.getString(R.string.feedback_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body starts with the caller's text, directly followed by the feedback_text resource.
        assertTrue(text.startsWith("It froze. " + game.getString(R.string.feedback_text)));
        assertTrue(text.contains("uid-9"));
        toFeedbackEmail_stardice("Hello");
        assertEquals("mailto:", nextStarted().getDataString()); // the address is a hidden string

        toast_stardice("Saved!");
        // The toast appears only after the main looper runs, so the looper is drained before
        // reading it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Saved!", ShadowToast.getTextOfLatestToast());
        logV_stardice("v-line");
        logD_stardice("d-line");
        // Both log calls write under NativeBridge's simple class name, in call order.
        assertEquals(List.of("v-line", "d-line"), logs(NativeBridge.class.getSimpleName(), "-line"));
    }

    private void assertView(String uri) {
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(uri, view.getDataString());
    }

    @Test
    public void installedAppsAreFound() {
        String self = App.instance.getPackageName();
        // Both install checks must agree: the app's own package counts as installed, while an
        // unknown or empty name does not.
        assertTrue(isApkInstalled_stardice(self));
        assertTrue(appIsInstall_stardice(self));
        assertFalse(isApkInstalled_stardice("org.example.absent"));
        assertFalse(appIsInstall_stardice("org.example.absent"));
        assertFalse(isApkInstalled_stardice(""));
        assertFalse(appIsInstall_stardice(""));
    }

    @Test
    public void vibratesForTheGivenTime() {
        vibrate_stardice(120f);
        Vibrator vibrator = game.getSystemService(Vibrator.class);
        assertTrue(shadowOf(vibrator).isVibrating());
        // The float duration of 120 ms reaches the vibrator as 120L milliseconds.
        assertEquals(120L, shadowOf(vibrator).getMilliseconds());
    }
}
