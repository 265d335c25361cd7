/*
 * Drives the StardiceApplovinMaxTest screen from a fresh install, clicking its video, interstitial
 * and banner buttons and idling after each, and checks counts of analytics log lines by event
 * name. The counts add up over the whole test, so each expected value is the earlier count plus
 * the events of the latest click.
 */
package com.zentafen.numbers.stardice;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stats.AdEventLogger;
import tracking.Tracker;

/** The ad test screen's four buttons. */
@RunWith(RobolectricTestRunner.class)
public class AdTestScreenTest {

    @Test
    public void buttonsShowVideoAndInterstitialOnceLoadedAndShowAndHideTheBanner() throws Exception {
        GameStart.freshInstall();
        StardiceApplovinMaxTest screen = Robolectric.setupActivity(StardiceApplovinMaxTest.class);
        RewardedVideoTest.idle();
        // the screen loads a video and an interstitial
        assertEquals(1, events(AdEventLogger.adEvent));
        assertEquals(1, events(Tracker.revenueEvent));

        screen.findViewById(R.id.btnVideo).performClick();
        RewardedVideoTest.idle();
        assertEquals(3, events(AdEventLogger.adEvent)); // shown, rewarded
        screen.findViewById(R.id.btnVideo).performClick(); // the video is used up: nothing to show
        RewardedVideoTest.idle();
        assertEquals(3, events(AdEventLogger.adEvent));

        screen.findViewById(R.id.btnInter).performClick();
        RewardedVideoTest.idle();
        // The one revenue event from the start plus the two this click adds gives 3.
        assertEquals(3, events(Tracker.revenueEvent)); // impression, loaded again

        ViewGroup flBanner = screen.findViewById(R.id.flBanner);
        screen.findViewById(R.id.btnShowBanner).performClick();
        RewardedVideoTest.idle();
        ViewGroup bannerView = flBanner.findViewById(R.id.ad_banner_view);
        assertEquals(1, bannerView.getChildCount());
        screen.findViewById(R.id.btnHideBanner).performClick();
        // The hide is checked on flBanner itself, so the whole banner layout must be gone, not
        // only the ad inside bannerView.
        assertEquals(0, flBanner.getChildCount());
    }

    private static int events(String name) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MobclickAgent.TAG)) {
            // The space after the name keeps a longer name from matching, e.g. counting ad_event
            // would not count an ad_event_x line.
            if (item.msg.startsWith("onEvent " + name + " ")) count++;
        }
        return count;
    }
}
