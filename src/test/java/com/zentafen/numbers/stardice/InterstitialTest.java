/*
 * Checks the "pause" interstitial and the IDP draw on a launched game with its director ready. The
 * interstitial counts as loaded only after idling and stops counting once shown; its close sends
 * one script to JavaScript and loads it again. An IDP of 0 must miss and an IDP of 100 must hit in
 * each of 200 draws.
 */
package com.zentafen.numbers.stardice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zentafen.numbers.stardice.protocol.CocosNativeCallAndroid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The interstitial, and the IDP draw. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    @Before
    public void startGame() throws Exception {
        GameStart.launch();
        CocosNativeCallAndroid.directorInitSuccess_stardice();
        RewardedVideoTest.idle();
    }

    @Test
    public void interstitialLoadsShowsClosesToJavaScriptAndLoadsAgain() {
        CocosNativeCallAndroid.preLoadInterstitialAd_stardice("pause");
        assertFalse(CocosNativeCallAndroid.isPreLoadInterstitialAdSuccess_stardice("pause"));
        RewardedVideoTest.idle();
        assertTrue(CocosNativeCallAndroid.isPreLoadInterstitialAdSuccess_stardice("pause"));

        // Cleared so that the script count below covers only the show and its close.
        ShadowLog.clear();
        CocosNativeCallAndroid.showInterstitialAd_stardice("pause");
        assertFalse(CocosNativeCallAndroid.isPreLoadInterstitialAdSuccess_stardice("pause"));
        RewardedVideoTest.idle();
        // onInterstitialAdClose's script (its text is hidden)
        assertEquals(1, RewardedVideoTest.scripts().size());
        assertTrue(CocosNativeCallAndroid.isPreLoadInterstitialAdSuccess_stardice("pause"));
    }

    @Test
    public void idpZeroNeverHitsAndHundredAlwaysHits() {
        CocosNativeCallAndroid.setIDP_stardice(0);
        // Many draws make a chance result unlikely to pass by luck, and at 0 or 100 no draw may
        // differ.
        for (int i = 0; i < 200; i++) {
            assertFalse(CocosNativeCallAndroid.isHitIDP_stardice());
        }
        CocosNativeCallAndroid.setIDP_stardice(100);
        for (int i = 0; i < 200; i++) {
            assertTrue(CocosNativeCallAndroid.isHitIDP_stardice());
        }
    }
}
