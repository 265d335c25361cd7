/*
 * Starts the game through GameStart.launch and checks what the start wires up: the active
 * instance, the Cocos GL view as the frame's first child, and AdController's activity, page
 * callback and rewarded ad. A second test starts another main activity marked as not its task's
 * root and checks that it finishes while the first game stays the active instance and the ad
 * activity. A third flags the app as debuggable and checks that the launcher starts an implicit
 * intent for the app's own package and then finishes.
 */
package com.zentafen.numbers.stardice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zentafen.numbers.stardice.protocol.AndroidCallCocosImpl;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ads.video.AdController;

/** The start; `startsTheGameScreen` is also the README's start command: it prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsTheGameScreen() throws Exception {
        assertNotNull("App initialised first", App.instance);
        assertEquals(2, App.VERSION_CODE);

        StardiceMainActivity game = GameStart.launch();
        // Runs the work the start posted to the main looper, so the checks below see it done.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(game, StardiceMainActivity.activeInstance);
        assertTrue(game.getFrameLayout().getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertSame(game, AdController.activity);
        assertTrue(AdController.pageCallback instanceof AndroidCallCocosImpl);
        assertNotNull(AdController.getInstance().rewardedVideoAd);

        System.out.println("Started " + game.getClass().getSimpleName() + ", screen:");
        print(game.getWindow().getDecorView(), "  ");
    }

    /** A second instance started into the game's task finishes at once and leaves the game running. */
    @Test
    public void duplicateInstanceFinishesAndLeavesTheGameRunning() throws Exception {
        StardiceMainActivity game = GameStart.launch();
        ActivityController<StardiceMainActivity> duplicate = Robolectric.buildActivity(StardiceMainActivity.class);
        shadowOf(duplicate.get()).setIsTaskRoot(false);
        duplicate.setup();
        assertTrue(duplicate.get().isFinishing());

        duplicate.destroy(); // must not stop the whole process
        assertSame(game, StardiceMainActivity.activeInstance);
        assertSame(game, AdController.activity);
    }

    @Test
    public void debuggableLauncherStartsTheDebugEntry() {
        // The flag is set on the shared ApplicationInfo and cleared in finally, so later tests see
        // a non-debuggable app even when an assertion here fails.
        App.instance.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        try {
            StardiceLauncherEmptyActivity launcher = Robolectric.setupActivity(StardiceLauncherEmptyActivity.class);
            Intent next = shadowOf(launcher).getNextStartedActivity();
            // With no component and only the package set, the intent names no class and is
            // resolved within the app's own package.
            assertNull(next.getComponent());
            assertEquals(App.instance.getPackageName(), next.getPackage());
            assertTrue(launcher.isFinishing());
        } finally {
            App.instance.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        }
    }

    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getName());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each level adds two spaces, e.g. the decor view prints at two spaces and its
            // children at four.
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
