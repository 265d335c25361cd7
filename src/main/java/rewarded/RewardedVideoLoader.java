/*
 * Each loader owns at most one adapter for its placement, made on the first load and reused until
 * recycle. The static init, setAdapterFactory and setListener must run before the first load,
 * because the factory and the global listener are used without null checks. Events come back from
 * the adapter through the package-private on* methods.
 */
package rewarded;

import android.app.Activity;

import ads.AdapterFactoryBase;

/**
 * Loads and shows the rewarded video of one placement. The adapter comes from the factory: the first
 * network of the table that it makes an adapter for. Every adapter event goes to the app-wide listener,
 * then to this loader's own.
 */
public class RewardedVideoLoader {
    private static Activity activity;
    private static int[] networks = {};
    private static AdapterFactoryBase adapterFactory;
    private static RewardedVideoListener globalListener;

    private final String placement;
    private mediation.RewardedVideoListener listener;
    private AdapterBase adapter;

    public static void init(Activity activity, int[] networks) {
        RewardedVideoLoader.activity = activity;
        RewardedVideoLoader.networks = networks;
    }

    public static void setAdapterFactory(AdapterFactoryBase factory) {
        adapterFactory = factory;
    }

    public static void setListener(RewardedVideoListener listener) {
        globalListener = listener;
    }

    public RewardedVideoLoader(String placement) {
        this.placement = placement;
    }

    public void setListener(mediation.RewardedVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (adapter == null) {
            adapter = createAdapter();
        }
        // When no network in the table yields an adapter, load does nothing, and the next load
        // tries the table again.
        if (adapter != null) {
            adapter.loadAd();
        }
    }

    private AdapterBase createAdapter() {
        for (int network : networks) {
            AdapterBase made = adapterFactory.createAdapter(activity, network, placement);
            if (made != null) {
                // This link is what routes the adapter's hook calls back into this loader.
                made.loader = this;
                return made;
            }
        }
        return null;
    }

    public boolean isReady() {
        return adapter != null && adapter.isReady();
    }

    public void show() {
        // If nothing is ready, show silently does nothing.
        if (isReady()) {
            adapter.show();
        }
    }

    public void recycle() {
        if (adapter != null) {
            adapter.recycle();
            // Once cleared, the next load makes a fresh adapter from the table.
            adapter = null;
        }
    }

    void onRequest(AdapterBase adapter) {
        globalListener.onAdRequested(adapter);
        if (listener != null) listener.onRequest(adapter);
    }

    void onLoaded(AdapterBase adapter) {
        globalListener.onAdLoaded(adapter);
        if (listener != null) listener.onLoaded(adapter);
    }

    void onLoadFailed(AdapterBase adapter, int code, String message) {
        globalListener.onAdFailed(adapter, code, message);
        if (listener != null) listener.onLoadFailed(adapter, code, message);
    }

    void onShown(AdapterBase adapter) {
        globalListener.onAdShown(adapter);
        // The shown event reaches the per-placement listener as onOpened.
        if (listener != null) listener.onOpened(adapter);
    }

    void onRewarded(AdapterBase adapter) {
        globalListener.onAdRewarded(adapter);
        if (listener != null) listener.onRewarded(adapter);
    }

    void onClicked(AdapterBase adapter) {
        globalListener.onAdClicked(adapter);
        if (listener != null) listener.onClicked(adapter);
    }

    void onClosed(AdapterBase adapter) {
        globalListener.onAdClosed(adapter);
        if (listener != null) listener.onClosed(adapter);
    }
}
