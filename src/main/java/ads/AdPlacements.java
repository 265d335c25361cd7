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
	public static String emptyText = "";
	public static int[] adIds = AdConstants.intTable4;
	public static String defaultKey = StringDecoder.decode(new byte[] {}, ""); 

	public static Map<String, String> pendingValues = new HashMap<>();
	public static Map<String, String> cachedValues = new HashMap<>();
	public static Map<String, String> tagValues = new HashMap<>();

	static {		
		AdStats.stats.impressionMap.put(defaultKey, StringDecoder.decode(new byte[] {}, ""));
		AdStats.stats.clickMap.put(defaultKey, StringDecoder.decode(new byte[] {}, ""));
		AdStats.stats.requestMap.put(defaultKey, StringDecoder.decode(new byte[] {}, ""));

		cachedValues.put(defaultKey, StringDecoder.decode(new byte[] {}, ""));
		pendingValues.put(defaultKey, StringDecoder.decode(new byte[] {}, ""));
		tagValues.put(defaultKey, StringDecoder.decode(new byte[] {}, ""));
	}
	
	public static void init(Activity mainActivity) {
		RewardedVideoLoader.init(mainActivity, adIds);
		
		RewardedVideoLoader.setAdapterFactory(new RewardedAdapterFactory());

		RewardedVideoLoader.setListener(new RewardedVideoListener() {
			
			@Override
			public void onAdLoaded(AdapterBase adapter) {						
				AppLog.v(StringDecoder.decode(new byte[] {}, ""), 
						adapter.getNetworkName() + StringDecoder.decode(new byte[] { }, "") + 
						adapter.getUnitId());
				
				AdEventLogger.log(adapter.getNetworkName(), StringDecoder.decode(new byte[] { }, ""), adapter.getPlacementId(), adapter.price, StringDecoder.decode(new byte[] { }, ""), adapter.getAdFormat());
				
				Analytics.onEvent(App.instance, AnalyticsEvents.stringValue08);

			}

			@Override
			public void onAdRequested(AdapterBase adapter) {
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
				
				Analytics.onEvent(App.instance, AnalyticsEvents.stringValue06);
			}
			

			@Override
			public void onAdClicked(AdapterBase adapter) {	
				AppLog.v(StringDecoder.decode(new byte[] {}, ""), 
						adapter.getNetworkName() + StringDecoder.decode(new byte[] { }, "") + 
						adapter.getNetworkName() + StringDecoder.decode(new byte[] { }, "") + 
						adapter.getUnitId());
				
				Analytics.onEvent(App.instance, AnalyticsEvents.stringValue07);
				
				AdEventLogger.log(adapter.getNetworkName(), StringDecoder.decode(new byte[] { }, ""), adapter.getPlacementId(), adapter.price, StringDecoder.decode(new byte[] { }, ""), adapter.getAdFormat());
			}
	

			@Override
			public void onAdRewarded(AdapterBase adapter) {
				AppLog.v(StringDecoder.decode(new byte[] {}, ""), 
						adapter.getNetworkName() + StringDecoder.decode(new byte[] { }, "") + 
						adapter.getNetworkName() + StringDecoder.decode(new byte[] { }, "") + 
						adapter.getUnitId());
				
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
