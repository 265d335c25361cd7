/*
 * Checks that the user id sent from JavaScript reaches the IronSource and Tapjoy offerwalls, and
 * how opening an offerwall shows a loading dialog. An empty id opens IronSource's offerwall, sets
 * the latest uid again and shows a dialog that closes after idling, while "another" shows no
 * dialog. A TapjoyOfferwall built directly passes AppState.uid on when shown and closes its dialog
 * after idling.
 */
package com.zentafen.numbers.stardice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.ironsource.mediationsdk.IronSource;
import com.tapjoy.Tapjoy;
import com.zentafen.numbers.stardice.protocol.CocosNativeCallAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import app.offerwall.TapjoyOfferwall;

/** The offerwalls. */
@RunWith(RobolectricTestRunner.class)
public class OfferwallTest {

    @Test
    public void theUidReachesTheOfferwallsAndTheMatchedIdShowsIronSourcesWithALoadingDialog() throws Exception {
        GameStart.launch();
        CocosNativeCallAndroid.sendUID_stardice("user-1");
        idle();
        assertEquals("user-1", IronSource.getUserId());
        assertEquals("user-1", tapjoyUserId());

        CocosNativeCallAndroid.sendUID_stardice("user-2");
        CocosNativeCallAndroid.openOfferWall_stardice("");
        assertEquals("the uid is set again on show", "user-2", IronSource.getUserId());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idle();
        assertFalse("closed on the offerwall's callback", loading.isShowing());
    }

    @Test
    public void anotherIdShowsNoOfferwall() throws Exception {
        GameStart.launch();
        CocosNativeCallAndroid.sendUID_stardice("user-1");
        idle();

        CocosNativeCallAndroid.openOfferWall_stardice("another");
        idle();
        // Null means that no dialog at all was shown during this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theTapjoyOfferwallShowsItsLoadingDialogUntilTheContentShows() throws Exception {
        StardiceMainActivity game = GameStart.launch();
        // Set on AppState instead of sent from JavaScript; the Tapjoy id checked after the show
        // comes from here.
        AppState.uid = "user-3";
        TapjoyOfferwall offerwall = new TapjoyOfferwall(game);
        idle();

        offerwall.showOfferwall();
        assertEquals("user-3", tapjoyUserId());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idle();
        assertFalse(loading.isShowing());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object tapjoyUserId() throws Exception {
        // Tapjoy keeps userId in a private static field, so it is read by reflection, with null as
        // the target.
        Field field = Tapjoy.class.getDeclaredField("userId");
        field.setAccessible(true);
        return field.get(null);
    }
}
