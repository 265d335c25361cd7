/*
 * Sets up native and banner ads. A static initializer fills the native group of AdMaps and three
 * maps of this class. init registers with NativeAdManager an ad factory, then the context with
 * separate native and banner network lists, then a listener. The listener logs every lifecycle
 * callback. On load, impression and click it also picks a type label by whether the ad is native
 * and passes it to Tracker.track with network, format, precision and revenue, while failure,
 * render and close only log.
 */
package ads;

import android.content.Context;
import android.view.View;

import strings.StringDecoder;

import com.zentafen.numbers.stardice.AdConstants;
import com.zentafen.numbers.stardice.ad.natives.NativeAdFactory;

import logging.AppLog;

import tracking.AdMaps;
import tracking.Tracker;

import nativead.NativeAdData;
import nativead.NativeAdListener;
import nativead.NativeAdManager;

import java.util.HashMap;
import java.util.Map;

public class NativeAdsInitializer {

    public static final String bannerTag = StringDecoder.decode(new byte[]{}, "");
    public static final String nativeTag = StringDecoder.decode(new byte[]{}, "");

    /**
     * Native and banner networks are kept as two separate arrays, both taken by reference from
     * AdConstants and handed to NativeAdManager side by side.
     */
    private static final int[] nativeNetworks = AdConstants.nativeNetworks;
    private static final int[] bannerNetworks = AdConstants.bannerNetworks;

    /**
     * Public static maps of this class, distinct from AdMaps.nativeMaps. HashMap is not
     * synchronized, so they are filled in the static block before other threads can reach the
     * class.
     */
    public static Map<String, String> sizeMap = new HashMap<>();
    public static Map<String, String> positionMap = new HashMap<>();
    public static Map<String, String> typeMap = new HashMap<>();
    static {
        // Runs once at class initialization, so these entries are in place before init is called.
        // Each of the three AdMaps native maps gets two put calls.
        AdMaps.nativeMaps.nameMap.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        AdMaps.nativeMaps.nameMap.put(StringDecoder.decode(new byte[]{}, ""),  "");

        AdMaps.nativeMaps.typeMap.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        AdMaps.nativeMaps.typeMap.put(StringDecoder.decode(new byte[]{}, ""),  "");

        AdMaps.nativeMaps.idMap.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        AdMaps.nativeMaps.idMap.put(StringDecoder.decode(new byte[]{}, ""), "");

        // sizeMap and positionMap each get two put calls and typeMap one. A repeated key would
        // keep only the last value.
        sizeMap.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        sizeMap.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

        positionMap.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        positionMap.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

        typeMap.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Registration order here is factory first, then the context with both network lists, then the
     * listener. The interstitial setup in AdConfig registers networks before its factory instead.
     */
    public static void init(Context context) {
        NativeAdManager.register(new NativeAdFactory());
        NativeAdManager.register(context, nativeNetworks, bannerNetworks);
        NativeAdManager.register(new NativeAdListener() {

            @Override
            public void onAdLoaded(View view, NativeAdData ad) {
                AppLog.log(StringDecoder.decode(new byte[]{}, ""), ad.getNetwork() + StringDecoder.decode(new byte[]{}, "") + ad.getPrecision() + StringDecoder.decode(new byte[]{}, "") + ad.getUnitId());
                // The label starts at a default and is replaced only when isNative returns true,
                // so banners keep the default. The impression and click callbacks repeat this
                // choice.
                String type = StringDecoder.decode(new byte[]{}, "");
                if (ad.isNative()) {
                    type = StringDecoder.decode(new byte[]{}, "");
                }
                // The load is reported with the chosen label plus the ad's network, format,
                // precision and revenue.
                Tracker.track(ad.getNetwork(), type, ad.getFormat(), ad.getPrecision(), StringDecoder.decode(new byte[]{}, ""), ad.getRevenue());
            }

            @Override
            public void onAdFailed(View view, NativeAdData ad) {
                // Failures are only logged, with the network name, and never reach Tracker.
                AppLog.log(StringDecoder.decode(new byte[]{}, ""), ad.getNetwork() + StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdRendered(View view, NativeAdData ad, Object data, String error) {
                // The data and error arguments are not read; only the network is logged when
                // rendering finishes.
                AppLog.log(StringDecoder.decode(new byte[]{}, ""), ad.getNetwork() + StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdImpression(View view, NativeAdData ad) {
                AppLog.log(StringDecoder.decode(new byte[]{}, ""), ad.getNetwork() + StringDecoder.decode(new byte[]{}, "") + ad.getPrecision() + StringDecoder.decode(new byte[]{}, "") + ad.getUnitId());
                String type = StringDecoder.decode(new byte[]{}, "");
                if (ad.isNative()) {
                    type = StringDecoder.decode(new byte[]{}, "");
                }
                // Impressions are tracked the same way as loads. Unlike interstitial impressions,
                // no Analytics event is sent here.
                Tracker.track(ad.getNetwork(), type, ad.getFormat(), ad.getPrecision(), StringDecoder.decode(new byte[]{}, ""), ad.getRevenue());
            }

            @Override
            public void onAdClosed(View view, NativeAdData ad) {
                // Close logs the ad name, while the other callbacks log the network.
                AppLog.log(StringDecoder.decode(new byte[]{}, ""), ad.getName() + StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdClicked(View view, NativeAdData ad) {
                // The click log line joins network, format and revenue between decoded separators
                // before the click is tracked like a load.
                AppLog.log(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + ad.getNetwork() + StringDecoder.decode(new byte[]{}, "") + ad.getFormat() + StringDecoder.decode(new byte[]{}, "") + ad.getRevenue());
                String type = StringDecoder.decode(new byte[]{}, "");
                if (ad.isNative()) {
                    type = StringDecoder.decode(new byte[]{}, "");
                }
                Tracker.track(ad.getNetwork(), type, ad.getFormat(), ad.getPrecision(), StringDecoder.decode(new byte[]{}, ""), ad.getRevenue());
            }
        });
    }
}
