/*
 * Connects the IronSource rewarded-video SDK to the AdapterBase lifecycle. The constructor
 * registers one listener through a static SDK call, so the registration belongs to the SDK rather
 * than to this instance. Loading, showing and readiness all ask the SDK's static availability flag
 * instead of keeping local state. SDK callbacks are posted to mainHandler and then mapped onto the
 * base hooks onShown, onClosed, onLoaded, onLoadFailed, onRewarded and onClicked.
 */
package app.ads.ironsource;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import rewarded.AdapterBase;
import ads.AdPlacements;
import logging.AppLog;
import strings.StringDecoder;

public class IronSourceRewardedAdapter extends AdapterBase {
    private final String TAG = StringDecoder.decode(new byte[]{}, "");

    public IronSourceRewardedAdapter(Activity activity, String placement) {
        super(activity, placement);
        this.setSourceName(StringDecoder.decode(new byte[]{}, ""));
        // Instance field initializers run before the constructor body, so rewardedVideoListener is
        // already built when it is handed to the SDK here.
        IronSource.setRewardedVideoListener(rewardedVideoListener);
    }

    @Override
    public String getUnitId() {
        // The unit id is looked up in the shared placement table, using the placement key stored
        // by the base constructor.
        return AdPlacements.unitIds.get(placement);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void show() {
        // When no video is available the method only logs, so no onShown or onClosed callback
        // follows this call.
        if(IronSource.isRewardedVideoAvailable()){
            IronSource.showRewardedVideo(StringDecoder.decode(new byte[]{}, ""));
        } else {
            AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    @Override
    public boolean isReady() {
        // Readiness comes from the SDK on every call; no cached flag can drift out of sync.
        return IronSource.isRewardedVideoAvailable();
    }

    @Override
    public void loadAd() {
        // If a video is already available, onLoaded is reported at once and the base load and
        // loading guard are skipped.
        if(IronSource.isRewardedVideoAvailable()) {
            AppLog.v(getName(), getName() + StringDecoder.decode(new byte[]{}, ""));
            onLoaded();
        } else {
            // canLoad and the base loading flag stop a second load from starting while one is in
            // progress.
            if(canLoad() && !loading) {
                super.loadAd();
                // If the base load did not make a video available, reloadAd schedules another
                // attempt; success arrives later through onRewardedVideoAvailabilityChanged.
                if (!IronSource.isRewardedVideoAvailable())
                    reloadAd();
            }
        }
    }

    /**
     * The SDK may call these methods on its own thread, so each forwarding step is posted to
     * mainHandler and the base hooks run on that handler's thread.
     */
    private RewardedVideoListener rewardedVideoListener = new RewardedVideoListener() {
        /**
         * Invoked when the RewardedVideo ad view has opened.
         */
        @Override
        public void onRewardedVideoAdOpened() {
            AppLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onShown();
                }
            });
        }

        /**
         * Invoked when the RewardedVideo ad view is closed.
         */
        @Override
        public void onRewardedVideoAdClosed() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AppLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    onClosed();
                    // The reload is queued after onClosed so the next video starts preparing once
                    // the current one is dismissed.
                    reloadAd();
                }
            });
        }

        /**
         * Invoked when there is a change in the ad availability status.
         *
         * @param available true when rewarded videos are available, false otherwise
         */
        @Override
        public void onRewardedVideoAvailabilityChanged(final boolean available) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(available) {
                        AppLog.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        onLoaded();
                    } else {
                        AppLog.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        // While paused, lost availability is not reported as a failure; otherwise
                        // onLoadFailed receives code 0 and an empty message.
                        if(!paused) {
                            onLoadFailed(0, "");
                        }
                    }
                }
            });
        }

        /**
         * Invoked when the user completed the video and should be rewarded.
         *
         * @param placement the Placement the user completed a video from.
         */
        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {
            AppLog.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            // Rewarded and closed events are posted to the same handler, so onRewarded and
            // onClosed run in the order the SDK delivered them.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onRewarded();
                }
            });
        }

        @Override
        public void onRewardedVideoAdClicked(Placement placement) {
            AppLog.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onClicked();
                }
            });
        }

        // Show failures and the start and end events are not forwarded, so the base class gets no
        // callback for them.
        @Override
        public void onRewardedVideoAdShowFailed(IronSourceError error) {

        }

        @Override
        public void onRewardedVideoAdStarted() {

        }

        @Override
        public void onRewardedVideoAdEnded() {

        }
    };
}
