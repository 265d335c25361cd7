package nativead;

import android.content.Context;
import android.view.View;

import adcore.AdFactory;
import adcore.AdListener;
import adcore.AdViewHolder;
import adcore.BaseAd;

/** Banner and native ads: the factory, the network tables and the app's listener. */
public class NativeAdManager {
    private static AdFactory factory;
    private static Context context;
    /**
     * Both tables must be registered before the first createAd.
     */
    private static int[] nativeIds;
    private static int[] bannerIds;
    private static NativeAdListener listener;

    public static void register(AdFactory adFactory) {
        factory = adFactory;
    }

    public static void register(Context appContext, int[] nativeTable, int[] bannerTable) {
        context = appContext;
        nativeIds = nativeTable;
        bannerIds = bannerTable;
    }

    public static void register(NativeAdListener adListener) {
        listener = adListener;
    }

    /**
     * Must be registered before any ad request gets a callback.
     */
    public static NativeAdListener getListener() {
        return listener;
    }

    /** Walks the table until the factory makes an ad for a network; null if it makes none. */
    public static BaseAd createAd(String placement, boolean isNative) {
        // Table order is priority: the first network the factory makes wins, so later ones never
        // load.
        for (int network : isNative ? nativeIds : bannerIds) {
            BaseAd ad = factory.createAd(context, network, placement, isNative);
            if (ad != null) {
                return ad;
            }
        }
        return null;
    }

    public static AdViewHolder createViewHolder(AdListener adListener, View adLayout, boolean isNative) {
        return factory.createViewHolder(adListener, adLayout, isNative);
    }
}
