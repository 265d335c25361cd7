package nativead;

/** What the listeners read of a banner or native ad. */
public interface NativeAdData {
    /**
     * BaseAd leaves this to subclasses; getNetwork returns it.
     */
    String getName();

    String getUnitId();

    String getNetwork();

    String getFormat();

    String getPrecision();

    double getRevenue();

    boolean isNative();
}
