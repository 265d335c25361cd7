/*
 * Adapts the IronSource SDK's static interstitial API to the BaseInterstitialAd lifecycle. loadAd
 * registers a listener with IronSource, then starts a load. Each SDK callback is posted through
 * the inherited handler, so onAdReady, onAdFailed, onAdOpened, onAdClosed and onAdClicked run via
 * that handler. show displays an ad only when IronSource reports one ready, and otherwise starts a
 * fresh load. Readiness is queried from the SDK's static methods rather than kept in this object,
 * so all instances see the same ready state.
 */
package app.interstitial;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import strings.StringDecoder;
import logging.AppLog;
import ads.AdConfig;
import interstitial.BaseInterstitialAd;

import java.util.Map;

public class IronSourceInterstitial extends BaseInterstitialAd {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    public IronSourceInterstitial(Context context, String id) {
        super(context, id);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    protected void clearData() {

    }

    /**
     * Returns true only when an ad was ready and the show call was made. Otherwise it starts a
     * load, reports loading and returns false, so the caller knows nothing appeared.
     */
    @Override
    protected boolean show() {
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial(StringDecoder.decode(new byte[]{}, ""));
            return true;
        }
        IronSource.loadInterstitial();
        onAdLoading();
        return false;
    }

    @Override
    protected Map<String, String> getParams() {
        // Hands back the shared static map from AdConfig rather than a per-instance one.
        return AdConfig.idMap;
    }

    @Override
    protected boolean isAdReady() {
        return IronSource.isInterstitialReady();
    }

    /**
     * When the SDK already holds a ready ad, this reports ready at once and skips the base load,
     * the listener registration and the new request.
     */
    @Override
    public void loadAd() {
        if (isAdReady()) {
            onAdReady();
            return;
        }
        super.loadAd();
        // Without an ad id, nothing is registered or requested, even though the base loadAd has
        // already run.
        if (TextUtils.isEmpty(this.adId)) return;
        // The listener goes to the SDK's static setter, so a later loadAd on another instance
        // registers its own listener in its place.
        IronSource.setInterstitialListener(new InterstitialListener() {

            @Override
            public void onInterstitialAdReady() {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onAdReady();
                    }
                });
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onAdFailed();
                    }
                });
            }

            @Override
            public void onInterstitialAdOpened() {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onAdOpened();
                    }
                });
            }

            @Override
            public void onInterstitialAdClosed() {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // After a close, a new load starts at once so the next show can find an ad
                        // ready. onAdClosed runs before the reload is requested.
                        onAdClosed();
                        IronSource.loadInterstitial();
                        onAdLoading();
                    }
                });
            }

            // Nothing is forwarded for a successful show; onAdOpened is what reaches the base
            // class when the ad displays.
            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            // A failed show goes through the same onAdFailed path as a failed load, so the base
            // class receives one signal for both.
            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onAdFailed();
                    }
                });
            }

            @Override
            public void onInterstitialAdClicked() {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onAdClicked();
                    }
                });
            }
        });
        // The load starts only after the listener is set, so a ready or failed callback from this
        // load reaches the listener.
        IronSource.loadInterstitial();
        onAdLoading();
    }

    @Override
    public void recycle() {
        // Only the base cleanup runs; the listener registered with IronSource is left in place.
        super.recycle();
    }

    /**
     * Holds a listener whose callbacks match, event for event, the one that loadAd builds and
     * registers.
     */
    private InterstitialListener interstitialListener = new InterstitialListener() {

        @Override
        public void onInterstitialAdReady() {
            AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onAdReady();
                }
            });
        }

        @Override
        public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
            AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onAdFailed();
                }
            });
        }

        @Override
        public void onInterstitialAdOpened() {
            AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onAdOpened();
                }
            });
        }

        @Override
        public void onInterstitialAdClosed() {
            AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onAdClosed();
                    IronSource.loadInterstitial();
                    onAdLoading();
                }
            });
        }

        @Override
        public void onInterstitialAdShowSucceeded() {

        }

        @Override
        public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
            AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onAdFailed();
                }
            });
        }

        @Override
        public void onInterstitialAdClicked() {
            AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onAdClicked();
                }
            });
        }
    };
}
