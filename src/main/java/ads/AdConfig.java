/*
 * Sets up interstitial ads. A static initializer fills shared lookup maps once, when the class is
 * first initialized. init then hands InterstitialAd three things in order: the context with the
 * network list, an ad factory, and a listener. The listener turns each lifecycle callback into a
 * log line, and load, impression and click also become a Tracker.track call with the ad's network,
 * format, precision and revenue. On close it notifies AdController.pageCallback, and impressions
 * are also sent to Analytics.
 */
package ads;

import android.content.Context;

import app.ads.video.AdController;
import app.interstitial.InterstitialAdFactory;

import strings.StringDecoder;

import com.zentafen.numbers.stardice.AdConstants;
import com.zentafen.numbers.stardice.App;

import device.Analytics;

import logging.AppLog;

import tracking.AdMaps;
import tracking.Tracker;

import interstitial.BaseInterstitialAd;
import interstitial.InterstitialAd;
import interstitial.InterstitialListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdConfig {

    static final String tagPrefix = StringDecoder.decode(new byte[]{}, "");
    public static final String logTag = StringDecoder.decode(
            new byte[]{}, "");

    /**
     * Arrays are assigned by reference, so this field and AdConstants.interstitialNetworks are the
     * same array, and init passes that array along.
     */
    static final int[] networks = AdConstants.interstitialNetworks;

    /**
     * A public, mutable list that the static block fills with two entries; any code can add more
     * at runtime.
     */
    public static List<String> eventNames = new ArrayList<>();

    public static String placement = StringDecoder.decode(new byte[]{}, "");

    /**
     * These three public static maps belong to this class and are separate from the
     * AdMaps.interstitialMaps maps filled below. HashMap is not synchronized, so concurrent
     * writers would need outside locking.
     */
    public static Map<String, String> idMap = new HashMap<>();
    public static Map<String, String> nameMap = new HashMap<>();
    public static Map<String, String> typeMap = new HashMap<>();
    static {
        // Runs once, at class initialization, so these entries exist before init can be called.
        // HashMap.put replaces the value when a key repeats.
        eventNames.add(StringDecoder.decode(new byte[]{}, ""));
        eventNames.add(StringDecoder.decode(new byte[]{}, ""));

        // Writes into the interstitial group of the shared AdMaps store rather than into this
        // class's own maps.
        AdMaps.interstitialMaps.nameMap.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        AdMaps.interstitialMaps.nameMap.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

        AdMaps.interstitialMaps.idMap.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        AdMaps.interstitialMaps.idMap.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

        AdMaps.interstitialMaps.typeMap.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        AdMaps.interstitialMaps.typeMap.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

        idMap.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        idMap.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

        nameMap.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

        typeMap.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }


    /**
     * Call with a Context before interstitials are used. The three registrations run in sequence,
     * and calling init again repeats all three, including a new factory and listener.
     */
    public static void init(Context context) {
        InterstitialAd.register(context, networks);
        InterstitialAd.register(new InterstitialAdFactory());
        InterstitialAd.register(new InterstitialListener() {
            @Override
            public void onAdLoaded(BaseInterstitialAd ad) {
                // Logs the ad name and unit id once loading completes. The load is then reported
                // through Tracker with the ad's revenue.
                AppLog.log(StringDecoder.decode(new byte[]{}, ""), ad.getName() + StringDecoder.decode(new byte[]{}, "") + ad.getUnitId());
                Tracker.track(ad.getNetwork(), StringDecoder.decode(new byte[]{}, ""), ad.getFormat(), ad.getPrecision(), StringDecoder.decode(new byte[]{}, ""), ad.getRevenue());
            }

            @Override
            public void onAdFailed(BaseInterstitialAd ad) {
            }

            @Override
            public void onAdClosed(BaseInterstitialAd ad) {
                AppLog.log(StringDecoder.decode(new byte[]{}, ""), ad.getName() + StringDecoder.decode(new byte[]{}, ""));
                // pageCallback is a static field that may be unset, so it is checked for null
                // before the page is told the interstitial closed.
                if (AdController.pageCallback != null) AdController.pageCallback.onInterstitialAdClose();
           }

            @Override
            public void onAdImpression(BaseInterstitialAd ad) {
                AppLog.log(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + ad.getNetwork() + StringDecoder.decode(new byte[]{}, "") + ad.getFormat() + StringDecoder.decode(new byte[]{}, "") + ad.getRevenue());
                Tracker.track(ad.getNetwork(), StringDecoder.decode(new byte[]{}, ""), ad.getFormat(), ad.getPrecision(), StringDecoder.decode(new byte[]{}, ""), ad.getRevenue());
                // Unlike loads and clicks, impressions also go to Analytics, using App.instance
                // rather than the context given to init.
                Analytics.onEvent(App.instance, AnalyticsEvents.interstitialImpression);
            }

            @Override
            public void onAdClicked(BaseInterstitialAd ad) {
                AppLog.log(StringDecoder.decode(new byte[]{}, ""), ad.getName() + StringDecoder.decode(new byte[]{}, ""));
                // Clicks are tracked with the same six arguments as loads and impressions,
                // differing only in the decoded labels.
                Tracker.track(ad.getNetwork(), StringDecoder.decode(new byte[]{}, ""), ad.getFormat(), ad.getPrecision(), StringDecoder.decode(new byte[]{}, ""), ad.getRevenue());

            }

            @Override
            public void onAdShown(BaseInterstitialAd ad) {
                AppLog.log(StringDecoder.decode(new byte[]{}, ""), ad.getName() + StringDecoder.decode(new byte[]{}, ""));
                // A shown event only passes the ad name on to logAdEvent; no Tracker call is made
                // here.
                logAdEvent(ad.getName());
            }

        });
    }

    private static void logAdEvent(String name) {

    }
}
