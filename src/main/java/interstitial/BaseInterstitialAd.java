package interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/** One network's interstitial for a placement; its events go to the listener registered with InterstitialAd. */
public abstract class BaseInterstitialAd {
    public static final String adFormat = "INTER";

    protected final Context context;
    protected final String placement;
    protected String adId;
    protected boolean loading = false;
    protected boolean loaded = false;
    protected final Handler handler = new Handler(Looper.getMainLooper());

    public BaseInterstitialAd(Context context, String placement) {
        this.context = context;
        this.placement = placement;
        // getParams runs in the constructor before subclass fields are set; adId is null for a
        // placement it lacks.
        this.adId = getParams().get(placement);
    }

    public abstract String getName();

    protected abstract void clearData();

    protected abstract boolean show();

    /** Placement to unit id. */
    protected abstract Map<String, String> getParams();

    protected abstract boolean isAdReady();

    /** Whether the SDK's own ready state, not the loaded flag, tells if the ad can show. */
    protected boolean usesSdkReadyState() {
        return true;
    }

    /**
     * Only clears the flag; subclasses start the request.
     */
    public void loadAd() {
        loaded = false;
    }

    public void recycle() {
        clearData();
    }

    public String getUnitId() {
        return adId;
    }

    public String getNetwork() {
        return getName();
    }

    public String getFormat() {
        return adFormat;
    }

    /** Revenue is not reported by the networks here: its precision is unknown and the amount 0. */
    public String getPrecision() {
        return "";
    }

    public double getRevenue() {
        return 0;
    }

    protected void onAdLoading() {
        loading = true;
    }

    /**
     * The listener must be registered first, since every event reads InterstitialAd.listener.
     */
    protected void onAdReady() {
        loading = false;
        loaded = true;
        InterstitialAd.listener.onAdLoaded(this);
    }

    protected void onAdFailed() {
        loading = false;
        InterstitialAd.listener.onAdFailed(this);
    }

    protected void onAdOpened() {
        // An ad shows once, so a new load is needed before the next show.
        loaded = false;
        InterstitialAd.listener.onAdShown(this);
        // Every show counts as one impression.
        InterstitialAd.listener.onAdImpression(this);
    }

    /**
     * The flags are left as they were.
     */
    protected void onAdClosed() {
        InterstitialAd.listener.onAdClosed(this);
    }

    protected void onAdClicked() {
        InterstitialAd.listener.onAdClicked(this);
    }
}
