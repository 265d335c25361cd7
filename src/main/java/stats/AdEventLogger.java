/*
 * Sends one ad event to analytics, with the app instance as context, as a map of its six values
 * under the name that adEvent holds.
 */
package stats;

import com.zentafen.numbers.stardice.App;

import device.Analytics;

import java.util.HashMap;
import java.util.Map;

/** Reports a rewarded ad event (loaded, shown, clicked, rewarded) to analytics. */
public class AdEventLogger {
    public static final String adEvent = "ad_event";

    public static void log(String network, String event, String placement, double price, String currency, String format) {
        Map<String, String> params = new HashMap<>();
        params.put("network", network);
        params.put("event", event);
        params.put("placement", placement);
        // String.valueOf gives Java's text for a double, so 0.5 is sent as "0.5" but 0.0001 as
        // "1.0E-4".
        params.put("price", String.valueOf(price));
        params.put("currency", currency);
        params.put("format", format);
        Analytics.onEvent(App.instance, adEvent, params);
    }
}
