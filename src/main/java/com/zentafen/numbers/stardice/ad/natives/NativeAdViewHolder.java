/*
 * Looks up ad layout views by resource id and switches between a loading placeholder and the ad
 * content. initView starts in the loading state. updateViews shows the ad only when
 * loadingComplete and adShown are both true, then clears both flags and reports onAdViewShown
 * once. Each later display therefore needs both flags set again. A null loading or ad view is
 * skipped when visibility changes.
 */
package com.zentafen.numbers.stardice.ad.natives;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zentafen.numbers.stardice.R;

import adcore.AdListener;
import adcore.AdViewHolder;

public class NativeAdViewHolder extends AdViewHolder {
    /**
     * Both flags start true, so an updateViews call before any binder touches them takes the shown
     * branch.
     */
    public boolean loadingComplete = true;
    public boolean adShown = true;

    public View mLoadingView;
    public View mAdView;

    public ViewGroup bannerContainer;

    public TextView appNameView;
    public TextView descriptionView;
    public ImageView iconView;
    public ImageView advertisingImageView;
    public RatingBar ratingBar;
    public TextView callToActionView;
    public ViewGroup choicesContainer;

    public UnifiedNativeAdView unifiedAdView;


    public NativeAdViewHolder(AdListener adListener,
                              View adView, boolean isNative) {
        super(adListener, adView, isNative);
    }

    @Override
    public void initView() {
        mLoadingView = findViewById(R.id.ad_loading_view);
        mAdView = findViewById(R.id.ad_view);

        // IronSourceBannerAd.loadIntoView places its banner layout inside this container.
        bannerContainer = (ViewGroup) findViewById(R.id.ad_banner_view);

        appNameView = (TextView) findViewById(R.id.ad_app_name_tv);
        descriptionView = (TextView) findViewById(R.id.ad_app_description_tv);
        iconView = (ImageView) findViewById(R.id.ad_icon_iv);

        advertisingImageView = (ImageView) findViewById(R.id.ad_advertising_iv);

        ratingBar = (RatingBar) findViewById(R.id.ad_ratingbar);
        callToActionView = (TextView) findViewById(R.id.ad_cat_btn_tv);
        // Starts in the loading state: placeholder visible, ad content hidden but still laid out.
        if (mLoadingView != null)
            mLoadingView.setVisibility(View.VISIBLE);
        if (mAdView != null)
            mAdView.setVisibility(View.INVISIBLE);

        choicesContainer = (ViewGroup) findViewById(R.id.ad_choices_container);

        // Uses the ad view itself when it is a UnifiedNativeAdView, and otherwise looks up a
        // separate view by id. That cast throws ClassCastException if the view found is of another
        // type, while a missing view leaves the field null.
        if (mAdView instanceof UnifiedNativeAdView) {
            unifiedAdView = (UnifiedNativeAdView) mAdView;
        } else {
            unifiedAdView = (UnifiedNativeAdView) findViewById(R.id.ad_admob_unified_adview);
        }
    }

    @Override
    public void updateViews() {
        super.updateViews();
        if (loadingComplete && adShown) {
            if (mLoadingView != null)
                mLoadingView.setVisibility(View.GONE);
            if (mAdView != null)
                mAdView.setVisibility(View.VISIBLE);
            // Clearing the flags makes the next updateViews revert to the loading state unless a
            // binder sets both flags again first, as IronSourceBannerAd.loadIntoView does.
            loadingComplete = false;
            adShown = false;
            if (adListener != null) {
                // Passes the view and adData inherited from AdViewHolder.
                adListener.onAdViewShown(view, adData);
            }
        } else {
            if (mLoadingView != null)
                mLoadingView.setVisibility(View.VISIBLE);
            if (mAdView != null)
                mAdView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void recycle() {
        super.recycle();
    }
}
