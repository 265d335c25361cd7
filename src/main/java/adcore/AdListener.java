package adcore;

import android.view.View;

import nativead.NativeAdData;

/** Told by a view holder when it shows its ad. */
public interface AdListener {
    /**
     * AdLoadListener reports this to the app as an impression.
     */
    void onAdViewShown(View view, NativeAdData adData);
}
