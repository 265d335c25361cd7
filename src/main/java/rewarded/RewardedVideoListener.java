package rewarded;

/** The app-wide listener of every rewarded adapter's events (set once by AdPlacements.init). */
public interface RewardedVideoListener {
    void onAdLoaded(AdapterBase adapter);

    /**
     * Also called for the network's own reloads, through reloadAd.
     */
    void onAdRequested(AdapterBase adapter);

    void onAdFailed(AdapterBase adapter, int errorCode, String message);

    void onAdShown(AdapterBase adapter);

    void onAdClicked(AdapterBase adapter);

    void onAdRewarded(AdapterBase adapter);

    void onAdClosed(AdapterBase adapter);
}
