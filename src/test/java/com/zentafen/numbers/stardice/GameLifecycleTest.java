/*
 * Checks the lifecycle messages sent to JavaScript and what repeated launches leave saved. Each
 * step is run and the looper idled, and the scripts it sends are counted as the growth of log
 * lines under the JavaScript bridge's tag: none for any step before directorInitSuccess, and one
 * each after it. The other tests launch twice and check the saved launcher type and first-install
 * flag, the push token, and that isNewUser is true only on the first launch.
 */
package com.zentafen.numbers.stardice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.zentafen.numbers.stardice.protocol.CocosNativeCallAndroid;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.globals.AppGlobals;
import device.ClipboardHelper;
import device.PreferenceStore;

/** The game's lifecycle, and the game's start over what the app has saved. */
@RunWith(RobolectricTestRunner.class)
public class GameLifecycleTest {

    @Test
    public void lifecycleReachesJavaScriptOnlyOnceTheDirectorIsReady() throws Exception {
        ClipboardHelper.pendingShareText = null;
        StardiceMainActivity game = GameStart.launch();
        idle();

        assertArrayEquals(new int[]{0, 0, 0, 0}, scriptsPerStep(game));
        CocosNativeCallAndroid.directorInitSuccess_stardice();
        assertArrayEquals(new int[]{1, 1, 1, 1}, scriptsPerStep(game));
    }

    /** The launcher's int, the first-run flag and the saved ids and token each have a key of their own. */
    @Test
    public void gameStartsAndResumesOverSavedIdsAndPushToken() throws Exception {
        GameStart.launch();
        idle();
        assertFalse(CocosNativeCallAndroid.getFirebaseToken_stardice().isEmpty());

        StardiceMainActivity game = GameStart.launch();
        assertEquals(Stage.RESUMED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(game));
        // The defaults -1 and true differ from the expected values, so these asserts pass only if
        // the launches wrote 0 and false.
        assertEquals(0, PreferenceStore.getInt(game, AppGlobals.launcherTypeKey, -1));
        assertFalse(PreferenceStore.getBoolean(game, AppGlobals.firstInstallKey, true));
    }

    @Test
    public void firstLaunchIsReportedOnce() throws Exception {
        GameStart.launch();
        assertTrue(CocosNativeCallAndroid.isNewUser_stardice());
        // freshInstall only clears the store's static field, so this second launch reads what the
        // first one saved and reports no new user.
        GameStart.launch();
        assertFalse(CocosNativeCallAndroid.isNewUser_stardice());
    }

    /** Pause, resume, back press and a network change: how many scripts each sends to JavaScript. */
    private static int[] scriptsPerStep(StardiceMainActivity game) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pause runs before resume, the order in which Android calls them.
        Runnable[] steps = {
                () -> instrumentation.callActivityOnPause(game),
                () -> instrumentation.callActivityOnResume(game),
                game::onBackPressed,
                () -> game.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION))};
        int[] sent = new int[steps.length];
        for (int i = 0; i < steps.length; i++) {
            // The count is taken before the step and after its idle, so each entry holds that
            // step's scripts alone, e.g. 7 lines before and 8 after give 1.
            int before = ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).size();
            steps[i].run();
            idle();
            sent[i] = ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).size() - before;
        }
        return sent;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
