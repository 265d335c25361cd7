package nativead;

import android.view.View;

/** The app's listener for banner and native ad events. */
public interface NativeAdListener {
    void onAdLoaded(View view, NativeAdData ad);

    void onAdFailed(View view, NativeAdData ad);

    /**
     * AdLoadListener passes the view holder as data and always a null error.
     */
    void onAdRendered(View view, NativeAdData ad, Object data, String error);

    void onAdImpression(View view, NativeAdData ad);

    void onAdClosed(View view, NativeAdData ad);

    void onAdClicked(View view, NativeAdData ad);
}
