/*
 * Checks that the Play Store's install referrer is reported, saved and passed to the game.
 * playStoreAnswers installs a store package with the referrer service and binds a Stub to the
 * service's bind intent. The Stub answers with the given referrer and with click and install
 * times; the helper then starts InstallReferrerHelper and idles the looper. The tests check for
 * one analytics info line, one bridge info line and the saved value, check that a referrer over
 * 1024 characters is saved cut to its first 1024, and check that with no store set up nothing is
 * saved and the game stays active.
 */
package com.zentafen.numbers.stardice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.umeng.analytics.MobclickAgent;
import com.zentafen.numbers.stardice.protocol.CocosNativeCallAndroid;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.globals.AppGlobals;
import app.referrer.InstallReferrerHelper;
import device.PreferenceStore;

/** The Play Store's install referrer is reported, kept and handed to the game. */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest {
    private static final String SPRING = "utm_source=google&utm_medium=cpc&utm_campaign=spring";

    /** Stands in for the Play Store as Android would: its package, and its referrer service bound by the client. */
    private static void playStoreAnswers(final String referrer) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo store = new PackageInfo();
        store.packageName = component.getPackageName();
        store.versionCode = 80837300;
        ServiceInfo service = new ServiceInfo();
        service.packageName = component.getPackageName();
        service.name = component.getClassName();
        store.services = new ServiceInfo[]{service};
        shadowOf(app.getPackageManager()).installPackage(store);

        IGetInstallReferrerService.Stub binder = new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                // Times are in seconds, with the click 60 s before the install begins, e.g. now
                // 1000 gives 940 and 1000.
                long now = System.currentTimeMillis() / 1000;
                Bundle details = new Bundle();
                details.putString("install_referrer", referrer);
                details.putLong("referrer_click_timestamp_seconds", now - 60);
                details.putLong("install_begin_timestamp_seconds", now);
                return details;
            }
        };
        Intent bind = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(component);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, binder);

        InstallReferrerHelper.getInstance().init(app);
        // The idle runs what the bind and the answer post to the main looper, so the callers'
        // checks see the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String savedReferrer() {
        return PreferenceStore.getString(App.instance, AppGlobals.adwordsReferrerKey, null);
    }

    private static int logged(String tag) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Only INFO lines count, so debug or error lines under the same tag leave the expected
            // 1 unchanged.
            count += item.type == Log.INFO ? 1 : 0;
        }
        return count;
    }

    @Test
    public void referrerIsReportedSavedAndToldToTheGame() throws Exception {
        GameStart.launch();
        CocosNativeCallAndroid.directorInitSuccess_stardice();
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared after the director is ready, so the counts below cover only what
        // playStoreAnswers causes.
        ShadowLog.clear();

        playStoreAnswers(SPRING);

        assertEquals(1, logged(MobclickAgent.TAG));
        assertEquals(SPRING, savedReferrer());
        assertEquals(1, logged(Cocos2dxJavascriptJavaBridge.TAG));
    }

    @Test
    public void longReferrerIsSavedCutTo1024() throws Exception {
        GameStart.freshInstall();
        StringBuilder referrer = new StringBuilder(SPRING);
        // SPRING has 52 characters, so the first pass appends "&x=52"; the loop stops past 1100,
        // beyond the 1024 cut.
        while (referrer.length() <= 1100) {
            referrer.append("&x=").append(referrer.length());
        }

        playStoreAnswers(referrer.toString());

        // The saved value keeps the first 1024 characters and drops the tail.
        assertEquals(referrer.substring(0, 1024), savedReferrer());
    }

    @Test
    public void withoutPlayStoreNothingIsSavedAndTheGameStarts() throws Exception {
        StardiceMainActivity game = GameStart.launch();
        // No store package or service was set up, so init gets no referrer here.
        InstallReferrerHelper.getInstance().init(App.instance);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(game, StardiceMainActivity.activeInstance);
        assertNull(savedReferrer());
    }
}
