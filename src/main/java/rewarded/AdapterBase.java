/*
 * Base of a rewarded adapter. It holds the activity, placement and unit id, tracks the loading and
 * loaded state, and turns subclass calls to the on* hooks into events for its owning
 * RewardedVideoLoader. The loader puts itself in the loader field when it makes the adapter;
 * recycle pauses the adapter and clears that field.
 */
package rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** One network's rewarded video for a placement; its loader hands its events to the listeners. */
public abstract class AdapterBase {
    public static final String adFormat = "REWARDED";

    protected final Activity activity;
    protected final String placement;
    protected String unitId;
    protected String sourceName;
    protected boolean loading = false;
    protected boolean loaded = false;
    protected boolean paused = false;
    public double price = 0;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    RewardedVideoLoader loader;

    public AdapterBase(Activity activity, String placement) {
        this.activity = activity;
        this.placement = placement;
        // getUnitId is a subclass override called from this constructor. It runs before the
        // subclass's own fields are initialized, so it can rely only on activity and placement.
        this.unitId = getUnitId();
    }

    public abstract String getUnitId();

    public abstract String getName();

    public abstract void show();

    public abstract boolean isReady();

    public void loadAd() {
        loading = true;
        loaded = false;
    }

    /**
     * This becomes false once recycle sets paused; nothing in this class sets it back.
     */
    protected boolean canLoad() {
        return !paused;
    }

    /** The network loads the next ad on its own: the adapter is loading again. */
    protected void reloadAd() {
        loading = true;
        loaded = false;
        onLoadStarted();
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getNetworkName() {
        return sourceName;
    }

    public String getPlacementId() {
        return placement;
    }

    public String getAdFormat() {
        return adFormat;
    }

    void recycle() {
        paused = true;
        loader = null;
    }

    protected void onLoadStarted() {
        if (loader != null) loader.onRequest(this);
    }

    protected void onLoaded() {
        loading = false;
        loaded = true;
        // Each hook checks loader because events can still arrive after recycle; they are then
        // dropped.
        if (loader != null) loader.onLoaded(this);
    }

    protected void onLoadFailed(int code, String message) {
        loading = false;
        if (loader != null) loader.onLoadFailed(this, code, message);
    }

    protected void onShown() {
        // A shown ad is used up: loaded stays false until the next onLoaded.
        loaded = false;
        if (loader != null) loader.onShown(this);
    }

    protected void onRewarded() {
        if (loader != null) loader.onRewarded(this);
    }

    protected void onClicked() {
        if (loader != null) loader.onClicked(this);
    }

    protected void onClosed() {
        if (loader != null) loader.onClosed(this);
    }
}
