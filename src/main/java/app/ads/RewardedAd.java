/*
 * Adapts an ATRewardVideoAdWrapper rewarded video to AdapterBase. The constructor builds a
 * listener, gets the wrapper for this object's unit id and starts a first load at once. Load,
 * failure, display, hide and click callbacks are re-posted through mainHandler, so onLoaded,
 * onLoadFailed, onShown, onClosed and onClicked run on that handler's thread. onUserRewarded calls
 * onRewarded directly instead. isReady relies on the loaded flag, while loadAd checks the SDK's
 * own readiness to skip a redundant request.
 */
package app.ads;

import android.app.Activity;

import com.anythink.ATRewardVideoAdWrapper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import ads.AdPlacements;
import device.DebugLog;
import app.globals.AppGlobals;
import logging.AppLog;
import rewarded.AdapterBase;
import strings.StringDecoder;

public class RewardedAd extends AdapterBase {

    private String TAG = StringDecoder.decode(new byte[]{}, "");

    private static boolean sInitialized = false;

    private ATRewardVideoAdWrapper rewardAd;
    private MaxRewardedAdListener rewardListener;
    
    public RewardedAd(Activity activity, String placement) {
        super(activity, placement);

        setSourceName(StringDecoder.decode(new byte[]{}, ""));
    
        rewardListener = new MaxRewardedAdListener() {
            @Override
            public void onRewardedVideoStarted(MaxAd ad) {

            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
                // Completion only logs; the reward is reported in onUserRewarded below.
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
            }
    
            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
                // This runs on whatever thread the SDK calls back on; unlike the other events it
                // is not posted through mainHandler.
                RewardedAd.this.onRewarded();
            }
    
            @Override
            public void onAdLoaded(final MaxAd ad) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName() + StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getPlacement());
                // The Runnable captures ad, which is why the parameter is declared final.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
                        RewardedAd.this.onLoaded();
                    }
                });
            }
    
            @Override
            public void onAdLoadFailed(String adUnitId, final int errorCode) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + errorCode);
                        // The SDK's error code is passed through to the base class here, with an
                        // empty message.
                        RewardedAd.this.onLoadFailed(errorCode, "");
                    }
                });
            }
    
            @Override
            public void onAdDisplayFailed(MaxAd ad, int errorCode) {

            }
    
            @Override
            public void onAdDisplayed(final MaxAd ad) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
                        RewardedAd.this.onShown();
                    }
                });
            }
    
            @Override
            public void onAdHidden(MaxAd ad) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                        RewardedAd.this.onClosed();
                    }
                });
            }
    
            @Override
            public void onAdClicked(MaxAd ad) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                        RewardedAd.this.onClicked();
                    }
                });
            }
        };

        // The wrapper is obtained through getInstance rather than a constructor, with unitId and
        // the activity current at construction.
        rewardAd = ATRewardVideoAdWrapper.getInstance(unitId, AppGlobals.currentActivity);
        rewardAd.setListener(rewardListener);
        
        // This first load bypasses loadAd, so canLoad, the loading guard and onLoadStarted do not
        // apply to it.
        rewardAd.loadAd();
    }

    @Override
    public String getUnitId(){
        // Unless isFallbackUnit is true, the id is looked up in AdPlacements.unitIds under this
        // object's placement.
        return isFallbackUnit() ? StringDecoder.decode(new byte[]{}, "") : AdPlacements.unitIds.get(placement);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void show() {
        // If no ad is ready, nothing happens and no load is started; callers must call loadAd
        // themselves.
        if (isReady()) {
            rewardAd.showAd();
        }
    }

    @Override
    public boolean isReady() {
        // Readiness here is the loaded flag; the SDK's own isReady is consulted only inside
        // loadAd.
        return rewardAd != null && loaded;
    }

    @Override
    public void loadAd() {
        // Either canLoad returning false or a request already in flight stops the call, and
        // nothing is reported back in that case.
        if (!canLoad() || loading) return;
        
        // When the SDK already holds an ad, onLoaded is reported directly, without onLoadStarted
        // or a new request.
        if (rewardAd.isReady()) {
            onLoaded();
        } else {
            super.loadAd();
            onLoadStarted();
            rewardAd.loadAd();
        }
    }

    public boolean isFallbackUnit() { return false; }
}
