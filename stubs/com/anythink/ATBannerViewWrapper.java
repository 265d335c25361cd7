/*
 * Stand-in for the AnyThink banner wrapper over AppLovin MAX's banner view. It gives a real View and loads
 * for any unit, calling its MaxAdViewAdListener on the main looper as the SDK does: loaded (or, with no
 * network connection, load failed with MAX's NO_NETWORK code).
 */
package com.anythink;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class ATBannerViewWrapper {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String unitId;
    private final Activity activity;
    private final FrameLayout view;
    private MaxAdViewAdListener listener;

    public ATBannerViewWrapper(String unitId, Activity activity) {
        this.unitId = unitId;
        this.activity = activity;
        view = new FrameLayout(activity);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                NetworkInfo network = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
                if (network != null && network.isConnected()) {
                    listener.onAdLoaded(new MaxAd(unitId, ATInterstitialWrapper.NETWORK_NAME));
                } else {
                    listener.onAdLoadFailed(unitId, ATInterstitialWrapper.NO_NETWORK);
                }
            }
        });
    }

    public View getView() {
        return view;
    }

    public ViewParent getParent() {
        return view.getParent();
    }
}
