package adcore;

import android.content.Context;
import android.view.View;

/** Makes the ad for a network code, and the view holder that shows it. */
public abstract class AdFactory {
    /**
     * Null means the factory does not make this network; the next one in the table is tried.
     */
    public abstract BaseAd createAd(Context context, int network, String placement, boolean isNative);

    public abstract AdViewHolder createViewHolder(AdListener adListener, View adLayout, boolean isNative);
}
