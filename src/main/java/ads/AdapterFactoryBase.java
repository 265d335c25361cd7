package ads;

import android.app.Activity;

import rewarded.AdapterBase;

/** Makes the rewarded adapter for a network code, or null for a network it does not know. */
public abstract class AdapterFactoryBase {
    /**
     * RewardedVideoLoader passes the placement as unitId and tries each network in order.
     */
    public abstract AdapterBase createAdapter(Activity activity, int adapter, String unitId);
}
