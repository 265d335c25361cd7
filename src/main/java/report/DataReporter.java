package report;

import com.zentafen.numbers.stardice.App;

import device.Analytics;

/** Hands the ad configuration that the game sends to analytics. */
public class DataReporter {
    public static final String adConfigEvent = "ad_config";

    public static void report(String ads) {
        // The whole ad configuration goes as one event's string value.
        Analytics.onEvent(App.instance, adConfigEvent, ads);
    }
}
