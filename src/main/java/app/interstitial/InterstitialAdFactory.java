/*
 * Maps an integer network code to the interstitial implementation for a placement, for use through
 * the BaseAdFactory type.
 */
package app.interstitial;

import android.content.Context;

import app.ads.InterstitialAd;
import interstitial.BaseAdFactory;
import interstitial.BaseInterstitialAd;

public class InterstitialAdFactory extends BaseAdFactory {

    @Override
    public BaseInterstitialAd createAd(Context context, int network, String placement) {
        BaseInterstitialAd interstitialAd = null;
        // Ad network type codes: 5 and 11 are the only ones handled here
        switch (network) {
            case 5:
                interstitialAd = new InterstitialAd(context, placement);
                break;
            case 11:
                interstitialAd = new IronSourceInterstitial(context, placement);
                break;
        }
        // Any code other than 5 or 11 leaves the result null, so callers must handle a null ad.
        return interstitialAd;
    }
}
