/*
 * Holds string values as public static fields, each produced once by StringDecoder.decode when the
 * class is first initialized, so later reads return the stored result without decoding again. The
 * first five are final constants; the rest are plain static fields that any code can reassign at
 * run time, which changes the value every other reader sees.
 */
package ads;

import strings.StringDecoder;

public class AnalyticsEvents
{

    /**
     * Final, so these five keep their decoded values for the life of the class and can't be
     * reassigned.
     */
    public static final String constant01 = StringDecoder.decode(new byte[]{}, "");
    public static final String constant02 = StringDecoder.decode(new byte[]{}, "");
    public static final String constant03 = StringDecoder.decode(new byte[]{}, "");
    public static final String constant04 = StringDecoder.decode(new byte[]{}, "");
    public static final String constant05 = StringDecoder.decode(new byte[]{}, "");

    /**
     * Static initializers run in textual order, so stringValue04 is decoded before stringValue03
     * despite the numbering; no field here reads another, so the order has no effect on the
     * values.
     */
    public static String stringValue01 = StringDecoder.decode(new byte[]{}, "");
    public static String stringValue02 = StringDecoder.decode(new byte[]{}, "");
    public static String stringValue04 = StringDecoder.decode(new byte[]{}, "");
    public static String stringValue03 = StringDecoder.decode(new byte[]{}, "");

    public static String stringValue05 = StringDecoder.decode(new byte[]{}, "");
    public static String rewardedShown = StringDecoder.decode(new byte[]{}, "");
    public static String rewardedClicked = StringDecoder.decode(new byte[]{}, "");
    public static String rewardedLoaded = StringDecoder.decode(new byte[]{}, "");
    public static String interstitialImpression = StringDecoder.decode(new byte[]{}, "");

    /**
     * Like the other non-final fields, these start with the decoded value and keep it only until
     * some code assigns a new one.
     */
    public static String directorReady = StringDecoder.decode(new byte[]{}, "");
    public static String appStart = StringDecoder.decode(new byte[]{}, "");
    public static String firstLaunch = StringDecoder.decode(new byte[]{}, "");
    public static String appResume = StringDecoder.decode(new byte[]{}, "");
    public static String firstInstallResume = StringDecoder.decode(new byte[]{}, "");

    public static String stringValue15 = StringDecoder.decode(new byte[]{}, "");
    public static String stringValue16 = StringDecoder.decode(new byte[]{}, "");
    public static String stringValue17 = StringDecoder.decode(new byte[]{}, "");
    public static String stringValue18 = StringDecoder.decode(new byte[]{}, "");
    public static String stringValue19 = StringDecoder.decode(new byte[]{}, "");

    public static String stringValue20 = StringDecoder.decode(new byte[]{}, "");
    public static String stringValue21 = StringDecoder.decode(new byte[]{}, "");
    public static String stringValue22 = StringDecoder.decode(new byte[]{}, "");
    public static String stringValue23 = StringDecoder.decode(new byte[]{}, "");
    public static String stringValue24 = StringDecoder.decode(new byte[]{}, "");

    public static String stringValue25 = StringDecoder.decode(new byte[]{}, "");
    public static String stringValue26 = StringDecoder.decode(new byte[]{}, "");
    public static String stringValue27 = StringDecoder.decode(new byte[]{}, "");
}
