/*
 * Holds app-wide text constants and the ad network codes to try for each ad format, all fixed once
 * when the class is first initialized. Each text value is produced by StringDecoder.decode during
 * class initialization, so the decoding runs once per process rather than on each read.
 */
package com.zentafen.numbers.stardice;

import strings.StringDecoder;

public class AdConstants {
    public static final String textConst01 = StringDecoder.decode(new byte[]{}, "");
    public static final String textConst02 = StringDecoder.decode(new byte[]{}, "");
    public static final String textConst03 = StringDecoder.decode(new byte[]{}, "");
    public static final String textConst04 = StringDecoder.decode(new byte[]{}, "");
    public static final String textConst05 = StringDecoder.decode(new byte[]{}, "");
    public static final String textConst06 = StringDecoder.decode(new byte[0], "");
    public static final String textConst07 = StringDecoder.decode(new byte[]{}, "");
    public static final String textConst08 = StringDecoder.decode(new byte[]{}, "");
    public static final String textConst09 = StringDecoder.decode(new byte[]{}, "");
    public static final String textConst10 = StringDecoder.decode(new byte[]{}, "");
    public static final String textConst11 = StringDecoder.decode(new byte[0], "");
    public static final String textConst12 = StringDecoder.decode(new byte[]{}, "");
    public static final String textConst13 = StringDecoder.decode(new byte[]{}, "");
    public static final String textConst14 = StringDecoder.decode(new byte[]{}, "");
    public static final String textConst15 = StringDecoder.decode(new byte[]{}, "");
    public static final String textConst16 = StringDecoder.decode(new byte[0], "");
    public static final String textConst17 = StringDecoder.decode(new byte[]{}, "");
    public static final String textConst18 = StringDecoder.decode(new byte[]{}, "");
    public static final String textConst19 = StringDecoder.decode(new byte[]{}, "");
    public static final String textConst20 = StringDecoder.decode(new byte[]{}, "");
    public static final String textConst21 = StringDecoder.decode(new byte[]{}, "");
    public static final String textConst22 = StringDecoder.decode(new byte[]{}, "");
    public static final String textConst23 = StringDecoder.decode(new byte[]{}, "");
    public static final String textConst24 = StringDecoder.decode(new byte[]{}, "");
    public static final String textConst25 = StringDecoder.decode(new byte[]{}, "");
    public static final String textConst26 = StringDecoder.decode(new byte[]{}, "");
    public static final String textConst27 = StringDecoder.decode(new byte[]{}, "");
    public static final String textConst28 = StringDecoder.decode(new byte[]{}, "");
    public static final String textConst29 = StringDecoder.decode(new byte[]{}, "");
    public static final String textConst30 = StringDecoder.decode(new byte[]{}, "");
    public static final String textConst31 = StringDecoder.decode(new byte[]{}, "");
    public static final String textConst32 = StringDecoder.decode(new byte[]{}, "");
    public static final String textConst33 = StringDecoder.decode(new byte[]{}, "");
    /**
     * Each array lists network codes that NativeAdFactory.createAd turns into ads. Code 5 maps to
     * BannerAd only when isNative is false. A native request with code 5 yields null. Declaring a
     * field final fixes only the array reference, so code holding an array can still change its
     * elements.
     */
    public static final int[] bannerNetworks;
    public static final int[] nativeNetworks;
    public static final int[] interstitialNetworks;
    public static final int[] rewardedNetworks;

    static {
        // Every format currently lists the single code 5. To add a network, its code must also
        // have a case in NativeAdFactory.createAd, or creation returns null.
        bannerNetworks = new int[]{5};
        nativeNetworks = new int[]{5};
        interstitialNetworks = new int[]{5};
        rewardedNetworks = new int[]{5};
    }
}
