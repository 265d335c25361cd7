package banner;

import java.util.ArrayList;
import java.util.List;

import adcore.AdLoadListener;

/** The banner and native ad requests made so far. */
public class AdManager {
    private static final AdManager instance = new AdManager();
    /**
     * Never pruned on its own; only removeAll empties it.
     */
    private final List<AdLoadListener> requests = new ArrayList<>();

    public static AdManager getInstance() {
        return instance;
    }

    void add(AdLoadListener request) {
        requests.add(request);
    }

    /** Recycles every request and its ad. */
    public void removeAll() {
        // Each request reports onAdClosed only if it had an ad.
        for (AdLoadListener request : requests) {
            request.recycle();
        }
        requests.clear();
    }
}
