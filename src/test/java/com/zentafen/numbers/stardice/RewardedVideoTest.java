/*
 * Exercises the rewarded-video calls JavaScript makes, and reads back the scripts sent to
 * JavaScript from the log under Cocos2dxJavascriptJavaBridge.TAG. ATRewardVideoAdWrapper posts
 * every load and show callback to the main looper. Each step is therefore followed by idle()
 * before asserting; without it, loads and shows would still be pending. startGame launches the
 * game, reports director init, drains the looper and clears the log, so scripts() sees only what
 * the test itself caused.
 */
package com.zentafen.numbers.stardice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;

import com.zentafen.numbers.stardice.protocol.CocosNativeCallAndroid;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rewarded video, from JavaScript's calls to what JavaScript is told. */
@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {
    private StardiceMainActivity game;

    @Before
    public void startGame() throws Exception {
        game = GameStart.launch();
        CocosNativeCallAndroid.directorInitSuccess_stardice();
        idle();
        // Dropping the start-up log lines lets each list comparison start from empty.
        ShadowLog.clear();
    }

    @Test
    public void preloadedVideoShowsAndJavaScriptGetsOpenRewardedAndClose() {
        CocosNativeCallAndroid.preLoadVideoAd_stardice("level_end");
        // Preloading only posts the load, so the wrapper holds no ad and readiness is false until
        // idle runs the posted load.
        assertFalse(CocosNativeCallAndroid.isPreLoadVideoAdSuccess_stardice("level_end"));
        idle();
        assertTrue(CocosNativeCallAndroid.isPreLoadVideoAdSuccess_stardice("level_end"));

        CocosNativeCallAndroid.showVideoAd_stardice("level_end");
        // One posted run calls displayed, started, completed, rewarded and hidden in turn, so a
        // single idle yields all three scripts.
        idle();
        // The scripts' own text is hidden: each holds the network name (hidden), the placement and, on close, the reward.
        assertEquals(Arrays.asList("level_end", "level_end", "level_endtrue"), scripts());
        // showAd sets the wrapper's ad to null, so a shown video is used up and the placement no
        // longer counts as preloaded.
        assertFalse(CocosNativeCallAndroid.isPreLoadVideoAdSuccess_stardice("level_end"));
    }

    @Test
    public void showWithNothingLoadedLoadsThenShows() {
        // With nothing loaded, the show call must request a load and show once it succeeds. The
        // single idle runs both, because tasks posted while idling also run.
        CocosNativeCallAndroid.showVideoAd_stardice("shop");
        idle();
        assertEquals(Arrays.asList("shop", "shop", "shoptrue"), scripts());
        assertFalse(CocosNativeCallAndroid.isPreLoadVideoAdSuccess_stardice("shop"));
    }

    @Test
    public void failedLoadIsReportedToJavaScriptOnlyWhileAShowWaits() {
        // With no active network, the wrapper's posted load calls onAdLoadFailed with NO_NETWORK
        // instead of loading.
        shadowOf(game.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        CocosNativeCallAndroid.preLoadVideoAd_stardice("shop");
        idle();
        // A failed load during a plain preload sends JavaScript nothing.
        assertEquals(Collections.emptyList(), scripts());

        CocosNativeCallAndroid.showVideoAd_stardice("shop");
        idle();
        // With a show waiting, the failed load yields exactly one script carrying the placement,
        // and no open or close scripts.
        assertEquals(Collections.singletonList("shop"), scripts());
        assertFalse(CocosNativeCallAndroid.isPreLoadVideoAdSuccess_stardice("shop"));
    }

    /**
     * Messages come back in logging order, which the list assertions depend on.
     */
    static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    static void idle() {
        // Runs the tasks queued on the main looper, including ones posted while it runs.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
