/*
 * Holds static state for the whole process: preference key names, one shared Gson instance, the
 * current Activity and the main class. init and setMainClass only assign, so the last call wins,
 * and both fields stay null until they are set.
 */
package app.globals;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class AppGlobals {
    public static final String facebookUidKey = "KEY_FACEBOOK_UID";
    public static final String adwordsReferrerKey = "KEY_ADWORDS_REFERRER";
    public static final String launcherTypeKey = "LAUNCHER_TYPE";
    public static final String firstInstallKey = "KEY_FIRST_INSTALL";

    public static Class mainClass = null;
    public static Gson GSON = new GsonBuilder().create();
    public static Activity currentActivity = null;

    public static void init(Activity activity) {
        currentActivity = activity;
    }

    public static void setMainClass(Class clazz) {
        mainClass = clazz;
    }
}
