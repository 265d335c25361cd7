/*
 * Forwards native Android events (account binding, profile updates, phone number, rewarded video
 * ad lifecycle, network changes, app lifecycle and the back button) into the Cocos2d-x JavaScript
 * layer. Each event method first checks canCallCocosMethod. It then posts a Runnable to the GL
 * thread of the active activity, where a script string is built from decoded fragments and the
 * caller's values and handed to Cocos2dxJavascriptJavaBridge.evalString. Calls made before the
 * activity exists or before the director flag is set are dropped, not queued.
 */
package com.zentafen.numbers.stardice.protocol;

import strings.StringDecoder;

import com.zentafen.numbers.stardice.StardiceMainActivity;
import com.zentafen.numbers.stardice.AppState;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Holds only static methods and keeps no state of its own; it reads
 * StardiceMainActivity.activeInstance and AppState.directorInitialized on every call.
 */
public class JavaCallJs {
	
	/**
	 * True only when an activity instance is registered and the director flag is set; the activity
	 * supplies runOnGLThread, and the flag gates whether scripts are sent at all.
	 */
	public static boolean canCallCocosMethod() {
		return StardiceMainActivity.activeInstance != null && AppState.directorInitialized;
	}
	
	/**
	 * 绑定帐号
	 * @param info
	 */
	public static void onLoginBindToken(final String info) {
		// Returns without effect when the bridge is not ready, so an event raised at that moment
		// is lost rather than retried later.
		if(!canCallCocosMethod()) {
			return;
		}
		// runOnGLThread defers the evaluation to the renderer thread that drives the Cocos2d-x
		// script engine, so callers may raise events from any thread.
		StardiceMainActivity.activeInstance.runOnGLThread(new Runnable() {
		    @Override
		    public void run() {
		        // The argument is spliced unchanged between a prefix and a suffix fragment, so
		        // info must already be text that fits the script expression those fragments form.
		        Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "")+info+StringDecoder.decode(new byte[]{}, ""));
		    }
		});
	}
	
	/**
	 * 更新个人信息
	 * @param info
	 */
	public static void updatePersonInfo(final String info) {
		if(!canCallCocosMethod()) {
			return;
		}
		StardiceMainActivity.activeInstance.runOnGLThread(new Runnable() {
		    @Override
		    public void run() {
		        Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "")+info+StringDecoder.decode(new byte[]{}, ""));
		    }
		});
	}
	
	/**
	 * 手机号回调
	 * @param mobile
	 */
	public static void onAccountKitMobile(final String mobile) {
		if(!canCallCocosMethod()) {
			return;
		}
		StardiceMainActivity.activeInstance.runOnGLThread(new Runnable() {
		    @Override
		    public void run() {
		        Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "")+mobile+StringDecoder.decode(new byte[]{}, ""));
		    }
		});
	}
	
	/**
	 * 视频播放开始
	 * @param sdk
	 * @param placementKey
	 */
	public static void onVideoAdOpen(final String sdk, final String placementKey) {
		if(!canCallCocosMethod()) {
			return;
		}
		StardiceMainActivity.activeInstance.runOnGLThread(new Runnable() {
		    @Override
		    public void run() {
		        // Two values are joined with a middle fragment between them: with sdk "a" and
		        // placementKey "b" the script is prefix + "a" + middle + "b" + suffix.
		        Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "")+sdk+StringDecoder.decode(new byte[]{}, "")+placementKey+StringDecoder.decode(new byte[]{}, ""));
		    }
		});
	}
	
	/**
	 * 视频奖励回调
	 * @param sdk
	 * @param placementKey
	 */
	public static void onVideoAdRewarded(final String sdk, final String placementKey) {
		if(!canCallCocosMethod()) {
			return;
		}
		StardiceMainActivity.activeInstance.runOnGLThread(new Runnable() {
		    @Override
		    public void run() {
		        Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "")+sdk+StringDecoder.decode(new byte[]{}, "")+placementKey+StringDecoder.decode(new byte[]{}, ""));
		    }
		});
	}
	
	
	/**
	 * 视频播放关闭时
	 * @param sdk
	 * @param placementKey
	 * @param isReward
	 */
	public static void onVideoAdClose(final String sdk, final String placementKey, final boolean isReward) {
		if(!canCallCocosMethod()) {
			return;
		}
		StardiceMainActivity.activeInstance.runOnGLThread(new Runnable() {
		    @Override
		    public void run() {
		        // isReward is appended through Java string conversion, so it appears in the script
		        // as the literal text true or false.
		        Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "")+sdk+StringDecoder.decode(new byte[]{}, "")+placementKey+StringDecoder.decode(new byte[]{}, "")+isReward+StringDecoder.decode(new byte[]{}, ""));
		    }
		});
	}
	
	/**
	 * 视频加载失败时
	 * @param sdk
	 * @param placementKey
	 */
	public static void onVideoAdLoadFail(final String sdk, final String placementKey) {
		if(!canCallCocosMethod()) {
			return;
		}
		StardiceMainActivity.activeInstance.runOnGLThread(new Runnable() {
		    @Override
		    public void run() {
		        Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "")+sdk+StringDecoder.decode(new byte[]{}, "")+placementKey+StringDecoder.decode(new byte[]{}, ""));
		    }
		});
	}
	
	public static void onResume() {
		if(!canCallCocosMethod()) {
			return;
		}
		StardiceMainActivity.activeInstance.runOnGLThread(new Runnable() {
		    @Override
		    public void run() {
		    	StringDecoder.decode(new byte[]{}, "");
		        Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
		    }
		});
	}
	
	public static void onPause() {
		if(!canCallCocosMethod()) {
			return;
		}
		StardiceMainActivity.activeInstance.runOnGLThread(new Runnable() {
		    @Override
		    public void run() {
		    	StringDecoder.decode(new byte[]{}, "");
		        Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
		    }
		});
	}
	
	/**
	 * 网络状态发生改变时
	 * @param isNet
	 */
	public static void networkStatusChanged(final boolean isNet) {
		if(!canCallCocosMethod()) {
			return;
		}
		StardiceMainActivity.activeInstance.runOnGLThread(new Runnable() {
		    @Override
		    public void run() {
		        // isNet goes through string conversion, so the script receives the literal true or
		        // false.
		        Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "")+isNet+StringDecoder.decode(new byte[]{}, ""));
		    }
		});
	}
	
	/**
	 * Adwords回调（参数不传给脚本）
	 * @param s
	 */
	public static void onReceiveAdwords(final String s) {
		if(!canCallCocosMethod()) {
			return;
		}
		StardiceMainActivity.activeInstance.runOnGLThread(new Runnable() {
		    @Override
		    public void run() {
		    	StringDecoder.decode(new byte[]{}, "");
		        Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
		    }
		});
	}
	
	/**
	 * 应用内的广告事件
	 * @param event
	 */
	public static void adEvent(final String event) {
		if(!canCallCocosMethod()) {
			return;
		}
		StardiceMainActivity.activeInstance.runOnGLThread(new Runnable() {
		    @Override
		    public void run() {
		        // The event text is inserted as-is between the two fragments, just as the account
		        // and profile callbacks insert theirs.
		        Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "")+event+StringDecoder.decode(new byte[]{}, ""));
		    }
		});
	}
	
	public static void onBackPressed() {
		if(!canCallCocosMethod()) {
			return;
		}
		StardiceMainActivity.activeInstance.runOnGLThread(new Runnable() {
		    @Override
		    public void run() {
		    	// No values reach the script here; the same fixed script runs on every press while
		    	// the bridge is ready.
		    	StringDecoder.decode(new byte[]{}, "");
		        Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
		    }
		});
	}
}
