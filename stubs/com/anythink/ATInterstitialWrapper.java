/*
 * Stand-in for the AnyThink interstitial wrapper over AppLovin MAX. It loads for any unit and calls its
 * MaxAdListener on the main looper as the SDK does: loaded (or, with no network connection, load failed
 * with MAX's NO_NETWORK code); on show: displayed, then hidden. A shown ad is used up.
 */
package com.anythink;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class ATInterstitialWrapper {
    public static final String NETWORK_NAME = "AppLovin";
    public static final int NO_NETWORK = -1009;

    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final String unitId;
    protected final Activity activity;
    protected MaxAdListener listener;
    private MaxAd ad;
    private boolean loading;

    public ATInterstitialWrapper(String unitId, Activity activity) {
        this.unitId = unitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (loading || ad != null) return;
        loading = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                NetworkInfo network = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
                if (network != null && network.isConnected()) {
                    ad = new MaxAd(unitId, NETWORK_NAME);
                    listener.onAdLoaded(ad);
                } else {
                    listener.onAdLoadFailed(unitId, NO_NETWORK);
                }
            }
        });
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd() {
        if (ad == null) return;
        final MaxAd shown = ad;
        ad = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdDisplayed(shown);
                play(shown);
                listener.onAdHidden(shown);
            }
        });
    }

    /** What happens between displayed and hidden: nothing more for an interstitial. */
    protected void play(MaxAd shown) {
    }
}
