/*
 * Maps a network code and format to a concrete ad. Code 5 gives BannerAd and code 11 gives
 * IronSourceBannerAd, each only for non-native requests. Every other combination returns null,
 * which callers must handle. View holders are always NativeAdViewHolder.
 */
package com.zentafen.numbers.stardice.ad.natives;

import android.content.Context;
import android.view.View;

import adcore.AdFactory;
import adcore.AdListener;
import adcore.AdViewHolder;
import adcore.BaseAd;

import app.ads.BannerAd;

public class NativeAdFactory extends AdFactory {
    @Override
    public BaseAd createAd(Context context, int network, String placement, boolean isNative) {
        switch (network) {
            case 5:
                if (!isNative) {
                    return new BannerAd(context, placement);
                }

                // A native request breaks out of the switch and falls through to the null return.
                break;

            case 11:
                if (!isNative) {
                    return new IronSourceBannerAd(context, placement);
                }

                break;
        }
        return null;
    }

    @Override
    public AdViewHolder createViewHolder(AdListener adListener, View adLayout, boolean isNative) {
        return new NativeAdViewHolder(adListener, adLayout, isNative);
    }
}
