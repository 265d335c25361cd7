/*
 * Wires the IronSource offerwall into LoadingOfferwall. The constructor initialises the SDK for
 * the offerwall unit with the app's user id and registers this object as the listener.
 * showOfferwall then opens the wall behind a loading dialog. Every listener callback except
 * onOfferwallAvailable(false) dismisses the dialog, so it closes whether the wall opens, fails,
 * credits or closes.
 */
package app.offerwall;

import android.app.Activity;

import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

import strings.StringDecoder;
import com.zentafen.numbers.stardice.AppState;
import logging.AppLog;

public class IronSourceOfferwall extends LoadingOfferwall implements OfferwallListener {

    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    public IronSourceOfferwall(Activity activity) {
        super(activity);
        IronSource.shouldTrackNetworkState(activity, true);
        // Set before IronSource.init so the setting is in place when the SDK starts.
        SupersonicConfig.getConfigObj().setClientSideCallbacks(false);
        IronSource.setUserId(AppState.uid);
        IronSource.init(activity, StringDecoder.decode(new byte[]{}, ""), IronSource.AD_UNIT.OFFERWALL);
        IronSource.setOfferwallListener(this);
    }

    @Override
    public void showOfferwall() {
        super.showOfferwall();
        // The user id is set again on each show, so a uid that changed since construction is used.
        IronSource.setUserId(AppState.uid);
        // When no wall is available, nothing is shown and no dialog appears.
        if (IronSource.isOfferwallAvailable()) {
            showLoading();
            IronSource.showOfferwall();
        }
    }

    @Override
    public void onOfferwallAvailable(boolean available) {
        if (available) {
            hideLoading();
        }
    }

    @Override
    public void onOfferwallOpened() {
        hideLoading();
    }

    @Override
    public void onOfferwallShowFailed(IronSourceError ironSourceError) {
        hideLoading();
        AppLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + ironSourceError.getErrorMessage());
    }

    @Override
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        hideLoading();
        return true;
    }

    @Override
    public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {
        AppLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + ironSourceError.getErrorMessage());
        hideLoading();
    }

    @Override
    public void onOfferwallClosed() {
        hideLoading();
    }

}
