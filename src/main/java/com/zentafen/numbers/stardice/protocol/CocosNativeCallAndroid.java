/*
 * Static entry points that the Cocos game layer calls into Android. Most methods forward directly
 * to NativeBridge, PreferenceStore or IntentHelper. Ad, loading-view, feedback-mail and vibration
 * calls instead post a Runnable onto the UI thread of AdController.activity, because they touch
 * views or ad objects. Ad objects live on the AdController singleton (menuHelper, bottomAd,
 * rewardedVideoAd, loadingView), which these methods create lazily and then reuse. AppState
 * carries the shared flags uid, resumed and directorInitialized. Almost every method uses
 * AdController.activity without a null check, so it must be set before the game calls in; only
 * country_stardice tests it.
 */
package com.zentafen.numbers.stardice.protocol;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.globals.AppGlobals;
import app.globals.NativeBridge;

import strings.StringDecoder;

import com.zentafen.numbers.stardice.App;
import com.zentafen.numbers.stardice.AppState;
import com.zentafen.numbers.stardice.R;
import com.umeng.analytics.MobclickAgent;

import logging.AppLog;

import device.DebugLog;
import device.Analytics;
import device.PreferenceStore;
import device.VibratorHelper;
import device.IntentHelper;

import ads.AdPlacements;
import ads.AnalyticsEvents;

import app.ads.video.AdController;
import app.ads.video.BannerAd;
import app.ads.video.RewardedVideoAd;

import app.security.prefs.KeyStoreCipher;

import interstitial.InterstitialAd;

import device.AdIdHelper;

import java.util.HashMap;
import java.util.Locale;

/**
 * Keeps no instance state of its own; every member is static.
 */
public class CocosNativeCallAndroid {

    /**
     * Log tag shared by the interstitial and IDP log calls below. It is public and not final, so
     * any code can reassign it.
     */
    public static String COCOS_LOG = StringDecoder.decode(new byte[]{}, "");

    public static void logV_stardice(String msg) {
        NativeBridge.logV(msg);
    }

    public static void logD_stardice(String msg) {
        NativeBridge.logD(msg);
    }
    public static void toast_stardice(String msg) {
        NativeBridge.toast(msg);
    }

    public static void update_stardice(String url)
    {
        NativeBridge.update(url);
    }

    public static String platform_stardice()
    {
        return StringDecoder.decode(new byte[]{}, "");
    }
    public static boolean isRoot_stardice() {
        return NativeBridge.isRoot();
    }
    public static boolean isVPN_stardice()
    {
        return NativeBridge.isVPN();
    }
    public static boolean isProxy_stardice()
    {
        return NativeBridge.isProxy();
    }
    /**
     * Tries three sources in order: the retried device id, then the retried advertising id, then
     * the Android id. A source counts as missing when it is null or empty, so a null device id
     * with an advertising id of "abc" returns "abc". The Android id is returned without any check.
     */
    public static String aid_stardice()
    {
        String id = NativeBridge.getDeviceIdWithRetry();
        if (!TextUtils.isEmpty(id)) return id;
        id = NativeBridge.getAdidWithRetry();
        if (!TextUtils.isEmpty(id)) return id;
        return NativeBridge.getAndroidId();
    }
    public static String ids_stardice()
    {
        return NativeBridge.buildTrackingJson();
    }
    public static String imsi_stardice() {
        return "";
    }
    public static String umid_stardice()
    {
        return NativeBridge.umid();
    }
    public static String hash_stardice()
    {
        return NativeBridge.hash();
    }
    public static String ver_stardice()
    {
        return NativeBridge.ver();
    }
    public static int ver_code_stardice()
    {
        return NativeBridge.ver_code();
    }
    public static int sdk_int_stardice()
    {
        return Build.VERSION.SDK_INT;
    }
    public static String lang_stardice()
    {
        return NativeBridge.lang();
    }
    public static String dev_fac_stardice()
    {
        return NativeBridge.dev_fac();
    }
    public static String dev_model_stardice()
    {
        return NativeBridge.dev_model();
    }
    public static String network_stardice() {
        return NativeBridge.network();
    }
    public static String channel_stardice()
    {
        return NativeBridge.channel();
    }
    public static boolean debug_stardice()
    {
        return NativeBridge.debug();
    }
    public static String pg_stardice() {
        return StringDecoder.decode(new byte[]{}, "");
    }
    /**
     * Any Exception from the lookup is printed and turned into an empty string, so the game never
     * sees a throw from this call.
     */
    public static String googleAdId_stardice()
    {
        try
        {
            return AdIdHelper.getGoogleAdId(AdController.activity);
        }
        catch ( Exception e )
        {
            e.printStackTrace( );
        }
        return "";
    }

    // 保存uid，然后在UI线程初始化offerWall
    public static void sendUID_stardice(String uid)
    {
        DebugLog.error( StringDecoder.decode(new byte[]{}, "") + uid );
        // The uid is stored before the UI post, so it is already set when the menu helper is
        // built; the null check inside keeps repeated calls from building a second helper.
        AppState.uid = uid;
        AdController.activity.runOnUiThread( new Runnable( )
        {
            public void run( )
            {
                if ( AdController.getInstance().menuHelper == null )
                {
                    AdController.getInstance().createMenuHelper();
                }
            }

        } );
    }

    public static void fetchFyberOfferWall_stardice(String placementId) {

    }

    /**
     * Does nothing until a menu helper exists, that is, until the UI-thread work of
     * sendUID_stardice has run.
     */
    public static void openOfferWall_stardice(final String placementId) {
        AdController.activity.runOnUiThread( new Runnable( )
        {
            public void run( )
            {
                if ( AdController.getInstance().menuHelper != null )
                    AdController.getInstance().menuHelper.dispatchAction( placementId );
            }

        } );
    }

    /**
     * The banner is created once and then reused. Each show resumes it, while hide calls onDestroy
     * without clearing the field, so a later show resumes that same object instead of building a
     * new one.
     */
    public static void showBottomBannerAd_stardice() {
        AdController.activity.runOnUiThread( new Runnable( )
        {
            public void run( )
            {

                if ( AdController.getInstance().bottomAd == null )
                {
                    AdController.getInstance().bottomAd = new BannerAd( AdController.activity,
                            AdController.activity.getFrameLayout());
                }
                AdController.getInstance().bottomAd.onResume();
            }

        } );
    }

    public static void hideBottomBannerAd_stardice() {
        AdController.activity.runOnUiThread( new Runnable( )
        {
            public void run( )
            {
                if ( AdController.getInstance().bottomAd != null )
                    AdController.getInstance().bottomAd.onDestroy();
            }

        } );
    }

    public static void showCenterBannerAdAd_stardice() {
    }

    public static void hideCenterBannerAdAd_stardice() {
    }

    public static void preLoadInterstitialAd_stardice(final String placement) {
        StringDecoder.decode(new byte[]{}, "");
        // Preloading is posted to the UI thread, so this call returns before the load has even
        // started.
        AdController.activity.runOnUiThread(new Runnable() {
            public void run() {
                InterstitialAd.preload(StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    /**
     * Runs on the calling thread, unlike preload and show, which are posted to the UI thread. The
     * result is logged before it is returned.
     */
    public static boolean isPreLoadInterstitialAdSuccess_stardice(final String placement) {
        boolean ret = InterstitialAd.isLoaded(StringDecoder.decode(new byte[]{}, ""));
        AppLog.verbose(COCOS_LOG, StringDecoder.decode(new byte[]{}, "") + ret );
        return ret;
    }
    // 展示插屏广告
    public static void showInterstitialAd_stardice(final String placement) {
        StringDecoder.decode(new byte[]{}, "");
        AdController.activity.runOnUiThread(new Runnable() {
            public void run() {
                // Readiness is checked again on the UI thread, so show is only called for a loaded
                // ad. If nothing is loaded, the request is dropped with no retry.
                if (InterstitialAd.isLoaded(StringDecoder.decode(new byte[]{}, ""))) {
                    InterstitialAd.show(StringDecoder.decode(new byte[]{}, ""));
                }
            }
        });
    }

    public static void preLoadVideoAd_stardice(final String placement) {
        AdController.activity.runOnUiThread( new Runnable( )
        {
            public void run( )
            {
                // On first use the object is built with the fixed AdPlacements.rewardedPlacement,
                // and after that only the per-call placement is passed to loadAd. Later calls
                // reuse the same object.
                if ( AdController.getInstance().rewardedVideoAd == null )
                {
                    AdController.getInstance().rewardedVideoAd =
                            new RewardedVideoAd( AdController.activity, AdPlacements.rewardedPlacement );
                }
                AdController.getInstance().rewardedVideoAd.loadAd( placement );
            }
        } );
    }

    public static boolean isPreLoadVideoAdSuccess_stardice(String placement) {
        // Returns false rather than throwing when no preload has created the object yet, because
        // && stops before isAdReady is reached.
        return AdController.getInstance().rewardedVideoAd != null && AdController.getInstance().rewardedVideoAd.isAdReady( placement );
    }

    // 显示视频广告
    public static void showVideoAd_stardice(final String placement) {
        AdController.activity.runOnUiThread( new Runnable( )
        {
            public void run( )
            {
                if ( AdController.getInstance().rewardedVideoAd != null )
                {
                    // The placement is recorded before showAd is called, so it is already set
                    // while the ad is showing. If the object was never created, nothing is
                    // recorded and nothing is shown.
                    AdPlacements.currentPlacement = placement;
                    AdController.getInstance().rewardedVideoAd.showAd( placement );
                }
            }
        } );
    }

    public static void oneKeyShare_stardice(String message)
    {
        NativeBridge.oneKeyShare(message);
    }
    public static void doShare_stardice(String url, String message) {
        NativeBridge.shareContent(url, message);
    }


    public static void openAppInGooglePlay_stardice(String url) {
        NativeBridge.openAppInGooglePlay(url);
    }

    public static void toFeedbackEmail_stardice(final String message) {

        AdController.activity.runOnUiThread( new Runnable( )
        {
            public void run( )
            {
                try{
                    // Arguments are, in order: a decoded constant address, the subject resource,
                    // the message followed by the feedback text resource, and the value stored
                    // under AppGlobals.facebookUidKey (empty if absent). Any exception is caught
                    // and only logged, so it cannot escape the UI-thread Runnable.
                    NativeBridge.sendFeedbackEmail(AdController.activity,
                            StringDecoder.decode(new byte[]{}, ""), R.string.feedback_subject,message + AdController.activity.getString( R.string.feedback_text ),
                            PreferenceStore.getString(App.instance, AppGlobals.facebookUidKey, ""),
                            ""
                    );
                } catch (Exception e){
                    Log.e( StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") );
                }
            }
        } );
    }


    public static boolean isResume_stardice() {
    	// Only reads AppState.resumed; nothing in this class sets it.
    	return AppState.resumed;
    }

    public static boolean needReConnect_stardice() {
        // True only while the app is resumed and a network is reachable; being resumed with no
        // connection gives false.
        return AppState.resumed && IntentHelper.isNetworkAvailable( App.instance );
    }

    public static void directorInitSuccess_stardice()
    {
        // The flag is set before the analytics call and the UI post, so it is already true when
        // the loading view starts fading.
        AppState.directorInitialized = true;
        HashMap<String, String> m = new HashMap<String, String>();
        // The value is the elapsed milliseconds since AdController.startTime minus 800, cast to
        // int. A start 3000 ms earlier reports 2200. The empty map means the event carries no
        // extra attributes.
        Analytics.onEventValue( App.instance, AnalyticsEvents.directorReady, m,
                (int) ( System.currentTimeMillis()
                        - AdController.getInstance().startTime - 800L ) );
        AdController.activity.runOnUiThread( new Runnable( )
        {
            @Override
            public void run( )
            {
                // If the loading view is already gone, for example after hideLoading_stardice, no
                // fade runs.
                if ( AdController.getInstance().loadingView != null )
                {
                    // Fades the view from fully opaque to transparent over 700 ms. The view is
                    // removed only when the fade ends, so it stays in the hierarchy during the
                    // animation. The listener is added right after start() and still fires,
                    // because the end comes later on the UI thread.
                    final ObjectAnimator a =
                            ObjectAnimator.ofFloat( AdController.getInstance().loadingView,
                                    android.view.View.ALPHA, new float[] { 1F, 0F } );
                    a.setDuration( 700L );
                    a.start();
                    a.addListener( new AnimatorListenerAdapter( )
                    {
                        @Override
                        public void onAnimationEnd( Animator animation )
                        {
                            super.onAnimationEnd( animation );
                            AdController.getInstance().removeLoadingView();
                        }
                    } );
                }
            }

        } );
    }

    public static void showLoading_stardice() {
        AdController.activity.runOnUiThread( new Runnable( )
        {
            public void run( )
            {
                // Both loading-view calls are posted to the UI thread because they change the view
                // hierarchy.
                AdController.getInstance().showLoadingView();
            }
        } );
    }

    public static void hideLoading_stardice()
    {
        AdController.activity.runOnUiThread( new Runnable( )
        {
            public void run( )
            {
                AdController.getInstance().removeLoadingView();
            }
        } );
    }

    public static void facebookLogin_stardice()
    {
    }

    public static void googleLogin_stardice()
    {
    }

    public static void firebaseSignOut_stardice()
    {
    }

    public static boolean firebaseIsLogin_stardice()
    {
        return true;
    }

    public static void getFirebaseUserInfo_stardice()
    {
    }

    public static void getAppLists_stardice(Object o)
    {
    }

    public static String getFirebaseToken_stardice()
    {
        // Reads from preferences under a decoded constant key.
        String token = PreferenceStore.getString(
                App.instance,
                StringDecoder.decode(
                        new byte[] {},
                        ""
                ),
                ""
        );
        DebugLog.verbose(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + token);
        // A null or empty stored value both come out as an empty string, so callers never receive
        // null.
        if ( !TextUtils.isEmpty( token ) )
        {
            return token;
        }
        return "";
    }

    public static void copy_stardice(String message)
    {
        NativeBridge.copy(message);
    }

    public static boolean isNetworkAvailable_stardice() {
        return IntentHelper.isNetworkAvailable(AdController.activity);
    }

    public static void onEvent_stardice(String eventId)
    {
        NativeBridge.onEvent(eventId);
    }

    public static void onEventParam_stardice(String eventId,String eventValue)
    {
        NativeBridge.onEventParam(eventId, eventValue);
    }

    public static void onEventTime_stardice(String eventId, int time)
    {
        NativeBridge.onEventTime(eventId, time);
    }

    public static void putString_stardice(String key, String value) {
        NativeBridge.putString(key, value);
    }

    public static String getString_stardice(String key, String defaultValue) {
        return NativeBridge.getString(key, defaultValue);
    }

    public static boolean getBoolean_stardice(String key, boolean value) {
        return NativeBridge.getBoolean(key, value);
    }

    public static void putBoolean_stardice(String key, boolean value) {
        NativeBridge.putBoolean(key, value);
    }

    /**
     * Numbers are stored as floats directly through PreferenceStore, whereas the string and
     * boolean helpers go through NativeBridge.
     */
    public static void putNumber_stardice(String key, float value) { PreferenceStore.saveFloat(App.instance, key, value); }

    public static float getNumber_stardice(String key, float defaultValue) { return PreferenceStore.getFloat(App.instance, key, defaultValue); }

    public static void openWebPage_stardice(String url) {
        NativeBridge.openWebPage(url);
    }

    public static void accountKitTokenCheck_stardice(String url) {
    }

    public static void exitApp_stardice() {
        NativeBridge.exit();
    }


    public static boolean isApkInstalled_stardice(String packageName) {
        // A null or empty name returns false before the package manager is asked.
        if ( TextUtils.isEmpty( packageName ) )
        {
            return false;
        }
        boolean yes = false;
        try
        {
            PackageManager pm = AdController.activity.getPackageManager();
            // With GET_UNINSTALLED_PACKAGES, packages uninstalled with their data kept also count
            // as found. A NameNotFoundException means the package is unknown and gives false.
            pm.getApplicationInfo( packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES );
            yes = true;
        }
        catch ( PackageManager.NameNotFoundException e )
        {
            yes = false;
        }
        return yes;
    }

    public static boolean isNewUser_stardice()
    {
        return AdController.getInstance().isFirstLaunch();
    }

    public static void adConfig_stardice(final String ads)
    {
        AdController.activity.runOnUiThread( new Runnable( )
        {
            @Override
            public void run( )
            {
                // The config string is only logged here; the actual reset is left to
                // AdController.resetAds on the UI thread.
                DebugLog.verbose(StringDecoder.decode(new byte[]{}, ""), ads);
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                AdController.getInstance().resetAds();
            }
        } );
    }

    public static void adLimitConfig_stardice(final String ads)
    {
        Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    public static void setGlobalTimeInterval_stardice(int interval)
    {
        Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    public static void setIDP_stardice(int value)
    {
        DebugLog.verbose(COCOS_LOG, StringDecoder.decode(new byte[]{}, "") + value);
        // The value is handed straight to InterstitialAd; isHitIDP_stardice asks InterstitialAd
        // for the matching check.
        InterstitialAd.setIdp(value);
    }

    public static boolean isHitIDP_stardice()
    {
        DebugLog.verbose(COCOS_LOG, StringDecoder.decode(new byte[]{}, ""));
        return InterstitialAd.isHitIdp();
    }

    public static boolean appIsInstall_stardice(String packageName)
    {
        // Uses the same empty-name guard as isApkInstalled_stardice, but hands the lookup itself
        // to NativeBridge.
        if ( TextUtils.isEmpty( packageName ) )
        {
            return false;
        }
        return NativeBridge.isAppInstalled(packageName);
    }

    public static void contactUs_stardice(final String email, final String message) {
        AdController.activity.runOnUiThread( new Runnable( )
        {
            public void run( )
            {
                try {
                    // Works like toFeedbackEmail_stardice but with a caller-supplied recipient;
                    // exceptions are printed rather than logged.
                    NativeBridge.sendFeedbackEmail(AdController.activity,
                            email, R.string.feedback_subject,message + AdController.activity.getString( R.string.feedback_text ),
                            PreferenceStore.getString(App.instance, AppGlobals.facebookUidKey, ""),
                            ""
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } );
    }

    public static String country_stardice()
    {
        // Both a missing activity and a missing locale return a decoded constant instead of a
        // region code.
        if (AdController.activity==null)
        {
            return StringDecoder.decode(new byte[]{}, "");
        }
        Locale locale = AdController.activity.getResources().getConfiguration().locale;
        if ( locale == null )
        {
            return StringDecoder.decode(new byte[]{}, "");
        }
        // Gives the region part of the configured locale, for example "US" for en_US, or an empty
        // string if the locale has no region.
        return locale.getCountry();
    }

    // 同一错误只上报一次（按hash去重）
    public static void reportError_stardice(String msg)
    {
        // Prepending "" turns a null msg into "null", so null is hashed instead of throwing. Only
        // the last reported hash is stored: the sequence A, A reports once, while A, B, A reports
        // three times. Different messages that share a hash are also skipped.
        int hash = ( "" + msg ).hashCode();
        int hashOld = PreferenceStore.getInt( AdController.activity,
                StringDecoder.decode(new byte[]{}, ""), 0 );
        if ( hash != hashOld )
        {
            MobclickAgent.reportError( AdController.activity,
                    msg );
            // The hash is saved only after the report call, so if reportError throws, the same
            // message is tried again next time.
            PreferenceStore.saveInt( AdController.activity,
                    StringDecoder.decode(new byte[]{}, ""), hash );
        }
    }

    public static void vibrate_stardice(final float millis) {
        AdController.activity.runOnUiThread( new Runnable( )
        {
            public void run( )
            {
                // The float is cast to long, which drops the fraction, so 25.9 vibrates for 25 ms.
                VibratorHelper.vibrate( AdController.activity, (long )millis );
            }

        } );

    }

    public static String encryptedString_stardice(String type, String content, String appendKey)
    {
        String ret = "";
        // Encryption only happens on API 23 (M) and above; older devices get an empty string.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
        {
            try
            {
                // With a non-empty appendKey, the content is joined with a decoded constant and
                // appendKey before encryption. decryptedString_stardice checks for that same
                // suffix and strips it.
                ret =
                        KeyStoreCipher.getInstance( AdController.activity )
                                .encrypt( TextUtils.isEmpty( appendKey ) ? content : content
                                        + StringDecoder.decode(new byte[]{}, "") + appendKey, null );
            }
            catch ( Exception e )
            {
                // Failures are logged, reported together with the type label, and leave ret as an
                // empty string.
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + type );
                MobclickAgent.reportError( AdController.activity,
                        StringDecoder.decode(new byte[]{}, "") + type
                                + StringDecoder.decode(new byte[]{}, "") + e.toString() );
                e.printStackTrace();
            }
        }
        return ret;
    }


    public static String decryptedString_stardice(String type, String content, String appendKey)
    {
        // Empty content, or a device below M, gives an empty string without any decryption.
        if ( TextUtils.isEmpty( content ) )
        {
            return "";
        }
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
        {
            try
            {
                String raw = KeyStoreCipher.getInstance( AdController.activity ).decrypt( content, null );
                // When appendKey is empty, or the decrypted text is empty, the raw text is
                // returned unchanged.
                if ( TextUtils.isEmpty( appendKey ) || TextUtils.isEmpty( raw) ) return raw;

                String postfix = StringDecoder.decode(new byte[]{}, "") + appendKey;
                // If the suffix is P, then "5000P" gives "5000", while text that does not end in P
                // gives an empty string. Since endsWith held, lastIndexOf finds the suffix right
                // at the end.
                if ( raw.endsWith(postfix) )
                {
                    int split = raw.lastIndexOf( postfix );
                    return raw.substring(0, split);
                }
                else return "";
            }
            catch ( Exception e )
            {
                // Decryption failures are logged and reported the same way as in encryption, and
                // also end in an empty string.
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + type );
                MobclickAgent.reportError( AdController.activity,
                        StringDecoder.decode(new byte[]{}, "") + type
                                + StringDecoder.decode(new byte[]{}, "") + e.toString() );
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String idfa_stardice()
    {
        // Returns only the retried device id, without the fallbacks that aid_stardice applies.
        return NativeBridge.getDeviceIdWithRetry();
    }

}
