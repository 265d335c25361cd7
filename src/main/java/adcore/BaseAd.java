package adcore;

import android.content.Context;

import java.util.Map;

import nativead.NativeAdData;

/** Base of the banner and native ads: the unit for the placement, the request it loads for, and its callbacks. */
public abstract class BaseAd implements NativeAdData {
    protected String unitId;
    private AdLoadListener request;

    /**
     * unitId is null when the table has no entry for the placement; getUnitIds runs before
     * subclass fields are set.
     */
    public BaseAd(Context context, String placement) {
        unitId = getUnitIds().get(placement);
    }

    protected abstract Map<String, String> getUnitIds();

    /**
     * Must come before any callback and before isNative, since both read the request.
     */
    public void load(AdLoadListener request) {
        this.request = request;
    }

    public void attachView(AdViewHolder adViewHolder) {
    }

    public void bindView(AdViewHolder adViewHolder) {
    }

    public void recycle() {
    }

    protected void onLoaded() {
        request.onLoaded();
    }

    protected void onLoadFailed(int code, String message) {
        request.onLoadFailed();
    }

    protected void onClicked() {
        request.onClicked();
    }

    /**
     * The ad argument is not used; the request's own ad is reported.
     */
    protected void onAdPresented(BaseAd ad) {
        request.onPresented();
    }

    @Override
    public String getUnitId() {
        return unitId;
    }

    @Override
    public String getNetwork() {
        return getName();
    }

    @Override
    public String getFormat() {
        return isNative() ? "native" : "banner";
    }

    /** Revenue is not reported by the networks here: its precision is unknown and the amount 0. */
    @Override
    public String getPrecision() {
        return "";
    }

    @Override
    public double getRevenue() {
        return 0;
    }

    @Override
    public boolean isNative() {
        return request.isNative;
    }
}
