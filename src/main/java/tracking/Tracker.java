/*
 * Sends one ad revenue event to analytics, with the app instance as context, as a string map of
 * six values under the name that revenueEvent holds.
 */
package tracking;

import com.zentafen.numbers.stardice.App;

import device.Analytics;

import java.util.HashMap;
import java.util.Map;

/** Reports an ad's revenue event to analytics. */
public class Tracker {
    public static final String revenueEvent = "ad_revenue";

    public static void track(String network, String adType, String format, String precision, String currency, double revenue) {
        Map<String, String> params = new HashMap<>();
        params.put("network", network);
        params.put("ad_type", adType);
        params.put("format", format);
        params.put("precision", precision);
        params.put("currency", currency);
        // The revenue is sent as Java's text for a double: 0.002 becomes "0.002", but 0.0005
        // becomes "5.0E-4".
        params.put("revenue", String.valueOf(revenue));
        Analytics.onEvent(App.instance, revenueEvent, params);
    }
}
