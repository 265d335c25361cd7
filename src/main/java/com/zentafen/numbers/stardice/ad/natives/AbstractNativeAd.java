/*
 * Narrows BaseAd's view binding to NativeAdViewHolder. bindView casts the holder and routes it to
 * bindAdView, which subclasses override. By default bindAdView hands the holder back to
 * BaseAd.bindView.
 */
package com.zentafen.numbers.stardice.ad.natives;

import android.content.Context;

import adcore.AdViewHolder;
import adcore.BaseAd;

public abstract class AbstractNativeAd extends BaseAd {
    public AbstractNativeAd(Context context, String placement) {
        super(context, placement);
    }

    @Override
    public void bindView(AdViewHolder adViewHolder) {
        // Throws ClassCastException when given any other AdViewHolder subtype.
        bindAdView((NativeAdViewHolder) adViewHolder);
    }

    public void bindAdView(final NativeAdViewHolder adViewHolder) {
        super.bindView(adViewHolder);
    }
}
