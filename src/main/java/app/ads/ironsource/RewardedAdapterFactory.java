/*
 * Maps a numeric network id to a rewarded adapter: 5 builds RewardedAd, 11 builds the IronSource
 * adapter, and any other id returns null, which callers must handle.
 */
package app.ads.ironsource;

import android.app.Activity;

import rewarded.AdapterBase;
import ads.AdapterFactoryBase;
import app.ads.RewardedAd;

public class RewardedAdapterFactory extends AdapterFactoryBase {

    @Override
    public AdapterBase createAdapter(Activity activity, int network, String placement) {
        switch (network) {
            case 5:
                return new RewardedAd(activity, placement);
            case 11:
                return new IronSourceRewardedAdapter(activity, placement);
        }
        return null;
    }
}
