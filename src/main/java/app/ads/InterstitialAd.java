package app.ads;

import android.content.Context;

import com.anythink.ATInterstitialWrapper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

import config.AdConfig;
import app.globals.AppGlobals;
import interstitial.InterstitialAdBase;
import log.AppLog;
import text.StringDecoder;

import java.util.Map;

public class InterstitialAd extends InterstitialAdBase {

    private String TAG = StringDecoder.decode(new byte[]{}, "");

    private ATInterstitialWrapper interstitialAd = null;
    private MaxAdListener adListener = null;

    public InterstitialAd(Context context, String placement) {
        super(context, placement);
        if (isFallbackUnit()) {
            unitId = StringDecoder.decode(new byte[]{}, "");
        }

        adListener = new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
                InterstitialAd.this.onLoaded();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, int errorCode) {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + errorCode);
                InterstitialAd.this.onLoadFailed();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
                InterstitialAd.this.onShown();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, int errorCode) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                InterstitialAd.this.onClosed();
                InterstitialAd.this.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                InterstitialAd.this.onClicked();
            }
        };

        interstitialAd = new ATInterstitialWrapper(unitId, AppGlobals.currentActivity);
        interstitialAd.setListener(adListener);
    }

    @Override
    protected boolean show() {
        if (isReady()) {
            interstitialAd.showAd();
            return true;
        }
        loadAd();
        return false;
    }

    @Override
    protected Map<String, String> getUnitIds() {
        return AdConfig.interstitialUnits;
    }

    @Override
    protected boolean isReady() {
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
        if (loading) {
            AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        if (isReady()) {
            AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            InterstitialAd.this.onLoaded();
            return;
        }

        super.loadAd();
        onLoadStarted();
        interstitialAd.loadAd();
    }

    public boolean isFallbackUnit() {
        return false;
    }
}
