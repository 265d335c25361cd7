package page;

/**
 * What the game page is told from the Java side; AndroidCallCocosImpl hands it on to JavaScript.
 */
public interface PageCallback {
    void onVideoAdOpen(String sdk, String placementKey);

    void onVideoAdRewarded(String sdk, String placementKey);

    void onVideoAdClose(String sdk, String placementKey, boolean isReward);

    void onVideoAdLoadFail(String sdk, String placementKey);

    void onResume();

    void onPause();

    /**
     * Told on the resume that follows a share started by NativeBridge.oneKeyShare.
     */
    void afterShare();

    void networkStatusChanged(boolean isNet);

    void onReceiveAdwords();

    void onBackPressed();

    void onInterstitialAdClose();
}
