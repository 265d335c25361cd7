/*
 * Ties the main activity's ads and lifecycle together through one eagerly built instance. attach
 * must run first: it stores the activity and page callback in static fields, keeps the screen on,
 * builds views, sets up the rewarded placement, registers a connectivity receiver and logs start
 * events. Resume, pause and back calls go on to the page callback, with analytics and
 * first-install bookkeeping added. resetAds tears down banner, rewarded and interstitial ads, then
 * loads a fresh rewarded ad.
 */
package app.ads.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zentafen.numbers.stardice.AppState;
import com.zentafen.numbers.stardice.R;
import com.zentafen.numbers.stardice.StardiceMainActivity;
import com.umeng.analytics.MobclickAgent;

import ads.AdPlacements;
import ads.AnalyticsEvents;

import app.globals.AppGlobals;

import strings.StringDecoder;

import device.Analytics;
import device.DebugLog;
import device.IntentHelper;
import device.PreferenceStore;

import page.PageCallback;

import interstitial.InterstitialAd;

import banner.AdManager;

public class AdController {
	/**
	 * Static, so every caller shares it, and it is null until attach runs; methods that use it or
	 * the views below need attach first.
	 */
	public static StardiceMainActivity activity;

	private static AdController instance = new AdController();

	public static PageCallback pageCallback = null;

	private RelativeLayout mFrameLayout = null;
	
	public RewardedVideoAd rewardedVideoAd;

	public BannerAd bottomAd = null;

	public NetworkReceiver networkReceiver;

	public long startTime = System.currentTimeMillis();

	public View loadingView;

	public View maskView;

	public MenuHelper menuHelper;

	/**
	 * Null means the preference has not been read yet; after the first isFirstLaunch call this
	 * instance keeps that answer.
	 */
	private Boolean firstLaunch = null;

	private AdController() {
	}

	public static AdController getInstance() {
		return instance;
	}

	public void attach(StardiceMainActivity activity, PageCallback pageCallback) {
		AdController.activity = activity;
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		AdController.pageCallback = pageCallback;
		onCreate();
	}
	
	private void onCreate() {
		initView();
		logStartEvents();
		initSdk();
	}

	public void onResume() {
		AppState.resumed = true;
		MobclickAgent.onResume(activity);
		// bottomAd.isShown is true only after the banner's own onResume, so this reloads only a
		// banner that was shown before and not destroyed since.
		if (bottomAd != null && bottomAd.isShown()) {
			bottomAd.onResume();
		}

		// pageCallback is used without a null check, so onResume, onPause and onBackPressed need
		// attach to have run.
		pageCallback.onResume();
		pageCallback.afterShare();
		Analytics.onEvent(activity, AnalyticsEvents.appResume);
		
		// Shares firstInstallKey with isFirstLaunch: whichever reads it while it is still true
		// sees true and sets it to false, so the other then reads false.
		boolean installed = PreferenceStore.getBoolean(activity, AppGlobals.firstInstallKey, true);
		if (installed) {
			Analytics.onEvent(activity, AnalyticsEvents.firstInstallResume);
			PreferenceStore.saveBoolean(activity, AppGlobals.firstInstallKey, false);
		}
		
	}

	public void onPause() {
		AppState.resumed = false;
		MobclickAgent.onPause(activity);
		pageCallback.onPause();
	}

	public void onDestroy() {
		if (networkReceiver != null) {
			activity.unregisterReceiver(networkReceiver);
		}
	}

	public void onBackPressed() {
		pageCallback.onBackPressed();
	}

	private void initView() {
		mFrameLayout = activity.getFrameLayout();

		startTime = System.currentTimeMillis();

		loadingView = LayoutInflater.from(activity).inflate(R.layout.stardice_main_loading_view, null);

		maskView = LayoutInflater.from(activity).inflate(R.layout.stardice_main_mask, null);

		// Must come before the RewardedVideoAd below, which is built for the placement that
		// AdPlacements sets up.
		AdPlacements.init(activity);

		rewardedVideoAd = new RewardedVideoAd(activity, AdPlacements.rewardedPlacement);
		
		networkReceiver = new NetworkReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		activity.registerReceiver(networkReceiver, intentFilter);
	}

	private void logStartEvents() {
		Analytics.onEvent(activity, AnalyticsEvents.appStart);
		if (isFirstLaunch()) {
			Analytics.onEvent(activity, AnalyticsEvents.firstLaunch);
		}
	}

	public void removeMaskView() {
		if (maskView != null && maskView.getParent() != null) {
			((ViewGroup) maskView.getParent()).removeView(maskView);
		}
	}

	public void showLoadingView() {
		// Removing first means the view is never added while it still has a parent, which Android
		// rejects with an exception; repeated calls leave one copy.
		removeLoadingView();
		if (loadingView != null) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			mFrameLayout.addView(loadingView, layoutParams);
		}
	}


	public void removeLoadingView() {
		if (loadingView != null && loadingView.getParent() != null) {
			((ViewGroup) loadingView.getParent()).removeView(loadingView);
		}
	}

	public void resetAds() {
		if (bottomAd != null) {
			bottomAd.onDestroy();
			bottomAd = null;
			AdManager.getInstance().removeAll();
		}
		if (rewardedVideoAd != null) {
			rewardedVideoAd.recycle();
			rewardedVideoAd = null;
		}

		// A fresh rewarded ad is always built and loaded here, even if none existed before.
		rewardedVideoAd = new RewardedVideoAd(activity, AdPlacements.rewardedPlacement);
		
		rewardedVideoAd.loadAd(AdPlacements.rewardedPlacement);

		InterstitialAd.clearAll();
	}


	class NetworkReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// On each connectivity broadcast, stores the latest state in AppState and passes it to
			// the page callback.
			boolean isConnect = IntentHelper.isNetworkAvailable(context);
			System.out.println(StringDecoder.decode(new byte[] {}, "") + isConnect);
			DebugLog.v(StringDecoder.decode(new byte[] {}, "") + isConnect);
			AppState.networkConnected = isConnect;
			pageCallback.networkStatusChanged(isConnect);
		}

	}

	public void createMenuHelper() {
		// menuHelper stays null until this is called.
		menuHelper = new MenuHelper(activity);
	}

	private void initSdk() {
	}

	// Reads the stored flag once and clears it, so only the first launch reports true.
	public boolean isFirstLaunch() {
		if (firstLaunch == null) {
			firstLaunch = PreferenceStore.getBoolean(activity, AppGlobals.firstInstallKey, true);

			if (firstLaunch) {
				PreferenceStore.saveBoolean(activity, AppGlobals.firstInstallKey, false);
			}

			DebugLog.e(StringDecoder.decode(new byte[] {}, ""), String.valueOf(firstLaunch));
		}
		return firstLaunch;
	}
	

}
