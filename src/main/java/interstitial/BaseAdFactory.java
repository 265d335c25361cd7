package interstitial;

import android.content.Context;

/** Makes the interstitial for a network code, or null for a network it does not know. */
public abstract class BaseAdFactory {
    /**
     * InterstitialAd passes the placement as id and tries networks in table order.
     */
    public abstract BaseInterstitialAd createAd(Context context, int typeAds, String id);
}
