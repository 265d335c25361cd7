package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.ATBannerViewWrapper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.zentafen.numbers.stardice.ad.natives.NativeAdHolder;
import com.zentafen.numbers.stardice.ad.natives.NativeAdapter;

import config.BannerConfig;
import core.AdRequest;
import app.globals.AppGlobals;
import log.AppLog;
import text.StringDecoder;

import java.util.Map;

public class BannerAd extends NativeAdapter {

    private final String TAG = StringDecoder.decode(new byte[]{}, "");

    // Shared by all instances; an existing wrapper only gets a new listener
    private static ATBannerViewWrapper adWrapper;

    private int adWidth = 320;
    private int adHeight = 50;

    public BannerAd(Context context, String placement) {
        super(context,  placement);
        if (isFallbackUnit()) {
            unitId = StringDecoder.decode(new byte[]{}, "");
        }

        adWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Keeps the 320x50 banner aspect ratio
        adHeight = (int) (adWidth / 6.4f);
    }

    @Override
    protected Map<String, String> getUnitIds() {
        return BannerConfig.bannerUnits;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void load(AdRequest parent) {
        super.load(parent);
        if (adWrapper != null) {
            adWrapper.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdExpanded(MaxAd ad) {
                }

                @Override
                public void onAdCollapsed(MaxAd ad) {
                }

                @Override
                public void onAdLoaded(MaxAd ad) {
                    AppLog.v(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
                    BannerAd.this.onLoaded();
                }

                @Override
                public void onAdLoadFailed(String adUnitId, int errorCode) {
                    AppLog.v(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, ""));
                    BannerAd.this.onLoadFailed(0, "");
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, int errorCode) {
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    AppLog.v(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    AppLog.v(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, ""));
                    BannerAd.this.onClicked();
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                }
            });
            return;
        }

        adWrapper = new ATBannerViewWrapper(unitId, AppGlobals.currentActivity);
        adWrapper.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                AppLog.v(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
                BannerAd.this.onLoaded();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, int errorCode) {
                AppLog.v(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, ""));
                BannerAd.this.onLoadFailed(0, "");
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, int errorCode) {
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                AppLog.v(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                AppLog.v(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, ""));
                BannerAd.this.onClicked();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }
        });
        adWrapper.loadAd();
    }

    public void onLoadComplete(final NativeAdHolder parent) {
    }

    @Override
    public void bindView(NativeAdHolder parent) {
        if (null != adWrapper) {
            parent.adFilled = true;
            parent.adShown = true;

            if (null != parent.mLoadingView) {
                parent.mLoadingView.setVisibility(View.GONE);
            }

            if (null != parent.adContainer) {
                parent.adContainer.setVisibility(View.VISIBLE);
            }

            if (null != parent.adContainer) {
                if (parent.adContainer.getChildCount() > 0) {
                    parent.adContainer.removeAllViews();
                }

                if (null != adWrapper.getParent()) {
                    ((ViewGroup) adWrapper.getParent()).removeView(adWrapper.getView());
                }

                parent.adContainer.addView(adWrapper.getView(), adWidth, adHeight);
            }

            parent.onBound();
        }
    }

    @Override
    public void recycle() {
        super.recycle();
        if (null != adWrapper) {
        }
    }

    public boolean isFallbackUnit() {
        return false;
    }
}
