/*
 * Keeps one interstitial per placement in a static map, made on first load or show by the
 * registered factory. Both register(context, networks) and register(factory) must come before the
 * first load or show, and register(listener) must come before any ad event. isReady only looks at
 * ads already made, so it stays false for a placement that was never loaded or shown.
 */
package interstitial;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * The interstitials, one per placement, made by the registered factory for the first network of the
 * table that it knows. Also the IDP: the percent of chances that isHitIdp() hits.
 */
public class InterstitialAd {
    private static Context context;
    private static int[] networks = {};
    private static BaseAdFactory factory;
    static InterstitialListener listener;
    private static final Map<String, BaseInterstitialAd> ads = new HashMap<>();
    private static int idp = 0;
    private static final Random random = new Random();

    public static void register(Context context, int[] networks) {
        InterstitialAd.context = context;
        InterstitialAd.networks = networks;
        // Cached ads are dropped, so each placement's ad is made again from the new table on its
        // next use.
        ads.clear();
    }

    public static void register(BaseAdFactory factory) {
        InterstitialAd.factory = factory;
    }

    public static void register(InterstitialListener listener) {
        InterstitialAd.listener = listener;
    }

    public static void preload(String placement) {
        load(placement);
    }

    public static void load(String placement) {
        BaseInterstitialAd ad = get(placement);
        if (ad != null) {
            ad.loadAd();
        }
    }

    public static boolean isLoaded(String placement) {
        return isReady(placement);
    }

    public static boolean isReady(String placement) {
        BaseInterstitialAd ad = ads.get(placement);
        return ad != null && ad.isAdReady();
    }

    public static void show(String placement) {
        BaseInterstitialAd ad = get(placement);
        if (ad != null) {
            ad.show();
        }
    }

    public static void clearAll() {
        for (BaseInterstitialAd ad : ads.values()) {
            ad.recycle();
        }
        ads.clear();
    }

    public static void setIdp(int percent) {
        idp = percent;
    }

    /** A random draw that hits in idp percent of the cases: never for 0, always for 100. */
    public static boolean isHitIdp() {
        // nextInt(100) yields 0 to 99. With idp 30, the draws 0 to 29 hit, which is 30 out of 100.
        return random.nextInt(100) < idp;
    }

    private static BaseInterstitialAd get(String placement) {
        BaseInterstitialAd ad = ads.get(placement);
        // The loop stops at the first network that yields an ad. When none does, null is returned
        // and nothing is cached, so the walk repeats on every call.
        for (int i = 0; ad == null && i < networks.length; i++) {
            ad = factory.createAd(context, networks[i], placement);
            if (ad != null) {
                ads.put(placement, ad);
            }
        }
        return ad;
    }
}
