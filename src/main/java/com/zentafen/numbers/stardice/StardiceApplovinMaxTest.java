/*
 * A test screen for ad formats. It registers itself as the current activity, initializes ad
 * placements, and wires four buttons to rewarded, interstitial and banner actions. It then
 * initializes the AppLovin SDK, starts loading a rewarded and an interstitial ad, and opens the
 * mediation debugger. Show actions act only when the ad reports ready.
 */
package com.zentafen.numbers.stardice;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import ads.AdPlacements;

import app.ads.video.BannerAd;
import app.globals.AppGlobals;

import strings.StringDecoder;

import interstitial.InterstitialAd;

import rewarded.RewardedVideoLoader;

public class StardiceApplovinMaxTest extends Activity implements View.OnClickListener {
    private Button videoButton;
    private Button interstitialButton;
    private Button showBannerButton;
    private Button hideBannerButton;
    private RelativeLayout bannerContainer;

    private RewardedVideoLoader rewardedAd = null;

    /**
     * Created lazily on the first show-banner click and reused by later clicks.
     */
    public BannerAd bannerAd = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before AdPlacements.init and the ad loads, which run after it in onCreate.
        AppGlobals.currentActivity = this;

        // Must run before initView, because initSdk reads AdPlacements.rewardedPlacement.
        AdPlacements.init(this);
        setContentView(R.layout.stardice_activity_applovin_max_test);
        initView();
    }

    private void initView(){
        videoButton = findViewById(R.id.btnVideo);
        interstitialButton = findViewById(R.id.btnInter);
        showBannerButton = findViewById(R.id.btnShowBanner);
        hideBannerButton = findViewById(R.id.btnHideBanner);
        bannerContainer = findViewById(R.id.flBanner);

        videoButton.setOnClickListener(this);
        interstitialButton.setOnClickListener(this);
        showBannerButton.setOnClickListener(this);
        hideBannerButton.setOnClickListener(this);

        // Runs after the listeners are attached, so the buttons work while ads are still loading.
        initSdk();
    }

    private void initSdk() {
        AppLovinSdk.getInstance( this ).setMediationProvider( StringDecoder.decode(new byte[]{}, "") );
        // The callback only logs; the loads below start at once without waiting for it.
        AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }
        } );
        rewardedAd = new RewardedVideoLoader(AdPlacements.rewardedPlacement);
        rewardedAd.load();

        InterstitialAd.load(StringDecoder.decode(new byte[]{}, ""));
        // Opens the AppLovin mediation debugger each time this activity is created.
        AppLovinSdk.getInstance(this).showMediationDebugger();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnVideo:
                // Clicks before the ad has loaded do nothing, and this class starts no new load
                // after a show.
                if (rewardedAd.isReady()) {
                    rewardedAd.show();
                }
                break;
            case R.id.btnInter:
                if (InterstitialAd.isReady(StringDecoder.decode(new byte[]{}, ""))) {
                    InterstitialAd.show(StringDecoder.decode(new byte[]{}, ""));
                }
                break;
            case R.id.btnShowBanner:
                // The banner is built into bannerContainer on first use; later clicks only resume
                // it.
                if(bannerAd == null)
                    bannerAd = new BannerAd(this, bannerContainer);
                bannerAd.onResume();
                break;
            case R.id.btnHideBanner:
                // bannerAd is not cleared here, so a later show click calls onResume on this same
                // object rather than creating a new one.
                if(bannerAd != null)
                    bannerAd.onDestroy();
                break;
        }
    }
}
