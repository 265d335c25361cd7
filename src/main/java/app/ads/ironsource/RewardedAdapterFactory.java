package app.ads.ironsource;

import android.app.Activity;

import rewarded.AdapterBase;
import ads.AdapterFactoryBase;
import app.ads.RewardedAd;

public class RewardedAdapterFactory extends AdapterFactoryBase {

    @Override
    public AdapterBase createAdapter(Activity activity, int adapter, String unitId) {
        switch (adapter) {
            case 5:
                return new RewardedAd(activity, unitId);
            case 11:
                return new IronSourceRewardedAdapter(activity, unitId);
        }
        return null;
    }
}
