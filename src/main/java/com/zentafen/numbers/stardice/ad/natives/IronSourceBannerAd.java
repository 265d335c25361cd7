/*
 * Wraps an IronSource banner as a BaseAd. load creates the banner layout for the current activity
 * and attaches a listener. That listener reposts load success, load failure and screen
 * presentation through mainHandler as BaseAd callbacks, and then load starts the request.
 * loadIntoView later moves the layout into a NativeAdViewHolder's banner container, marks the
 * holder ready and refreshes it. recycle destroys the layout. load must run first, or loadIntoView
 * does nothing.
 */
package com.zentafen.numbers.stardice.ad.natives;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import app.globals.AppGlobals;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

import ads.NativeAdsInitializer;

import strings.StringDecoder;

import logging.AppLog;

import adcore.AdLoadListener;
import adcore.AdViewHolder;
import adcore.BaseAd;

import java.util.Map;

public class IronSourceBannerAd extends BaseAd {
    private IronSourceBannerLayout bannerLayout;

    /**
     * Messages indexed by IronSource error code, with entries only for codes 0 to 3.
     */
    static final String[] errorMessages = {
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, "")
    };
    /**
     * The no-argument Handler binds to the Looper of the thread that first initializes this class.
     * Every listener callback below posts its work to that thread.
     */
    public static final Handler mainHandler = new Handler();

    @Override
    public void attachView(AdViewHolder adViewHolder) {
        // Only forwards to onViewBound, which is an empty hook here.
        onViewBound((NativeAdViewHolder) adViewHolder);
    }

    @Override
    public void bindView(AdViewHolder adViewHolder) {
        loadIntoView((NativeAdViewHolder) adViewHolder);
    }

    // Codes outside the table fall back to a generic message.
    static String getErrorString(int reason) {
        // For example, code 2 returns errorMessages[2], while code 7 or -1 takes the fallback
        // branch.
        if (reason < 0 || reason >= errorMessages.length) {
            return StringDecoder.decode(new byte[]{}, "");
        } else {
            return errorMessages[reason];
        }
    }

    public IronSourceBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void load(final AdLoadListener adListener){
        super.load(adListener);
        // Uses whichever activity AppGlobals.currentActivity holds at the moment load is called.
        bannerLayout = IronSource.createBanner(AppGlobals.currentActivity, ISBannerSize.BANNER);
        bannerLayout.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                // Reposting makes onLoaded run on mainHandler's thread instead of the SDK's
                // callback thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoaded();
                    }
                });
            }

            @Override
            public void onBannerAdLoadFailed(final IronSourceError error) {
                // Logging happens on the callback thread, before the failure is reposted.
                AppLog.e(StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, "")
                                + error.getErrorMessage());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The raw code is passed along too, so listeners still see codes that have
                        // no entry in the table.
                        String message = getErrorString(error.getErrorCode());
                        onLoadFailed(error.getErrorCode(), message);
                    }
                });
            }

            // Clicks, screen dismissals and leaving the application produce no BaseAd callback.
            @Override
            public void onBannerAdClicked() {}
            @Override
            public void onBannerAdScreenPresented() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Presentation is reported with a null argument because this banner has no
                        // extra data to pass.
                        onAdPresented(null);
                    }
                });
            }

            @Override
            public void onBannerAdScreenDismissed() {}

            @Override
            public void onBannerAdLeftApplication() {}
        });

        // Loading starts only after the listener is attached, so the listener can receive every
        // load event.
        IronSource.loadBanner(bannerLayout);
    }

    public void loadIntoView(NativeAdViewHolder adViewHolder) {
        // No-op if load has not run yet or recycle has cleared the layout.
        if(bannerLayout == null) return;
        // Setting both flags makes updateViews below take its shown branch. That branch hides the
        // loading view, shows the ad view, clears the flags and calls onAdViewShown.
        adViewHolder.loadingComplete = true;
        adViewHolder.adShown = true;
        if(adViewHolder.mLoadingView != null)adViewHolder.mLoadingView.setVisibility(View.GONE);
        if(adViewHolder.bannerContainer != null)adViewHolder.bannerContainer.setVisibility(View.VISIBLE);
        if (adViewHolder.bannerContainer != null) {
            if (adViewHolder.bannerContainer.getChildCount() > 0) {
                // Clears any earlier banner so the container holds only this layout.
                adViewHolder.bannerContainer.removeAllViews();
            }
            // A View can have only one parent, and addView throws IllegalStateException for a
            // child that still has a parent. So the layout is detached from any previous container
            // first.
            if (bannerLayout.getParent() != null) {
                ((ViewGroup)bannerLayout.getParent()).removeView(bannerLayout);
            }
            adViewHolder.bannerContainer.addView(bannerLayout);
        }
        // Runs even when bannerContainer is null, so the holder is still reported as shown.
        adViewHolder.updateViews();
    }

    @Override
    public void recycle() {
        super.recycle();
        if(bannerLayout != null) {
            // The field is nulled after destroying, so loadIntoView stays a no-op until the next
            // load.
            IronSource.destroyBanner(bannerLayout);
            bannerLayout = null;
        }
    }

    @Override
    protected Map<String, String> getUnitIds() {
        return NativeAdsInitializer.sizeMap;
    }

    /**
     * Empty hook reached through attachView.
     */
    public void onViewBound(NativeAdViewHolder adViewHolder){}

}
