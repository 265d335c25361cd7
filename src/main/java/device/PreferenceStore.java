/*
 * Wraps the app's default SharedPreferences in static getters and setters, and adds small device
 * helpers: state-set arrays for state lists, dp-to-pixel conversion, whitespace cleanup, a label
 * for the active network, and proxy and VPN checks. The preference methods share one
 * SharedPreferences cached in prefs, created from the first non-null context passed in and reused
 * whatever context later calls pass. A null context makes setters write nothing and getters return
 * their default.
 */
package device;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Properties;

import strings.StringDecoder;

public class PreferenceStore
{

    private static SharedPreferences prefs = null;

    private static final String defaultText = StringDecoder.decode(new byte[]{}, "");

    /**
     * In a state list an empty state set matches any state, so it serves as the fallback entry and
     * must come after the more specific ones.
     */
    public static int[] emptyIntArray = new int[0];

    public static int[] pressedEnabledState = {android.R.attr.state_pressed, android.R.attr.state_enabled};

    public static int[] pressedState = {android.R.attr.state_pressed};

    public static int[] selectedState = {android.R.attr.state_selected};

    public static int[] checkedState = {android.R.attr.state_checked};

    /**
     * A negated attribute id means the state must be absent, so this set matches views that are
     * not enabled.
     */
    public static int[] disabledState = {-android.R.attr.state_enabled};

    public static int[] enabledState = {android.R.attr.state_enabled};

    public static void saveInt(Context context, String key, int value)
    {
        if (context == null)
            return;
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // apply() updates the in-memory store at once and writes to disk in the background, so the
        // call returns without waiting and reports no write failure.
        prefs.edit().putInt(key, value).apply();
    }

    public static void saveFloat(Context context, String key, float value)
    {
        if (context == null)
            return;
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putFloat(key, value).apply();
    }

    public static void saveString(Context context, String key, String value)
    {
        if (context == null)
            return;
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString(key, value).apply();
    }

    public static void saveBoolean(Context context, String key, boolean value)
    {
        if (context == null)
            return;
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean(key, value).apply();
    }


    public static int getInt(Context context, String key, int defValue)
    {
        if (context == null)
            return defValue;
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt(key, defValue);
    }

    public static float getFloat(Context context, String key, float defValue)
    {
        if (context == null)
            return defValue;
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getFloat(key, defValue);
    }

    public static String getString(Context context, String key, String defValue)
    {
        if (context == null)
            return defValue;
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(key, defValue);
    }

    /**
     * defValue must be non-null whenever context is non-null, because it is unboxed for
     * prefs.getBoolean; only the null-context path hands it back unchanged as a Boolean.
     */
    public static Boolean getBoolean(Context context, String key, Boolean defValue)
    {
        if (context == null)
            return defValue;
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(key, defValue);
    }

    /**
     * Multiplies by the screen density and rounds to the nearest int, half up: 16 dp at density
     * 2.0 gives 32, and 3 dp at density 1.5 gives 4.5, which rounds to 5. context must be
     * non-null.
     */
    public static int dpToPx(Context context, int dp)
    {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Null and empty input both return an empty string; otherwise every match of the decoded
     * pattern becomes a single space and leading and trailing whitespace is trimmed.
     */
    public static String collapseWhitespace(String text)
    {
        if (TextUtils.isEmpty(text))
        {
            return "";
        }
        String pattern = StringDecoder.decode(new byte[]{}, "");
        return text.replaceAll(pattern, " ").trim();
    }

    public static String getNetworkName(Context context)
    {
        if (context == null)
            return "";

        String networkName = "";
        ConnectivityManager connManager = context.getSystemService(ConnectivityManager.class);
        if (connManager == null)
            return "";
        // A null active network means no connection, which falls through to the last decoded label
        // rather than an empty string.
        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
        if (activeNetwork != null)
        {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
            {
                networkName = StringDecoder.decode(new byte[]{}, "");
            }
            else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
            {
                // For mobile data the label comes from the network's extra info, cleaned by
                // collapseWhitespace; if that is missing or ends up empty, a decoded fallback
                // label is used instead.
                networkName = activeNetwork.getExtraInfo();
                if (networkName != null)
                    networkName = collapseWhitespace(networkName);
                if (TextUtils.isEmpty(networkName))
                    networkName = StringDecoder.decode(new byte[]{}, "");
            }
            else
                networkName = StringDecoder.decode(new byte[]{}, "");
        }
        else
            networkName = StringDecoder.decode(new byte[]{}, "");

        return networkName;
    }

    /* Checks whether any of the proxy-related system properties is set */
    public static boolean isProxy()
    {
        Properties properties = System.getProperties();
        String firstProxyProperty = properties.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String secondProxyProperty = properties.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String thirdProxyProperty = properties.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String fourthProxyProperty = properties.getProperty(StringDecoder.decode(new byte[]{}, ""));

        // Only null counts as unset, so a property present with an empty value still makes this
        // return true; any one of the four is enough.
        if ((thirdProxyProperty != null) || (firstProxyProperty != null) || (secondProxyProperty != null) || (fourthProxyProperty != null))
            return true;
        return false;

    }

    /* Reports whether any network interface name matches one of the tunnel markers */
    public static boolean isVPN()
    {
        try
        {
            Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
            while (enumeration.hasMoreElements())
            {
                NetworkInterface networkInterface = enumeration.nextElement();

                String name = networkInterface.getName();

                if (name == null)
                    name = "";

                // The first and third markers may appear anywhere in the name, the second must
                // equal the whole name; the loop stops at the first interface that matches.
                if (name.contains(StringDecoder.decode(new byte[]{}, "")) || name.equals(StringDecoder.decode(new byte[]{}, "")) || name.contains(StringDecoder.decode(new byte[]{}, "")))
                {
                    return true;
                }
            }
        }
        catch (SocketException e)
        {
            // A failure while listing interfaces is only logged, and the method then reports
            // false, the same as finding no match.
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }
        return false;
    }

}
