/*
 * Sets up the rewarded-video placement and the loader callbacks that report on it. Loading the
 * class runs the static block, which files one entry per map under the rewardedPlacement key, both
 * in the shared AdStats maps and in the three maps here. init then hands the activity and the
 * network list to RewardedVideoLoader, installs the adapter factory and registers one listener.
 * That listener writes a verbose log line for each ad event, and for loaded, shown, clicked and
 * rewarded events it also records the adapter's network, placement, price and format through
 * AdEventLogger.
 */
package ads;

import android.app.Activity;

import app.ads.ironsource.RewardedAdapterFactory;

import com.zentafen.numbers.stardice.AdConstants;
import com.zentafen.numbers.stardice.App;

import device.Analytics;

import logging.AppLog;

import stats.AdEventLogger;
import stats.AdStats;

import rewarded.AdapterBase;
import rewarded.RewardedVideoListener;
import rewarded.RewardedVideoLoader;

import strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class AdPlacements {
	public static String currentPlacement = "";
	/**
	 * Holds the same array object as AdConstants.rewardedNetworks, not a copy, so an element
	 * changed through either name is seen through both.
	 */
	public static int[] networks = AdConstants.rewardedNetworks;
	/**
	 * Key for every map entry in the static block; AdController also passes it to each
	 * RewardedVideoAd it builds and loads.
	 */
	public static String rewardedPlacement = StringDecoder.decode(new byte[] {}, ""); 

	public static Map<String, String> pendingValues = new HashMap<>();
	public static Map<String, String> unitIds = new HashMap<>();
	public static Map<String, String> tagValues = new HashMap<>();

	static {		
		// Runs once, on first use of the class, so these entries exist before init or any callback
		// runs; a later put under the same key would replace the value.
		AdStats.stats.impressionMap.put(rewardedPlacement, StringDecoder.decode(new byte[] {}, ""));
		AdStats.stats.clickMap.put(rewardedPlacement, StringDecoder.decode(new byte[] {}, ""));
		AdStats.stats.requestMap.put(rewardedPlacement, StringDecoder.decode(new byte[] {}, ""));

		unitIds.put(rewardedPlacement, StringDecoder.decode(new byte[] {}, ""));
		pendingValues.put(rewardedPlacement, StringDecoder.decode(new byte[] {}, ""));
		tagValues.put(rewardedPlacement, StringDecoder.decode(new byte[] {}, ""));
	}
	
	public static void init(Activity mainActivity) {
		// AdController.initView calls init before it builds its RewardedVideoAd.
		RewardedVideoLoader.init(mainActivity, networks);
		
		RewardedVideoLoader.setAdapterFactory(new RewardedAdapterFactory());

		RewardedVideoLoader.setListener(new RewardedVideoListener() {
			
			@Override
			public void onAdLoaded(AdapterBase adapter) {						
				AppLog.v(StringDecoder.decode(new byte[] {}, ""), 
						adapter.getNetworkName() + StringDecoder.decode(new byte[] { }, "") + 
						adapter.getUnitId());
				
				AdEventLogger.log(adapter.getNetworkName(), StringDecoder.decode(new byte[] { }, ""), adapter.getPlacementId(), adapter.price, StringDecoder.decode(new byte[] { }, ""), adapter.getAdFormat());
				
				// Loaded, shown and clicked are the only callbacks here that send an analytics
				// event.
				Analytics.onEvent(App.instance, AnalyticsEvents.rewardedLoaded);

			}

			@Override
			public void onAdRequested(AdapterBase adapter) {
				// Requested, failed and closed stop at the log line, with nothing sent to
				// AdEventLogger.
				AppLog.v(StringDecoder.decode(new byte[] {}, ""), 
						adapter.getNetworkName() + StringDecoder.decode(new byte[] { }, "") + 
						adapter.getNetworkName() + StringDecoder.decode(new byte[] { }, "") + 
						adapter.getUnitId());
			}
			

			@Override
			public void onAdFailed(AdapterBase adapter, int errorCode, String message) {
				AppLog.v(StringDecoder.decode(new byte[] {}, ""), 
						adapter.getNetworkName() + StringDecoder.decode(new byte[] { }, "") + 
						adapter.getNetworkName() + StringDecoder.decode(new byte[] { }, "") + 
						adapter.getUnitId());
			}


			@Override
			public void onAdShown(AdapterBase adapter) {			
				AppLog.v(StringDecoder.decode(new byte[] {}, ""), 
						adapter.getNetworkName() + StringDecoder.decode(new byte[] { }, "") + 
						adapter.getNetworkName() + StringDecoder.decode(new byte[] { }, "") + 
						adapter.getPlacementId() + StringDecoder.decode(new byte[] { }, "") + adapter.getAdFormat());
				
				AdEventLogger.log(adapter.getNetworkName(), StringDecoder.decode(new byte[] { }, ""), adapter.getPlacementId(), adapter.price, StringDecoder.decode(new byte[] { }, ""), adapter.getAdFormat());
				
				Analytics.onEvent(App.instance, AnalyticsEvents.rewardedShown);
			}
			

			@Override
			public void onAdClicked(AdapterBase adapter) {	
				AppLog.v(StringDecoder.decode(new byte[] {}, ""), 
						adapter.getNetworkName() + StringDecoder.decode(new byte[] { }, "") + 
						adapter.getNetworkName() + StringDecoder.decode(new byte[] { }, "") + 
						adapter.getUnitId());
				
				Analytics.onEvent(App.instance, AnalyticsEvents.rewardedClicked);
				
				AdEventLogger.log(adapter.getNetworkName(), StringDecoder.decode(new byte[] { }, ""), adapter.getPlacementId(), adapter.price, StringDecoder.decode(new byte[] { }, ""), adapter.getAdFormat());
			}
	

			@Override
			public void onAdRewarded(AdapterBase adapter) {
				AppLog.v(StringDecoder.decode(new byte[] {}, ""), 
						adapter.getNetworkName() + StringDecoder.decode(new byte[] { }, "") + 
						adapter.getNetworkName() + StringDecoder.decode(new byte[] { }, "") + 
						adapter.getUnitId());
				
				// Rewarded records through AdEventLogger like shown and clicked but, unlike them,
				// sends no analytics event.
				AdEventLogger.log(adapter.getNetworkName(), StringDecoder.decode(new byte[] { }, ""), adapter.getPlacementId(), adapter.price, StringDecoder.decode(new byte[] { }, ""), adapter.getAdFormat());
			}
			

			@Override
			public void onAdClosed(AdapterBase adapter) {				
				AppLog.v(StringDecoder.decode(new byte[] {}, ""), 
						adapter.getNetworkName() + StringDecoder.decode(new byte[] { }, "") + 
						adapter.getNetworkName() + StringDecoder.decode(new byte[] { }, "") + 
						adapter.getUnitId());
			}
		});
	}
	
}
