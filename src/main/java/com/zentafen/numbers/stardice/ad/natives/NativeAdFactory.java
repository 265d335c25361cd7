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
    public BaseAd createAd(Context context, int format, String versionCode, boolean useAndroidIntent) {
        switch (format) {
            case 5:
                if (!useAndroidIntent) {
                    return new BannerAd(context, versionCode);
                }

                break;

            case 11:
                if (!useAndroidIntent) {
                    return new IronSourceBannerAd(context, versionCode);
                }

                break;
        }
        return null;
    }

    @Override
    public AdViewHolder createViewHolder(AdListener adListener, View adLayout, boolean useAndroidIntent) {
        return new NativeAdViewHolder(adListener, adLayout, useAndroidIntent);
    }
}
