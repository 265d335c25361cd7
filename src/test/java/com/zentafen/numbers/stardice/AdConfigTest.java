/*
 * Checks what the config calls from JavaScript do to the loaded ads. Each test starts a fresh game
 * with the "pause" interstitial preloaded and confirmed after idling. adConfig must swap in a new
 * rewarded video ad object, drop the loaded interstitial and start a video load that finishes on
 * the next idle. adLimitConfig and setGlobalTimeInterval must only write log lines, keeping the
 * same ad object and load states.
 */
package com.zentafen.numbers.stardice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zentafen.numbers.stardice.protocol.CocosNativeCallAndroid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.ads.video.AdController;
import app.ads.video.RewardedVideoAd;

/** The ad config from JavaScript. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    @Before
    public void startWithALoadedInterstitial() throws Exception {
        GameStart.launch();
        CocosNativeCallAndroid.preLoadInterstitialAd_stardice("pause");
        RewardedVideoTest.idle();
        assertTrue(CocosNativeCallAndroid.isPreLoadInterstitialAdSuccess_stardice("pause"));
    }

    @Test
    public void adConfigMakesANewRewardedAdLoadAndClearsInterstitials() {
        RewardedVideoAd before = AdController.getInstance().rewardedVideoAd;
        CocosNativeCallAndroid.adConfig_stardice("{}");
        assertNotSame(before, AdController.getInstance().rewardedVideoAd);
        assertFalse(CocosNativeCallAndroid.isPreLoadInterstitialAdSuccess_stardice("pause"));
        // Right after adConfig the level_end video is not yet loaded; only the idle after it
        // completes the load.
        assertFalse(CocosNativeCallAndroid.isPreLoadVideoAdSuccess_stardice("level_end"));
        RewardedVideoTest.idle();
        assertTrue(CocosNativeCallAndroid.isPreLoadVideoAdSuccess_stardice("level_end"));
    }

    @Test
    public void adLimitConfigAndGlobalTimeIntervalOnlyLog() {
        RewardedVideoAd before = AdController.getInstance().rewardedVideoAd;
        // Cleared so that the 2 asserted below counts only the lines written by the two calls and
        // the idle that follows.
        ShadowLog.clear();
        CocosNativeCallAndroid.adLimitConfig_stardice("{}");
        CocosNativeCallAndroid.setGlobalTimeInterval_stardice(30);
        RewardedVideoTest.idle();
        assertEquals(2, ShadowLog.getLogs().size());
        assertSame(before, AdController.getInstance().rewardedVideoAd);
        assertFalse(CocosNativeCallAndroid.isPreLoadVideoAdSuccess_stardice("level_end"));
        assertTrue(CocosNativeCallAndroid.isPreLoadInterstitialAdSuccess_stardice("pause"));
    }
}
