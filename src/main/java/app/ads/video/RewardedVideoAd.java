/*
 * Wraps a RewardedVideoLoader for one activity, with loadAd for preloading and showAd for display.
 * loadAd installs a listener that only logs events. showAd swaps in one that runs the show flow:
 * if no ad is ready it sets showPending and loads, and onLoaded then shows the ad and clears the
 * flag. The rewarded flag is reset when that listener is attached and set by onRewarded. On close
 * it decides whether the page hears of a reward before the close callback, and the loader is then
 * recycled. Results go to AdController.pageCallback with AdPlacements.currentPlacement.
 */
package app.ads.video;

import android.app.Activity;

import ads.AdPlacements;
import device.DebugLog;
import logging.AppLog;
import rewarded.AdapterBase;
import mediation.RewardedVideoListener;
import rewarded.RewardedVideoLoader;
import strings.StringDecoder;

public class RewardedVideoAd {
    private String TAG = StringDecoder.decode(new byte[]{}, "");

    private RewardedVideoLoader loader = null;
    private Activity activity;
    /**
     * Reset each time attachListener runs and set only by its onRewarded, so it reflects the
     * current show alone.
     */
    private boolean rewarded = false;
    /**
     * True only while showAd waits on a load it started; both onLoaded and onLoadFailed of the
     * attached listener clear it.
     */
    private boolean showPending = false;

    public RewardedVideoAd(Activity activity, String placement) {
        this.activity = activity;
        loader = new RewardedVideoLoader(placement);
    }

    /**
     * Events from this listener are only logged, so a preload started here shows nothing and sends
     * nothing to the page callback.
     */
    public void loadAd(String placement) {
        loader.setListener(new RewardedVideoListener() {
            @Override
            public void onRequest(AdapterBase adapterBase) {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onLoaded(AdapterBase adapterBase) {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onLoadFailed(AdapterBase adapterBase, int code, String message) {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onOpened(AdapterBase adapterBase) {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onRewarded(AdapterBase adapterBase) {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onClicked(AdapterBase adapterBase) {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onClosed(AdapterBase adapterBase) {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }
        });
        // load runs after setListener so the load's callbacks reach the new listener.
        loader.load();

    }

    public boolean isAdReady(String placement) {
        return loader != null && loader.isReady();
    }

    public void showAd(String placement) {
        // The listener is attached before the ready check, so both the immediate show and the
        // deferred show report through the page callbacks.
        attachListener();
        if (isAdReady(placement)) {
            loader.show();
        } else {
            // Marks a show as owed; onLoaded performs it once loading finishes.
            showPending = true;
            loader.load();
        }
    }

    private void attachListener() {
        rewarded = false;
        loader.setListener(new RewardedVideoListener() {
            @Override
            public void onRequest(AdapterBase adapterBase) {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onLoaded(AdapterBase adapterBase) {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                // close loadingView
                hideLoading();
                // The flag is cleared right after the check, so one showAd call causes at most one
                // deferred show.
                if (showPending) loader.show();
                showPending = false;
            }

            @Override
            public void onLoadFailed(AdapterBase adapterBase, int code, String message) {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                hideLoading();
                // onAdLoadFailed reads showPending, so the flag must be cleared only after this
                // call or a failed deferred show would go unreported.
                onAdLoadFailed(adapterBase.getNetworkName());
                showPending = false;
            }

            @Override
            public void onOpened(AdapterBase adapterBase) {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                onAdOpened(adapterBase.getNetworkName());
            }

            @Override
            public void onRewarded(AdapterBase adapterBase) {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                // reward player
                rewarded = true;
            }

            @Override
            public void onClicked(AdapterBase adapterBase) {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onClosed(AdapterBase adapterBase) {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                onAdClosed(adapterBase.getNetworkName());
            }

        });
    }


    public void recycle() {
        if (loader != null) loader.recycle();
    }


    private void hideLoading() {
        AdController.getInstance().removeLoadingView();
    }


    private void onAdOpened(String adType) {
        AdController.pageCallback.onVideoAdOpen(adType, AdPlacements.currentPlacement);
    }


    private void onAdRewarded(String adType) {
        AdController.pageCallback.onVideoAdRewarded(adType, AdPlacements.currentPlacement);
    }

    private void onAdClosed(String adType) {
        // The reward callback fires before the close callback, and only if onRewarded arrived
        // during this show.
        if (rewarded) {
            onAdRewarded(adType);
        }
        DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + rewarded + StringDecoder.decode(new byte[]{}, "") + adType + StringDecoder.decode(new byte[]{}, "") + AdPlacements.currentPlacement);
        AdController.pageCallback.onVideoAdClose(adType, AdPlacements.currentPlacement, rewarded);
        // Recycling follows both callbacks, so the loader is released after every closed ad.
        recycle();
    }


    private void onAdLoadFailed(String adType) {
        // Failures of loads not started by showAd are only logged, since showPending is false for
        // them.
        if (showPending) {
            AdController.pageCallback.onVideoAdLoadFail(adType, AdPlacements.currentPlacement);
        }
    }

}
