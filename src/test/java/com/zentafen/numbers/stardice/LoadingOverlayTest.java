/*
 * Checks AdController's loading view over the game's frame layout. showLoading attaches it and
 * hideLoading detaches it. directorInitSuccess leaves it opaque and attached at first; after 800
 * ms of looper time it is transparent and removed, with one onEventValue line reporting the load
 * time.
 */
package com.zentafen.numbers.stardice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.zentafen.numbers.stardice.protocol.CocosNativeCallAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.ads.video.AdController;

/** The loading view over the game. */
@RunWith(RobolectricTestRunner.class)
public class LoadingOverlayTest {

    @Test
    public void showLoadingAddsTheViewToTheGameFrameAndHideLoadingRemovesIt() throws Exception {
        StardiceMainActivity game = GameStart.launch();
        View loading = AdController.getInstance().loadingView;

        CocosNativeCallAndroid.showLoading_stardice();
        assertSame(game.getFrameLayout(), loading.getParent());
        CocosNativeCallAndroid.hideLoading_stardice();
        assertNull(loading.getParent());
    }

    @Test
    public void directorReadyFadesTheViewOutRemovesItAndReportsTheLoadTime() throws Exception {
        StardiceMainActivity game = GameStart.launch();
        View loading = AdController.getInstance().loadingView;
        CocosNativeCallAndroid.showLoading_stardice();
        // startTime is set 5000 ms back, so the reported value should be about 5000 - 800 = 4200
        // plus the test's own few ms, which the range up to 4699 allows.
        AdController.getInstance().startTime = System.currentTimeMillis() - 5000;

        CocosNativeCallAndroid.directorInitSuccess_stardice();
        assertEquals(1f, loading.getAlpha(), 0f);
        assertSame(game.getFrameLayout(), loading.getParent());
        // idleFor advances the looper's clock by 800 ms so that the delayed fade steps run; a
        // plain idle runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(0f, loading.getAlpha(), 0f);
        assertNull(loading.getParent());

        // the event carries the time since the game's start, less the 800 ms the game allows for
        long reported = ShadowLog.getLogsForTag(MobclickAgent.TAG).stream()
                .filter(item -> item.msg.startsWith("onEventValue"))
                .mapToLong(item -> Long.parseLong(item.msg.substring(item.msg.lastIndexOf(' ') + 1)))
                .filter(value -> value >= 4200 && value < 4700).count();
        assertEquals(1, reported);
    }
}
