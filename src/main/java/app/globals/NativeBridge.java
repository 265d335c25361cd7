/*
 * Static entry points for the game's native calls: logging and toasts, links and the store,
 * sharing, copying and feedback email, device checks and identifiers, app and build facts,
 * analytics events and stored preferences. Most of them work through App.instance or the current
 * activity in AppGlobals. Preference and analytics calls are handed to PreferenceStore and
 * Analytics. The identifier getters can block, because they retry with sleeps.
 */
package app.globals;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.zentafen.numbers.stardice.App;

import device.AdIdHelper;
import device.Analytics;
import device.ClipboardHelper;
import device.PreferenceStore;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

/** The device and app facts and actions behind the game's native calls. */
public class NativeBridge {
    private static final String TAG = NativeBridge.class.getSimpleName();
    /**
     * Each ID read is tried at most three times, 100 ms apart. An ID that never arrives therefore
     * costs two sleeps, 200 ms, on top of the calls themselves.
     */
    private static final int idTries = 3;
    private static final long idRetryDelayMs = 100L;

    public static void logV(String msg) {
        Log.v(TAG, msg);
    }

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }

    public static void toast(final String msg) {
        final Activity activity = AppGlobals.currentActivity;
        // A Toast must be shown on the UI thread, so it is posted there; this lets the call come
        // from any thread.
        activity.runOnUiThread(() -> Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show());
    }

    public static void update(String url) {
        view(url);
    }

    public static void openWebPage(String url) {
        view(url);
    }

    public static void openAppInGooglePlay(String packageName) {
        // The market: scheme asks a store app to open this package's page.
        view("market://details?id=" + packageName);
    }

    private static void view(String url) {
        // startActivity throws ActivityNotFoundException when no installed app handles the URI.
        AppGlobals.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Shares the text; the game learns of it when it resumes (AndroidCallCocosImpl.afterShare). */
    public static void oneKeyShare(String text) {
        ClipboardHelper.pendingShareText = text;
        share(text);
    }

    public static void shareContent(String url, String message) {
        // An empty or null url shares the message alone; otherwise the url follows after one
        // space. For example, "Play" and "u" give "Play u".
        share(TextUtils.isEmpty(url) ? message : message + " " + url);
    }

    private static void share(String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // A null title leaves the chooser with the system's default title.
        AppGlobals.currentActivity.startActivity(Intent.createChooser(send, null));
    }

    public static void sendFeedbackEmail(Activity activity, String email, int subjectId, String text, String uid, String appendix) {
        // The body is text, then a newline, then uid and appendix joined with no separator. For
        // example, "Hi", "42" and " v1" give Hi, a newline, then "42 v1".
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email))
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(subjectId))
                .putExtra(Intent.EXTRA_TEXT, text + "\n" + uid + appendix));
    }

    public static void copy(String text) {
        // ClipboardHelper.getShareText returns this stored copy, not what is on the system
        // clipboard.
        ClipboardHelper.clipboardText = text;
        App.instance.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static boolean isRoot() {
        // Returns true at the first of the four directories that holds a file named su; only the
        // file's existence is checked.
        for (String dir : new String[] {"/system/bin/", "/system/xbin/", "/sbin/", "/su/bin/"}) {
            if (new File(dir + "su").exists()) return true;
        }
        return false;
    }

    public static boolean isVPN() {
        return PreferenceStore.isVPN();
    }

    public static boolean isProxy() {
        return PreferenceStore.isProxy();
    }

    public static String getDeviceIdWithRetry() {
        // The advertising-ID client refuses to run on the main thread, so when called there every
        // try throws and the result is "".
        return retry(() -> AdvertisingIdClient.getAdvertisingIdInfo(App.instance).getId());
    }

    public static String getAdidWithRetry() {
        return retry(() -> AdIdHelper.getGoogleAdId(App.instance));
    }

    /**
     * Returns the first non-empty ID. An exception or an empty result counts as a failed try, and
     * "" comes back once all tries fail. The sleep blocks the calling thread.
     */
    private static String retry(Callable<String> source) {
        for (int i = 0; i < idTries; i++) {
            try {
                String id = source.call();
                if (!TextUtils.isEmpty(id)) return id;
            } catch (Exception e) {
                Log.w(TAG, e);
            }
            if (i + 1 < idTries) SystemClock.sleep(idRetryDelayMs);
        }
        return "";
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(App.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String buildTrackingJson() {
        // LinkedHashMap keeps insertion order, so the JSON keys come out as deviceId, adid,
        // androidId.
        Map<String, String> ids = new LinkedHashMap<>();
        ids.put("deviceId", getDeviceIdWithRetry());
        ids.put("adid", getAdidWithRetry());
        ids.put("androidId", getAndroidId());
        return AppGlobals.GSON.toJson(ids);
    }

    public static String umid() {
        return getAndroidId();
    }

    /** The hash of the certificate the app is signed with; "" when the system gives none. */
    public static String hash() {
        try {
            Signature[] signatures = App.instance.getPackageManager()
                    .getPackageInfo(App.instance.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // Only the first signature counts, and its hashCode is written in hex. For example,
            // 255 gives "ff", and -1 gives "ffffffff".
            return signatures == null || signatures.length == 0 ? "" : Integer.toHexString(signatures[0].hashCode());
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String ver() {
        return App.VERSION_NAME;
    }

    public static int ver_code() {
        return App.VERSION_CODE;
    }

    public static String lang() {
        return Locale.getDefault().getLanguage();
    }

    public static String dev_fac() {
        return Build.MANUFACTURER;
    }

    public static String dev_model() {
        return Build.MODEL;
    }

    public static String network() {
        return PreferenceStore.getNetworkName(App.instance);
    }

    /** The store the app was installed from; "" when installed otherwise. */
    public static String channel() {
        String installer = App.instance.getPackageManager().getInstallerPackageName(App.instance.getPackageName());
        return installer == null ? "" : installer;
    }

    public static boolean debug() {
        return isDebugBuild();
    }

    public static boolean isDebugBuild() {
        // This flag is set when the installed app is marked debuggable.
        return (App.instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package the package manager does
            // not report, and that is read as not installed.
            App.instance.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void onEvent(String eventId) {
        Analytics.onEvent(App.instance, eventId);
    }

    public static void onEventParam(String eventId, String value) {
        Analytics.onEvent(App.instance, eventId, value);
    }

    public static void onEventTime(String eventId, int time) {
        // The time goes in as the event's counted value, with an empty parameter map.
        Analytics.onEventValue(App.instance, eventId, new HashMap<String, String>(), time);
    }

    public static void putString(String key, String value) {
        PreferenceStore.saveString(App.instance, key, value);
    }

    public static String getString(String key, String defaultValue) {
        return PreferenceStore.getString(App.instance, key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        PreferenceStore.saveBoolean(App.instance, key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return PreferenceStore.getBoolean(App.instance, key, defaultValue);
    }

    public static void exit() {
        // Ends the process at once with status 0; activity lifecycle callbacks do not run.
        System.exit(0);
    }
}
