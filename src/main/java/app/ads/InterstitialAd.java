/*
 * Adapts an ATInterstitialWrapper full-screen ad to BaseInterstitialAd. The constructor builds one
 * wrapper and one listener that maps SDK events to the base callbacks onAdReady, onAdFailed,
 * onAdOpened, onAdClosed and onAdClicked. loadAd skips overlapping or needless requests. show
 * plays a ready ad or starts a load instead. Closing an ad immediately starts loading the next
 * one.
 */
package app.ads;

import android.content.Context;

import com.anythink.ATInterstitialWrapper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

import ads.AdConfig;
import app.globals.AppGlobals;
import interstitial.BaseInterstitialAd;
import logging.AppLog;
import strings.StringDecoder;

import java.util.Map;

public class InterstitialAd extends BaseInterstitialAd {

    private String TAG = StringDecoder.decode(new byte[]{}, "");

    private ATInterstitialWrapper interstitialAd = null;
    private MaxAdListener adListener = null;

    public InterstitialAd(Context context, String placement) {
        super(context, placement);
        if (isFallbackUnit()) {
            adId = StringDecoder.decode(new byte[]{}, "");
        }

        // The listener is built before the wrapper so it can be attached right after creation, and
        // it serves every load of this object.
        adListener = new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
                InterstitialAd.this.onAdReady();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, int errorCode) {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + errorCode);
                InterstitialAd.this.onAdFailed();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
                InterstitialAd.this.onAdOpened();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, int errorCode) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                InterstitialAd.this.onAdClosed();
                // Preloads the next interstitial as soon as this one closes, so a later show is
                // more likely to find one ready.
                InterstitialAd.this.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                InterstitialAd.this.onAdClicked();
            }
        };

        // Uses adId as it stands after the base constructor and the fallback branch, with the
        // activity that is current at construction.
        interstitialAd = new ATInterstitialWrapper(adId, AppGlobals.currentActivity);
        interstitialAd.setListener(adListener);
    }

    @Override
    protected boolean show() {
        // When nothing is ready, the caller gets false and a load is started, so a later show can
        // succeed once onAdReady fires.
        if (isAdReady()) {
            interstitialAd.showAd();
            return true;
        }
        loadAd();
        return false;
    }

    @Override
    protected Map<String, String> getParams() {
        return AdConfig.idMap;
    }

    @Override
    protected boolean isAdReady() {
        // Readiness comes from one of two sources: the SDK's own isReady, or the loaded flag.
        // usesSdkReadyState picks which one.
        if (usesSdkReadyState()) {
            return null != interstitialAd && interstitialAd.isReady();
        }
        return loaded;
    }

    @Override
    protected void clearData() {
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void loadAd() {
        // Drops the call while a request is in flight, so a show and a close arriving together
        // start only one load.
        if (loading) {
            AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        // An ad that is already ready is reported again through onAdReady instead of being fetched
        // twice.
        if (isAdReady()) {
            AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            onAdReady();
            return;
        }

        // The base loadAd and onAdLoading run before the SDK request, so the base state changes
        // before any SDK callback can arrive.
        super.loadAd();
        onAdLoading();
        interstitialAd.loadAd();
    }

    public boolean isFallbackUnit() {
        return false;
    }
}
