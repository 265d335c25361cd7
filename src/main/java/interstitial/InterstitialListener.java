package interstitial;

/** The app's listener of every interstitial's events (registered by AdConfig). */
public interface InterstitialListener {
    void onAdLoaded(BaseInterstitialAd ad);

    void onAdFailed(BaseInterstitialAd ad);

    void onAdClosed(BaseInterstitialAd ad);

    void onAdImpression(BaseInterstitialAd ad);

    void onAdClicked(BaseInterstitialAd ad);

    /**
     * onAdShown comes right before onAdImpression on every open.
     */
    void onAdShown(BaseInterstitialAd ad);
}
