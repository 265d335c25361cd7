/*
 * Shows a banner from an ATBannerViewWrapper inside a native-ad slot. The constructor sizes the
 * banner to the screen width. load creates the wrapper, attaches a listener that passes load,
 * failure and click events to the base class's onLoaded, onLoadFailed and onClicked, and requests
 * an ad. bindAdView then moves the banner view into a NativeAdViewHolder's bannerContainer and
 * hides the loading view. The adWrapper field links these steps: load creates it only once, and
 * bindAdView does nothing until it exists.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.ATBannerViewWrapper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.zentafen.numbers.stardice.ad.natives.NativeAdViewHolder;
import com.zentafen.numbers.stardice.ad.natives.AbstractNativeAd;

import ads.NativeAdsInitializer;
import adcore.AdLoadListener;
import app.globals.AppGlobals;
import logging.AppLog;
import strings.StringDecoder;

import java.util.Map;

public class BannerAd extends AbstractNativeAd {

    private final String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Created on the first load call and kept afterwards; bindAdView checks that it exists before
     * touching the holder.
     */
    private ATBannerViewWrapper adWrapper;

    /**
     * These defaults are overwritten in the constructor from the display width.
     */
    private int adWidth = 320;
    private int adHeight = 50;

    public BannerAd(Context context, String placement) {
        super(context,  placement);
        if (isFallbackUnit()) {
            unitId = StringDecoder.decode(new byte[]{}, "");
        }

        // The width is the full screen width in pixels and the height follows from it. For
        // example, a 1080-pixel screen gives 1080 / 6.4 = 168.75, which the int cast truncates to
        // 168.
        adWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Keeps the 320x50 banner aspect ratio
        adHeight = (int) (adWidth / 6.4f);
    }

    @Override
    protected Map<String, String> getUnitIds() {
        // Returns the shared NativeAdsInitializer.sizeMap field itself, so any change to that map
        // affects every banner.
        return NativeAdsInitializer.sizeMap;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void load(AdLoadListener request) {
        // The base class does its own load work first; the SDK request below comes after it.
        super.load(request);
        // On a repeat call the wrapper already exists. Only a fresh listener with the same
        // callbacks is attached, and the method returns without calling loadAd on the wrapper
        // again.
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
                    // Reports success to the base class. bindAdView itself only checks that
                    // adWrapper is non-null.
                    BannerAd.this.onLoaded();
                }

                @Override
                public void onAdLoadFailed(String adUnitId, int errorCode) {
                    AppLog.v(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, ""));
                    // The SDK's errorCode is not passed on; the base class receives code 0 and an
                    // empty message.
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

        // The wrapper binds to whichever activity AppGlobals.currentActivity holds at this moment.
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
        // The request is issued only after the listener is attached, so no load callback can
        // arrive unheard.
        adWrapper.loadAd();
    }

    public void onLoadComplete(final NativeAdViewHolder adViewHolder) {
    }

    @Override
    public void bindAdView(NativeAdViewHolder adViewHolder) {
        // With no wrapper there is no view to place, so the holder and its flags stay as they
        // were.
        if (null != adWrapper) {
            // The flags are set before the views change, and updateViews at the end lets the
            // holder refresh from them.
            adViewHolder.loadingComplete = true;
            adViewHolder.adShown = true;

            if (null != adViewHolder.mLoadingView) {
                adViewHolder.mLoadingView.setVisibility(View.GONE);
            }

            if (null != adViewHolder.bannerContainer) {
                adViewHolder.bannerContainer.setVisibility(View.VISIBLE);
            }

            if (null != adViewHolder.bannerContainer) {
                // Clearing the container removes any earlier ad, so only this banner remains in
                // it.
                if (adViewHolder.bannerContainer.getChildCount() > 0) {
                    adViewHolder.bannerContainer.removeAllViews();
                }

                // A View can have only one parent, and addView throws if the view still has one.
                // The banner is therefore detached from any earlier container first.
                if (null != adWrapper.getParent()) {
                    ((ViewGroup) adWrapper.getParent()).removeView(adWrapper.getView());
                }

                // The view is added at the precomputed pixel size rather than wrap_content, so it
                // fills the screen width at the 6.4:1 ratio.
                adViewHolder.bannerContainer.addView(adWrapper.getView(), adWidth, adHeight);
            }

            adViewHolder.updateViews();
        }
    }

    @Override
    public void recycle() {
        // Only the base cleanup runs; adWrapper is kept and reused by a later load.
        super.recycle();
    }

    public boolean isFallbackUnit() {
        return false;
    }
}
