/*
 * Stand-in for the AnyThink rewarded video wrapper over AppLovin MAX: one instance per unit and activity
 * (as MaxRewardedAd.getInstance). Loads like the interstitial wrapper; on show: displayed, video started,
 * completed, user rewarded, then hidden, on the main looper.
 */
package com.anythink;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class ATRewardVideoAdWrapper extends ATInterstitialWrapper {
    private static final Map<String, ATRewardVideoAdWrapper> instances = new HashMap<>();

    private ATRewardVideoAdWrapper(String unitId, Activity activity) {
        super(unitId, activity);
    }

    public static ATRewardVideoAdWrapper getInstance(String unitId, Activity activity) {
        ATRewardVideoAdWrapper instance = instances.get(unitId);
        if (instance == null || instance.activity != activity) {
            instance = new ATRewardVideoAdWrapper(unitId, activity);
            instances.put(unitId, instance);
        }
        return instance;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void play(MaxAd shown) {
        MaxRewardedAdListener rewardedListener = (MaxRewardedAdListener) listener;
        rewardedListener.onRewardedVideoStarted(shown);
        rewardedListener.onRewardedVideoCompleted(shown);
        rewardedListener.onUserRewarded(shown, new MaxReward());
    }
}
