package mediation;

import rewarded.AdapterBase;

/** The listener of one rewarded loader's events (set by RewardedVideoAd). */
public interface RewardedVideoListener {
    void onRequest(AdapterBase adapterBase);

    void onLoaded(AdapterBase adapterBase);

    void onLoadFailed(AdapterBase adapterBase, int code, String message);

    /**
     * Called for the adapter's onShown, after the app-wide onAdShown.
     */
    void onOpened(AdapterBase adapterBase);

    void onRewarded(AdapterBase adapterBase);

    void onClicked(AdapterBase adapterBase);

    void onClosed(AdapterBase adapterBase);
}
