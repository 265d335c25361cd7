/*
 * Ties one banner or native ad to the layout that shows it. load() asks NativeAdManager for an ad
 * and starts it, and showIn() builds the view holder. The ad's callbacks come back through
 * onLoaded and the other package-private methods, and each is passed on, with the current layout,
 * to the app's NativeAdListener.
 */
package adcore;

import android.view.View;

import nativead.NativeAdData;
import nativead.NativeAdManager;

/** A banner or native ad request: makes the ad, listens to its load and binds it into the layout it is shown in. */
public class AdLoadListener implements AdListener {
    final String placement;
    final boolean isNative;
    private BaseAd ad;
    private boolean loaded;
    private View view;
    private AdViewHolder holder;

    public AdLoadListener(String placement, boolean isNative) {
        this.placement = placement;
        this.isNative = isNative;
    }

    public void load() {
        ad = NativeAdManager.createAd(placement, isNative);
        // With no network in the table that the factory knows, ad stays null and nothing loads.
        if (ad != null) {
            ad.load(this);
        }
    }

    /** Shows the ad in this layout once it is loaded. */
    public void showIn(View adLayout) {
        view = adLayout;
        holder = NativeAdManager.createViewHolder(this, adLayout, isNative);
        if (ad != null) {
            ad.attachView(holder);
        }
        // The load and the layout can arrive in either order. Whichever comes second calls bind,
        // so binding happens only once both are present.
        if (loaded) {
            bind();
        }
    }

    private void bind() {
        // This is set before bindView, so the holder already points at the ad it is showing.
        holder.adData = ad;
        ad.bindView(holder);
        NativeAdManager.getListener().onAdRendered(view, ad, holder, null);
    }

    void onLoaded() {
        loaded = true;
        NativeAdManager.getListener().onAdLoaded(view, ad);
        if (holder != null) {
            bind();
        }
    }

    void onLoadFailed() {
        NativeAdManager.getListener().onAdFailed(view, ad);
    }

    void onClicked() {
        NativeAdManager.getListener().onAdClicked(view, ad);
    }

    void onPresented() {
        NativeAdManager.getListener().onAdImpression(view, ad);
    }

    @Override
    public void onAdViewShown(View adView, NativeAdData adData) {
        NativeAdManager.getListener().onAdImpression(adView, adData);
    }

    public void recycle() {
        // onAdClosed is reported only when an ad was made; the holder exists only after showIn.
        if (ad != null) {
            ad.recycle();
            NativeAdManager.getListener().onAdClosed(view, ad);
        }
        if (holder != null) {
            holder.recycle();
        }
    }
}
