/*
 * Checks the bottom banner shown over the game's frame layout through CocosNativeCallAndroid. A
 * shown banner's layout sits at the frame's bottom with its loading view visible. After idling,
 * the ad is bound and two banner revenue events are logged; hiding detaches the layout, and
 * showing again reattaches the same layout with a new ad. With no active network the loading view
 * stays and nothing is bound or tracked, and after new network tables are registered the bound ad
 * is an IronSourceBannerLayout. The helpers find the banner layout, assert the bound state and
 * count banner revenue lines.
 */
package com.zentafen.numbers.stardice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.umeng.analytics.MobclickAgent;
import com.zentafen.numbers.stardice.protocol.CocosNativeCallAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import nativead.NativeAdManager;
import tracking.Tracker;

/** The bottom banner. */
@RunWith(RobolectricTestRunner.class)
public class BottomBannerTest {

    @Test
    public void showBindsTheAdAtTheBottomOfTheGameHideRemovesItAndShowBringsItBack() throws Exception {
        StardiceMainActivity game = GameStart.launch();
        RelativeLayout frame = game.getFrameLayout();

        CocosNativeCallAndroid.showBottomBannerAd_stardice();
        View layout = bannerLayout(frame);
        // getRules() is indexed by rule verb, and a rule added with no anchor holds
        // RelativeLayout.TRUE, which is -1.
        assertEquals(RelativeLayout.TRUE,
                ((RelativeLayout.LayoutParams) layout.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(View.VISIBLE, layout.findViewById(R.id.ad_loading_view).getVisibility());
        idle();
        View ad = boundAd(layout);
        assertEquals("loaded and shown are tracked", 2, trackedEvents());

        CocosNativeCallAndroid.hideBottomBannerAd_stardice();
        assertNull(layout.getParent());

        CocosNativeCallAndroid.showBottomBannerAd_stardice();
        idle();
        // The same layout object comes back, so hide keeps it for reuse rather than having a later
        // show build a new one.
        assertSame(layout, bannerLayout(frame));
        assertNotSame("a second banner loads its own ad", ad, boundAd(layout));
    }

    @Test
    public void aBannerThatFailsToLoadLeavesTheLoadingViewShowing() throws Exception {
        StardiceMainActivity game = GameStart.launch();
        // A null active network makes the device look offline; the show still attaches the layout
        // but binds no ad.
        shadowOf(game.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        CocosNativeCallAndroid.showBottomBannerAd_stardice();
        idle();
        View layout = bannerLayout(game.getFrameLayout());
        assertEquals(View.VISIBLE, layout.findViewById(R.id.ad_loading_view).getVisibility());
        assertEquals(0, ((ViewGroup) layout.findViewById(R.id.ad_banner_view)).getChildCount());
        assertEquals(0, trackedEvents());
    }

    @Test
    public void theBannerComesFromTheFirstNetworkInTheTableThatTheFactoryMakesAnAdFor() throws Exception {
        StardiceMainActivity game = GameStart.launch();
        // Registered before the show, so the banner's class checked below follows from these
        // tables.
        NativeAdManager.register(App.instance, new int[]{5}, new int[]{3, 11, 5});

        CocosNativeCallAndroid.showBottomBannerAd_stardice();
        idle();
        assertTrue(boundAd(bannerLayout(game.getFrameLayout())) instanceof IronSourceBannerLayout);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The frame's child that holds the banner views. */
    private static View bannerLayout(ViewGroup frame) {
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i).findViewById(R.id.ad_banner_view) != null) {
                return frame.getChildAt(i);
            }
        }
        // Failing here with a message keeps a missing layout from surfacing later as a null
        // pointer.
        throw new AssertionError("no banner layout in the game frame");
    }

    /** The ad's view, bound in ad_banner_view with the loading view hidden. */
    private static View boundAd(View layout) {
        assertEquals(View.GONE, layout.findViewById(R.id.ad_loading_view).getVisibility());
        assertEquals(View.VISIBLE, layout.findViewById(R.id.ad_view).getVisibility());
        ViewGroup container = layout.findViewById(R.id.ad_banner_view);
        assertEquals(1, container.getChildCount());
        return container.getChildAt(0);
    }

    private static long trackedEvents() {
        // Only lines with format=banner count, so revenue from other ad formats in the same test
        // is left out.
        return ShadowLog.getLogsForTag(MobclickAgent.TAG).stream()
                .filter(item -> item.msg.startsWith("onEvent " + Tracker.revenueEvent) && item.msg.contains("format=banner"))
                .count();
    }
}
