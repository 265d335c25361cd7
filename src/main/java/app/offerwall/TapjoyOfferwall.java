/*
 * Connects Tapjoy in the constructor and, on showOfferwall, requests and displays a placement's
 * content behind the inherited loading dialog. The connect reports through a listener, and
 * showOfferwall does nothing until Tapjoy says it is connected. The placement listener drives the
 * dialog: a request failure, the content being shown, or its dismissal each hide it. Dismissal
 * also registers an earned-currency listener and queries the balance, and both of their callbacks
 * take no action.
 */
package app.offerwall;

import android.app.Activity;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJEarnedCurrencyListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import strings.StringDecoder;
import com.zentafen.numbers.stardice.AppState;
import logging.AppLog;

import java.util.Hashtable;

public class TapjoyOfferwall extends LoadingOfferwall {

    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    public TapjoyOfferwall(Activity activity) {
        super(activity);
        // One connect flag carries AppState.uid, and the same id is also set directly on Tapjoy
        // before connecting.
        Hashtable<String, Object> connectFlags = new Hashtable<>();
        connectFlags.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        connectFlags.put(StringDecoder.decode(new byte[]{}, ""), AppState.uid);
        Tapjoy.setUserID(AppState.uid);
        // The application context is passed rather than the activity. The outcome is only logged,
        // and showOfferwall checks Tapjoy.isConnected instead of this class tracking it.
        Tapjoy.connect(activity.getApplication(), StringDecoder.decode(new byte[]{}, ""), connectFlags, new TJConnectListener() {
            @Override
            public void onConnectSuccess() {
                AppLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onConnectFailure() {
                AppLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void showOfferwall() {
        super.showOfferwall();
        // If the connect has not completed, the call returns without showing a dialog or making a
        // request.
        if (Tapjoy.isConnected()) {
            Tapjoy.setUserID(AppState.uid);
            showLoading();
            // The dialog is shown before the request so it covers the network round trip; the
            // placement listener hides it later.
            requestPlacement();
        }
    }

    private void requestPlacement() {
        // A new placement and listener are created on every show, and requestContent at the end
        // starts the fetch.
        Tapjoy.getPlacement(StringDecoder.decode(new byte[]{}, ""), new TJPlacementListener() {
            @Override
            public void onRequestSuccess(TJPlacement tjPlacement) {
                // Content is shown as soon as the request succeeds, without waiting for
                // onContentReady, which only logs.
                tjPlacement.showContent();
                AppLog.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
                hideLoading();
                AppLog.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onContentReady(TJPlacement tjPlacement) {
                AppLog.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onContentShow(TJPlacement tjPlacement) {
                hideLoading();
                AppLog.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onContentDismiss(TJPlacement tjPlacement) {
                // hideLoading catches any dismiss exception, so hiding here after onContentShow
                // already hid the dialog is tolerated.
                hideLoading();
                AppLog.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                // The earned-currency listener is set again on each dismissal, and its callback
                // takes no action.
                Tapjoy.setEarnedCurrencyListener(new TJEarnedCurrencyListener() {
                    @Override
                    public void onEarnedCurrency(String s, int i) {

                    }
                });
                // Request the current virtual currency balance from the Tapjoy server.
                Tapjoy.getCurrencyBalance(new TJGetCurrencyBalanceListener() {
                    @Override
                    public void onGetCurrencyBalanceResponse(String currencyName, int balance) {
                    }

                    @Override
                    public void onGetCurrencyBalanceResponseFailure(String error) {
                    }
                });
            }

            @Override
            public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s) {
                AppLog.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s, int i) {
                AppLog.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onClick(TJPlacement tjPlacement) {

            }
        }).requestContent();
    }
}
