/*
 * Holds shared string values, each produced by a StringDecoder.decode call that runs once, when
 * the class is first initialized, and is then kept for the life of the process.
 */
package app.constants;

import strings.StringDecoder;

public class StringConstants {
    /**
     * Only this value is final; every other field below is a public static, non-final field that
     * any code can reassign after initialization.
     */
    public static final String FIXED_VALUE = StringDecoder.decode(new byte[]{}, "");

    /**
     * Readers of these fields see whatever value was last assigned, not necessarily the one set at
     * initialization.
     */
    public static String exitEvent = StringDecoder.decode(new byte[]{}, "");

    public static String deviceModelEvent = StringDecoder.decode(new byte[]{}, "");

    public static String pushReceivedEvent = StringDecoder.decode(new byte[]{}, "");

    public static String pushClickEvent = StringDecoder.decode(new byte[]{}, "");

    public static String valueFive = StringDecoder.decode(new byte[]{}, "");

    public static String valueSix = StringDecoder.decode(new byte[]{}, "");

    public static String valueSeven = StringDecoder.decode(new byte[]{}, "");

    public static String valueEight = StringDecoder.decode(new byte[]{}, "");

    public static String valueNine = StringDecoder.decode(new byte[]{}, "");

    public static String valueTen = StringDecoder.decode(new byte[]{}, "");

    public static String valueEleven = StringDecoder.decode(new byte[]{}, "");

    public static String valueTwelve = StringDecoder.decode(new byte[]{}, "");

    public static String valueThirteen = StringDecoder.decode(new byte[]{}, "");

    public static String valueFourteen = StringDecoder.decode(new byte[]{}, "");

}
